package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored record that holds the history list, found by its id.
 */
public class UserHistory extends RealmObject {

    final int id;
    /**
     * Created empty with the record and stored with it by copyToRealm.
     */
    private final RealmList<HistoryItem> historyList = new RealmList<>();

    public UserHistory(int id) {
        this.id = id;
    }

    public RealmList<HistoryItem> getHistoryList() {
        return historyList;
    }
}
