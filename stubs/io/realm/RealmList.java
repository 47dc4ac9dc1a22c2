// Stand-in for io.realm.RealmList: a managed object's list; an added object is stored in the Realm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> implements OrderedRealmCollection<E> {

    @Override
    public boolean add(E object) {
        Realm.getDefaultInstance().copyToRealm(object);
        return super.add(object);
    }
}
