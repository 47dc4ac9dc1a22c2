package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/** Audience Network banner at the bottom of the home screen. */
public class BannerAds {
    private static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    /**
     * One banner at a time: each load replaces this reference, which AdLifecycle.destroy reads.
     */
    static AdView banner;

    public static void load(Activity activity, final RelativeLayout container) {
        banner = new AdView(activity, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        container.addView(banner);
        banner.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Without a banner the screen goes on; its empty place is hidden.
                Log.w("BannerAds", error.getErrorCode() + " " + error.getErrorMessage());
                container.setVisibility(View.GONE);
            }
        });
        // Only errors are handled; the view is already in the container, so a loaded banner needs
        // no callback.
        banner.loadAd();
    }
}
