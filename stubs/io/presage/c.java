// Stand-in for Presage's ad loader: caches each ad's content on the device before it is shown; unshown ads expire.
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public final class c {
    private static final long EXPIRY_MS = 4 * 60 * 60 * 1000L;
    private final Context a;

    private c(Context context) {
        a = context.getApplicationContext();
    }

    /** Where an ad's content is cached. */
    public static File a(Context context, BriedeMelun ad) {
        return new File(context.getCacheDir(), "presage-" + ad.b() + ".html");
    }

    /** Caches every ad, then reports loaded (d.a()) or failed (d.b()). */
    public final void a(e controller, final List<BriedeMelun> ads, final d done) {
        Aveyronnais.CamembertauCalvados.a(() -> {
            for (BriedeMelun ad : ads) {
                try (OutputStream out = new FileOutputStream(a(a, ad))) {
                    out.write(ad.c().getBytes("UTF-8"));
                }
            }
            return bh.a;
        }).a(t -> {
            Mimolette24mois.a.e((Throwable) t);
            done.b();
            return bh.a;
        }).b(r -> {
            done.a();
            // An ad still cached when it expires was never shown: the controller drops it and reports it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                boolean expired = false;
                for (BriedeMelun ad : ads) {
                    if (a(a, ad).delete()) {
                        controller.a(ad);
                        expired = true;
                    }
                }
                if (expired) {
                    controller.c();
                }
            }, EXPIRY_MS);
            return bh.a;
        });
    }

    public static final class CamembertauCalvados {
        public static c a(Context context) {
            return new c(context);
        }
    }
}
