// Stand-in for io.realm.RealmResults: a live query, evaluated again on every read.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final Class<E> type;
    private final Predicate<E> filter;

    RealmResults(Realm realm, Class<E> type, Predicate<E> filter) {
        this.realm = realm;
        this.type = type;
        this.filter = filter;
    }

    /**
     * Each read rescans every stored object; real Realm runs queries in its native core.
     */
    private List<E> rows() {
        return realm.objects.stream().filter(type::isInstance).map(type::cast).filter(filter)
                .collect(Collectors.toList());
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
