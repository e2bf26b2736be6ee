// Stands in for Realm's RealmQuery (io.realm): equality filters and a sort over one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Filters the rows of realm.table(clazz) by equality against reflected fields and sorts the
 * matches in memory, each time run is called.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A second equalTo on the same field replaces the first here, whereas Realm chains both
        // conditions with AND, so there two different values match nothing.
        equalTo.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        List<E> rows = new ArrayList<>();
        Map<Field, Object> conditions = new LinkedHashMap<>();
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            conditions.put(field(condition.getKey()), condition.getValue());
        }
        synchronized (realm) {
            next:
            for (E row : realm.table(clazz)) {
                for (Map.Entry<Field, Object> condition : conditions.entrySet()) {
                    if (!Objects.equals(Realm.get(condition.getKey(), row), condition.getValue())) {
                        continue next;
                    }
                }
                rows.add(row);
            }
        }
        if (sortField != null) {
            Field field = field(sortField);
            int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            rows.sort((a, b) -> sign * ((Comparable) Realm.get(field, a)).compareTo(Realm.get(field, b)));
        }
        return rows;
    }

    private Field field(String name) {
        Field field = Realm.field(clazz, name);
        if (field == null) {
            throw new IllegalArgumentException("No field " + name + " in " + clazz.getSimpleName());
        }
        return field;
    }
}
