// Stands in for Realm (io.realm): an object store, one per file name, holding the model objects by
// class. A configuration with an asset file loads that asset from the app's assets as UTF-8 JSON:
// {"Player": [{"name": "...", "id": "...", ...}, ...]}, keyed by the model class simple name. A
// writable store keeps itself in its file under the app's files dir in the same JSON form: each
// committed transaction writes it, and a later process opening the store reads it back. Fields
// are read and written by reflection.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static Context context;
    private static final Map<String, Realm> stores = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** The rows read when the store opened, from its file or its asset, of the tables not built from them yet. */
    private final JsonObject stored;
    /** The store's file, written on each commit; null for a read-only store. */
    private final File file;
    /** Raised on every write, so live results know to query again. */
    int version;

    private Realm(JsonObject stored, File file) {
        this.stored = stored;
        this.file = file;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    /** One store per file: the name in the app's files dir, as Realm keeps its files. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm");
        }
        File file = new File(context.getFilesDir(), configuration.name);
        Realm realm = stores.get(file.getAbsolutePath());
        if (realm == null) {
            // As Realm does, a writable store's file wins over its asset, which only seeds a new file.
            JsonObject stored;
            try {
                stored = !configuration.readOnly && file.exists() ? read(new FileInputStream(file))
                        : configuration.assetFile == null ? new JsonObject() : read(context.getAssets().open(configuration.assetFile));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the Realm file " + configuration.name, e);
            }
            realm = new Realm(stored, configuration.readOnly ? null : file);
            stores.put(file.getAbsolutePath(), realm);
        }
        return realm;
    }

    /** Closes this store: the next getInstance of its file reads it again from its file or asset. */
    public void close() {
        synchronized (Realm.class) {
            stores.values().remove(this);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Writes every table to the store's file: the tables in use as they are now, the others as read. */
    private synchronized void write() {
        Gson gson = new Gson();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> rows : stored.entrySet()) {
            out.add(rows.getKey(), rows.getValue());
        }
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            out.add(table.getKey().getSimpleName(), gson.toJsonTree(table.getValue()));
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(out, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
            JsonArray rows = (JsonArray) stored.remove(clazz.getSimpleName());
            if (rows != null) {
                Gson gson = new Gson();
                for (JsonElement row : rows) {
                    RealmObject object = gson.fromJson(row, clazz);
                    object.realm = this;
                    table.add(object);
                }
            }
        }
        return (List<E>) table;
    }

    public void beginTransaction() {
        if (file == null) {
            throw new IllegalStateException("A read-only Realm cannot be written");
        }
    }

    public void commitTransaction() {
        version++;
        write();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(insert(copy(object)));
        }
        version++;
        return managed;
    }

    /** Updates the stored object with the same "id" in place, or stores a copy when there is none. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field id = field(object.getClass(), "id");
        if (id != null) {
            for (RealmObject row : table(object.getClass())) {
                if (Objects.equals(get(id, row), get(id, object))) {
                    copyFields(object, row);
                    version++;
                    return (E) row;
                }
            }
        }
        E managed = insert(copy(object));
        version++;
        return managed;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends RealmObject> E insert(E object) {
        object.realm = this;
        ((List) table(object.getClass())).add(object);
        return object;
    }

    synchronized void delete(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        for (int i = 0; table != null && i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                version++;
                return;
            }
        }
    }

    /** A detached deep copy: nested model objects and lists of them are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                Object value = get(field, from);
                if (value instanceof RealmList) {
                    RealmList list = new RealmList();
                    for (Object element : (RealmList) value) {
                        list.add(copy(element));
                    }
                    value = list;
                }
                try {
                    field.set(to, copy(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
