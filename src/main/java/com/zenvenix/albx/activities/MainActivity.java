/*
 * Runs the main screen of a channel-list player: a navigation drawer, a toolbar menu and a tabbed
 * ViewPager whose pages are channel fragments backed by the Room-generated ChannelDao. A playlist
 * path can come from the launch intent, an activity result or a file-selection callback, and it
 * goes through loadPlaylist. That method records a SavedEntry and then runs PlaylistLoader, which
 * parses the file line by line; its result drives loadChannelGroups, which rebuilds the group
 * tabs. Banner, interstitial and countdown-dialog ads share static state (adTimer, countDownTask,
 * launchCount) with a preference-backed launch counter that is reset every twelve hours. onCreate
 * must run before the other members, because it builds the adapter, pager, request queue and
 * dialog builder they use.
 */
package com.zenvenix.albx.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.model.callback.ChannelSelectListener;
import app.data.ChannelDao;
import app.dialog.PlayerChooser;
import app.fragment.BaseChannelFragment;
import app.fragment.ChannelListFragment;
import app.model.Channel;
import app.model.ChannelInfo;
import app.model.SavedEntry;
import app.callback.ChannelHolder;
import app.player.core.parser.PlaylistParser;
import app.ui.ActionClickListener;
import app.ui.AdCallback;
import app.ui.AuthStringRequest;
import app.ui.CancelClickListener;
import app.ui.ChannelLoadTask;
import app.ui.CountdownTask;
import app.ui.DismissClickListener;
import app.ui.ErrorListener;
import app.ui.ExitClickListener;
import app.ui.ItemsHolder;
import app.ui.NoOpDialogListener;
import app.ui.ResponseListener;
import app.files.ChannelSelection;
import app.files.ConnectionUtils;
import app.files.FileDownloader;
import app.files.UrlResolveTask;
import app.crypto.StringDecoder;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.chrono.ISOChronology;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

/**
 * Receives both file-download callbacks and channel selections from the channel fragments. Most of
 * its state is public, so helper listeners and tasks that take the activity as an argument can
 * reach it.
 */
public class MainActivity extends AppCompatActivity implements
		FileDownloader.DownloadCallback,
		ChannelSelectListener {

	/**
	 * Static, so every instance shares it; onCreate replaces it with a new Timer each time the
	 * activity is created.
	 */
	public static Timer adTimer;
	/**
	 * Holds the countdown scheduled by showAdDialog so that onAdDismissed can cancel it.
	 */
	public static TimerTask countDownTask;
	/**
	 * Characters 1 through 9 of the hex digest of the signing certificate's public key, set in
	 * onCreate.
	 */
	public static String certHashStart;
	/**
	 * Characters 11 through 21 of the same hex digest, set in onCreate.
	 */
	public static String certHashEnd;
	public static String signatureDigestA;
	public static String signatureDigestB;
	public static String signatureDigestC;
	public static String signatureDigestD;
	public static Boolean adShown;
	/**
	 * Mirrors the launch counter stored in preferences: onAdDismissed increments it, onCreate
	 * zeroes it when the stored reset time has passed, and the preference listener re-reads it
	 * after any change.
	 */
	public static int launchCount;
	public static int tabCount;
	/**
	 * Volley queue built and started in onCreate; it carries the request held in currentRequest.
	 */
	public RequestQueue requestQueue;
	public StringRequest currentRequest;
	public LinearLayout homeLayout;
	public LinearLayout rateLayout;
	public LinearLayout aboutLayout;
	public LinearLayout settingLayout;
	public String infoText;
	/**
	 * Passed to showAdDialog by onPageSelected, where Integer.valueOf requires it to be a decimal
	 * integer string.
	 */
	public String countDownSeconds;
	public AdView bannerAdView;
	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Starting second count of the current ad dialog, parsed from countDownSeconds.
	 */
	public int countDown;
	public TabPagerAdapter pagerAdapter;
	public ViewPager viewPager;
	public NavigationView navigationView;
	public Menu optionsMenu;
	public InterstitialAd interstitialAd;
	public PlayerChooser playerChooser;
	public AlertDialog.Builder dialogBuilder;
	/**
	 * Dialog created by the latest showAdDialog call; it stays null until one is shown, which
	 * onAdDismissed checks for.
	 */
	public AlertDialog countDownDialog;
	/**
	 * Updated by onPageSelected; onChannelSelected uses it to look up the tab title passed to the
	 * player.
	 */
	public int currentPage = 0;
	/**
	 * Decoded once per instance and used as the target of the request sent from onCreate.
	 */
	public String requestUrl = StringDecoder.decode(-3004175038313L);
	/**
	 * Starts empty, and onPageSelected checks its size before reading, so while it is empty no
	 * page selection opens the ad dialog.
	 */
	public ArrayList<String> pageTitles;
	// Preferences hold their listeners weakly, so the launch counter's listener is kept here.
	public SharedPreferences.OnSharedPreferenceChangeListener launchCountListener;

	static {
		StringDecoder.decode(-6556112992105L);
		adShown = Boolean.FALSE;
		launchCount = 0;
		tabCount = 4;
	}

	public MainActivity() {
		StringDecoder.decode(-3167383795561L);
		StringDecoder.decode(-3180268697449L);
		StringDecoder.decode(-3193153599337L);
		StringDecoder.decode(-3206038501225L);
		StringDecoder.decode(-3218923403113L);
		StringDecoder.decode(-3231808305001L);
		StringDecoder.decode(-3244693206889L);
		StringDecoder.decode(-3257578108777L);
		pageTitles = new ArrayList<>();
	}

	/**
	 * Uses the Material alert theme on API 21 and above. The dialog cannot be cancelled, so its
	 * only exit is the positive button, whose ExitClickListener receives the activity.
	 */
	public static void showInfoDialog(MainActivity mainActivity, String pTitle, String pMessage) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(mainActivity, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(mainActivity);
		}
		builder.setTitle(pTitle);
		builder.setMessage(pMessage);
		String buttonText = StringDecoder.decode(-6002062210921L);
		ExitClickListener listener = new ExitClickListener(mainActivity);
		builder.setPositiveButton(buttonText, listener);
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * The intent action is decoded at call time. If no activity handles the intent, the exception
	 * is swallowed and nothing happens.
	 */
	public static void openUrl(MainActivity mainActivity, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(StringDecoder.decode(-6083666589545L), uri);
		try {
			mainActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Resets the adapter and reads the distinct group titles for fileTag on the calling thread. It
	 * then keeps the first two pages and appends one ChannelListFragment per non-empty title. For
	 * example, titles "News", "" and "Sports" give pages 2 and 3 as News and Sports, and the empty
	 * title is skipped. If the query returns no rows, the adapter is only reset and not notified.
	 */
	public static void loadChannelGroups(MainActivity activity, int fileTag) {
		activity.pagerAdapter.resetPages();
		ChannelDao channelDao = (ChannelDao) TvApp.channelStore;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT mGroupTitle FROM channels WHERE fileTag=?", 1);
		query.bindLong(1, fileTag);
		// Follows the Room-generated DAO pattern of asserting, before a blocking query, that no
		// suspending transaction is open on this thread.
		channelDao.__db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(channelDao.__db, query, false, null);
		ArrayList<String> groupTitles;
		try {
			groupTitles = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				groupTitles.add(cursor.getString(0));
			}
		} finally {
			// Closing the cursor and releasing the pooled query in finally returns the
			// RoomSQLiteQuery to its pool even when reading a row throws.
			cursor.close();
			query.release();
		}
		if (groupTitles.size() != 0) {
			TabPagerAdapter adapter = activity.pagerAdapter;
			// Keep the first two fixed pages and drop the group pages
			if (adapter.fragments.size() > 2) {
				List<Fragment> fragments = adapter.fragments;
				fragments.subList(2, fragments.size()).clear();
			}
			if (adapter.titles.size() > 2) {
				List<String> titles = adapter.titles;
				titles.subList(2, titles.size()).clear();
			}
			// Titles and fragments are appended in step, so index i of both lists describes the
			// same page.
			for (String groupTitle : groupTitles) {
				if (!TextUtils.isEmpty(groupTitle)) {
					activity.pagerAdapter.titles.add(groupTitle);
					TabPagerAdapter groupAdapter = activity.pagerAdapter;
					ChannelListFragment fragment = new ChannelListFragment();
					fragment.fileTag = fileTag;
					fragment.groupTitle = groupTitle;
					groupAdapter.fragments.add(fragment);
				}
			}
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The dialog cannot be cancelled and shows a single positive button whose behavior is decided
	 * by target.
	 */
	public static void showClickableDialog(MainActivity mainActivity, String message, String target) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(mainActivity, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(mainActivity);
		}
		builder.setMessage(message);
		String buttonText = StringDecoder.decode(-6014947112809L);
		NoOpDialogListener listener = new NoOpDialogListener(mainActivity);
		builder.setPositiveButton(buttonText, listener);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
		// The button is replaced after show() because getButton returns the button only once the
		// dialog has been created. This listener bypasses the automatic dismiss the builder
		// listener would cause, so ActionClickListener decides whether the dialog closes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(mainActivity, target));
	}

	/**
	 * Unlike the other two dialog helpers, this one can be cancelled with back or an outside tap,
	 * as well as with the DismissClickListener button.
	 */
	public static void showMessageDialog(MainActivity mainActivity, String message) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new AlertDialog.Builder(mainActivity, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(mainActivity);
		}
		builder.setMessage(message);
		String buttonText = StringDecoder.decode(-6045011883881L);
		DismissClickListener listener = new DismissClickListener(mainActivity);
		builder.setPositiveButton(buttonText, listener);
		builder.setCancelable(true);
		builder.create().show();
	}

	/**
	 * Each call sets a new view on the shared dialogBuilder, so only the latest dialog's views are
	 * wired. The close button starts hidden while the countdown texts are shown, and CountdownTask
	 * receives all three views along with the second count.
	 */
	public void showAdDialog(String countDownSecond, Timer adTimer) {
		View adDialogLayout = LayoutInflater.from(this).inflate(R.layout.ads_dialog, null);
		dialogBuilder.setView(adDialogLayout);
		AlertDialog.Builder builder = dialogBuilder;
		builder.setCancelable(false);
		countDownDialog = builder.create();

		TextView countDownText = (TextView) adDialogLayout.findViewById(R.id.countDownText);
		TextView counterText = (TextView) adDialogLayout.findViewById(R.id.countDown);
		ImageButton closeAd = (ImageButton) adDialogLayout.findViewById(R.id.closeBtn);
		closeAd.setVisibility(View.GONE);
		countDownText.setVisibility(View.VISIBLE);
		counterText.setVisibility(View.VISIBLE);
		// For example, "5" gives 5; text that is not a number makes Integer.valueOf throw
		// NumberFormatException before anything is scheduled.
		countDown = Integer.valueOf(countDownSecond);
		countDownTask = new CountdownTask(this, counterText, closeAd, countDownText, countDownSecond);
		closeAd.setOnClickListener(new CancelClickListener(this, adTimer));
		// The first tick comes one second after scheduling and later ticks follow every second.
		// CountdownTask runs on the Timer's thread, not on the UI thread.
		adTimer.scheduleAtFixedRate(countDownTask, 1000L, 1000L);
		String adId = getResources().getString(R.string.rectangleAdId);
		AdSize adSize = AdSize.MEDIUM_RECTANGLE;

		FrameLayout adContainer = (FrameLayout) adDialogLayout.findViewById(R.id.adView);
		AlertDialog dialog = countDownDialog;
		AdView ad = new AdView(this);
		ad.setAdSize(adSize);
		ad.setAdUnitId(adId);
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		ad.loadAd(requestBuilder.build());
		// AdCallback receives the countdown dialog so that ad events can act on it.
		ad.setAdListener(new AdCallback(this, dialog));
		adContainer.addView(ad);
		countDownDialog.show();
	}

	/**
	 * Builds the adapter, binds it to the pager and tab strip, and installs the page listener that
	 * resets the channel selection and can open the ad dialog. pagerAdapter is first assigned
	 * here, so callers that use it must run after this method.
	 */
	public final void setupViewPager() {
		// Create an adapter that knows which fragment should be shown on each page
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

		// Find the view pager that will allow the user to swipe between fragments
		this.viewPager = (ViewPager) findViewById(R.id.container);
		// Keeps one page on each side of the visible page alive in memory.
		viewPager.setOffscreenPageLimit(1);

		// Set the adapter onto the view pager
		viewPager.setAdapter(pagerAdapter);

		// Find the tab layout that shows the tabs
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

		// Connect the tab layout with the view pager.
		tabLayout.setupWithViewPager(viewPager);

		viewPager.setCurrentItem(0);
		ViewPager pager = viewPager;
		ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				MainActivity.this.currentPage = position;
				// Clears the remembered channel position, because it refers to the page being
				// left.
				ChannelSelection.selectedPosition = -1;
				// A fresh Timer is created for every selection and handed to showAdDialog when the
				// page title matches.
				Timer adTimer = new Timer();
				if (MainActivity.this.pageTitles.size() > position
						&& MainActivity.this.pageTitles.get(position).equals(StringDecoder.decode(-629058123625L))) {
					MainActivity activity = MainActivity.this;
					activity.showAdDialog(activity.countDownSeconds, adTimer);
				}
			}
		};
		// Register the page listener directly with the pager's listener list
		pager.addOnPageChangeListener(pageListener);
		getSharedPreferences(StringDecoder.decode(-4516003526505L), 0);
		// Starts the adapter with its base pages before any playlist groups are added.
		pagerAdapter.resetPages();
	}

	/**
	 * The playlist record is always removed. Its fileTag value is used as the channels' file tag,
	 * either to delete them or to clear their favorite flag.
	 */
	public void deleteItem(SavedEntry delItem, CheckBox checkBox, DialogInterface dialog, int which) {
		((ChannelDao) TvApp.channelStore).deletePlaylist(delItem);
		if (checkBox.isChecked()) {
			((ChannelDao) TvApp.channelStore).deleteByFileTag(delItem.fileTag);
		} else {
			((ChannelDao) TvApp.channelStore).updateFavorite(delItem.fileTag, false);
		}
		int deleted = delItem.fileTag;
		// When no playlists remain, every page reloads its channels and ChannelLoadTask runs
		// again. A page that is not a BaseChannelFragment, or that fails to load, is logged and
		// skipped.
		if (((ChannelDao) TvApp.channelStore).countPlaylists() == 0) {
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				try {
					((BaseChannelFragment) pagerAdapter.fragments.get(i)).loadChannels();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			new ChannelLoadTask(this).execute(new Void[0]);
		}
		Toast.makeText(this, StringDecoder.decode(-6199630706537L), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Increments the stored counter and writes it back with apply, which saves asynchronously. For
	 * example, a stored 2 becomes 3 in both preferences and launchCount. The registered preference
	 * listener then re-reads the same value.
	 */
	public void onAdDismissed() {
		Toast.makeText(this, StringDecoder.decode(-5933342734185L), Toast.LENGTH_SHORT).show();
		SharedPreferences shref = getSharedPreferences(StringDecoder.decode(-3824513791849L), Context.MODE_PRIVATE);
		launchCount = shref.getInt(StringDecoder.decode(-3871758432105L), 0) + 1;
		SharedPreferences.Editor edit = shref.edit();
		edit.putInt(StringDecoder.decode(-3880348366697L), launchCount);
		edit.apply();
		// A banner or interstitial may close before any countdown dialog was shown.
		if (countDownDialog == null) return;
		countDownDialog.dismiss();
		// Cancelling the task stops further countdown ticks; the Timer that ran it is left as it
		// is.
		countDownTask.cancel();
	}

	/**
	 * Resolves a stream URL, then either asks which player to use or launches directly, passing
	 * the current tab title. It may then request an interstitial.
	 */
	@Override
	public void onChannelSelected(Channel targetChannel) {
		try {
			// get() waits on the calling thread until UrlResolveTask finishes, so the launch below
			// always has the resolved URL. Interruption or a task failure is logged and nothing is
			// launched.
			String targetUrl = (String) new UrlResolveTask().execute(new String[]{
					StringDecoder.decode(-5100119078761L)
			}).get();
			if (playerChooser == null) {
				playerChooser = new PlayerChooser(this);
			}
			// The chooser dialog is shown unless this preference is explicitly false; the default
			// is true.
			if (playerChooser.prefs.getBoolean(StringDecoder.decode(-20540526507881L), true)) {
				playerChooser.showPlayerDialog(StringDecoder.decode(-5267622803305L), (dialog, which) ->
						PlayerChooser.launchStream(this, targetChannel, targetUrl, pagerAdapter.getPageTitle(currentPage).toString()));
			} else {
				PlayerChooser.launchStream(this, targetChannel, targetUrl, pagerAdapter.getPageTitle(currentPage).toString());
			}
			if (ConnectionUtils.shouldShowInterstitial()) {
				InterstitialAd ad = interstitialAd;
				AdRequest.Builder requestBuilder = new AdRequest.Builder();
				// loadAd completes asynchronously, so isLoaded reflects an ad that was already
				// loaded. An ad requested here can only be shown on a later selection.
				ad.loadAd(requestBuilder.build());
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 735 && resultCode == RESULT_OK && data != null) {
			SavedEntry entry = (SavedEntry) data.getSerializableExtra(StringDecoder.decode(-5289097639785L));
			String action = data.getStringExtra(StringDecoder.decode(-5327752345449L));
			if (action != null && action.equals(StringDecoder.decode(-5357817116521L))) {
				CheckBox checkBox = new CheckBox(this);
				checkBox.setText(R.string.delete_fav_too);
				checkBox.setChecked(false);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String message = StringDecoder.decode(-5409356724073L) + entry.name + StringDecoder.decode(-5448011429737L);
				builder.setMessage(message);
				String title = StringDecoder.decode(-5559680579433L);
				builder.setTitle(title);
				builder.setView(checkBox);
				String positiveText = StringDecoder.decode(-5611220186985L);
				// The lambda captures the checkbox, so its state at the moment of the click
				// decides whether channels are deleted or only unfavorited.
				DialogInterface.OnClickListener deleteListener = (dialog, which) -> deleteItem(entry, checkBox, dialog, which);
				builder.setPositiveButton(positiveText, deleteListener);
				String negativeText = StringDecoder.decode(-5641284958057L);
				DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
				};
				builder.setNegativeButton(negativeText, cancelListener);
				builder.show();
			} else if (entry == null) {
				loadPlaylist(data.getStringExtra(StringDecoder.decode(-5667054761833L)));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PackageManager packageManager = getPackageManager();
		String packageName = getPackageName();
		PackageInfo packageInfo;
		try {
			// Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
			packageInfo = packageManager.getPackageInfo(packageName, 64);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		// Only the first signing certificate is hashed.
		byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
		ByteArrayInputStream signatureStream = new ByteArrayInputStream(signatureBytes);
		CertificateFactory certificateFactory;
		try {
			certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(-3888938301289L));
		} catch (CertificateException e) {
			e.printStackTrace();
			certificateFactory = null;
		}
		X509Certificate certificate;
		try {
			certificate = (X509Certificate) certificateFactory.generateCertificate(signatureStream);
		} catch (CertificateException e) {
			e.printStackTrace();
			certificate = null;
		}
		try {
			byte[] digest = MessageDigest.getInstance(StringDecoder.decode(-3910413137769L))
					.digest(certificate.getPublicKey().getEncoded());
			StringBuffer hexBuffer = new StringBuffer();
			// Each byte is masked to the range 0–255 and written in hex. For example, -1 gives
			// "ff", while 10 gives the single digit "a", which gets the decoded prefix first so
			// that each byte occupies two characters.
			for (int i = 0; i < digest.length; i++) {
				String hex = Integer.toHexString(digest[i] & 0xff);
				if (hex.length() == 1) {
					hexBuffer.append(StringDecoder.decode(-3931887974249L));
				}
				hexBuffer.append(hex);
			}
			hexBuffer.toString();
			// Both slices need a hex string of at least 22 characters. Characters 0 and 10 are
			// skipped.
			certHashStart = hexBuffer.substring(1, 10);
			certHashEnd = hexBuffer.substring(11, 22);
			System.err.print(StringDecoder.decode(-3940477908841L) + certHashStart + StringDecoder.decode(-4249715554153L));
			System.err.print(StringDecoder.decode(-4335614900073L) + certHashEnd + StringDecoder.decode(-4430104180585L));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		bannerAdView = (AdView) findViewById(R.id.adView);
		AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
		AdRequest bannerRequest = bannerRequestBuilder.build();
		// The banner loads immediately; closing it runs the same counter update as closing the
		// interstitial.
		bannerAdView.loadAd(bannerRequest);
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				MainActivity.this.onAdDismissed();
				Toast.makeText(MainActivity.this, StringDecoder.decode(-560338646889L), Toast.LENGTH_SHORT).show();
			}
		});

		// The interstitial is only configured here; ads are requested from onChannelSelected.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.popupi));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				MainActivity.this.onAdDismissed();
				Toast.makeText(MainActivity.this, StringDecoder.decode(-2682052491113L), Toast.LENGTH_SHORT).show();
			}
		});

		Context applicationContext = getApplicationContext();
		// Overlays count as allowed below API 23. From API 27 Settings.canDrawOverlays decides. On
		// API 23 to 26 a negative answer is double-checked by a probe, because there the answer
		// may be out of date.
		int sdkInt = Build.VERSION.SDK_INT;
		boolean canDrawOverlays;
		if (sdkInt >= 23) {
			if (sdkInt >= 27) {
				canDrawOverlays = android.provider.Settings.canDrawOverlays(applicationContext);
			} else if (!android.provider.Settings.canDrawOverlays(applicationContext)) {
				// Probe the overlay permission by adding and removing an empty window
				try {
					WindowManager windowManager = (WindowManager) applicationContext.getSystemService(StringDecoder.decode(-3794449020777L));
					if (windowManager != null) {
						View probeView = new View(applicationContext);
						// Uses a zero-size window of type 2038 (TYPE_APPLICATION_OVERLAY) on API
						// 26 and above, or 2003 (TYPE_SYSTEM_ALERT) below. Flags 24 make the
						// window not focusable and not touchable, and format -2 is transparent. If
						// adding it succeeds, the permission is taken as granted; any exception
						// means it is not.
						WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
								Build.VERSION.SDK_INT >= 26 ? 2038 : 2003, 24, -2);
						probeView.setLayoutParams(params);
						windowManager.addView(probeView, params);
						windowManager.removeView(probeView);
						canDrawOverlays = true;
					} else {
						canDrawOverlays = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					canDrawOverlays = false;
				}
			} else {
				canDrawOverlays = true;
			}
		} else {
			canDrawOverlays = true;
		}

		if (canDrawOverlays && Build.VERSION.SDK_INT >= 23) {
			// The intent action is decoded from a constant and is started only when overlays are
			// allowed on API 23 or above.
			startActivity(new Intent(StringDecoder.decode(-3270463010665L)));
		}

		adTimer = new Timer();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};

		homeLayout = (LinearLayout) findViewById(R.id.home);
		rateLayout = (LinearLayout) findViewById(R.id.rate);
		aboutLayout = (LinearLayout) findViewById(R.id.about);
		settingLayout = (LinearLayout) findViewById(R.id.setting);
		homeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.this.drawerLayout.closeDrawers();
			}
		});
		rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.this.drawerLayout.closeDrawers();
				ConnectionUtils.openRatePage(MainActivity.this);
			}
		});
		aboutLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.this.drawerLayout.closeDrawers();
				Intent intent = new Intent(MainActivity.this, aboutus.class);
				MainActivity.this.startActivity(intent);
			}
		});
		// Unlike the other drawer entries, settings does not close the drawer before starting its
		// screen.
		settingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this, Settings.class);
				MainActivity.this.startActivity(intent);
			}
		});

		setTitle(StringDecoder.decode(-3485211375465L));
		drawerLayout.addDrawerListener(drawerToggle);
		ActionBarDrawerToggle toggle = drawerToggle;
		// Enable the drawer indicator and show the icon matching the drawer state
		toggle.setDrawerIndicatorEnabled(true);
		drawerToggle.syncState();
		(navigationView = (NavigationView) findViewById(R.id.scrollView))
				.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
					@Override
					public boolean onNavigationItemSelected(MenuItem item) {
						// Returning false leaves the tapped item unmarked as selected.
						return false;
					}
				});
		// Shared builder reused by every showAdDialog call.
		dialogBuilder = new AlertDialog.Builder(this);
		if (getIntent().getStringExtra(StringDecoder.decode(-3489506342761L)) != null) {
			// loadPlaylist posts its result to the main thread, which is busy with onCreate, so
			// setupViewPager below has created pagerAdapter before the playlist loader runs.
			loadPlaylist(getIntent().getStringExtra(StringDecoder.decode(-3532456015721L)));
		}

		new ChannelLoadTask(this).execute(new Void[0]);
		setupViewPager();

		// Build and start the request queue with its cache and network dispatchers
		Context context = getApplicationContext();
		// HurlStack performs the HTTP work, and the disk cache lives in a "volley" folder under
		// the app cache directory. start() launches the queue's dispatchers.
		BasicNetwork network = new BasicNetwork(new HurlStack());
		File cacheDir = new File(context.getCacheDir(), "volley");
		RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
		requestQueue.start();
		this.requestQueue = requestQueue;

		// Method 0 is Volley's GET. Both listeners receive the activity to handle the response or
		// error.
		AuthStringRequest authStringRequest = new AuthStringRequest(this, 0, requestUrl, new ResponseListener(this), new ErrorListener(this));
		this.currentRequest = authStringRequest;
		RequestQueue requestQueue2 = this.requestQueue;
		requestQueue2.add(authStringRequest);

		SharedPreferences sharedPref = getSharedPreferences(StringDecoder.decode(-3575405688681L), 0);
		launchCount = sharedPref.getInt(StringDecoder.decode(-3622650328937L), 0);
		String adTimeKey = StringDecoder.decode(-3631240263529L);
		long now = DateTimeUtils.currentTimeMillis();
		Chronology chronology = DateTimeUtils.getChronology(ISOChronology.getInstance());
		if (now == Long.MIN_VALUE || now == Long.MAX_VALUE) {
			chronology.withUTC();
		}
		// When no reset time is stored, the default is one millisecond in the past, so the first
		// launch always counts as expired and resets the counter.
		long tmpAdTime = sharedPref.getLong(adTimeKey, now - 1L);
		long currentTimeMillis = System.currentTimeMillis();
		Chronology currentChronology = DateTimeUtils.getChronology(ISOChronology.getInstance());
		if (currentTimeMillis == Long.MIN_VALUE || currentTimeMillis == Long.MAX_VALUE) {
			currentChronology.withUTC();
		}
		// When the stored reset time is earlier than now, the count is zeroed and the next reset
		// is set to twelve hours ahead. For example, a reset time one hour in the past gives a
		// count of 0 and a new reset eleven hours after that old time.
		if (tmpAdTime < currentTimeMillis) {
			launchCount = 0;
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(StringDecoder.decode(-3708549674857L), launchCount);
			editor.putLong(StringDecoder.decode(-3717139609449L), new DateTime().plusHours(12).getMillis());
			editor.apply();
		}

		// The listener re-reads the counter key after a change to any key in this file.
		sharedPref.registerOnSharedPreferenceChangeListener(launchCountListener = (preferences, key) ->
				launchCount = sharedPref.getInt(StringDecoder.decode(-6547523057513L), 0));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		optionsMenu = menu;
		SharedPreferences sharedPref = getSharedPreferences(StringDecoder.decode(-4533183395689L), 0);
		if (sharedPref.getString(StringDecoder.decode(-4580428035945L), StringDecoder.decode(-4601902872425L))
				.equals(StringDecoder.decode(-4623377708905L))) {
			optionsMenu.findItem(R.id.action_view_list).setChecked(true);
			optionsMenu.findItem(R.id.action_view_grid).setChecked(false);
			optionsMenu.findItem(R.id.action_view_tile).setChecked(false);
		} else if (!sharedPref.getString(StringDecoder.decode(-4644852545385L), StringDecoder.decode(-4666327381865L))
				.equals(StringDecoder.decode(-4687802218345L))) {
			if (sharedPref.getString(StringDecoder.decode(-4709277054825L), StringDecoder.decode(-4730751891305L))
					.equals(StringDecoder.decode(-4752226727785L))) {
				optionsMenu.findItem(R.id.action_view_list).setChecked(false);
				optionsMenu.findItem(R.id.action_view_grid).setChecked(false);
				optionsMenu.findItem(R.id.action_view_tile).setChecked(true);
			}
		} else {
			optionsMenu.findItem(R.id.action_view_list).setChecked(false);
			optionsMenu.findItem(R.id.action_view_grid).setChecked(true);
			optionsMenu.findItem(R.id.action_view_tile).setChecked(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh resets the pages. Unless the stored source value matches either decoded value,
		// it then removes the current playlist record and creates a FileDownloader for the stored
		// address, passing this activity as both context and callbacks.
		if (item.getItemId() == R.id.action_refresh) {
			SharedPreferences sharedPref = getSharedPreferences(StringDecoder.decode(-5710004434793L), 0);
			pagerAdapter.resetPages();
			if (!sharedPref.getString(StringDecoder.decode(-5727184303977L), StringDecoder.decode(-5765839009641L))
					.equals(StringDecoder.decode(-5787313846121L))
					&& !sharedPref.getString(StringDecoder.decode(-5808788682601L), StringDecoder.decode(-5847443388265L))
					.equals(StringDecoder.decode(-5868918224745L))) {
				SavedEntry currentEntry = ((ChannelDao) TvApp.channelStore).getCurrentPlaylist(true);
				((ChannelDao) TvApp.channelStore).deletePlaylist(currentEntry);
				new FileDownloader(this, this,
						sharedPref.getString(StringDecoder.decode(-5873213192041L), StringDecoder.decode(-5911867897705L)),
						this);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("StaticFieldLeak")
	public final void loadPlaylist(final String path) {
		new AsyncTask() {
			@Override
			public Object doInBackground(Object[] params) {
				File file = new File(path);
				SavedEntry entry;
				if (!file.exists()) {
					entry = null;
				} else {
					// The fifth argument is File.hashCode, which depends only on the path string,
					// so reloading the same path produces the same value.
					entry = new SavedEntry(file.getName(), file.getPath(), file.lastModified(), true, file.hashCode());
					ChannelDao channelDao = (ChannelDao) TvApp.channelStore;
					channelDao.__db.assertNotSuspendingTransaction();
					SupportSQLiteStatement statement = channelDao.__preparedStmtOfUpdateCurrentPlaylist.acquire();
					// The shared update statement is bound with 0 and run in its own transaction
					// before the new entry is inserted in a second transaction.
					statement.bindLong(1, 0);
					channelDao.__db.beginTransaction();
					try {
						statement.executeUpdateDelete();
						channelDao.__db.setTransactionSuccessful();
					} finally {
						channelDao.__db.endTransaction();
						SharedSQLiteStatement updateQuery = channelDao.__preparedStmtOfUpdateCurrentPlaylist;
						// Releasing the statement in finally returns it to the
						// SharedSQLiteStatement for reuse even if the update throws.
						updateQuery.release(statement);
					}
					ChannelDao insertDao = (ChannelDao) TvApp.channelStore;
					insertDao.__db.assertNotSuspendingTransaction();
					insertDao.__db.beginTransaction();
					try {
						insertDao.__insertionAdapterOfSavedEntry.insert(entry);
						insertDao.__db.setTransactionSuccessful();
					} finally {
						insertDao.__db.endTransaction();
					}
				}
				return entry;
			}

			@Override
			public void onPostExecute(Object result) {
				SavedEntry entry = (SavedEntry) result;
				if (entry == null) {
					Toast.makeText(MainActivity.this, StringDecoder.decode(-646237992809L), Toast.LENGTH_SHORT).show();
				} else {
					// The second argument carries the entry's fileTag, the same value used as its
					// file tag elsewhere.
					new PlaylistLoader(new ProgressDialog(MainActivity.this))
							.execute(new String[]{path, StringDecoder.decode(-697777600361L) + entry.fileTag});
				}
			}
		}.execute(new Void[0]);
	}

	@Override
	public void onDownloadFailed(String message) {
	}

	@Override
	public void onFileSelected(String path) {
		loadPlaylist(path);
	}

	@SuppressLint("StaticFieldLeak")
	public class PlaylistLoader extends AsyncTask {
		public ChannelHolder parsedResult;
		public int loadProgress = 0;
		public ProgressDialog progressDialog;

		@Override
		public Object doInBackground(Object[] params) {
			String[] strings = (String[]) params;
			ItemsHolder holder = new ItemsHolder(this, strings);
			// The parser is a shared instance created on first use, so its current entry carries
			// over between runs.
			if (PlaylistParser.instance == null) {
				PlaylistParser.instance = new PlaylistParser();
			}
			PlaylistParser parser = PlaylistParser.instance;
			String path = strings[0];
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
				while (true) {
					// End of file is detected only after normalize, so normalize has to return
					// null for a null line for the loop to stop.
					String line = parser.normalize(reader.readLine());
					if (line == null) {
						break;
					}
					if (line.startsWith(StringDecoder.decode(-17302121166697L))) {
						// Header lines have their prefix replaced before being parsed as
						// playlist-level data.
						parser.parseHeader(parser.normalize(line.replaceFirst(StringDecoder.decode(-17336480905065L), StringDecoder.decode(-17370840643433L))));
						continue;
					}
					if (line.startsWith(StringDecoder.decode(-17375135610729L))) {
						// A new entry starts: store the previous one first
						parser.flush(holder);
						// Each info line begins a new entry, so the URL lines that follow attach
						// to it until the next info line.
						parser.current = parser.parseInfo(parser.normalize(line.replaceFirst(StringDecoder.decode(-17413790316393L), StringDecoder.decode(-17452445022057L))));
						continue;
					}
					// Lines with this prefix, or exactly matching this value, carry nothing for
					// the current entry.
					if (line.startsWith(StringDecoder.decode(-17456739989353L)) || line.equals(StringDecoder.decode(-17465329923945L))) {
						continue;
					}
					ChannelInfo current = parser.current;
					if (current != null) {
						// Any other line becomes the current entry's URL, trimmed and cut at the
						// first separator. If two such lines follow one info line, the second
						// overwrites the first.
						current.streamUrl = line.trim().split(StringDecoder.decode(-17469624891241L))[0];
					}
				}
				// Stores the last entry, which has no later info line to trigger its flush.
				parser.flush(holder);
				reader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return parsedResult;
		}

		@Override
		public void onPostExecute(Object result) {
			// Notifies the adapter and, when channels were parsed, builds the group tabs for the
			// first channel's file tag. It then selects page 1, the second fixed page.
			ChannelHolder holder = (ChannelHolder) result;
			MainActivity.this.pagerAdapter.notifyDataSetChanged();
			// Page 1 is selected after group tabs are loaded for the first channel's file tag.
			if (holder != null && !holder.channels.isEmpty()) {
				MainActivity.loadChannelGroups(MainActivity.this, holder.channels.get(0).fileTagValue);
				MainActivity.this.viewPager.setCurrentItem(1);
			}
			ProgressDialog dialog = this.progressDialog;
			if (dialog != null && dialog.isShowing()) {
				this.progressDialog.dismiss();
			}
		}

		@Override
		public void onProgressUpdate(Object[] values) {
			// Only the first published value is shown in the dialog.
			String[] messages = (String[]) values;
			progressDialog.setMessage(messages[0]);
		}

		/**
		 * The progress dialog cannot be cancelled, so it stays up until onPostExecute dismisses
		 * it.
		 */
		public PlaylistLoader(ProgressDialog progressDialog) {
			this.progressDialog = progressDialog;
			progressDialog.setCancelable(false);
		}

		/**
		 * Gives callers outside this subclass access to AsyncTask's protected publishProgress; the
		 * values reach onProgressUpdate on the UI thread.
		 */
		public static void reportProgress(PlaylistLoader loader, Object[] values) {
			loader.publishProgress(values);
		}

		@Override
		public void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the holder exists before parsing
			// starts.
			parsedResult = new ChannelHolder();
			progressDialog.show();
		}
	}
}
