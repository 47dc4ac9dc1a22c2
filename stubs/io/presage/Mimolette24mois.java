// Stand-in for Presage's error logger: errors that no callback handles are logged.
package io.presage;

import android.util.Log;

public final class Mimolette24mois {
    public static final Mimolette24mois a = new Mimolette24mois();

    public final void e(Throwable error) {
        Log.e("Presage", String.valueOf(error), error);
    }
}
