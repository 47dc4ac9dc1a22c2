/*
 * Writes debug messages to the Android log under the tag "Translate".
 */
package unnamed;

import android.util.Log;

public class AppLog {
    public static void debug(String message) {
        Log.d("Translate", message);
    }
}
