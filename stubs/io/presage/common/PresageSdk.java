// Stand-in for Presage's SDK entry: init syncs the profig on a later turn of the main thread; offline it fails.
package io.presage.common;

import android.content.Context;

import io.presage.Aveyronnais;
import io.presage.FourmedeMontbrison;
import io.presage.bh;

import java.util.ArrayList;
import java.util.List;

public final class PresageSdk {
    public static final PresageSdk a = new PresageSdk();
    private static final int NOT_STARTED = 0, INITIALIZING = 1, INITIALIZED = 2, FAILED = 3;
    private static int state = NOT_STARTED;
    private static final List<PresageSdkInitCallback> waiting = new ArrayList<>();

    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        state = INITIALIZING;
        Aveyronnais.CamembertauCalvados.a(() -> {
            FourmedeMontbrison.b(app);
            return bh.a;
        }).a(error -> finish(FAILED)).b(result -> finish(INITIALIZED));
    }

    private static Object finish(int outcome) {
        state = outcome;
        List<PresageSdkInitCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (PresageSdkInitCallback callback : callbacks) {
            a.addSdkInitCallback(callback);
        }
        return bh.a;
    }

    /** True while initialising. */
    public static boolean a() {
        return state == INITIALIZING;
    }

    /** True once initialised. */
    public static boolean b() {
        return state == INITIALIZED;
    }

    /** Tells the callback the state now, or when initialising ends. */
    public void addSdkInitCallback(PresageSdkInitCallback callback) {
        if (state == INITIALIZING) {
            waiting.add(callback);
        } else if (state == INITIALIZED) {
            callback.onSdkInitialized();
        } else if (state == FAILED) {
            callback.onSdkInitFailed();
        } else {
            callback.onSdkNotInitialized();
        }
    }
}
