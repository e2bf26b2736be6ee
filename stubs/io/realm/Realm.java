// Stands in for Realm (io.realm): an in-memory object store, one per file name, holding the model
// objects by class. A configuration with an asset file loads that asset from the app's assets as
// UTF-8 JSON: {"Player": [{"name": "...", "id": "...", ...}, ...]}, keyed by the model class simple
// name. Fields are read and written by reflection.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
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
    private final JsonObject asset;
    private final boolean readOnly;
    /** Raised on every write, so live results know to query again. */
    int version;

    private Realm(JsonObject asset, boolean readOnly) {
        this.asset = asset;
        this.readOnly = readOnly;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    /** One store per file: the name in the app's files dir, as Realm keeps its files. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm");
        }
        String path = new File(context.getFilesDir(), configuration.name).getAbsolutePath();
        Realm realm = stores.get(path);
        if (realm == null) {
            realm = new Realm(configuration.assetFile == null ? null : readAsset(configuration.assetFile),
                    configuration.readOnly);
            stores.put(path, realm);
        }
        return realm;
    }

    private static JsonObject readAsset(String file) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the asset database " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
            JsonArray rows = asset == null ? null : asset.getAsJsonArray(clazz.getSimpleName());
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
        if (readOnly) {
            throw new IllegalStateException("A read-only Realm cannot be written");
        }
    }

    public void commitTransaction() {
        version++;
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
