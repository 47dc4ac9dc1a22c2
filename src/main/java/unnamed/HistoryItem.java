/*
 * Stores one translation in Realm: code, name and text for each side, plus a favourite flag. The
 * flag is the only field that can change after construction. Getters exist for the codes, texts
 * and flag; the names are stored but have no getter.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * One translation in the history: both languages (code and name), both texts, and the favourite flag.
 */
public class HistoryItem extends RealmObject {

    private String fromLangCode, fromLangName, fromText;
    private String toLangCode, toLangName, toText;
    /**
     * Starts false; FavoriteFragment queries on it.
     */
    private boolean isFavories;

    public HistoryItem(String fromLangCode, String fromLangName, String fromText,
                       String toLangCode, String toLangName, String toText) {
        this.fromLangCode = fromLangCode;
        this.fromLangName = fromLangName;
        this.fromText = fromText;
        this.toLangCode = toLangCode;
        this.toLangName = toLangName;
        this.toText = toText;
    }

    public String getFromLangCode() {
        return fromLangCode;
    }

    public String getFromText() {
        return fromText;
    }

    public String getToLangCode() {
        return toLangCode;
    }

    public String getToText() {
        return toText;
    }

    public boolean isFavories() {
        return isFavories;
    }

    public void setFavories(boolean favories) {
        isFavories = favories;
    }
}
