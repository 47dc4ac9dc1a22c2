/*
 * Base for every Robolectric test here. Before each test it points the app's "settings"
 * preferences at a local translation server and sets a test API key. It also provides helpers to
 * launch the home screen and to drive the paused main looper. The server is held in a static
 * field, so it is started once and reused by later tests in the same JVM.
 */
package ez4.ence.translate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ez4.ence.translate.ui.views.HomeActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import translateservice.TranslateServer;

/** Runs the app on its host, with the translation service stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected static TranslateServer server;

    @Before
    public void setUpHost() {
        // With this action declared unbindable, bindService calls for it return false instead of
        // binding.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        if (server == null) {
            // Port 0 is passed here, and port() reports the port actually in use, which is then
            // written into api_base.
            server = TranslateServer.start(0);
        }
        // commit rather than apply, so both values are written before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("api_base", "http://127.0.0.1:" + server.port())
                .putString("api_key", "test-key").commit();
    }

    protected HomeActivity startHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start, resume and visible. The intent is the
        // manifest's launcher intent, as a launcher tap would send.
        return (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    protected static void idle() {
        // Runs every task that is already queued on the main looper, such as posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 seconds: each round sleeps 20 ms so background threads can progress, then
     * idles the main looper so their posted results are delivered. After the loop it checks once
     * more and fails with "timed out". An interrupt also fails the test.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
