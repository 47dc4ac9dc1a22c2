// Stand-in for the Presage ad server (no network): the profig and the ads it serves, one placeholder ad.
package io.presage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdServer {
    private static Context app;
    private static AdServer server;

    public FourmedeHauteLoire profig = new FourmedeHauteLoire(true);
    public final List<BriedeMelun> ads = new ArrayList<>();

    private AdServer() {
        ads.add(new BriedeMelun("placeholder", "<html><body><h1>Your ad here</h1></body></html>"));
    }

    /** The server as this app reaches it (each app has its own); unreachable offline. */
    public static synchronized AdServer get(Context context) {
        if (!new Maroilles().a(context)) {
            throw new IllegalStateException("ad server unreachable: offline");
        }
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            server = new AdServer();
        }
        return server;
    }
}
