/*
 * Runs the app's About screen: onCreate binds every view to a field, shows the installed version
 * name and attaches click handlers that open an email chooser, open a web page or reveal one of
 * two in-screen panels. The panels are appInfoScroll for app info and showInfoLayout, whose single
 * text view is refilled with libraries, credits or disclaimer HTML. Back presses and the default
 * toolbar branch close showInfoLayout first, then appInfoScroll, and only then leave the screen.
 * The options menu offers share and rate actions through RateUsManager. All fields are assigned in
 * onCreate, so the handlers rely on it having run first.
 */
package labs.onyx.marathilovestatus.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import app.ratedialog.NoOpClickListener;
import app.ratedialog.OpenAppLinkListener;
import app.ratedialog.RateUsManager;

import labs.onyx.marathilovestatus.R;

public class AboutUS extends AppCompatActivity {
    public ImageView supportImage;
    public TextView appVersionText, showInfoText;
    public LinearLayout appInfoLayout, privacyPolicyLayout, termsLayout, librariesLayout, creditsLayout, disclaimerLayout;
    /**
     * One shared panel for the libraries, credits and disclaimer texts; which text it shows
     * depends on the last item tapped.
     */
    public RelativeLayout showInfoLayout;
    public ScrollView appInfoScroll;
    public Button featureButton, issueButton;
    /**
     * Holds this activity itself, used for toasts, the package lookup and RateUsManager.
     */
    public Context context;
    /**
     * Loaded once in onCreate and reused by every handler: buttonAnimation plays on the tapped
     * view, slideInAnimation on a panel being revealed.
     */
    public Animation buttonAnimation, slideInAnimation;
    public CoordinatorLayout contentLayout;

    @Override
    public void onBackPressed() {
        // The panels close one per press. With both visible, the first press hides showInfoLayout,
        // the second hides appInfoScroll and the third leaves the screen.
        if(showInfoLayout.getVisibility() == View.VISIBLE){
            showInfoLayout.setVisibility(View.INVISIBLE);
        }
        else if(appInfoScroll.getVisibility() == View.VISIBLE){
            appInfoScroll.setVisibility(View.INVISIBLE);
        }
        else{
            // Forwarded to the dispatcher so default back handling runs only once no panel is left
            // open.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A new manager is built on each menu selection from the activity context stored in
        // onCreate.
        RateUsManager rateUsManager = new RateUsManager(context);

        switch (item.getItemId()){
            case R.id.Share: {
                rateUsManager.shareApp();
                break;
            }

            case R.id.rate_us_bar: {
                // The dialog's title, icon and message come from resources and fixed text. "Rate
                // Now" and "Later" get listeners that wrap the same manager.
                AlertDialog.Builder builder= new AlertDialog.Builder(rateUsManager.context, R.style.AlertDialogTheme);
                builder.setTitle("Did you like the app?");
                builder.setIcon(R.drawable.star);
                builder.setMessage("Please take a moment to rate '"+rateUsManager.context.getResources().getString(R.string.app_name_share)+"'.\n\nThanks for your support! ☺️");
                builder.setPositiveButton("Rate Now", new OpenAppLinkListener(rateUsManager));
                builder.setNegativeButton("Later", new NoOpClickListener(rateUsManager));
                builder.setCancelable(true);
                builder.create().show();
                break;
            }
            // Covers the toolbar Up arrow enabled in onCreate and any other unmatched item. It
            // follows the onBackPressed order but ends with finish() instead of the dispatcher.
            default: {
                if(showInfoLayout.getVisibility() == View.VISIBLE){
                    showInfoLayout.setVisibility(View.INVISIBLE);
                }
                else if(appInfoScroll.getVisibility() == View.VISIBLE){
                    appInfoScroll.setVisibility(View.INVISIBLE);
                }
                else{
                    finish();
                }
                break;
            }
        }

        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Assigned before the version lookup and before any listener can run, since all of them
        // read it.
        context = AboutUS.this;
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_anim);

        contentLayout = findViewById(R.id.content_about_us);
        supportImage = findViewById(R.id.imageViewSupport);
        appInfoLayout = findViewById(R.id.LinearLayoutAppInfo);
        featureButton = findViewById(R.id.buttonFeature);
        issueButton = findViewById(R.id.buttonIssue);
        appVersionText = findViewById(R.id.textViewAppVersion);
        privacyPolicyLayout = findViewById(R.id.LinearLayoutPrivacyPolicy);
        termsLayout = findViewById(R.id.LinearLayoutTermsAndConditions);
        librariesLayout = findViewById(R.id.LinearLayoutLibraries);
        creditsLayout = findViewById(R.id.LinearLayoutCredits);
        disclaimerLayout = findViewById(R.id.LinearLayoutDisclaimer);
        showInfoLayout = findViewById(R.id.relativeLayoutShowInfo);
        showInfoText = findViewById(R.id.textViewShowInfo);
        appInfoScroll = findViewById(R.id.scrollViewAppInfo);

        // LinkMovementMethod subclasses ScrollingMovementMethod. The second call therefore
        // replaces the first while still letting the text scroll, and it also makes links in the
        // HTML tappable.
        showInfoText.setMovementMethod(new ScrollingMovementMethod());
        showInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        try {
            // The label is built from the installed package's versionName; for example "1.2"
            // becomes "Version 1.2".
            String text = "Version "+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersionText.setText(text);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the version label is left blank
            // instead of failing onCreate.
            appVersionText.setText("");
        }

        supportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportImage.startAnimation(buttonAnimation);

                String message = "Hey, dear user !!!\nFeel free to contact us !!!";
                int duration = Snackbar.LENGTH_LONG;
                // Anchoring the Snackbar on the CoordinatorLayout lets it be swiped away and keeps
                // it inside this screen's content.
                Snackbar mySnackbar = Snackbar.make(contentLayout, message, duration);

                mySnackbar.show();
            }
        });

        featureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                featureButton.startAnimation(buttonAnimation);

                // ACTION_SENDTO with a bare "mailto:" limits matches to email apps. The recipient
                // goes in EXTRA_EMAIL as a one-element array and the subject is the app name plus
                // a purpose suffix.
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:"));
                Email.putExtra(Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.email_id)});
                Email.putExtra(Intent.EXTRA_SUBJECT , getResources().getString(R.string.app_name) + " : Suggest a new feature");
                Email.putExtra(Intent.EXTRA_TEXT , "");
                try {
                    // The chooser lets the user pick an email app. If nothing can handle the
                    // intent, the catch below shows a toast instead.
                    startActivity(Intent.createChooser(Email, "Send email using..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        issueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issueButton.startAnimation(buttonAnimation);

                // Builds the same email intent as the feature button; only the subject suffix
                // differs, " : Report an issue".
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:"));
                Email.putExtra(Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.email_id)});
                Email.putExtra(Intent.EXTRA_SUBJECT , getResources().getString(R.string.app_name) + " : Report an issue");
                Email.putExtra(Intent.EXTRA_TEXT , "");
                try {
                    startActivity(Intent.createChooser(Email, "Send email using..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        appInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appInfoLayout.startAnimation(buttonAnimation);

                // The panel is made visible before its slide-in animation starts so the animation
                // is seen. It stays open until a back press or the default menu branch hides it.
                appInfoScroll.setVisibility(View.VISIBLE);
                appInfoScroll.startAnimation(slideInAnimation);
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPolicyLayout.startAnimation(buttonAnimation);

                // Shows a toast, then hands the URL from resources to whatever app handles
                // ACTION_VIEW for it.
                Toast.makeText(context, "Loading...", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse(getResources().getString(R.string.privacy_policy_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsLayout.startAnimation(buttonAnimation);

                Toast.makeText(context, "Loading...", Toast.LENGTH_SHORT).show();
                // Opens the terms URL from resources the same way the privacy policy handler opens
                // its page.
                Uri uri = Uri.parse(getResources().getString(R.string.terms_and_conditions_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        librariesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                librariesLayout.startAnimation(buttonAnimation);

                // Resets the scroll offset so new content starts at its top rather than where the
                // previous text was left.
                showInfoText.scrollTo(0,0);
                // The string resource is parsed as HTML, which gives formatted text whose links
                // work through the movement method set in onCreate.
                showInfoText.setText(Html.fromHtml(getResources().getString(R.string.Open_Source_Libraries)));
                showInfoLayout.setVisibility(View.VISIBLE);
                showInfoLayout.startAnimation(slideInAnimation);
            }
        });

        creditsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creditsLayout.startAnimation(buttonAnimation);

                showInfoText.scrollTo(0,0);
                // Same refill-and-reveal sequence as the libraries handler, using the credits
                // string.
                showInfoText.setText(Html.fromHtml(getResources().getString(R.string.Credits)));
                showInfoLayout.setVisibility(View.VISIBLE);
                showInfoLayout.startAnimation(slideInAnimation);
            }
        });

        disclaimerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerLayout.startAnimation(buttonAnimation);

                showInfoText.scrollTo(0,0);
                // Same sequence again with the disclaimer string, so all three items share the one
                // panel and text view.
                showInfoText.setText(Html.fromHtml(getResources().getString(R.string.Disclaimer)));
                showInfoLayout.setVisibility(View.VISIBLE);
                showInfoLayout.startAnimation(slideInAnimation);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.about_us_menu, menu);
        // Returning true makes the inflated share and rate items appear in the toolbar.
        return true;
    }
}
