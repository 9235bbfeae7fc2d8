// Stands in for Realm Java 3-5's io.realm.Realm (a native database that can't run on the JVM):
// an in-memory store per configuration name in the app's files folder, kept for the life of the process
// (a new install, with another files folder, starts empty). A stored object
// is the object itself (update by primary key copies the new values into the stored one).
// cancelTransaction undoes the rows added or deleted in the transaction, not field changes.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each getDefaultInstance or getInstance call makes a new instance over the tables of its name,
 * and close only marks that one instance, unlike Realm, which hands out one reference-counted
 * instance per thread and configuration.
 */
public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static String folder = "";

    private final RealmConfiguration configuration;
    final Map<Class<?>, List<RealmObject>> tables;
    private Map<Class<?>, List<RealmObject>> snapshot;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            tables = STORES.computeIfAbsent(folder + "/" + configuration.getRealmFileName(), k -> new HashMap<>());
        }
    }

    public static synchronized void init(Context context) {
        folder = context.getFilesDir().getPath();
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public void close() { closed = true; }

    public boolean isClosed() { return closed; }

    /**
     * Only the closed flag is checked here, unlike Realm, which also throws when an instance is
     * used from a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkInTransaction() {
        checkOpen();
        if (snapshot == null) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) throw new IllegalStateException("The Realm is already in a write transaction");
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        for (List<RealmObject> table : tables.values()) for (RealmObject o : table) o.realmTables = null;
        tables.clear();
        tables.putAll(snapshot);
        for (List<RealmObject> table : tables.values()) for (RealmObject o : table) o.realmTables = tables;
        snapshot = null;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (snapshot != null) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Runs on a Realm instance of its own, after this call returns when the thread has a Looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        Runnable work = () -> {
            Realm realm = new Realm(configuration);
            Throwable failure = null;
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException | Error e) {
                failure = e;
            } finally {
                realm.close();
            }
            if (failure == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                throw new RuntimeException("Async transaction failed", failure);
            }
        };
        // The transaction runs on the calling thread, posted to its Looper or run at once when it
        // has none, unlike Realm, which runs it on a background thread and throws when callbacks
        // are given on a thread without a Looper.
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(work); else work.run();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        if (find(clazz, key, primaryKeyValue) != null) throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        return add(object);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        return store(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (primaryKey(object.getClass()) == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        return store(object, true, new IdentityHashMap<>());
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        List<RealmObject> table = tables.remove(clazz);
        if (table != null) for (RealmObject o : table) o.realmTables = null;
    }

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    private <E extends RealmObject> E add(E object) {
        object.realmTables = tables;
        table(object.getClass()).add(object);
        return object;
    }

    /** Stores the object and the objects it links to; with update, a stored row of the same key takes the new values. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object, boolean update, Map<RealmObject, RealmObject> done) {
        if (object.realmTables == tables) return object;
        if (done.containsKey(object)) return (E) done.get(object);
        Field key = primaryKey(object.getClass());
        E target = key == null ? null : (E) find(object.getClass(), key, get(key, object));
        if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        if (target == null) target = add(object);
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = store((RealmObject) value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmObject) list.set(i, store((RealmObject) list.get(i), update, done));
                }
            }
            set(field, target, value);
        }
        return target;
    }

    private RealmObject find(Class<?> clazz, Field key, Object value) {
        for (RealmObject o : table(clazz)) if (Objects.equals(get(key, o), value)) return o;
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz, e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
