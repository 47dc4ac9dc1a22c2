/*
 * Robolectric tests of the interstitial class OlivetCendre and the home screen's ad requests.
 * newAd sets a dynamic proxy as the callback, so every callback call appends its name, and its
 * first argument if any, to events. Each test drives d(), e() and idle(), then compares events
 * with an expected sequence. The setup is changed through shadows of the network, keyguard and
 * main-looper clock, and through AdServer's ads and profig fields; startHome and idle come from
 * AppTestBase.
 */
package ez4.ence.translate;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import io.presage.AdServer;
import io.presage.FourmedeHauteLoire;
import io.presage.FourmedeMontbrison;
import io.presage.OlivetCendre;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared within one test; load() clears it first.
     */
    private final List<String> events = new ArrayList<>();

    /** An interstitial whose callbacks are recorded, e.g. "onAdLoaded", "onAdError 1". */
    private OlivetCendre newAd() {
        OlivetCendre ad = new OlivetCendre(app, new AdConfig());
        // A no-argument callback records just its name; onAdError with 7 records "onAdError 7".
        ad.a((PresageInterstitialCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PresageInterstitialCallback.class},
                (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[0]))));
        return ad;
    }

    /**
     * Records only the callbacks of a fresh ad after d() and an idle pass.
     */
    private List<String> load() {
        events.clear();
        newAd().d();
        idle();
        return events;
    }

    @Test
    public void loadsThenShowsAnAd() {
        OlivetCendre ad = newAd();
        ad.d();
        idle();
        ad.e();
        // The intent started after e() is used to build the interstitial screen; pressing back
        // there must record onAdClosed and finish it.
        Intent shown = shadowOf(app).getNextStartedActivity();
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class, shown).setup().get();
        screen.onBackPressed();
        assertEquals(asList("onAdAvailable", "onAdLoaded", "onAdDisplayed", "onAdClosed"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeAsksForBannerAndInterstitial() {
        // The banner container's first child must be an AdView, and the next started activity an
        // InterstitialActivity.
        ViewGroup banner = startHome().findViewById(R.id.adViewBanner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(InterstitialActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showNeedsALoadedAdAndAnUnlockedScreen() {
        idle();
        OlivetCendre ad = newAd();
        // e() before d() must record onAdNotLoaded first.
        ad.e();
        ad.d();
        idle();
        // With the keyguard locked, e() on the loaded ad must record "onAdError 7".
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        ad.e();
        assertEquals(asList("onAdNotLoaded", "onAdAvailable", "onAdLoaded", "onAdError 7"), events);
    }

    @Test
    public void loadFailsOfflineAndWithoutTheSdk() {
        // The active network is kept so it can be restored later.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        PresageSdk.init(app);
        assertEquals(asList("onAdError 1"), load());
        // The SDK could not sync its profig offline, so it is not initialised.
        shadowOf(network).setActiveNetworkInfo(online);
        // The network is back but init is not repeated; the expected result is "onAdError 5".
        assertEquals(asList("onAdError 5"), load());
        // A load that waits for the SDK hears that its start failed.
        PresageSdk.init(app);
        events.clear();
        // d() is called while online, then the network drops before the idle pass; only "onAdError
        // 6" is expected.
        newAd().d();
        shadowOf(network).setActiveNetworkInfo(null);
        idle();
        assertEquals(asList("onAdError 6"), events);
    }

    @Test
    public void anAdNotShownInTimeExpires() {
        OlivetCendre ad = newAd();
        ad.d();
        idle();
        // Moves the main-looper clock on five hours between loading and e(); "onAdError 4" then
        // "onAdNotLoaded" must follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        ad.e();
        assertEquals(asList("onAdAvailable", "onAdLoaded", "onAdError 4", "onAdNotLoaded"), events);
    }

    @Test
    public void loadNeedsAdsAndAValidProfig() {
        AdServer server = AdServer.get(app);
        // With no ads on the server, only "onAdNotAvailable" is expected.
        server.ads.clear();
        assertEquals(asList("onAdNotAvailable"), load());
        // A null profig followed by FourmedeMontbrison.b(app) must give "onAdError 3".
        server.profig = null;
        FourmedeMontbrison.b(app);
        assertEquals(asList("onAdError 3"), load());
        // A FourmedeHauteLoire built with false must give "onAdError 2".
        server.profig = new FourmedeHauteLoire(false);
        assertEquals(asList("onAdError 2"), load());
    }
}
