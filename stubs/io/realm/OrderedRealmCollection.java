// Stand-in for io.realm.OrderedRealmCollection: a list of stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
