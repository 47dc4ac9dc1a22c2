// Stand-in for Presage's profig store: keeps the profig from the ad server in the app's preferences.
package io.presage;

import android.content.Context;
import android.content.SharedPreferences;

public final class FourmedeMontbrison {
    public static final FourmedeMontbrison a = new FourmedeMontbrison();
    private static final String ADS_ENABLED = "ads_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("presage_profig", Context.MODE_PRIVATE);
    }

    /** The stored profig, or null when none is stored. */
    public static FourmedeHauteLoire a(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(ADS_ENABLED) ? new FourmedeHauteLoire(prefs.getBoolean(ADS_ENABLED, false)) : null;
    }

    /** Stores the server's profig now (none if it has none). */
    public static void b(Context context) {
        FourmedeHauteLoire profig = AdServer.get(context).profig;
        SharedPreferences.Editor edit = prefs(context).edit();
        (profig == null ? edit.remove(ADS_ENABLED) : edit.putBoolean(ADS_ENABLED, profig.b())).commit();
    }
}
