// Stand-in for Presage's profig loader entry check: ads are loaded and shown from the main thread only.
package io.presage;

import android.os.Looper;

public final class b {
    public static final b a = new b();

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Presage ads must be used on the main thread");
        }
    }
}
