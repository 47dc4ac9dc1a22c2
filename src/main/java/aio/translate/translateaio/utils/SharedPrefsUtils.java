package aio.translate.translateaio.utils;

import android.content.Context;

import ez4.ence.translate.R;

/** The remembered language names, one per side (written by unnamed.LanguagePrefs). */
public class SharedPrefsUtils {

    public static final String PREFS = "languages";
    public static final String TYPE_SOURCE = "source_lang";
    public static final String TYPE_TARGET = "target_lang";

    /** The saved language name of the side, or that side's default name. */
    public static String getSavedText(Context context, String type) {
        // Any type other than TYPE_SOURCE, including null, falls back to the second-language
        // default.
        int def = TYPE_SOURCE.equals(type) ? R.string.default_1st_lang : R.string.default_2nd_lang;
        // Stored values are language names, not codes.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(type, context.getString(def));
    }
}
