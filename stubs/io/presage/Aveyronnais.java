// Stand-in for Presage's async task: runs a task on a later turn of the main thread, then calls back.
package io.presage;

import android.os.Handler;
import android.os.Looper;

public final class Aveyronnais {
    private cx error;
    private cx success;

    /** Called with the task's Throwable when it fails. */
    public final Aveyronnais a(cx onError) {
        error = onError;
        return this;
    }

    /** Called with the task's result. */
    public final void b(cx onSuccess) {
        success = onSuccess;
    }

    public static final class CamembertauCalvados {
        public static Aveyronnais a(final cw task) {
            final Aveyronnais result = new Aveyronnais();
            new Handler(Looper.getMainLooper()).post(() -> {
                Object value;
                try {
                    value = task.a_();
                } catch (Exception e) {
                    if (result.error != null) {
                        result.error.a(e);
                    } else {
                        Mimolette24mois.a.e(e);
                    }
                    return;
                }
                if (result.success != null) {
                    result.success.a(value);
                }
            });
            return result;
        }
    }
}
