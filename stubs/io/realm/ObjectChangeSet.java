// Stand-in for io.realm.ObjectChangeSet: what changed in one object.
package io.realm;

public interface ObjectChangeSet {

    boolean isDeleted();

    boolean isFieldChanged(String fieldName);
}
