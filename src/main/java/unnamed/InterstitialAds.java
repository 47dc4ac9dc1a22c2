/*
 * Each call creates a new interstitial and passes a callback to a(...) that mostly logs. It then
 * stores the interstitial in the static ad field, which AdLifecycle shares, and calls d(). The
 * resumed flag, also written by AdLifecycle, decides whether onAdLoaded calls e() at once.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import io.presage.OlivetCendre;
import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitialCallback;

/** Each screen asks for an interstitial when it opens and shows it once loaded while in front. */
public class InterstitialAds {
    private static final String TAG = "InterstitialAds";
    /**
     * Holds the latest interstitial only; each show call replaces it, and AdLifecycle.destroy
     * clears it.
     */
    static OlivetCendre ad;
    /**
     * Set false by show; only a later AdLifecycle.resume sets it true.
     */
    static boolean resumed;

    public static void show(Activity activity) {
        final OlivetCendre interstitial = new OlivetCendre(activity, new AdConfig());
        interstitial.a(new PresageInterstitialCallback() {
            @Override
            public void onAdAvailable() {
                Log.d(TAG, "available");
            }

            @Override
            public void onAdNotAvailable() {
                Log.d(TAG, "not available");
            }

            @Override
            public void onAdLoaded() {
                // A screen not yet resumed shows it in AdLifecycle.resume.
                if (resumed) {
                    interstitial.e();
                }
            }

            @Override
            public void onAdNotLoaded() {
                Log.d(TAG, "not loaded");
            }

            @Override
            public void onAdDisplayed() {
                Log.d(TAG, "displayed");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "closed");
            }

            @Override
            public void onAdError(int code) {
                Log.w(TAG, "error " + code);
            }
        });
        // Both fields are set before d(), so any callback it triggers sees them.
        ad = interstitial;
        resumed = false;
        interstitial.d();
    }
}
