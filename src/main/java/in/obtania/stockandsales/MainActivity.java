/*
 * Shows four tabbed fragments in a Custom_viewpager whose paging is switched off, along with a
 * banner ad and a preloaded interstitial. onCreate reads the selection passed by the starting
 * screen from intent extras into fields and puts distri_name in the toolbar subtitle.
 * setupViewPager then fills ViewPagerAdapter, and TabLayout takes its tab titles from that
 * adapter.
 */
package in.obtania.stockandsales;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Returning false tells the framework that the activity did not consume a touch that no view
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return false;
    }

    public boolean onInterceptTouchEvent (MotionEvent ev) {

        return false;
    }
    private InterstitialAd interstitialAd;
    private CountDownTimer countDownTimer;
    private static final long GAME_LENGTH_MILLISECONDS = 3000;
    private static final String AD_UNIT_ID  = "ca-app-pub-3940256099942544/1033173712";


    private TabLayout tabLayout;
    private Custom_viewpager viewPager;
    String distri_id ,rep_id,comp_code,comp_name,rep_name,distri_name;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getExtras() and the counter extra must both be present, or a NullPointerException
        // follows. matches tests the whole string, so mobile ads are initialized only when counter
        // is exactly 1.
        String counter = getIntent().getExtras().getString("counter");
        if(counter.matches("1")){
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The interstitial gets its unit id before loadInterstitialAd requests an ad with it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        loadInterstitialAd();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any extra that is not present comes back as null and is stored as-is. Apart from the log
        // line below, only distri_name is used in this class, as the subtitle.
        distri_id = getIntent().getExtras().getString("distri");
        rep_id = getIntent().getExtras().getString("repid");
        comp_code = getIntent().getExtras().getString("comp_code");
        comp_name = getIntent().getExtras().getString("comp_name");
        rep_name = getIntent().getExtras().getString("rep_name");
        distri_name = getIntent().getExtras().getString("distri_name");
        getSupportActionBar().setSubtitle(distri_name);
        Log.d("transfer valus are",distri_id+rep_id+comp_code+distri_name);
        viewPager = (Custom_viewpager) findViewById(R.id.viewpager);
        // setOffscreenPageLimit(4) retains up to four pages on each side of the current one, so
        // all four tabs stay alive once created.
        viewPager.beginFakeDrag();
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }
    /**
     * The add order fixes the tab positions: 0 Summary, 1 Monthly, 2 Running, 3 Orders.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Summary_fragment(), "Summary");
        adapter.addFragment(new OneFragment(), "Monthly");
        adapter.addFragment(new TwoFragment(), "Running");
        adapter.addFragment(new ThreeFragment(), "Orders");
        viewPager.setAdapter(adapter);
    }
    private void loadInterstitialAd() {
        // Load an interstitial ad unless one is already loading or loaded
        Log.d("startgame", "startgame");

        // Skipping when an ad is already loading or loaded avoids a second request on the same
        // InterstitialAd.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            Log.d("startgame1", "startgame1");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }


    }
    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * names the same tab in each, and getItem, getCount and getPageTitle rely on that.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // An index outside 0..size-1 throws IndexOutOfBoundsException; the pager asks only for
            // positions below getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
