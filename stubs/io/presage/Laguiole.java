// Stand-in for Presage's block check: ads are not shown over a locked screen.
package io.presage;

import android.app.KeyguardManager;
import android.content.Context;

public final class Laguiole {
    public static boolean a(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }
}
