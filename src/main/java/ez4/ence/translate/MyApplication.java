/*
 * Application object for the process: onCreate stores it for static access and starts the ad and
 * analytics SDKs. It also serves the language name-to-code table, built from two string arrays
 * paired by index. getLanguages builds a new map on every call, so getLanguage and getLanguageCode
 * each read the resources again.
 */
package ez4.ence.translate;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

import io.presage.common.PresageSdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PresageSdk.init(this);
        AppCenter.start(this, getString(R.string.appcenter_secret), Analytics.class);
    }

    /** Language name -> code, in the order of res/values/languages.xml. */
    public LinkedHashMap<String, String> getLanguages() {
        String[] names = getResources().getStringArray(R.array.language_names);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        LinkedHashMap<String, String> languages = new LinkedHashMap<>();
        // The loop follows the names array, so the codes array needs at least as many entries. A
        // repeated name keeps its first position but takes the last code.
        for (int i = 0; i < names.length; i++) {
            languages.put(names[i], codes[i]);
        }
        return languages;
    }

    /** The saved language name, or the default source language when it is not a known one. */
    public String getLanguage(String saved) {
        return getLanguages().containsKey(saved) ? saved : getString(R.string.default_1st_lang);
    }

    /**
     * Null when the name is not in the table.
     */
    public String getLanguageCode(String name) {
        return getLanguages().get(name);
    }

    /**
     * Sends one analytics event with a single property, "value".
     */
    public void report(String event, String value) {
        Map<String, String> properties = new HashMap<>();
        properties.put("value", value);
        Analytics.trackEvent(event, properties);
    }
}
