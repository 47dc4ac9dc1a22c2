package unnamed;

import android.app.Activity;

import com.facebook.ads.AdView;

import io.presage.interstitial.PresageInterstitialCallback;

/** Ad lifecycle of every screen: the held interstitial waits while paused, the ads go on destroy. */
public class AdLifecycle {

    public static void resume() {
        // Set first, so a load that finishes from now on shows at once through onAdLoaded.
        InterstitialAds.resumed = true;
        // An interstitial that loaded while the screen was not in front is shown now.
        if (InterstitialAds.ad != null && InterstitialAds.ad.a()) {
            InterstitialAds.ad.e();
        }
    }

    public static void pause() {
        InterstitialAds.resumed = false;
    }

    public static void destroy() {
        // The banner lives on the home screen: other screens closing leave it alone.
        AdView banner = BannerAds.banner;
        // The banner was built with an Activity in BannerAds.load, so the cast holds; only that
        // activity finishing destroys it.
        if (banner != null && ((Activity) banner.getContext()).isFinishing()) {
            banner.destroy();
            BannerAds.banner = null;
        }
        // Any screen's destroy drops the held interstitial, whichever screen asked for it.
        if (InterstitialAds.ad != null) {
            InterstitialAds.ad.a((PresageInterstitialCallback) null);
            InterstitialAds.ad = null;
        }
    }
}
