/*
 * Lists up to 100 statuses whose Description matches the "search" extra, in random order, with
 * copy, favourite and share buttons on each row. A row click records the row's status in
 * selectedStatus and either runs the action at once or, when an ad is due and loaded, stores a tag
 * in pendingAction and shows the interstitial. Banner and interstitial ads are created only when
 * the search found results. With no results no rows exist, so the click handlers can only run once
 * the interstitial exists. The actions read selectedStatus, so it is assigned before each action
 * or ad.
 */
package labs.onyx.marathilovestatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;
import app.ratedialog.AdSizeCalculator;
import app.ratedialog.RateUsManager;
import app.ui.SearchAdCloseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchListActivity extends AppCompatActivity {

    /**
     * Raw text from the launching intent's "search" extra, used unchanged as the query argument.
     */
    public String searchQuery;
    public ListView resultList;
    /**
     * Filled once in onCreate and read directly by SearchResultAdapter.
     */
    public List<Status> results;
    public Context context;
    /**
     * The status of the most recently clicked row. copyStatus, shareStatus and addToFavourites all
     * read it.
     */
    public Status selectedStatus;
    public static final int DEFAULT_INDEX = 0;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public Animation clickAnimation;
    public InterstitialAd interstitialAd;
    /**
     * Set to "copy", "b2" or "b3" just before the interstitial is shown. The ad listener receives
     * this activity and can read it.
     */
    public String pendingAction;
    public TextView emptyMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        context = this;

        adContainer = findViewById(R.id.ad_view_container);
        AdSizeCalculator adSizeCalculatoradSize = new AdSizeCalculator();
        int minHeight = adSizeCalculatoradSize.getAdSize(context).getHeightInPixels(context);
        // Reserves banner height even when no results are found and no banner is ever added.
        adContainer.setMinimumHeight(minHeight);

        // Animations
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);

        resultList = findViewById(R.id.ukhanelist);
        emptyMessage = findViewById(R.id.emty_msg);

        searchQuery = getIntent().getStringExtra("search");
        Objects.requireNonNull(getSupportActionBar()).setTitle("शोध");
        StatusDatabase db = StatusDatabase.getInstance(SearchListActivity.this);
        db.open();
        // The search text is bound as query arguments
        String query = searchQuery;
        // Matches rows whose Description equals the query or contains it. For the query "love",
        // the arguments are "love" and "%love%". RANDOM() with LIMIT 100 returns at most 100
        // matches in a new order each time the screen opens.
        String sql = "SELECT * FROM Status WHERE Description = ? OR Description LIKE ?"
                + " ORDER BY RANDOM() LIMIT 100";
        ArrayList<Status> list = new ArrayList<>();
        // Binding the text as arguments means quotes or % typed by the user are not parsed as SQL.
        // A % still acts as a wildcard inside LIKE.
        Cursor cursor = db.database.rawQuery(sql, new String[]{query, "%" + query + "%"});
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Status status = new Status();
            // Reads by column position, so it depends on the table's column order: index 0 is the
            // id, 2 is the text and 3 is the bookmark; column 1 is not read.
            status.statusId = cursor.getInt(0);
            status.text = cursor.getString(2);
            status.bookmark = cursor.getInt(3);
            cursor.moveToNext();
            list.add(status);
        }
        cursor.close();
        results = list;
        // Closed only after the cursor is closed and every row has been copied into Status
        // objects.
        db.close();
        SearchResultAdapter resultAdapter = new SearchResultAdapter();
        resultList.setAdapter(resultAdapter);

        int count = resultAdapter.getCount();
        Log.d("count", String.valueOf(count));

        // With no matches, only the empty message shows, and no banner or interstitial is created.
        if (count < 1) {
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.INVISIBLE);

            // Request for AdMob Banner Ad
            bannerAd = new AdView(context);
            bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(bannerAd);
            AdSize adSize = new AdSizeCalculator().getAdSize(context);
            bannerAd.setAdSize(adSize);
            Log.d("LogAds", "adSize " + adSize);

            // Request for Ads
            AdRequest adRequest;
            // NON_PERSONALIZED consent adds npa=1 so AdMob serves non-personalized ads; any other
            // status sends a plain request.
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
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            // Load ads into Interstitial Ads
            loadInterstitialAd();
            // The close listener receives this activity, so it can read pendingAction and call the
            // action methods.
            interstitialAd.setAdListener(new SearchAdCloseListener(this));
        }
    }

    /**
     * Bookmarks selectedStatus only if it is not bookmarked yet; otherwise it shows the
     * already-present toast. The database is closed on both paths.
     */
    public void addToFavourites() {
        StatusDatabase db = StatusDatabase.getInstance(context);
        db.open();
        if (!db.isBookmarked(selectedStatus.statusId)) {
            db.addBookmark(selectedStatus.statusId);
            Toast.makeText(context, "\u0938\u094d\u091f\u0947\u091f\u0938 Favourite \u092e\u0927\u094d\u092f\u0947 Add \u0915\u0947\u0932\u093e.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "\u0938\u094d\u091f\u0947\u091f\u0938 Favourite \u092e\u0927\u094d\u092f\u0947 \u0906\u0927\u0940\u092a\u093e\u0938\u0942\u0928\u091a \u0909\u092a\u0938\u094d\u0925\u093f\u0924 \u0906\u0939\u0947.", Toast.LENGTH_SHORT).show();
        }
        db.close();
    }

    /**
     * Offers the composed text to any app that accepts ACTION_SEND text/plain, through a chooser
     * titled "Share Via".
     */
    public void shareStatus() {
        String currentTitle = "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 : ";
        String content = currentTitle + "\n\n" + selectedStatus.text
                + "\n\n\u0906\u0924\u093e latest \u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 \u0906\u0923\u093f SMS \u092e\u093f\u0933\u0935\u093e \u092f\u093e APP \u0926\u094d\u0935\u093e\u0930\u0947 : "
                + getResources().getString(R.string.share_status);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Via");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    /**
     * Composes the same text as shareStatus. The toast appears even if the clipboard service is
     * null.
     */
    public void copyStatus() {
        String content = "\u092e\u0930\u093e\u0920\u0940 \u0938\u094d\u091f\u0947\u091f\u0938 : \n\n" + selectedStatus.text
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
     * Reads results directly; getCount returns 0 and getItem returns null while results is null.
     */
    public class SearchResultAdapter extends ArrayAdapter {
        @Override
        public int getCount() {
            if (results != null) {
                return results.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (results != null) {
                return results.get(position);
            }
            return null;
        }

        public SearchResultAdapter() {
            super(context, R.layout.itemview_status_list, results);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view and inflates only when none is passed in.
            convertView = (convertView != null) ? convertView
                    : getLayoutInflater().inflate(R.layout.itemview_status_list, parent, false);
            final Status status = results.get(position);
            TextView bodytext = convertView.findViewById(R.id.body);
            bodytext.setText(status.text);

            final RelativeLayout firstLayout = convertView.findViewById(R.id.b1);
            final RelativeLayout secondLayout = convertView.findViewById(R.id.b2);
            final RelativeLayout thirdLayout = convertView.findViewById(R.id.b3);

            // Listeners are set again on every getView. On a recycled row, this replaces the old
            // ones so each captures this position's status.
            firstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstLayout.startAnimation(clickAnimation);
                    selectedStatus = status;
                    try {
                        // When an ad is due and loaded, the tag is stored, the ad is shown and the
                        // copy is deferred. When an ad is due but not loaded, a load is requested
                        // and the copy runs now.
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                pendingAction = "copy";
                                interstitialAd.show();
                                return;
                            }
                            loadInterstitialAd();
                        }
                        copyStatus();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        copyStatus();
                    }
                }
            });

            secondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondLayout.startAnimation(clickAnimation);
                    selectedStatus = status;
                    try {
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                // Same flow as the copy button, with the tag "b2" and
                                // addToFavourites as the action.
                                pendingAction = "b2";
                                interstitialAd.show();
                                return;
                            }
                            loadInterstitialAd();
                        }
                        addToFavourites();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        addToFavourites();
                    }
                }
            });

            thirdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thirdLayout.startAnimation(clickAnimation);
                    selectedStatus = status;
                    try {
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                // Same flow again, with the tag "b3" and shareStatus as the
                                // action.
                                pendingAction = "b3";
                                interstitialAd.show();
                                return;
                            }
                            loadInterstitialAd();
                        }
                        shareStatus();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        shareStatus();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Closes only when showPromptIfDue returns true. Otherwise the back press is consumed and the
     * list stays open.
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
        // No menu is inflated, so the action bar shows only the up arrow enabled in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow, goes through the rate prompt check before super
        // handles it.
        RateUsManager rateUsManager = new RateUsManager(context);
        if (rateUsManager.showPromptIfDue()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires interstitialAd to exist, which is true only after onCreate found at least one
     * result. The consent rule matches the banner request.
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
