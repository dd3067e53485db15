/*
 * Shows one random status from StatusDatabase as a single card in a swipe stack, with a banner ad
 * and an interstitial ad. The four floating buttons and the fling listener get this activity and
 * act through its public fields and methods. The copy, share and favourite actions all use
 * currentStatus, and refreshStatus replaces it. When an interstitial closes, the listener first
 * reloads it and then runs the deferred action named in pendingAction. pendingAction must
 * therefore be set before the interstitial is shown. Consent status decides whether each ad
 * request asks for non-personalized ads.
 */
package labs.onyx.marathilovestatus;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdSizeCalculator;
import app.ratedialog.RateUsManager;
import app.ui.FavouriteClickListener2;
import app.ui.CopyClickListener2;
import app.ui.ShareClickListener2;
import app.ui.RandomClickListener;
import app.ui.RandomStatusTimerTask;
import app.ui.StatusFlingListener;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorentzos.flingswipe.FlingCardListener;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class RandomStatus extends AppCompatActivity {
    /**
     * The status that copy, share and favourite act on. onCreate sets it, refreshStatus replaces
     * it, and it is always the same object as the single entry in statusList.
     */
    public Status currentStatus;
    public SwipeFlingAdapterView cardStack;
    /**
     * Backs the card adapter and holds exactly one status at a time. onCreate adds one, and
     * refreshStatus clears the list before adding the next.
     */
    public List<Status> statusList;
    public ArrayAdapter<Status> statusAdapter;
    public FloatingActionButton favouriteFab, copyFab, shareFab, randomFab;
    public static final int DEFAULT_INDEX = 0;
    public AdView bannerAd;
    public Context context;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * Tag for the action to run after the interstitial closes. onAdClosed calls contains on it, so
     * it must be non-null before the ad is shown.
     */
    public String pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_status);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        // Fails here with a clear exception if setSupportActionBar left no action bar, instead of
        // failing later inside setTitle.
        Objects.requireNonNull(bar);
        bar.setTitle("Random स्टेटस");
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        context = this;

        adContainer = findViewById(R.id.ad_view_container);
        AdSizeCalculator adSizeCalculatoradSize = new AdSizeCalculator();
        AdSize adSize = adSizeCalculatoradSize.getAdSize(context);
        int minHeight = adSize.getHeightInPixels(context);
        // Reserves the banner's height before the ad arrives, so the content below does not shift
        // when the banner loads.
        adContainer.setMinimumHeight(minHeight);

        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(bannerAd);

        // Size and unit id are both set before loadAd, which AdMob requires for a banner.
        bannerAd.setAdSize(adSize);
        Log.d("LogAds", "adSize " + adSize);

        // Request for Ads
        AdRequest adRequest;
        // With NON_PERSONALIZED consent, the extra npa=1 tells AdMob to serve non-personalized
        // ads. Every other consent status, including unknown, sends a plain request.
        if (ConsentInformation.getInstance(getApplicationContext())
                .getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder().build();
        }
        bannerAd.loadAd(adRequest);

        // Prepare an Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // The unit id has to be in place before loadInterstitialAd calls loadAd.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Load ads into Interstitial Ads
        loadInterstitialAd();
        // Reloads first, so a fresh ad is ready for the next show. It then picks the deferred
        // action by substring, checked in this order: fav, copy, share, refresh. For example, a
        // tag of "share" shows a non-cancelable progress dialog and schedules
        // RandomStatusTimerTask 500 ms later on a new Timer thread, passing it the dialog and the
        // timer. A tag that matches none of the four only triggers the reload.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                if (pendingAction.contains("fav")) {
                    addToFavourites();
                } else if (pendingAction.contains("copy")) {
                    copyStatus();
                } else if (pendingAction.contains("share")) {
                    final RandomStatus activity = RandomStatus.this;
                    final ProgressDialog progHUD = new ProgressDialog(activity.context);
                    progHUD.setMessage("Processing ...\nPlease Wait !!!");
                    progHUD.setCancelable(false);
                    progHUD.show();
                    Timer myTimer = new Timer();
                    TimerTask timerTask = new RandomStatusTimerTask(activity, progHUD, myTimer);
                    myTimer.schedule(timerTask, 500L);
                } else if (pendingAction.contains("refresh")) {
                    refreshStatus();
                }
            }
        });

        cardStack = (SwipeFlingAdapterView) findViewById(R.id.frame);
        favouriteFab = (FloatingActionButton) findViewById(R.id.FabFavourite);
        copyFab = (FloatingActionButton) findViewById(R.id.FabCopy);
        shareFab = (FloatingActionButton) findViewById(R.id.FabShare);
        randomFab = (FloatingActionButton) findViewById(R.id.FabRandom);

        //adapter
        statusList = new ArrayList<>();
        // The database is opened only for this single read and closed right after.
        StatusDatabase db = StatusDatabase.getInstance(this);
        db.open();
        currentStatus = db.getRandomStatus();
        db.close();
        statusList.add(currentStatus);
        // Created only after statusList holds its first status, so the first card appears at once.
        statusAdapter = new StatusCardAdapter();
        cardStack.setAdapter(statusAdapter);
        cardStack.setClipToPadding(false);
        cardStack.setEnabled(false);
        // Swipe results go to StatusFlingListener, which receives this activity.
        cardStack.setFlingListener(new StatusFlingListener(this));

        // Each button listener gets the activity, so it can reach pendingAction, interstitialAd
        // and the action methods.
        favouriteFab.setOnClickListener(new FavouriteClickListener2(this));
        copyFab.setOnClickListener(new CopyClickListener2(this));
        shareFab.setOnClickListener(new ShareClickListener2(this));
        randomFab.setOnClickListener(new RandomClickListener(this));

    }

    /**
     * Builds the message as a fixed prefix, then currentStatus.text, then a fixed suffix, then the
     * share_status resource; shareStatus sends the same layout. The toast appears even when the
     * clipboard service is null and nothing was copied.
     */
    public void copyStatus() {
        String content = "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 : \n\n" + currentStatus.text
                + "\n\n\u0906\u0924\u093e latest \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u0906\u0923\u093f SMS \u092e\u093f\u0933\u0935\u093e \u092f\u093e APP \u0926\u094d\u0935\u093e\u0930\u0947 : "
                + getResources().getString(R.string.share_status);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Recent", content);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "\u0938\u094d\u091f\u0947\u091f\u0938 Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds a bookmark only when statusId is not already bookmarked, so a repeat tap adds nothing
     * and shows the second toast instead. The database is closed on both paths.
     */
    public void addToFavourites() {
        StatusDatabase db = StatusDatabase.getInstance(context);
        db.open();
        if (!db.isBookmarked(currentStatus.statusId)) {
            db.addBookmark(currentStatus.statusId);
            Toast.makeText(context, "\u0938\u094d\u091f\u0947\u091f\u0938 Favourite \u092e\u0927\u094d\u092f\u0947 Add \u0915\u0947\u0932\u093e.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "\u0938\u094d\u091f\u0947\u091f\u0938 Favourite \u092e\u0927\u094d\u092f\u0947 \u0906\u0927\u0940\u092a\u093e\u0938\u0942\u0928\u091a \u0909\u092a\u0938\u094d\u0925\u093f\u0924 \u0906\u0939\u0947.", Toast.LENGTH_SHORT).show();
        }
        db.close();
    }

    /**
     * If the top card listener's r is false, onSelected(false, c_4, 200L) is called on it first.
     * The list contents are then swapped for a new random status, and notifyDataSetChanged redraws
     * the card.
     */
    public void refreshStatus() {
        FlingCardListener listener = cardStack.getTopCardListener();
        if (!listener.r) {
            listener.onSelected(false, listener.c_4, 200L);
        }
        statusList.clear();
        StatusDatabase db = StatusDatabase.getInstance(context);
        db.open();
        currentStatus = db.getRandomStatus();
        db.close();
        statusList.add(currentStatus);
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the text as ACTION_SEND text/plain through a chooser, so the user picks the receiving
     * app. The subject and the chooser title use the same string.
     */
    public void shareStatus() {
        String currentTitle = "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 : ";
        String content = currentTitle + "\n\n" + currentStatus.text
                + "\n\n\u0906\u0924\u093e latest \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u0906\u0923\u093f SMS \u092e\u093f\u0933\u0935\u093e \u092f\u093e APP \u0926\u094d\u0935\u093e\u0930\u0947 : "
                + getResources().getString(R.string.share_status);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(sharingIntent, "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938"));
    }

    /**
     * getCount and getItem read the outer statusList directly, so the changes refreshStatus makes
     * show up after notifyDataSetChanged. They return 0 and null when the list is null.
     */
    public class StatusCardAdapter extends ArrayAdapter {
        @Override
        public int getCount() {
            if (statusList != null) {
                return statusList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (statusList != null) {
                return statusList.get(position);
            }
            return null;
        }

        /**
         * Uses the outer context and statusList, so it must be constructed after onCreate has
         * assigned both.
         */
        public StatusCardAdapter() {
            super(context, R.layout.status_card_view, statusList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view and inflates only when there is none.
            View itemview = convertView;
            if (itemview == null) {
                itemview = getLayoutInflater().inflate(R.layout.status_card_view, parent, false);
            }
            Status localstatus = statusList.get(position);
            TextView TVid = (TextView) itemview.findViewById(R.id.TVid);
            TextView TVstatus = (TextView) itemview.findViewById(R.id.TVStatus);
            // String.valueOf is needed because setText(int) would treat the id as a string
            // resource id.
            TVid.setText(String.valueOf(localstatus.statusId));
            TVstatus.setText(localstatus.text);
            return itemview;
        }
    }

    /**
     * Finishes only when showPromptIfDue returns true. When it returns false, super is not called,
     * so the back press leaves the activity open.
     */
    @Override
    public void onBackPressed() {
        RateUsManager rateUsManager = new RateUsManager(context);
        if (rateUsManager.showPromptIfDue()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * main_share shares the current status. Every other item, including the up arrow enabled in
     * onCreate, goes through the rate prompt check. super runs after either branch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.main_share) {
            shareStatus();
        } else {
            RateUsManager rateUsManager = new RateUsManager(context);
            if (rateUsManager.showPromptIfDue()) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same consent rule as the banner. It requires interstitialAd to exist with its unit
     * id set, and it runs from onCreate and after every ad close.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest;
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder().build();
        }
        interstitialAd.loadAd(adRequest);
    }
}
