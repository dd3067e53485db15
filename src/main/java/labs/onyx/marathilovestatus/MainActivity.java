/*
 * Builds the app's home screen: a list whose rows each offer two status categories, a header with
 * shortcut buttons and a card with the status of the day, and a footer button. onCreate does the
 * setup once per creation, in this order: an optional link from the launch extras, ad SDK and
 * consent setup, a first-run block (database copy, topic subscription, a daily 8:00 alarm, seeded
 * preferences), the list, the daily status refresh and finally the drawer. The static helpers take
 * the activity and read fields that click listeners fill just before calling them, such as
 * category and categoryId for openCategory or searchQuery for openSearch. The back button goes
 * through an exit dialog, an exit ad and a thank-you screen. The flags thankYouShown and adSkipped
 * decide whether a later back press just finishes.
 */
package labs.onyx.marathilovestatus;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.database.DatabaseHelper;
import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;
import app.ratedialog.AdSizeCalculator;
import app.ui.AdRequestRunnable;
import app.ui.ConsentUpdateListener;
import app.ui.CountdownRunnable;
import app.ui.CreationButtonListener;
import app.ui.FirebaseTokenListener;
import app.ui.InitTask;
import app.ui.LoadingDialogTask;
import app.ui.OpenCategoryListener;
import app.ui.OpenFavoritesListener;
import app.ui.OpenRandomListener;
import app.ui.OpenSearchListener;
import app.ui.SearchClickListener;
import app.ui.SpecialOneListener;
import app.ui.SpecialTwoListener;
import app.ui.ThankYouFadeRunnable;
import app.ui.ThankYouRunnable;
import app.ui.ThankYouTimerTask;
import app.ui.network.InternetChecker;

import androidx.appcompat.app.AppCompatActivity;

import c.b.m;
import c.b.p.k2;
import c.c.b.d.f.a.bb;
import c.c.b.d.f.a.d0;
import c.c.b.d.f.a.hb;
import c.c.b.d.f.a.jk2;
import c.c.b.d.f.a.nl2;
import c.c.b.d.f.a.ok;
import c.c.b.d.f.a.p;
import c.c.b.d.f.a.rm2;
import c.c.b.d.f.a.tm2;
import c.c.b.d.f.a.um2;
import c.c.b.d.f.a.wm2;
import c.c.e.s.i_2;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import labs.onyx.marathilovestatus.Activities.AboutUS;
import labs.onyx.marathilovestatus.DailyNotification.NotificationReceiver;

/**
 * Also serves as the listener for the navigation drawer's items, registered at the end of
 * onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    /**
     * Each entry packs two category labels separated by "#", one list row per entry, so 11 rows
     * show 22 categories. The index lines up with categoryIds, and with categoryImages at twice
     * the index.
     */
    public final String[] categoryNames = new String[]{
            "प्रेम#विरह",
            "तू आणि मी#व्हॅलेंटाइन डे",
            "मुलांसाठी#मुलींसाठी",
            "कविता#शायरी",
            "आठवण#प्रेमविचार",
            "मैत्री#वाढदिवस",
            "लग्न#फिल्मी",
            "पावसाळा#गुलाबी थंडी",
            "झिंगाट#वायरल",
            "जीवलग#भावना",
            "विनोद#चारोळी",
    };

    /**
     * Same positions as categoryNames, holding the two numeric category ids per row separated by
     * "#". They are parsed with Integer.parseInt only when a button is tapped. Example: row 1 is
     * "40#28", so its left button opens id 40 and its right button opens id 28.
     */
    public final String[] categoryIds = new String[]{
            "1#4",
            "40#28",
            "24#25",
            "10#33",
            "6#51",
            "2#37",
            "52#18",
            "12#53",
            "30#35",
            "60#61",
            "5#38",
    };

    /**
     * Flat list with two images per row: row p uses indices 2p and 2p+1. Example: row 1 uses
     * indices 2 and 3, which are c40 and c28, matching the ids "40#28". The 22 entries cover the
     * 11 rows.
     */
    public final int[] categoryImages = new int[]{
            R.drawable.c1,
            R.drawable.c4,
            R.drawable.c40,
            R.drawable.c28,
            R.drawable.c24,
            R.drawable.c25,
            R.drawable.c10,
            R.drawable.c33,
            R.drawable.c6,
            R.drawable.c51,
            R.drawable.c2,
            R.drawable.c37,
            R.drawable.c52,
            R.drawable.c18,
            R.drawable.c12,
            R.drawable.c53,
            R.drawable.c30,
            R.drawable.c35,
            R.drawable.c60,
            R.drawable.c61,
            R.drawable.c5,
            R.drawable.c38,
    };

    public Context context;
    public Animation buttonAnimation;
    public RelativeLayout b1SpecialLayout;
    public RelativeLayout b2SpecialLayout;
    public RelativeLayout searchLayout;
    public RelativeLayout b1Layout;
    public RelativeLayout b2Layout;
    public RelativeLayout b3Layout;
    public RelativeLayout statusLayout;
    public ListView listView;
    public TextView bodyView;
    /**
     * Private preference file "MyPrefOnyxLabsMLS". It holds the first-run flag, the saved date
     * "SD" and the daily status text and id that onCreate reads back.
     */
    public SharedPreferences prefs;
    /**
     * One editor shared by every write in onCreate. The first-run block saves with apply, and the
     * daily refresh saves with commit.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Set by a search listener before openSearch is called; openSearch passes it on and then
     * resets it to null.
     */
    public String searchQuery;
    public String lastType;
    /**
     * category and categoryId are written by the row click listeners right before openCategory
     * reads them. They keep the last tapped values while an interstitial ad is on screen.
     */
    public String category;
    public int categoryId;

    public AdView bannerAd;
    /**
     * Both stay null until setupAds creates them, so each use below checks for null or runs after
     * setupAds.
     */
    public InterstitialAd interstitialAd, interstitialExAd;
    public ConsentForm consentForm;
    public FrameLayout adContainer;
    /**
     * Assigned at the end of the exit-ad setup in onCreate. It is read by the YES button of the
     * exit dialog.
     */
    public c.b.l exitAdManager;

    /**
     * Set by showThankYou. Once true, onBackPressed finishes straight away instead of asking
     * again.
     */
    public boolean thankYouShown = false;
    /**
     * Set when the exit-ad callback v fires or the thank-you screen shows. The exit dialog then
     * calls finish rather than the ad manager.
     */
    public boolean adSkipped = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main); // content view આપવો પડશે.

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("मराठी प्रेम स्टेटस संग्रह"); // get Actionbar and set title

        // Any missing extra makes requireNonNull throw; the empty catch then skips the link and
        // startup continues normally.
        try {

            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            String linkp = bundle.getString("linkp");
            Objects.requireNonNull(linkp);

            // A linkp value containing "y" anywhere opens the "link" extra in whatever app handles
            // ACTION_VIEW for that URL.
            if (linkp.contains("y")) {
                String url = getIntent().getExtras().getString("link");

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        } catch (Exception ignored) {

        }

        // Kept as a field because the adapter, the ad helpers and the static open* helpers all
        // build intents and views from act.context.
        context = this;
        // A fresh checker is built on every creation and replaces the shared instance, using the
        // application context rather than the activity.
        InternetChecker.instance = new InternetChecker(getApplicationContext());

        // Initialize Mobile Ads
            OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    try {
                        Log.d("LogAds", "AdMob Initialization Complete");
                        // Reserves the adaptive banner's height in the container once the SDK
                        // reports ready, computed by the same AdSizeCalculator that setupAds uses.
                        // Any failure, such as a missing container, is only recorded to
                        // Crashlytics.
                        FrameLayout fl = (FrameLayout) MainActivity.this.findViewById(R.id.ad_view_container);
                        fl.setMinimumHeight(new AdSizeCalculator().getAdSize(MainActivity.this.context).getHeightInPixels(MainActivity.this.context));

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            };

            rm2 settings = rm2.e();
            // Three cases under the lock on settings.b. If d is already set, the listener is only
            // queued in a. If e is set, the listener is called at once with settings.a().
            // Otherwise d is set, the listener is queued and the setup below runs; a
            // RemoteException from it is only logged.
            synchronized (settings.b) {
                if (settings.d) {
                    rm2.e().a.add(initializationListener);
                } else if (settings.e) {
                    initializationListener.onInitializationComplete(settings.a());
                } else {
                    settings.d = true;
                    rm2.e().a.add(initializationListener);

                    try {
                        if (bb.b == null) {
                            bb.b = new bb();
                        }

                        bb.b.a(this, (String[]) null);
                        settings.d(this);

                        settings.c_4.m1(settings.new a_2(null));

                        settings.c_4.q4(new hb());
                        settings.c_4.v0();
                        nl2 manager = settings.c_4;

                        manager.f6((String) null, new c.c.b.d.d.b_2<>(new um2(settings, this)));

                        Objects.requireNonNull(settings.g);
                        Objects.requireNonNull(settings.g);

                        d0.a(this);
                        p<Boolean> initFlag = d0.G2;
                        if (!jk2.j.f.a(initFlag) && !settings.b().endsWith("0")) {
                            c.c.b.d.c.l.Z2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settings.h = new wm2(settings);
                            ok.b.post(new tm2(settings, initializationListener));
                        }
                    } catch (RemoteException e) {
                        c.c.b.d.c.l.O2("MobileAdsSettingManager initialization failed", e);
                    }
                }

            }

        // The consent check runs asynchronously for the single publisher id from resources;
        // ConsentUpdateListener receives the result.
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {getResources().getString(R.string.Pub_ID)};

        ConsentUpdateListener listener = new ConsentUpdateListener (this);
        // Only logs. On a non-test device it prints the device id needed to register the device
        // for test ads.
        if (consentInformation.isTestDevice()) {
            Log.i("ConsentInformation", "This request is sent from a test device.");
        } else {
            String deviceId = consentInformation.d();
            Log.i("ConsentInformation", "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId + "\") to get test ads on this device.");
        }
        // The request goes to the fixed getconfig endpoint and starts executing immediately, so
        // onCreate carries on before consent is known.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList(publisherIds), listener).execute(new Void[0]);

        c.b.r.j_2.f(new c.b.e_2(this));
        c.b.l exitAdManager = c.b.l.b();
        exitAdManager.d(c.b.a_2.j);
        // Of these callbacks only two act. u shows the thank-you screen; v sets adSkipped, so the
        // exit dialog's YES button then finishes directly.
        exitAdManager.e(new m()
        {

            @Override
            public void a()
            {

            }

            @Override
            public void t()
            {

            }

            @Override
            public void u(boolean rewarded)
            {
                // Runs for either value of rewarded.
                MainActivity.showThankYou(MainActivity.this);
            }

            @Override
            public void v(m.a_2 reason)
            {
                adSkipped = true;
            }

            @Override
            public void w()
            {

            }
        });
        exitAdManager.c(this);
        // The local variable shadows the field, so the field is only filled here, after the
        // listener has been attached and c(this) has been called.
        this.exitAdManager = exitAdManager;

        listView = (ListView) findViewById(R.id.listview);
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        // Uses the same preference file on every creation. The first-run check and the daily
        // refresh below both depend on reading it.
        prefs = getApplicationContext().getSharedPreferences("MyPrefOnyxLabsMLS", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A missing key counts as true, so this block runs on the first launch and then never
        // again once firstrun_v5 has been saved as false below.
        if (prefs.getBoolean("firstrun_v5", true)) {
            // Subscribe to the "all" topic
            FirebaseMessaging firebaseMessaging;
            synchronized (FirebaseMessaging.class) {
                // Fetches the messaging instance under a lock on the class, then subscribes the
                // device to the "all" topic.
                firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            firebaseMessaging.c_4.p(new i_2("all"));

            try {
                // A failed copy is only printed and recorded; the code goes on and immediately
                // queries the database.
                new DatabaseHelper(this).copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Picks the first day's status so the card has text before any daily refresh.
            StatusDatabase msdb = StatusDatabase.getInstance(MainActivity.this);
            msdb.open();
            Status rs = msdb.getRandomStatus();
            String randomStatus = rs.text;
            int randomStatusId = rs.statusId;
            msdb.close();
            Log.d("TestLS", randomStatus);

            //On First Run set Daily Notification
            Intent alarmIntent;
            PendingIntent pendingIntent;
            AlarmManager alarmManager;
            // calendar becomes today at 08:00:00, and calendarNow stays the current time for the
            // comparison.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeInMillis(System.currentTimeMillis());

            // Set the alarm to start at approximately 8:00 a.m.
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // If today is already past 8:00 a.m., add one day.
            // Otherwise, the alarm time is still set for today.
            if (calendarNow.after(calendar)) {
                Log.d("DailyNotification", "Added a day since today's time has passed.");
                // Example: at 09:30 the alarm becomes tomorrow at 08:00; at 07:15 it stays today
                // at 08:00.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            alarmIntent = new Intent(MainActivity.this, NotificationReceiver.class);
            // Request code 0 with no flags, pointing at NotificationReceiver as an explicit
            // broadcast.
            pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Log.d("DailyNotification", "Alarm Set, " + calendar.getTime());

            // Repeats once a day starting from the computed time. Being inexact, the system may
            // batch or shift each delivery; RTC_WAKEUP wakes the device for it.
            Objects.requireNonNull(alarmManager).setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
            );

            //Create Notification Channel
            try {
                // Create channel to show notifications.
                String channelId = "40011";
                String channelName = "Daily Marathi Love Status";
                String channelDescription = "Shows you the marathi love status of the day";

                // Notification channels exist only from API 26 on. Older devices skip this block,
                // and any failure is recorded without stopping startup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(4);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Log.d("DailyNotification", "Notification channel created.");
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Same dd/MM/yyyy pattern that the daily refresh below parses "SD" with.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date dateCD = Calendar.getInstance().getTime();
            String datesd = formatter.format(dateCD);

            // Storing the date and the status of the day in Preferences
            prefsEditor.putString("SD", datesd);
            prefsEditor.putString("description", randomStatus);
            prefsEditor.putInt("StatusID", randomStatusId);
            prefsEditor.putBoolean("showrateus", true);
            prefsEditor.putBoolean("showshare", true);
            prefsEditor.putInt("count", 0);
            prefsEditor.putBoolean("DailyNotification", true);
            prefsEditor.putBoolean("firstrun_v5", false);
            // apply saves asynchronously. The in-memory values are readable at once by the daily
            // refresh below.
            prefsEditor.apply();

            // To check app is running first time or not
            Log.d("First run", "ok");
        }

        // Header Main
        LayoutInflater inflater = getLayoutInflater();
        // Passing listView as the parent with attachToRoot false gives the header ListView layout
        // params without adding it twice.
        ViewGroup headermain = (ViewGroup) inflater.inflate(R.layout.header_main, listView, false);

        // Add header view to the ListView
        listView.addHeaderView(headermain, null, false);

        //Declaring Variable from Header View File
        b1SpecialLayout = (RelativeLayout) findViewById(R.id.b1spcl);
        b2SpecialLayout = (RelativeLayout) findViewById(R.id.b2spcl);
        bodyView = (TextView) findViewById(R.id.body);
        b1Layout = (RelativeLayout) findViewById(R.id.b1);
        b2Layout = (RelativeLayout) findViewById(R.id.b2);
        b3Layout = (RelativeLayout) findViewById(R.id.b3);
        statusLayout = (RelativeLayout) findViewById(R.id.relativeLayoutStatus);
        searchLayout = (RelativeLayout) findViewById(R.id.bsearch);
        // Declaration End

        // OnClick Start

        // Special Search Button
        b1Layout.setOnClickListener(new OpenSearchListener(this));

        // Special Category Button
        b2Layout.setOnClickListener(new OpenCategoryListener(this));

        //Special Random Status Button
        b3Layout.setOnClickListener(new OpenRandomListener(this));

        // Special Favorite Button
        statusLayout.setOnClickListener(new OpenFavoritesListener(this));

        // Each header button gets a listener object holding this activity. The listener then calls
        // back into the static helpers or fields.
        b1SpecialLayout.setOnClickListener(new SpecialOneListener(this));

        b2SpecialLayout.setOnClickListener(new SpecialTwoListener(this));

        // Categories Array
        List<String> itemsList = new ArrayList<String>();
        Collections.addAll(itemsList, categoryNames);
        // The adapter receives a copy of the names. Its constructor numbers them for getItemId,
        // while getView reads the arrays by position.
        CategoryAdapter arrayAdapter = new CategoryAdapter(context, android.R.layout.simple_list_item_1, itemsList);
        listView.setAdapter(arrayAdapter);

        // Footer Main
        ViewGroup footermain = (ViewGroup) inflater.inflate(R.layout.footer_main, listView, false);

        // Add footer view to the ListView
        listView.addFooterView(footermain, null, false);

        // Declaring Variable from Footer View File
        RelativeLayout bl2Layout = (RelativeLayout) findViewById(R.id.bl2);

        // OnClick Start
        bl2Layout.setOnClickListener(new CreationButtonListener(this, bl2Layout));

        // Attached after the list is built; it fills searchQuery before openSearch is reached.
        searchLayout.setOnClickListener(new SearchClickListener(this));

        // OnClick End

        try {
            // Daily Status
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            // Formatting and then parsing today's date drops the time of day. Example: 15 Mar
            // 14:20 becomes "15/03/2024" and then midnight of 15 Mar, which can be compared with
            // the saved date.
            Date dateCD = Calendar.getInstance().getTime();
            String datecd = formatter.format(dateCD);

            dateCD = formatter.parse(datecd);
            Log.d("CD:", String.valueOf(dateCD));

            // If "SD" is absent, the fallback is Date.toString text, which dd/MM/yyyy cannot
            // parse. The ParseException path below then runs.
            String saveddate = prefs.getString("SD", String.valueOf(dateCD));

            Objects.requireNonNull(saveddate);
            Date datesd = formatter.parse(saveddate);

            Log.d("SD:", String.valueOf(datesd));

            Objects.requireNonNull(datesd);
            // A new status is drawn only when the saved day is earlier than today. Example: SD
            // 14/03 and today 15/03 draws a new one; SD equal to today, or later after a clock
            // change, keeps the stored one.
            if (datesd.compareTo(dateCD) < 0) {
                Log.d("result:", "datecd is Greater than my datesd");

                StatusDatabase msdb = StatusDatabase.getInstance(MainActivity.this);
                msdb.open();
                Status rs = msdb.getRandomStatus();
                String randomStatus = rs.text;
                int randomStatusId = rs.statusId;
                msdb.close();

                prefsEditor.putString("description", randomStatus);
                prefsEditor.putInt("StatusID", randomStatusId);
                prefsEditor.putString("SD", datecd);
                // commit writes to disk synchronously before the stored description is read back
                // just below.
                prefsEditor.commit();

            } else {
                Log.d("result:", "datecd is smaller than my datesd");
            }

            // "loading..." shows only if no description was ever stored.
            String valueDesc = prefs.getString("description", "loading...");
            bodyView.setText(valueDesc);

        } catch (ParseException e) {
            // Shows a random status without saving it or a date, so the next launch draws again.
            FirebaseCrashlytics.getInstance().recordException(e);
            StatusDatabase msdb = StatusDatabase.getInstance(MainActivity.this);
            msdb.open();
            Status rs = msdb.getRandomStatus();
            String randomStatus = rs.text;
            msdb.close();

            bodyView.setText(randomStatus);
        }

        // The token result is handled by FirebaseTokenListener on the main thread, so it may touch
        // views.
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new FirebaseTokenListener(this));

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        androidx.appcompat.app.ActionBarDrawerToggle actionBarDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener
        Objects.requireNonNull(drawerLayout);
        // The listener list is created on first use before the toggle is added, so the toggle
        // receives the drawer's slide and open events.
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(actionBarDrawerToggle);

        // Sync the toggle with the drawer state
        actionBarDrawerToggle.setPosition(actionBarDrawerToggle.b.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
        // Matches the toggle to the current state: position 1.0 and the e resource when the START
        // drawer is open, otherwise 0.0 and the d resource.
        androidx.appcompat.graphics.drawable.DrawerArrowDrawable drawerArrow = actionBarDrawerToggle.c;
        int toggleResId = actionBarDrawerToggle.b.isDrawerOpen(Gravity.START) ? actionBarDrawerToggle.e : actionBarDrawerToggle.d;
        boolean toolbarNavigationDrawerEnabled = actionBarDrawerToggle.f || actionBarDrawerToggle.a.isNavigationVisible();

        // Both conditions together reduce to f being false with no visible navigation icon; then a
        // warning is logged and f is set.
        if (!toolbarNavigationDrawerEnabled && !actionBarDrawerToggle.f) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarDrawerToggle.f = true;
        }

        actionBarDrawerToggle.a.setActionBarUpIndicator(drawerArrow, toggleResId);

        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * The drawer's items open the two screens nothing else opens; the drawer closes after a tap.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (item.getItemId() == R.id.nav_about_us) {
            startActivity(new Intent(this, AboutUS.class));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // The drawer closes for every item, including ones neither branch matches.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Share builds a plain-text ACTION_SEND with the app name as subject and the promotional
        // message as body.
        if (id == R.id.main_share) {
            Context context = this.context; // app context
            SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.preference_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The fixed Marathi promotional text ends with the share_normal string resource.
            String shareMessage = "७,१००+ मराठी प्रेम स्टेटस व एसएमएसचा संग्रह, खास तुमच्यासाठी.\n\n" +
                    "➤ विशेष वैशिष्ट्ये:\n" +
                    "• दररोज एक विशेष प्रेम स्टेटस.\n" +
                    "• स्टेटसचे २०+ विभागांमध्ये वर्गीकरण.\n" +
                    "• तुम्हाला आवडलेला मराठी स्टेटस ॲप मधून डिरेक्ट शेअर किंवा कॉपी करा.\n" +
                    "• तुम्हाला आवडलेले स्टेटस जतन करा आवडत्या स्टेटसच्या यादी मध्ये.\n" +
                    "• तुमचे स्वतःचे मराठी स्टेटस बनवा, सेव्ह आणि शेअर करा.\n\n" +
                    "प्रत्येक प्रेमीकडे असायलाच हवे असे ॲप.\n" +
                    "मग वाट कसली पाहता? आत्ताच डाउनलोड करा !!!\n\n" + context.getResources().getString(R.string.share_normal);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // Wrapped in a chooser so the user picks the target app each time.
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        // The share branch falls through too, so the result is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    // Copy database from raw resources into the app's databases folder
    public final void copyDatabase() throws IOException {
        Log.d("MyDatabaseHelper", " copyDBFile");
        // The target is dataDir/databases/mlovestatus.db. If the databases folder does not exist,
        // opening the output stream throws an IOException to the caller.
        String outFileName = getApplicationInfo().dataDir + "/databases/";
        InputStream mInput = getResources().openRawResource(R.raw.mlovestatus);
        // Both streams are closed on leaving the block, also when a read or write fails.
        try (mInput; OutputStream mOutput = new FileOutputStream(outFileName + "mlovestatus.db")) {
            // Copies in 1024-byte chunks. Example: a 2500-byte resource is read as 1024, 1024 and
            // 452 bytes, then read returns -1 and the loop ends.
            byte[] mBuffer = new byte[1024];

            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }

            mOutput.flush();
        }
    }

    public final void loadInterstitialAd() {
        AdRequest interstitialAdRequest;

        // Without personalised consent the request carries "npa"="1" through the AdMob adapter
        // extras; any other status sends a plain request.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            interstitialAdRequest = requestBuilder.build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            interstitialAdRequest = new AdRequest.Builder().build();
        }

        // interstitialAd must already exist, which setupAds ensures before its first call.
        interstitialAd.loadAd(interstitialAdRequest);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes priority: back only closes it.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Before the thank-you screen, back asks for confirmation; after it, back goes
            // straight to finish.
            if (!thankYouShown) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Exit");
                    builder.setIcon(R.drawable.question_mark);
                    builder.setMessage("Are you sure you want to exit?");
                    final MainActivity act = this;

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            try {
                                // Preference order: a loaded exit interstitial, then the exit-ad
                                // manager if present and not skipped, otherwise finish.
                                if (interstitialExAd != null && interstitialExAd.isLoaded()) {
                                    interstitialExAd.show();
                                } else {
                                    c.b.l adManager = act.exitAdManager;
                                    if (adManager != null && !act.adSkipped) {
                                        // The activity stays open here. The m callbacks set in
                                        // onCreate react next: u shows the thank-you screen, v
                                        // marks the ad skipped.
                                        adManager.a(act.context, k2.a("iskip", 0.0d));
                                    } else {
                                        act.finish();
                                    }
                                }
                            } catch (Exception ex) {
                                // Any failure while showing an ad still closes the activity.
                                finish();
                            }
                        }
                    });

                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            //nothing to do
                        }
                    });

                    // Returning after show keeps the activity open until the user picks a button.
                    // Cancelling or CANCEL leaves everything unchanged.
                    builder.setCancelable(true);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                } catch (Exception ex) {
                    // If the dialog cannot be built or shown, the error is recorded and execution
                    // falls through to finish.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
            MainActivity.this.finish();
        }
    }

    /**
     * Creates the adaptive banner, the main interstitial and the exit interstitial, using the
     * consent status for each request. Static and takes the activity, so other objects can call it
     * once consent is known.
     */
    public static void setupAds(final MainActivity act) {
        act.adContainer = (FrameLayout) act.findViewById(R.id.ad_view_container);
        AdSize adSize = new AdSizeCalculator().getAdSize(act.context);
        act.bannerAd = new AdView(act.context);
        act.bannerAd.setAdUnitId(act.getString(R.string.banner_ad_unit_id));
        // The AdView is put into the container first and given its size after that; loadAd is
        // called only after both.
        act.adContainer.addView(act.bannerAd);
        act.bannerAd.setAdSize(adSize);

        Log.d("LogAds", "banner adSize " + adSize);
        AdRequest bannerAdRequest;

        // Same personalisation rule as loadInterstitialAd: NON_PERSONALIZED adds "npa"="1", any
        // other status sends a plain request.
        if (ConsentInformation.getInstance(act.getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent","NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            bannerAdRequest = requestBuilder.build();
        } else {
            Log.d("MyConsent","PERSONALIZED");
            bannerAdRequest = new AdRequest.Builder().build();
        }

        act.bannerAd.loadAd(bannerAdRequest);

        act.interstitialAd = new InterstitialAd(act.context);

        String interstitialID = act.getResources().getString(R.string.interstitial_ad_unit_id);

        act.interstitialAd.setAdUnitId(interstitialID);
        // loadInterstitialAd dereferences interstitialAd, so the creation and unit id above must
        // come first.
        act.loadInterstitialAd();
        act.interstitialAd.setAdListener(new LoadingDialogTask(act));

        act.interstitialExAd = new InterstitialAd(act.context);
        act.interstitialExAd.setAdUnitId(act.getResources().getString(R.string.interstitial_ex_ad_unit_id));

        // The exit interstitial's request is left to AdRequestRunnable, run on the main thread
        // 8000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new AdRequestRunnable(act), 8000);

        act.interstitialExAd.setAdListener(new InitTask(act));
    }

    /**
     * Reads category and categoryId, which a row click sets just before calling; displayfav false
     * asks ListActivity for that category.
     */
    public static void openCategory(final MainActivity act) {
        Intent listIntent = new Intent(act.context, ListActivity.class);
        listIntent.putExtra("displayfav", false);
        listIntent.putExtra("category", act.category);
        listIntent.putExtra("categoryid", act.categoryId);
        act.startActivity(listIntent);
    }

    public static void openSearch(final MainActivity act) {
        Intent searchIntent = new Intent(act.context, SearchListActivity.class);
        searchIntent.putExtra("search", act.searchQuery);
        act.startActivity(searchIntent);
        // Cleared after starting, so a later search starts without the old query.
        act.searchQuery = null;
    }

    public static void openRandomStatus(final MainActivity act) {
        Intent randomStatusIntent = new Intent(act.context, RandomStatus.class);
        act.startActivity(randomStatusIntent);
    }

    public static void openFavorites(final MainActivity act) {
        Intent favoritesIntent = new Intent(act.context, ListActivity.class);
        // The same ListActivity opens in favourites mode; no category extras are sent.
        favoritesIntent.putExtra("displayfav", true);
        act.startActivity(favoritesIntent);
    }

    /**
     * Overlays the thank-you layout on flContainer, hides the action bar and runs a timed
     * sequence. Any exception is swallowed, leaving the screen as it was.
     */
    public static void showThankYou(final MainActivity act) {
        try {
            FrameLayout flContainer = (FrameLayout) act.findViewById(R.id.flContainer);
            flContainer.addView(act.getLayoutInflater().inflate(R.layout.content_thank_you, null, false));

            Objects.requireNonNull(act.getSupportActionBar()).hide();
            flContainer.setVisibility(View.VISIBLE);
            // Both flags are set together, so any later back press finishes without the dialog or
            // the exit ad.
            act.thankYouShown = true;
            act.adSkipped = true;

            TextView textView = (TextView) act.findViewById(R.id.textViewTitle);
            TextView textViewTimer = (TextView) act.findViewById(R.id.textViewTimer);

            Animation btAnim = AnimationUtils.loadAnimation(act, R.anim.btanim);
            Animation thankYouAnim = AnimationUtils.loadAnimation(act, R.anim.thank_you_anim);

            textView.startAnimation(thankYouAnim); // start the title animation

            // Three steps on the main thread at 500, 1500 and 2500 ms share the timer view and the
            // button animation.
            new Handler(Looper.getMainLooper()).postDelayed(new CountdownRunnable(act, textViewTimer, btAnim), 500);
            new Handler(Looper.getMainLooper()).postDelayed(new ThankYouRunnable(act, textViewTimer, btAnim), 1500);
            new Handler(Looper.getMainLooper()).postDelayed(new ThankYouFadeRunnable(act, textViewTimer, btAnim), 2500);

            Timer timer = new Timer();
            // The Timer fires on its own background thread after 3000 ms. It receives the timer so
            // the task can reach its own timer.
            timer.schedule(new ThankYouTimerTask(act, timer), 3000);
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each adapter row shows two categories side by side, both from the same categoryNames entry.
     */
    public class CategoryAdapter extends ArrayAdapter<String> {

        /**
         * Maps each category entry to its list index. A repeated entry keeps the later index.
         */
        public HashMap<String, Integer> positionById = new HashMap<>();

        @Override
        public long getItemId(int position)
        {
            // The id is the index stored for this entry's text. An entry missing from the map
            // would fail when the null is unboxed.
            String item = getItem(position);
            return positionById.get(item);
        }

        @Override
        public boolean hasStableIds()
        {
            // Ids come from the fixed name-to-index map, so they stay the same for a given entry
            // while the adapter lives.
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused; their listeners and texts are replaced below on every
            // call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.itemview_main, parent, false);
            }
            RelativeLayout b1 = (RelativeLayout) convertView.findViewById(R.id.b1);
            RelativeLayout b2 = (RelativeLayout) convertView.findViewById(R.id.b2);
            TextView t1 = (TextView) convertView.findViewById(R.id.t1);
            TextView t2 = (TextView) convertView.findViewById(R.id.t2);
            ImageView i1 = (ImageView) convertView.findViewById(R.id.i1);
            ImageView i2 = (ImageView) convertView.findViewById(R.id.i2);
            // The adapter position is used directly as the index into categoryNames, so position 0
            // is the first entry after the header.
            final String[] myCategories = categoryNames[position].split("#");
            t1.setText(myCategories[0]);
            t2.setText(myCategories[1]);
            // Example: position 3 ("कविता#शायरी") uses images 6 and 7, c10 and c33, the same pair
            // as ids "10#33".
            i1.setImageResource(categoryImages[position * 2]);
            i2.setImageResource(categoryImages[(position * 2) + 1]);

            //lis1
            final String[] idList = categoryIds[position].split("#");
            // The left button uses element 0 of the name and id pairs, and the right button uses
            // element 1.
            b1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    b1.startAnimation(buttonAnimation);
                    lastType = "category";
                    category = myCategories[0];
                    categoryId = Integer.parseInt(idList[0]);

                    try {
                        // When the counter calls for an ad and one is loaded, the ad is shown and
                        // the category is not opened here. category and categoryId stay set for
                        // later use.
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                // With no ad ready, a new load starts and the category opens at
                                // once, so the tap never waits. Any exception still opens it.
                                loadInterstitialAd();
                                MainActivity.openCategory(MainActivity.this);
                            }
                        } else {
                            MainActivity.openCategory(MainActivity.this);
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        MainActivity.openCategory(MainActivity.this);
                    }
                }
            });

            //lis2
            b2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    b2.startAnimation(buttonAnimation);
                    lastType = "category";
                    category = myCategories[1];
                    // Same flow as the left button, using the right-hand name and id.
                    categoryId = Integer.parseInt(idList[1]);

                    try {
                        if (AdFrequencyCounter.instance.shouldShowAd()) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                loadInterstitialAd();
                                MainActivity.openCategory(MainActivity.this);
                            }
                        } else {
                            MainActivity.openCategory(MainActivity.this);
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        MainActivity.openCategory(MainActivity.this);
                    }
                }
            });
            return convertView;
        }

        /**
         * Numbers the items by their initial order. Example: the first entry maps to 0 and the
         * last of 11 maps to 10.
         */
        public CategoryAdapter(Context context, final int resource, final List<String> items) {
            super(context, resource, items);
            for (int i = 0; i < items.size(); ++i) {
                positionById.put(items.get(i), i);
            }
        }
    }
}
