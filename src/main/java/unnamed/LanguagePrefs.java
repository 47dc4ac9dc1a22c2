/*
 * Lazily created singleton. It writes chosen language names to the SharedPrefsUtils.PREFS file
 * under the source or target key, through the static MyApplication instance, and offers small
 * normalising helpers. Names are only trimmed; codes are trimmed and lower-cased, e.g. " EN "
 * becomes "en".
 */
package unnamed;

import aio.translate.translateaio.utils.SharedPrefsUtils;

import android.content.Context;

import ez4.ence.translate.MyApplication;

/** Remembers the picked languages where SharedPrefsUtils.getSavedText reads them at the next start. */
public class LanguagePrefs {

    private static LanguagePrefs instance;

    /**
     * Created on the first call.
     */
    public static LanguagePrefs getInstance() {
        if (instance == null) {
            instance = new LanguagePrefs();
        }
        return instance;
    }

    // Only the name is kept: the code is looked up from it (MyApplication.getLanguageCode).
    public void saveSourceLanguage(String code, String name) {
        save(SharedPrefsUtils.TYPE_SOURCE, name);
    }

    public void saveTargetLanguage(String code, String name) {
        save(SharedPrefsUtils.TYPE_TARGET, name);
    }

    private void save(String type, String name) {
        // MyApplication.onCreate must have run; apply() updates memory at once and writes to disk
        // later.
        MyApplication.getInstance().getSharedPreferences(SharedPrefsUtils.PREFS, Context.MODE_PRIVATE)
                .edit().putString(type, name).apply();
    }

    public String normalizeSourceName(String name) {
        return name.trim();
    }

    public String normalizeTargetName(String name) {
        return name.trim();
    }

    public String normalizeSourceCode(String code) {
        return code.trim().toLowerCase();
    }

    public String normalizeTargetCode(String code) {
        return code.trim().toLowerCase();
    }
}
