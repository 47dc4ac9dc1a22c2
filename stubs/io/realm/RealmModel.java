// Stand-in for io.realm.RealmModel: marks a class stored in the Realm.
package io.realm;

public interface RealmModel {
}
