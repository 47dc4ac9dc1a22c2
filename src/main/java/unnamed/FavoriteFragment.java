package unnamed;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

/**
 * The favourites only; a favourite changed anywhere shows or leaves at once.
 */
public class FavoriteFragment extends HistoryFragment {

    @Override
    OrderedRealmCollection<HistoryItem> items(Realm realm, UserHistory history) {
        // The given history is ignored: every stored item with the favourite flag set is listed.
        return realm.where(HistoryItem.class, HistoryItem::isFavories);
    }
}
