// Stand-in for io.realm.RealmObject: base class of stored objects.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object from the store, so no query finds it any more. */
    public void deleteFromRealm() {
        Realm.getDefaultInstance().objects.remove(this);
    }
}
