/*
 * Shows a stack of swipeable status cards and lets the user favourite, copy, share or skip the top
 * one. onCreate picks the source list from the intent's type extra and drops the entries before
 * the requested position, so the chosen status sits at index 0. It then binds the list to the card
 * stack through StatusAdapter, and every action reads statusList.get(0). It also loads a banner
 * and an interstitial ad according to the stored consent status. When an interstitial closes, it
 * runs the deferred action named by the action field and preloads the next interstitial.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorentzos.flingswipe.FlingCardListener;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import app.ui.CopyClickListener;
import app.ui.FavouriteClickListener;
import app.ui.NextClickListener;
import app.ui.ShareClickListener;
import app.ui.ShareTimerTask;
import app.ui.SwipeListener;
import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdSizeCalculator;
import app.ratedialog.RateUsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class StatusActivity extends AppCompatActivity {
    public FloatingActionButton favouriteFab;
    public FloatingActionButton copyFab;
    public FloatingActionButton shareFab;
    public FloatingActionButton nextFab;
    public SwipeFlingAdapterView cardStack;
    public LinearLayout buttonLayout;
    public List<Status> statusList;
    public Context context;
    public String type;
    public int categoryId;
    /**
     * Start offset read from the intent's pos extra. Here it is used only to trim the list and in
     * log output.
     */
    public int position = 0;
    /**
     * Only logged in this class.
     */
    public int extraCounter = 0;

    public int statusId;
    public String title;

    // Admob Banner
    public FrameLayout adContainer;
    public AdView bannerAd;
    // Admob interstitial
    public InterstitialAd interstitialAd;
    /**
     * Deferred action read by the interstitial's close handler, matched by substring in the order
     * fav, copy, share, next. It must be non-null by the time an interstitial closes, because
     * contains is called on it.
     */
    public String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        context = this;

        // Admob
        adContainer = findViewById(R.id.ad_view_container);
        AdSizeCalculator adSizeCalculator = new AdSizeCalculator();
        AdSize adSize = adSizeCalculator.getAdSize(context);
        // The container gets the banner's height as its minimum before the ad loads, so the layout
        // keeps that space reserved.
        adContainer.setMinimumHeight(adSize.getHeightInPixels(context));
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(bannerAd);

        bannerAd.setAdSize(adSize);
        Log.d("LogAds", "adSize " + adSize);
        AdRequest adRequest;
        ConsentStatus status = ConsentInformation.getInstance(getApplicationContext()).getConsentStatus();
        // With NON_PERSONALIZED consent, the npa=1 network extra asks AdMob for non-personalized
        // ads. Any other status, including an unknown one, sends a plain request.
        if (status == ConsentStatus.NON_PERSONALIZED) {
            // Request non-personalized ads.
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {
            // Request personalized ads.
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder().build();
        }
        bannerAd.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The first interstitial is requested at once so that one can be ready when a button needs
        // it.
        requestInterstitialAd();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading first lets the next action show a fresh interstitial, since a shown
                // interstitial ad is not shown again.
                requestInterstitialAd();
                if (action.contains("fav")) {
                    addStatusToFavourites();
                } else if (action.contains("copy")) {
                    copyStatusToClipboard();
                } else if (action.contains("share")) {
                    final ProgressDialog dialog = new ProgressDialog(context);
                    dialog.setMessage("Processing ...\nPlease Wait !!!");
                    dialog.setCancelable(false);
                    dialog.show();
                    // Sharing runs 500 ms later behind a non-cancellable progress dialog.
                    // ShareTimerTask receives both the dialog and the timer.
                    Timer timer = new Timer();
                    timer.schedule(new ShareTimerTask(StatusActivity.this, dialog, timer), 500);
                } else if (action.contains("next")) {
                    swipeToNextStatus();
                }
            }
        });


        // type must be present in the intent, because the branches below call contains on it.
        type = (String) getIntent().getStringExtra("type");
        title = (String) getIntent().getStringExtra("title");

        actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        cardStack = (SwipeFlingAdapterView) findViewById(R.id.frame);
        buttonLayout = (LinearLayout) findViewById(R.id.linearlayoutbuttons);
        favouriteFab = (FloatingActionButton) findViewById(R.id.FabFavourite);
        copyFab = (FloatingActionButton) findViewById(R.id.FabCopy);
        shareFab = (FloatingActionButton) findViewById(R.id.FabShare);
        nextFab = (FloatingActionButton) findViewById(R.id.FabNext);
        // Branches test type by substring in the order daily, favourite, prakar, own, and the
        // first match wins. If none matches, statusList stays null and the adapter reports no
        // cards.
        if (type.contains("daily")) {
            String description = (String) getIntent().getStringExtra("description");
            int defaultId = 1;
            // A missing StatusID extra falls back to id 1. The daily view holds exactly this one
            // status, so Next is hidden and the child at index 3 of the button row is removed.
            statusId = getIntent().getIntExtra("StatusID", defaultId);
            nextFab.setVisibility(View.INVISIBLE);
            buttonLayout.removeViewAt(3);
            StatusDatabase database = StatusDatabase.getInstance(this);
            database.open();
            statusList = new ArrayList<>();
            statusList.add(database.getStatus(statusId));
            database.close();
            Log.d("statuslist :", String.valueOf(statusList.size()));
        } else if (type.contains("favourite")) {
            position = getIntent().getIntExtra("pos", 0);
            StatusDatabase database = StatusDatabase.getInstance(this);
            database.open();
            statusList = database.getBookmarkedStatuses();
            database.close();
            Log.d("stauslist :", String.valueOf(statusList.size()));
            // subList(0, position).clear() removes the leading entries from the list itself. For
            // example, with 10 favourites and pos 3, entries 0 to 2 are removed, leaving 7 entries
            // with the former entry 3 as the top card. pos must not exceed the list size, or
            // subList throws.
            if (position > 0) {
                statusList.subList(0, position).clear();
            }
            // The favourites view removes the first child of the button row.
            buttonLayout.removeViewAt(0);
            updateNextButtonVisibility();
        } else if (type.contains("prakar")) {
            position = getIntent().getIntExtra("pos", 0);
            categoryId = getIntent().getIntExtra("categoryid", 0);
            StatusDatabase database = StatusDatabase.getInstance(this);
            database.open();
            statusList = database.getStatusesByCategory(categoryId);
            database.close();
            Log.d("Statuslist :", String.valueOf(statusList.size()));
            if (position > 0) {
                statusList.subList(0, position).clear();
            }
            updateNextButtonVisibility();
        } else if (type.contains("own")) {
            position = getIntent().getIntExtra("pos", 0);
            categoryId = getIntent().getIntExtra("categoryid", 0);
            StatusDatabase database = StatusDatabase.getInstance(this);
            database.open();
            statusList = database.getOwnCreations();
            database.close();
            Log.d("Statuslist :", String.valueOf(statusList.size()));
            if (position > 0) {
                statusList.subList(0, position).clear();
            }
            // Own creations show an email icon on the favourite button, but its click still goes
            // to FavouriteClickListener.
            favouriteFab.setImageResource(R.drawable.ic_email_white_48dp);
            updateNextButtonVisibility();
        }

        // The adapter wraps the statusList object itself, so the trimming above must happen before
        // this line, and later removals from the list show up in the stack.
        final StatusAdapter statusAdapter = new StatusAdapter();
        cardStack.setAdapter(statusAdapter);
        cardStack.setClipToPadding(false);
        cardStack.setEnabled(false);
        cardStack.setFlingListener(new SwipeListener(this, statusAdapter));
        nextFab.setOnClickListener(new NextClickListener(this));
        favouriteFab.setOnClickListener(new FavouriteClickListener(this));
        copyFab.setOnClickListener(new CopyClickListener(this));
        shareFab.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Copies the top card's text, wrapped in a fixed Marathi header and promo line plus the
     * share_status string. shareStatus builds the same text, so any change to the wording belongs
     * in both. If the clipboard service is null the copy is skipped, but the toast still shows.
     */
    public void copyStatusToClipboard() {
        Status status = statusList.get(0);
        String subData = "मराठी स्टेटस : " + "\n\n" +
                status.text + "\n\n" +
                "आता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : " + getResources().getString(R.string.share_status);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Recent", subData);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "स्टेटस Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks isBookmarked before addBookmark, so a repeated tap does not add the same status
     * twice, and the toast tells the user which case applied. The database is opened and closed
     * within this call.
     */
    public void addStatusToFavourites() {
        Status status = statusList.get(0);
        String toastText;
        StatusDatabase database = StatusDatabase.getInstance(context);
        database.open();
        if (!database.isBookmarked(status.statusId)) {
            database.addBookmark(status.statusId);
            toastText = "स्टेटस Favourite मध्ये Add केला.";
        } else {
            toastText = "स्टेटस Favourite मध्ये आधीपासूनच उपस्थित आहे.";
        }
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        database.close();
    }

    /**
     * Calls onSelected on the top card's listener with a 200 ms duration, only when listener.r is
     * false, then refreshes Next from the current list size.
     */
    public void swipeToNextStatus() {
        FlingCardListener listener = cardStack.getTopCardListener();
        if (!listener.r) {
            listener.onSelected(false, listener.c_4, 200L);
        }
        updateNextButtonVisibility();
    }

    /**
     * Sends the same text that copyStatusToClipboard builds, as plain text, through the system
     * chooser.
     */
    public void shareStatus() {
        Status status = statusList.get(0);
        String subData = "मराठी स्टेटस : " + "\n\n" +
                status.text + "\n\n" +
                "आता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : " + getResources().getString(R.string.share_status);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share Via");
        intent.putExtra(Intent.EXTRA_TEXT, subData);
        startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * Back leaves the screen only when showPromptIfDue returns true. super.onBackPressed is not
     * called, so otherwise the activity stays open.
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
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // main_share shares the top card. Every other item, including the Up arrow, goes through
        // the same rate-prompt check as Back, and both paths return the result of super.
        switch (item.getItemId()) {
            case R.id.main_share:
                shareStatus();
                break;
            default:
                RateUsManager rateUsManager = new RateUsManager(context);
                if (rateUsManager.showPromptIfDue()) {
                    finish();
                }
                break;
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Hides Next only when exactly one status remains; any other size, zero included, leaves it
     * visible.
     */
    public void updateNextButtonVisibility() {
        Log.d("checker", position + "  " + extraCounter + "  " + statusList.size());
        if (statusList.size() == 1) {

            nextFab.setVisibility(View.INVISIBLE);
        } else {
            nextFab.setVisibility(View.VISIBLE);
        }
        Log.d("tracker", position + "" + "   " + String.valueOf(extraCounter));
    }

    /**
     * Follows the same consent rule as the banner request in onCreate. Called once at start-up and
     * again after each interstitial closes.
     */
    public void requestInterstitialAd() {
        AdRequest adRequest;
        ConsentStatus status = ConsentInformation.getInstance(getApplicationContext()).getConsentStatus();
        if (status == ConsentStatus.NON_PERSONALIZED) {
            // Request non-personalized ads.
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {
            // Request personalized ads.
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder().build();
        }
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Backed directly by the activity's statusList field. getItem and getCount read that field on
     * every call and return null and 0 when it is null.
     */
    public class StatusAdapter extends ArrayAdapter {

        public StatusAdapter() {
            super(StatusActivity.this.context, R.layout.status_card_view, StatusActivity.this.statusList);
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = StatusActivity.this.getLayoutInflater().inflate(R.layout.status_card_view, parent, false);
            }


            Status status = (Status) StatusActivity.this.statusList.get(position);
            TextView tvId = (TextView) view.findViewById(R.id.TVid);
            TextView tvStatus = (TextView) view.findViewById(R.id.TVStatus);
            tvId.setText(String.valueOf(status.statusId));
            tvStatus.setText(status.text);
            return view;
        }

        @Override
        public Object getItem(int i) {

            if (StatusActivity.this.statusList != null) {
                return StatusActivity.this.statusList.get(i);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (StatusActivity.this.statusList != null) {
                return StatusActivity.this.statusList.size();
            } else {
                return 0;
            }
        }
    }
}
