/*
 * Shows the user's own statuses, read from the local database, as a list whose rows can be copied,
 * shared, emailed, deleted or opened, and adds banner and interstitial ads when the list has
 * entries. onCreate finds the views, then calls refreshList, which fills the shared statuses field
 * and binds a new OwnStatusAdapter that reads that field directly. Copy and share clicks first
 * store the row in selectedStatus and may show an interstitial instead of acting at once,
 * recording the choice in pendingAction. The menu's delete-all and the back button are handled
 * separately, with RateUsManager deciding whether the activity finishes.
 */
package labs.onyx.marathilovestatus;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.AddStatusClickListener;
import app.ui.OwnCreationTask;
import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;
import app.ratedialog.AdSizeCalculator;
import app.ratedialog.RateUsManager;

import java.util.List;
import java.util.Objects;

public class OwnCreation extends AppCompatActivity {

    /**
     * Replaced on every refreshList call; the adapter's getCount, getItem and getView read this
     * field rather than a copy held by the adapter.
     */
    public List<Status> statuses;
    public Context context;
    public ListView statusList;
    public TextView emptyMessage;

    public AdView bannerAd;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * Holds "copy" or "share", assigned just before the interstitial is shown so the deferred
     * action can be told apart after the ad.
     */
    public String pendingAction;
    /**
     * Set by the copy and share row handlers before copyStatus or shareStatus runs; both methods
     * read its text, so it must be assigned before either is called.
     */
    public Status selectedStatus;
    public FloatingActionButton fab;
    public Animation buttonAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_creation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the action bar, so requireNonNull passes
        // here and the second getSupportActionBar call needs no check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("स्टेटस स्वनिर्मिती");

        context = this;

        adContainer = findViewById(R.id.ad_view_container);
        AdSize adSize = new AdSizeCalculator().getAdSize(context);
        // Reserves the adaptive banner's height up front so the layout does not shift when the ad
        // arrives later.
        adContainer.setMinimumHeight(adSize.getHeightInPixels(context));

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);

        statusList = (ListView) findViewById(R.id.ukhanelist);
        emptyMessage = (TextView) findViewById(R.id.emty_msg);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new AddStatusClickListener(this));


        // Must run after statusList and emptyMessage are found, because it writes to both; it also
        // sets statuses, which the size check below reads.
        refreshList();

        // Ads are built only when at least one status exists; with an empty list interstitialAd
        // stays null, which is why the row handlers test it for null before calling isLoaded().
        if (statuses.size() > 0) {

            bannerAd = new AdView(context);
            bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(bannerAd);

            AdSizeCalculator calculator = new AdSizeCalculator();
            AdSize bannerAdSize = calculator.getAdSize(context);
            bannerAd.setAdSize(bannerAdSize);
            Log.d("LogAds", "adSize " + bannerAdSize);

            AdRequest adRequest;

            // With NON_PERSONALIZED consent the request carries the "npa" = "1" extra for the
            // AdMob adapter; any other consent status gets a plain request.
            if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                Log.d("MyConsent", "NON_PERSONALIZED");
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                Log.d("MyConsent", "PERSONALIZED");
                adRequest = new AdRequest.Builder()
                        .build();
            }

            bannerAd.loadAd(adRequest);


            // Create the interstitial.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            loadInterstitialAd();

            interstitialAd.setAdListener(new OwnCreationTask(this));
        }




    }

    /**
     * Binds rows to the outer statuses field; refreshList creates a fresh instance each time
     * instead of notifying an existing adapter.
     */
    public class OwnStatusAdapter extends ArrayAdapter {
        public OwnStatusAdapter() {
            super(context, R.layout.itemview_own_creation, statuses);
        }

        @Override
        public int getCount() {
            // A null list is reported as zero rows rather than throwing.
            if (statuses != null) {
                return statuses.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (statuses != null) {
                return statuses.get(position);
            } else {
                return null;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.itemview_own_creation, parent, false);
            }

            // Unlike getCount and getItem, this assumes statuses is non-null; the list view only
            // asks for positions below getCount, which returns 0 when it is null.
            final Status status = statuses.get(position);

            TextView bodyView = (TextView) itemView.findViewById(R.id.body);
            TextView idView = (TextView) itemView.findViewById(R.id.id);


            bodyView.setText(status.text);
            // Shows a 1-based ordinal, not the database id: position 0 displays "1", position 4
            // displays "5".
            idView.setText(String.valueOf(position + 1));

            final RelativeLayout copyLayout = itemView.findViewById(R.id.b1);
            final RelativeLayout shareLayout = itemView.findViewById(R.id.b2);
            final RelativeLayout emailLayout = itemView.findViewById(R.id.b3);
            // b1 to b4 are the copy, share, email and delete buttons, in that order.
            RelativeLayout deleteLayout = itemView.findViewById(R.id.b4);

            copyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyLayout.startAnimation(buttonAnimation);
                    selectedStatus = status;
                    try {
                        // When the counter says an ad is due and one is loaded, the ad is shown
                        // and the copy waits; otherwise a new load starts and the copy happens
                        // now. Any exception is logged to Crashlytics and the copy still runs, so
                        // the tap is not lost.
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            // The interstitial is shown only when it exists and isLoaded() is true;
                            // pendingAction records which action still has to run.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                pendingAction = "copy";
                                interstitialAd.show();
                            } else {
                                loadInterstitialAd();
                                copyStatus();
                            }
                        } else {
                            copyStatus();
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        copyStatus();
                    }
                }
            });


            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareLayout.startAnimation(buttonAnimation);
                    selectedStatus = status;
                    try {
                        // Same decision as the copy handler: show a loaded interstitial and defer,
                        // or start a new load and share at once; exceptions are logged and sharing
                        // still proceeds.
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                pendingAction = "share";
                                interstitialAd.show();
                            } else {
                                loadInterstitialAd();
                                shareStatus();
                            }
                        } else {
                            shareStatus();
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        shareStatus();
                    }
                }
            });

            emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailLayout.startAnimation(buttonAnimation);

                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps;
                    // the recipient comes from a string resource and the body is this status's
                    // text.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " : Suggest a new status");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, status.text);
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (ActivityNotFoundException ex) {
                        // Reached when no activity can handle the chooser intent; the user gets a
                        // toast instead of a crash.
                        Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes one row by its database id, then reloads the whole list and animates
                    // the list view so the removal is visible.
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_anim);
                    StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
                    statusDatabase.open();
                    // statusId is the stored id, which differs from the 1-based number shown in
                    // the row.
                    String delStatus = "DELETE FROM OwnCreation WHERE ID =" + status.statusId;
                    statusDatabase.database.execSQL(delStatus);
                    statusDatabase.close();
                    refreshList();
                    statusList.startAnimation(animation);
                }
            });

            final View clickedView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedView.startAnimation(buttonAnimation);
                    Intent i = new Intent(context, StatusActivity.class);
                    i.putExtra("type", "own");
                    i.putExtra("title", " स्वनिर्मित स्टेटस");
                    // Passes the row's list position, not statusId, so the receiving screen must
                    // index statuses in the same order getOwnCreations returns them.
                    i.putExtra("pos", position);
                    startActivity(i);
                }
            });

            return itemView;
        }


    }

    /**
     * Builds the same consent-dependent request as the banner in onCreate. interstitialAd must
     * already exist: onCreate calls this right after constructing it, and the row handlers call it
     * when no ad is ready, so a later eligible tap may find one loaded.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest;

        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder()
                    .build();
        }
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        return true;
    }


    /**
     * Opens the database only long enough to read the list, then closes it before binding.
     * INVISIBLE keeps the message's space in the layout while hiding it.
     */
    public void refreshList() {
        StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
        statusDatabase.open();
        statuses = statusDatabase.getOwnCreations();
        statusDatabase.close();
        OwnStatusAdapter adapter = new OwnStatusAdapter();
        statusList.setAdapter(adapter);

        Log.d("size", String.valueOf(statuses.size()));

        if (statuses.size() > 0) emptyMessage.setVisibility(View.INVISIBLE);
        else emptyMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Equals View.VISIBLE, whose value is 0, and is compared with the empty message's visibility
     * below.
     */
    public static final int zero = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.deleteall) {

            // A visible empty message means the last refresh found no rows, so there is nothing to
            // delete and only a toast is shown.
            if (zero == emptyMessage.getVisibility()) {
                Toast.makeText(context, "सर्व स्टेटस आधीच delete केले आहेत.", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.remove_all_anim);

                    // The table is cleared in onAnimationEnd so the removal animation plays over
                    // the current rows before they disappear.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
                            statusDatabase.open();
                            statusDatabase.database.execSQL("DELETE FROM OwnCreation");
                            statusDatabase.close();
                            Toast.makeText(context, "Removed all stored status", Toast.LENGTH_SHORT).show();
                            refreshList();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    statusList.startAnimation(animation);


                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
                    statusDatabase.open();
                    statusDatabase.database.execSQL("DELETE FROM OwnCreation");
                    statusDatabase.close();
                    Toast.makeText(context, "Removed all stored status", Toast.LENGTH_SHORT).show();
                    refreshList();
                }
            }
        } else {
            // Any other menu item, including the home/up arrow, goes through RateUsManager; the
            // activity finishes only when showPromptIfDue returns true, and super is still called
            // afterwards.
            RateUsManager rateUs = new RateUsManager(context);
            if (rateUs.showPromptIfDue()) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void copyStatus() {
        // The copied text is the selected status wrapped between a fixed Marathi heading and a
        // promotional line ending with the share_status string resource.
        String status = "मराठी स्टेटस : \n\n"
                + selectedStatus.text
                + "\n\nआता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : "
                + getResources().getString(R.string.share_status);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Recent", status);
        // getSystemService can return null; the copy is skipped in that case, but the confirmation
        // toast below is still shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "स्टेटस Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    public void shareStatus() {
        // Builds the same wrapped text as copyStatus and hands it to a chooser of apps that accept
        // ACTION_SEND with text/plain content.
        String status = "मराठी स्टेटस : \n\n"
                + selectedStatus.text
                + "\n\nआता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : "
                + getResources().getString(R.string.share_status);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Via");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, status);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    /**
     * super.onBackPressed is not called, so back closes the activity only when showPromptIfDue
     * returns true; otherwise the press has no effect here.
     */
    @Override
    public void onBackPressed() {
        RateUsManager rateUs = new RateUsManager(context);
        if (rateUs.showPromptIfDue()) {
            finish();
        }
    }
}
