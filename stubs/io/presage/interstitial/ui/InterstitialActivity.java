// Stand-in for Presage's interstitial screen: shows its cached ads one by one; back closes the current one (its cache is used up).
package io.presage.interstitial.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import io.presage.BriedeMelun;
import io.presage.RomansPartDieu;
import io.presage.RouedeBrie;
import io.presage.c;

import java.util.ArrayList;
import java.util.List;

public class InterstitialActivity extends Activity {
    private List<BriedeMelun> ads;
    private int current = -1;
    private WebView view;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = (List<BriedeMelun>) getIntent().getSerializableExtra("ads");
        view = new WebView(this);
        setContentView(view);
        next();
    }

    @Override
    public void onBackPressed() {
        next();
    }

    /** Closes the ad on screen, then shows the next one, or finishes after the last. */
    private void next() {
        if (current >= 0) {
            c.a(this, ads.get(current)).delete();
            RouedeBrie.a(new RomansPartDieu(ads.get(current).b(), "adClosed"));
        }
        if (++current == ads.size()) {
            finish();
            return;
        }
        view.loadUrl(Uri.fromFile(c.a(this, ads.get(current))).toString());
        RouedeBrie.a(new RomansPartDieu(ads.get(current).b(), "impression"));
    }

    public static final class CamembertauCalvados {
        public static void a(Context context, List<BriedeMelun> ads) {
            context.startActivity(new Intent(context, InterstitialActivity.class)
                    .putExtra("ads", new ArrayList<>(ads)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
