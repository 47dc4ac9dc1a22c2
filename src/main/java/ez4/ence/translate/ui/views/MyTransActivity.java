/*
 * Hosts a screen that switches one frame container between a history list and a favorites list.
 * onCreate shows an interstitial, binds the two tab labels and the back image, and adds a
 * HistoryFragment on a first creation. Each tab click restyles both labels and replaces the
 * container's fragment with a fresh instance. The resume, pause and destroy callbacks forward to
 * AdLifecycle, so ad state follows the activity's lifecycle.
 */
package ez4.ence.translate.ui.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import ez4.ence.translate.R;

import unnamed.AdLifecycle;
import unnamed.FavoriteFragment;
import unnamed.HistoryFragment;
import unnamed.InterstitialAds;

public class MyTransActivity extends AppCompatActivity {

    /**
     * The two labels act as tabs: each click handler gives one of them the selected background and
     * color and gives the other the unselected ones.
     */
    private TextView historyTab, favoriteTab;
    private ImageView backButton;
    private AdView adView;


    @Override
    public void onResume() {
        super.onResume();
        AdLifecycle.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdLifecycle.pause();
    }

    @Override
    public void onDestroy() {
        // AdLifecycle.destroy runs before super.onDestroy, so ad cleanup happens before the
        // activity's own teardown.
        AdLifecycle.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trans);
        // The interstitial is requested as soon as the layout is set, before any view is bound.
        InterstitialAds.show(this);

        historyTab = findViewById(R.id.txt_history);
        favoriteTab = findViewById(R.id.txt_favorite);
        backButton = findViewById(R.id.img_back);

        // Only a fresh create adds the history fragment; after a recreation the fragment manager
        // restores the one that was showing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new HistoryFragment()).commit();
        }

        // Every click builds a new FavoriteFragment, even if favorites is already showing. Because
        // replace removes whatever the container holds, repeated clicks recreate the list instead
        // of stacking copies.
        favoriteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favoriteTab.setBackground(getResources().getDrawable(R.drawable.bg_selected));
                historyTab.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
                favoriteTab.setTextColor(getResources().getColor(R.color.your_trans_selected));
                historyTab.setTextColor(getResources().getColor(R.color.your_trans_unselected));

                Fragment fragment = new FavoriteFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The transaction is not added to the back stack, so the back key leaves the
                // activity instead of returning to the previous tab.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment); //Replace FrameLayout with fragment selected
                fragmentTransaction.commit();
            }
        });

        // Mirror of the favorites handler: it restores the history styling and puts a new
        // HistoryFragment in the container.
        historyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favoriteTab.setBackground(getResources().getDrawable(R.drawable.bg_unselected));
                historyTab.setBackground(getResources().getDrawable(R.drawable.bg_selected));
                favoriteTab.setTextColor(getResources().getColor(R.color.your_trans_unselected));
                historyTab.setTextColor(getResources().getColor(R.color.your_trans_selected));

                Fragment fragment = new HistoryFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment); //Replace FrameLayout with fragment selected
                fragmentTransaction.commit();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without setting any result.
                finish();
            }
        });
    }
}
