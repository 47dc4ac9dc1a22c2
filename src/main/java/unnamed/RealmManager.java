package unnamed;

import android.content.Context;

import io.realm.Realm;

/**
 * Access to the app's Realm; each Application (each process) has its own.
 */
public class RealmManager {

    private final Realm realm;

    private RealmManager(Realm realm) {
        this.realm = realm;
    }

    public static RealmManager get(Context context) {
        // Runs on every call; each get opens a fresh default instance, which belongs to the
        // calling thread.
        Realm.init(context);
        return new RealmManager(Realm.getDefaultInstance());
    }

    public Realm getRealm() {
        return realm;
    }

    /** The history with this id, created empty on first use. */
    public UserHistory load(Class<UserHistory> type, int id) {
        // The first match wins; a missing id is created inside its own transaction.
        for (UserHistory history : realm.where(type, h -> h.id == id)) {
            return history;
        }
        realm.beginTransaction();
        UserHistory history = realm.copyToRealm(new UserHistory(id));
        realm.commitTransaction();
        return history;
    }
}
