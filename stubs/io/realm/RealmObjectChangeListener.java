// Stand-in for io.realm.RealmObjectChangeListener: told about changes to one object.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T object, ObjectChangeSet changeSet);
}
