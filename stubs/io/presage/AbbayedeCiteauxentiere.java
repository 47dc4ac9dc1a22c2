// Stand-in for Presage's tracking event sender: logs each event.
package io.presage;

import android.util.Log;

public final class AbbayedeCiteauxentiere {
    public static final AbbayedeCiteauxentiere a = new AbbayedeCiteauxentiere();

    public static void a(VacherinSuisse event) {
        Log.i("Presage", "event " + event.a());
    }
}
