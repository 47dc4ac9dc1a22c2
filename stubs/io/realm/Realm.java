// Stand-in for io.realm.Realm (realm-android's native core cannot run on the JVM): an in-memory store, one per process.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Realm {

    private static Realm instance;

    private final Context app;
    final List<RealmModel> objects = new ArrayList<>();
    /** Run after every commit (live collections' adapters). */
    final List<Runnable> listeners = new ArrayList<>();
    private boolean inTransaction;

    private Realm(Context app) {
        this.app = app;
    }

    /** A new Application is a new process: it starts with an empty store. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new Realm(app);
        }
    }

    /**
     * Null before init; real Realm throws.
     */
    public static Realm getDefaultInstance() {
        return instance;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction");
        }
        inTransaction = false;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    /**
     * Real Realm throws outside a transaction; this does not.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        objects.add(object);
        return object;
    }

    /** Live results: the stored objects of this class that match, in insertion order. */
    public <E extends RealmModel> RealmResults<E> where(Class<E> type, Predicate<E> filter) {
        return new RealmResults<>(this, type, filter);
    }
}
