/*
 * Shows a list of stored statuses, either one category's or the bookmarked favourites, with
 * per-row buttons to copy, share, bookmark or remove them, plus banner and interstitial ads.
 * onCreate reads the mode from the intent, then loadStatuses fills the statuses field and builds a
 * new StatusAdapter, which reads that same field for every row. Row buttons store the clicked row
 * in selectedStatus before calling copyStatus, shareStatus or shareOrBookmark, so those methods
 * rely on a row click having happened first. When an interstitial is shown instead, pendingAction
 * records which button was pressed, and the listener built around this activity takes it from
 * there. Ads are set up only when the first load finds at least one status.
 */
package labs.onyx.marathilovestatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.main.core.InterstitialListener;
import app.database.Status;
import app.database.StatusDatabase;
import app.ratedialog.AdFrequencyCounter;
import app.ratedialog.AdSizeCalculator;
import app.ratedialog.RateUsManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

public class ListActivity extends AppCompatActivity {
	public static final int DEFAULT_INDEX = 0;
	public AdView bannerAdView;
	public InterstitialAd interstitialAd;
	/**
	 * Fixed for the life of the activity by the displayfav extra; it picks the query, the title,
	 * the menu and what buttons 2 and 3 do.
	 */
	public boolean favouriteMode;
	public String category;
	public int categoryId;
	public ListView statusListView;
	public TextView emptyMessageView;
	/**
	 * Replaced wholesale by loadStatuses; the adapter reads this field directly, so any change
	 * must be followed by a new adapter.
	 */
	public List<Status> statuses;
	/**
	 * Set by each row click just before an action runs, and read by the share, copy and bookmark
	 * methods.
	 */
	public Status selectedStatus;
	public Context context;
	public FrameLayout adContainer;
	/**
	 * Holds "copy", "b2" or "b3", written only just before an interstitial is shown.
	 */
	public String pendingAction;
	public Animation clickAnimation;

	public ListActivity() {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionbar = getSupportActionBar();
		Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
		context = this;
		adContainer = findViewById(R.id.ad_view_container);
		AdSizeCalculator adSizeCalculator = new AdSizeCalculator();
		AdSize adSize = adSizeCalculator.getAdSize(context);
		// Reserves the banner's height before any ad exists, so the list does not shift when the
		// ad arrives.
		adContainer.setMinimumHeight(adSize.getHeightInPixels(context) );
		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
		this.statusListView = findViewById(R.id.ukhanelist);
		this.emptyMessageView = findViewById(R.id.emty_msg);
		this.favouriteMode = getIntent().getBooleanExtra("displayfav", false);
		if(this.favouriteMode) {
			actionbar = getSupportActionBar();
			Objects.requireNonNull(actionbar).setTitle("Favourite स्टेटस");
		} else {
			this.category = getIntent().getStringExtra("category");
			// Without the extra the id falls back to DEFAULT_INDEX + 1, that is 1.
			this.categoryId = getIntent().getIntExtra("categoryid", DEFAULT_INDEX+1);
			Log.d("categoryid", String.valueOf(this.categoryId));
			actionbar = getSupportActionBar();
			Objects.requireNonNull(actionbar).setTitle(this.category + " स्टेटस");
		}

		// Must run before the size check below, since it is what assigns statuses.
		loadStatuses();
		// With no statuses neither ad is created, so bannerAdView and interstitialAd stay null.
		if(this.statuses.size() > 0) {
			this.bannerAdView = new AdView(context);
			bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
			adContainer.addView(bannerAdView);
			AdSizeCalculator adSizeCalculator1 = new AdSizeCalculator();
			AdSize adSize1 = adSizeCalculator1.getAdSize(context);
			bannerAdView.setAdSize(adSize1);
			Log.d("LogAds", "adSize "+ adSize1);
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
			bannerAdView.loadAd(adRequest);
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			loadInterstitialAd();
			// The listener is attached after the first load request has already been started.
			this.interstitialAd.setAdListener(new InterstitialListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem i) {
		// Menu items exist only in favourite mode, since onCreateOptionsMenu inflates nothing
		// otherwise.
		if(i.getItemId() == R.id.deleteall) {
			// The empty message is visible exactly when the last load returned no rows, so it
			// stands for nothing left to clear.
			if(emptyMessageView.getVisibility() == View.VISIBLE) {
				Toast.makeText(context, "सर्व आवडते स्टेटस आधीच डिलीट केले आहेत", Toast.LENGTH_SHORT).show();
			} else try {
				Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.remove_all_anim);
				slide.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// The database is cleared only once the slide-out animation ends; the
						// reload then shows the empty message.
						StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
						statusDatabase.open();
						statusDatabase.database.execSQL("UPDATE Status SET Bookmark = 0 WHERE Bookmark>0");
						statusDatabase.close();
						Toast.makeText(context, "Removed all favourite status", Toast.LENGTH_SHORT).show();
						loadStatuses();
					}
					@Override
					public void onAnimationRepeat(Animation arg0) {}
					@Override
					public void onAnimationStart(Animation arg0) {}
				});
				statusListView.startAnimation(slide);
			} catch (Exception e) {
				// If loading or starting the animation throws, the same clearing runs at once
				// without animation.
				FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
				crashlytics.recordException(e);
				StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
				statusDatabase.open();
				statusDatabase.database.execSQL("UPDATE Status SET Bookmark = 0 WHERE Bookmark>0");
				statusDatabase.close();
				Toast.makeText(context, "Removed all favourite status", Toast.LENGTH_SHORT).show();
				loadStatuses();
			}
		} else {
			// Any other item, including the home arrow, goes through the rate prompt; the activity
			// finishes only when showPromptIfDue returns true.
			RateUsManager rateUsManager = new RateUsManager(context);
			boolean resultNull = rateUsManager.showPromptIfDue();
			if (resultNull) {
				finish();
			}
		}
		// The superclass is still called after handling, whichever branch ran.
		return super.onOptionsItemSelected(i);
	}

	/**
	 * Action for button 2: in favourite mode the row is already bookmarked, so it shares;
	 * otherwise it adds a bookmark unless isBookmarked already reports one, and shows a toast
	 * either way.
	 */
	public void shareOrBookmark() {
		if(this.favouriteMode) {
			String shareBody = "मराठी स्टेटस : \n\n" + this.selectedStatus.text + "\n\nआता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : "+ getResources().getString(R.string.share_status);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra("android.intent.extra.SUBJECT", "Share Via");
			sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share Via"));
			return;
		}
		StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
		statusDatabase.open();
		if (!statusDatabase.isBookmarked(this.selectedStatus.statusId)) {
			statusDatabase.addBookmark(this.selectedStatus.statusId);
			Toast.makeText(context, "स्टेटस Favourite मध्ये Add केला.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "स्टेटस Favourite मध्ये आधीपासूनच उपस्थित आहे.", Toast.LENGTH_SHORT).show();
		}
		statusDatabase.close();
	}

	/**
	 * Builds the same body as shareOrBookmark and copyStatus, a heading, the status text and the
	 * share_status string, and sends it through a chooser.
	 */
	public void shareStatus() {
		String shareBody = "मराठी स्टेटस : \n\n" + this.selectedStatus.text + "\n\nआता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : "+ getResources().getString(R.string.share_status);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra("android.intent.extra.SUBJECT", "Share Via");
		sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share Via"));
	}

	public void copyStatus() {
		String shareBody = "मराठी स्टेटस : \n\n" + this.selectedStatus.text + "\n\nआता latest मराठी स्टेटस आणि SMS मिळवा या APP द्वारे : "+ getResources().getString(R.string.share_status);
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Recent", shareBody);
		// getSystemService may return null; the toast still shows in that case.
		if(clipboard != null) {
			clipboard.setPrimaryClip(clip);
		}
		Toast.makeText(context, "स्टेटस Copied to Clipboard", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Back follows the same rule as the menu: the activity leaves only when showPromptIfDue
	 * returns true.
	 */
	@Override
	public void onBackPressed() {
		RateUsManager rateUsManager = new RateUsManager(context);
		boolean resultNull = rateUsManager.showPromptIfDue();
		if (resultNull) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (this.favouriteMode) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_fav, menu);
		}
		return true;
	}

	public void loadStatuses() {
		StatusDatabase statusDatabase = StatusDatabase.getInstance(this);
		statusDatabase.open();
		// Opens and closes the shared database instance around a single query.
		this.statuses = this.favouriteMode ? statusDatabase.getBookmarkedStatuses() : statusDatabase.getStatusesByCategory(this.categoryId);
		statusDatabase.close();
		// A fresh adapter is built on each load because it is handed the current statuses list.
		StatusAdapter statusAdapter = new StatusAdapter();
		this.statusListView.setAdapter(statusAdapter);
		// INVISIBLE rather than GONE keeps the message's space in the layout.
		this.emptyMessageView.setVisibility(statuses.size() > 0 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Raw ArrayAdapter whose count and items come from the outer statuses field rather than from
	 * its own storage.
	 */
	public class StatusAdapter extends ArrayAdapter {
		public StatusAdapter() {
			super(context, R.layout.itemview_status_list, statuses);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows instead of throwing.
			return statuses != null ? statuses.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return statuses != null ? statuses.get(position) : null;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Recycled rows are reused; only a missing view is inflated.
			if(view == null)
				view = getLayoutInflater().inflate(R.layout.itemview_status_list, parent, false);
			final Status status = statuses.get(position);
			TextView textView = view.findViewById(R.id.body);
			textView.setText(status.text);
			final RelativeLayout buttonLayout1 = view.findViewById(R.id.b1);
			final RelativeLayout buttonLayout2 = view.findViewById(R.id.b2);
			final RelativeLayout buttonLayout3 = view.findViewById(R.id.b3);
			// Relabels buttons 2 and 3 as Share and Remove; since the mode never changes, recycled
			// rows never need to be switched back.
			if(ListActivity.this.favouriteMode) {
				TextView textView1 = view.findViewById(R.id.textViewb2);
				TextView textView2 = view.findViewById(R.id.textViewb3);
				ImageView imageView1 = view.findViewById(R.id.imageViewb2);
				ImageView imageView2 = view.findViewById(R.id.imageViewb3);
				textView1.setText("Share");
				textView2.setText("Remove");
				imageView1.setImageResource(R.drawable.ic_share_white_48dp);
				imageView2.setImageResource(R.drawable.ic_clear_white_48dp);
			}
			// When an ad is due and loaded, show it and let the listener run the action afterwards
			buttonLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonLayout1.startAnimation(clickAnimation);
					// The final status captured for this row means each button acts on its own
					// row, even after the view is recycled.
					ListActivity.this.selectedStatus = status;
					try {
						InterstitialAd iAd;
						// Three cases: counter says no ad is due, so copyStatus runs now; ad due
						// and loaded, so the ad is shown and the copy waits on pendingAction; ad
						// due but not loaded, so a reload is requested and the copy runs now.
						if (!AdFrequencyCounter.instance.shouldShowAd()) {
							copyStatus();
						} else if ((iAd = interstitialAd) != null && iAd.isLoaded()) {
							pendingAction = "copy";
							interstitialAd.show();
						} else {
							loadInterstitialAd();
							copyStatus();
						}
					} catch (Exception e) {
						// Any failure in the ad path is recorded and the copy still happens.
						FirebaseCrashlytics.getInstance().recordException(e);
						copyStatus();
					}
				}
			});
			// Same three-way ad choice as button 1, leading to shareOrBookmark and recorded as
			// "b2".
			buttonLayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonLayout2.startAnimation(clickAnimation);
					ListActivity.this.selectedStatus = status;
					try {
						InterstitialAd iAd;
						if (!AdFrequencyCounter.instance.shouldShowAd()) {
							shareOrBookmark();
						} else if ((iAd=interstitialAd) != null && iAd.isLoaded()) {
							pendingAction = "b2";
							interstitialAd.show();
						} else {
							loadInterstitialAd();
							shareOrBookmark();
						}
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						shareOrBookmark();
					}
				}
			});
			buttonLayout3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonLayout3.startAnimation(clickAnimation);
					ListActivity.this.selectedStatus = status;
					// Removal in favourite mode skips ads entirely.
					if (ListActivity.this.favouriteMode) {
						Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
								R.anim.slide_in_anim);
						StatusDatabase statusDatabase = StatusDatabase.getInstance(context);
						statusDatabase.open();
						// Clears the bookmark for this one ID; the reload then drops the row from
						// the favourites list.
						String query = "UPDATE Status SET Bookmark = 0 WHERE ID = " + ListActivity.this.selectedStatus.statusId;
						statusDatabase.database.execSQL(query);
						statusDatabase.close();
						loadStatuses();
						// The slide animation plays on the already refreshed list.
						statusListView.startAnimation(slide);
					} else {
						try {
							InterstitialAd iAd;
							if (!AdFrequencyCounter.instance.shouldShowAd()) {
								shareStatus();
							} else if ((iAd=interstitialAd) != null && iAd.isLoaded()) {
								// "b3" is set only outside favourite mode, so it stands for
								// sharing.
								pendingAction = "b3";
								interstitialAd.show();
							} else {
								loadInterstitialAd();
								shareStatus();
							}
						} catch (Exception e) {
							FirebaseCrashlytics.getInstance().recordException(e);
							shareStatus();
						}
					}
				}
			});
			// Kept final so the click listener can animate this row.
			final View itemView = view;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemView.startAnimation(clickAnimation);
					Intent intent = new Intent(context, StatusActivity.class);
					// StatusActivity gets the list type, title and row position; category mode
					// also passes categoryid.
					if (favouriteMode) {
						intent.putExtra("type", "favourite");
						intent.putExtra("title", "Favourite स्टेटस");
					} else {
						String title = category + " स्टेटस";
						intent.putExtra("type", "prakar");
						intent.putExtra("title", title);
						intent.putExtra("categoryid", categoryId);
					}
					intent.putExtra("pos", position);
					startActivity(intent);
				}
			});
			return view;
		}
	}

	/**
	 * Builds a request that honours stored consent and starts loading into interstitialAd, which
	 * must already exist; called at startup and whenever an ad is due but not yet loaded.
	 */
	public final void loadInterstitialAd() {
		AdRequest adRequest;
		// Request non-personalized ads when that is the stored consent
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
		this.interstitialAd.loadAd(adRequest);
	}
}
