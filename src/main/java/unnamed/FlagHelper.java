/*
 * Keeps a fixed, insertion-ordered table from language code to flag drawable resource. Lookups
 * return null for codes with no entry, and getFlags lists the codes in table order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import ez4.ence.translate.R;

import java.util.LinkedHashMap;

/** Placeholder flags: one solid-colour drawable per language code that has one. */
public class FlagHelper {

    /**
     * Package-visible so LanguageChecks can test membership; it holds ten codes.
     */
    static final LinkedHashMap<String, Integer> FLAGS = new LinkedHashMap<>();

    static {
        FLAGS.put("en", R.drawable.flag_en);
        FLAGS.put("fr", R.drawable.flag_fr);
        FLAGS.put("es", R.drawable.flag_es);
        FLAGS.put("de", R.drawable.flag_de);
        FLAGS.put("it", R.drawable.flag_it);
        FLAGS.put("pt", R.drawable.flag_pt);
        FLAGS.put("ru", R.drawable.flag_ru);
        FLAGS.put("ja", R.drawable.flag_ja);
        FLAGS.put("zh", R.drawable.flag_zh);
        FLAGS.put("ar", R.drawable.flag_ar);
    }

    /**
     * Same result as getFlagDrawable, since an Activity is a Context.
     */
    public static Drawable getFlag(Activity activity, String code) {
        return getFlagDrawable(activity, code);
    }

    /** Null when the language has no flag. */
    public static Drawable getFlagDrawable(Context context, String code) {
        Integer id = FLAGS.get(code);
        return id == null ? null : ContextCompat.getDrawable(context, id);
    }

    /**
     * For the table above this returns "en,fr,es,de,it,pt,ru,ja,zh,ar".
     */
    public static String getFlags() {
        return String.join(",", FLAGS.keySet());
    }
}
