/*
 * Runs the app's main screen: it hosts the drawer-driven fragments, keeps a repeating Wi-Fi scan
 * going, and handles ads, remove-ads purchases, the location permission prompt and a one-time
 * rating prompt. NetworkStateReceiver starts or stops the scan loop in WifiScanReceiver. That loop
 * asks WifiManager to scan every 750 ms, and each result broadcast comes back to WifiScanReceiver,
 * which hands the list to whatever fragment sits in fragment_holder. Both receivers are registered
 * in onResume and removed in onPause or onDestroy, with receiversRegistered preventing a double
 * register or unregister. Premium state lives in default SharedPreferences and is mirrored in
 * adsRemoved, which decides in onCreate whether billing and ads are set up at all.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazon.device.iap.PurchasingService;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import comm.hilas.WiFi.ManagerAnalyzerfree.amazon.AmazonPurchaseObserver;
import comm.hilas.WiFi.ManagerAnalyzerfree.amazon.ProductSku;
import comm.hilas.WiFi.ManagerAnalyzerfree.billing.IabHelper;
import comm.hilas.WiFi.ManagerAnalyzerfree.billing.IabResult;
import comm.hilas.WiFi.ManagerAnalyzerfree.billing.Inventory;
import comm.hilas.WiFi.ManagerAnalyzerfree.billing.Purchase;
import comm.hilas.WiFi.ManagerAnalyzerfree.utilities.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends BaseDrawerActivity implements ScanListener {
	/**
	 * Static, so this one reference is what onRequestPermissionsResult and onDestroy use to find
	 * and dismiss the location dialog.
	 */
	private static MaterialDialog permissionDialog;
	/**
	 * Set from the self-check in onCreate and again from each permission result.
	 */
	private boolean hasLocationPermission = false;
	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, so every
	 * register and unregister goes through this flag.
	 */
	private boolean receiversRegistered = false;
	/**
	 * Both bands start enabled; the options menu flips them and fragments read them through
	 * isFiveGhzEnabled and isTwoFourGhzEnabled.
	 */
	private boolean fiveGhzEnabled = true;
	private boolean twoFourGhzEnabled = true;
	/**
	 * Counts interstitial load failures in a row.
	 */
	private int adFailCount = 0;
	private WifiScanReceiver scanReceiver;
	private NetworkStateReceiver stateReceiver;
	private IabHelper iabHelper;

	private MaterialDialog feedbackDialog;
	private InterstitialAd interstitialAd;

	/**
	 * Receives the inventory that setupGoogleIab queries after setup succeeds. On failure the
	 * stored premium state is left as it is. Otherwise ownership of "remove_ads" decides it;
	 * setPremium(false) only writes the flag, while true also recreates the activity.
	 */
	final IabHelper.QueryInventoryFinishedListener purchaseListener =
			new IabHelper.QueryInventoryFinishedListener() {
				public void onQueryInventoryFinished(IabResult result,
										 Inventory inventory) {
					if (result.isFailure()) {
						Logger.log("IAB Query Error: " + result);
					} else if (inventory.hasPurchase("remove_ads")) {
						adsRemoved = true;
						setPremium(true);
					} else {
						adsRemoved = false;
						setPremium(false);
					}
				}
			};

	/**
	 * On success the purchase is persisted through setPremium(true), which recreates the activity
	 * so it starts again without ads.
	 */
	final IabHelper.PurchaseFinishedListener purchaseFinishedListener =
			new IabHelper.PurchaseFinishedListener() {
				public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
					if (result.isFailure()) {
						// Handle error
						Toast.makeText(getApplicationContext(), R.string.google_iap_purchase_error_toast, Toast.LENGTH_SHORT)
									.show();
					} else {
						adsRemoved = true;
						setPremium(true);
					}
				}
			};

	/**
	 * Order matters: initContent sets navigationView before selectDrawerItem(0) uses it, and the
	 * premium flag is loaded before any ad or billing setup so premium users skip both entirely.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initContent();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Utils.init(this);
		scanReceiver = new WifiScanReceiver();
		stateReceiver = new NetworkStateReceiver();

		adsRemoved = loadPremiumStatus();
		if (!adsRemoved) {
			// A DISABLED vendor starts no billing, and the remove-ads menu item then only shows a
			// Snackbar.
			vendorType = detectBillingStore();
			switch (vendorType) {
				case AMAZON: registerAmazonObserver(); break;
				case GOOGLE: setupGoogleIab(); break;
			}

			loadBannerAd();

			// Instantiate an InterstitialAd object.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			// Set an AdListener for the InterstitialAd.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Requests the next interstitial as soon as one closes, so one can be ready
					// for the next show.
					requestInterstitial();
					Logger.log("Ad Closed");
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					Logger.log("Ad Failed To Load: " + i);
					// Retries after at most two failures in a row. adFailCount only goes back to 0
					// in onAdLoaded(), so after a third failure in a row this callback stops requesting.
					if (adFailCount < 2) {
						++adFailCount;
						requestInterstitial();
					}
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					requestInterstitial();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					requestInterstitial();
					Logger.log("Ad Open");
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adFailCount = 0;
					Logger.log("Ad Loaded");
				}
			});

			// First load; later loads come from the listener callbacks above.
			requestInterstitial();
		} else {
			// Premium users get only this analytics event, logged on every launch.
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, "Premium User");
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT , bundle);
		}

		final int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
		Logger.log("First Permission Check: " + permissionCheck);
		// When denied, the dialog is shown, and closing it in any way triggers the actual system
		// request.
		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			showPermissionDialog();
		} else {
			hasLocationPermission = true;
			Logger.log("mHasLocationPermission" + hasLocationPermission);
		}

		FragmentManager manager = getSupportFragmentManager();
		// On recreation the fragment manager restores the previous fragment itself, so the initial
		// fragment is added only on a fresh start.
		if (savedInstanceState == null) {
			selectDrawerItem(0);
			Fragment fragment = manager.findFragmentById(R.id.fragment_holder);
			if (fragment == null) {
				fragment = new ApListFragment();
				// Added without a back stack entry, so this fragment is the base that back
				// navigation returns to.
				manager.beginTransaction().add(R.id.fragment_holder, fragment, ApListFragment.class.getName()).commit();
			}
		}

		// With a default of 0, launches one to four store 1 through 4. The fifth launch reads 4
		// and shows the rating dialog without incrementing, so it reappears on each launch until a
		// feedback choice stores 10, which matches neither branch.
		int numberOfTimesRun = getRunCount();

		if (numberOfTimesRun == 4) {
			showRateDialog();
		} else if (numberOfTimesRun < 4) {
			saveRunCount(++numberOfTimesRun);
		}
	}

	private void showPermissionDialog() {
		permissionDialog = new MaterialDialog.Builder(this)
					.title(R.string.location_permission)
					.titleColorRes(R.color.colorPrimary)
					.content(R.string.location_permision_message)
					.positiveText(R.string.ok)
					.cancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
							Logger.log("Requesting Permission");
							ActivityCompat.requestPermissions(HomeActivity.this, permissions, 1337);
						}
					}).dismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
							Logger.log("Requesting Permission");
							ActivityCompat.requestPermissions(HomeActivity.this, permissions, 1337);
						}
					}).show();
	}

	@Override
	protected void initContent() {
		// Fills the drawer fields from the base class that selectDrawerItem and setupDrawerToggle
		// rely on.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		screenTitle = getTitle().toString();

		navigationView = (NavigationView) findViewById(R.id.nav_view);

		ColorStateList navigationMenuTint = ColorStateList.valueOf(Color.WHITE);

		navigationView.setItemTextColor(navigationMenuTint);
		navigationView.setItemIconTintList(navigationMenuTint);

		if (navigationView != null) {
			navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
				@Override
				public boolean onNavigationItemSelected(MenuItem menuItem) {
					// The drawer closes first, and every action below runs after a 225 ms delay
					// posted to the main thread.
					drawerLayout.closeDrawer(GravityCompat.START);
					final int id = menuItem.getItemId();

					if (id == R.id.nav_default_fragment) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								final String name = ApListFragment.class.getName();
								// Popping the whole back stack before replacing keeps at most one
								// entry, so back always leads from the chosen screen to the base
								// fragment added in onCreate.
								getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
								replaceFragment(R.id.fragment_holder, new ApListFragment(), false, name);
							}
						}, 225L);
					} else if (id == R.id.nav_graph_fragment) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								final String name = GraphFragment.class.getName();
								getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
								replaceFragment(R.id.fragment_holder, GraphFragment.newInstance(), false, name);
							}
						}, 225L);
					} else if (id == R.id.nav_graph_fragment_5) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								final String name = Graph5Fragment.class.getName();
								getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
								replaceFragment(R.id.fragment_holder, Graph5Fragment.newInstance(), false, name);
							}
						}, 225L);
					} else if(id == R.id.nav_channel_graph_fragment) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								final String name = ChannelStrengthFragment.class.getName();
								getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
								replaceFragment(R.id.fragment_holder, ChannelStrengthFragment.newInstance(), false, name);
							}
						}, 225L);
					} else if (id == R.id.nav_mac_vendor_lookup) {
						// Opens a separate activity rather than swapping fragments. It shows the
						// interstitial only if one is loaded and the user is not premium.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								final Intent intent = MacVendorLookupActivity.createIntent(HomeActivity.this);
								startActivity(intent);
								if (interstitialAd != null && interstitialAd.isLoaded() && !adsRemoved) {
									interstitialAd.show();
								}
							}
						}, 225L);

					} else if (id == R.id.nav_about) {
                        new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								new MaterialDialog.Builder(HomeActivity.this)
											.title(R.string.app_name)
											.iconRes(R.mipmap.ic_launcher)
											.content(R.string.about_message)
											.positiveText(R.string.close)
											.show();
							}
						}, 225L);
						// Returning false leaves the About item unchecked in the drawer, while the
						// other items return true and stay marked as selected.
						return false;
                    }
					return true;
				}
			});
		}

		// setupDrawerToggle comes from the base class and needs the action bar configured just
		// above.
		assert(getSupportActionBar() != null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setupDrawerToggle();
	}

	private void showRateDialog() {
		// The custom layout's buttons lead to happyClick and sadClick, whose View parameter fits
		// XML onClick handlers.
		feedbackDialog = new MaterialDialog.Builder(this).title(R.string.how_we_do).customView(R.layout.dialog_happy_sad, false).show();
	}

	/**
	 * Every call puts the transaction on the back stack under the same tag it gives the fragment;
	 * all calls shown here pass animate as false.
	 */
	private void replaceFragment(int rootView, Fragment newFragment, boolean animate, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (animate) {
			// Define custom animations
			transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}

		// Replace the root view with new fragment
		transaction
					.replace(rootView, newFragment, tag)
					.addToBackStack(tag)
					.commit();
	}

	@Override
	public void showTitle(String title) {
		setTitle(title);
	}

	@Override
	public void selectDrawerItem(int position) {
		// An out-of-range position is logged instead of propagating.
		try {
			navigationView.getMenu().getItem(position).setChecked(true);
		} catch (Exception e) {
			Logger.log("Unable to set menu position. Exception: " + e.getMessage());
		}
	}

	@Override
	public void stopScanning() {
		// Both scan calls delegate to the receiver so NetworkStateReceiver and fragments share one
		// loop and its flag.
		scanReceiver.stopScan();
	}

	@Override
	public void startScanning() {
		scanReceiver.startScan();
	}

	@Override
	public boolean isFiveGhzEnabled() {
		return fiveGhzEnabled;
	}

	@Override
	public boolean isTwoFourGhzEnabled() {
		return twoFourGhzEnabled;
	}

	private VendorType detectBillingStore() {
		// The installer package may be null for sideloaded installs; calling equals on the literal
		// then yields false, giving DISABLED.
		final String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
		return "com.android.vending".equals(installerPackageName) ?
					VendorType.GOOGLE : "com.amazon.venezia".equals(installerPackageName) ?
					VendorType.AMAZON : VendorType.DISABLED;
	}

	private void registerAmazonObserver() {
		// Registered with the application context; onStart requests product data and onResume
		// requests user data and purchase updates through this observer.
		final AmazonPurchaseObserver purchaseObserver = new AmazonPurchaseObserver(this);
		PurchasingService.registerListener(getApplicationContext(), purchaseObserver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Asks for data on every SKU in ProductSku; only Amazon installs without premium reach
		// this.
		if (!adsRemoved && vendorType == VendorType.AMAZON) {
			final Set<String> productSkus = new HashSet<>();
			for (ProductSku sku: ProductSku.values()) {
				productSkus.add(sku.getSku());
			}
			PurchasingService.getProductData(productSkus);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with onPause, so broadcasts reach this activity only while it is in the
		// foreground.
		if (!receiversRegistered) {
			registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			registerReceiver(stateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
			receiversRegistered = true;
		}

		if (!adsRemoved && vendorType == VendorType.AMAZON) {
			PurchasingService.getUserData();
			// Passing true asks for the full purchase history rather than only changes since the
			// last call, so an earlier remove-ads purchase is found again.
			PurchasingService.getPurchaseUpdates(true);
		}
	}

	private boolean loadPremiumStatus() {
		// Defaults to false, so a fresh install is treated as non-premium.
		return getPreferences().getBoolean("pref_premium", false);
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}

	/**
	 * Writing false does not recreate, so ads already loaded stay in place until the next launch.
	 * Writing true recreates the activity so that onCreate reads the stored flag and skips ad
	 * setup.
	 */
	public void setPremium(final boolean premium) {
		getPreferences().edit().putBoolean("pref_premium", premium).apply();
		adsRemoved = premium;
		if (premium) {
			HomeActivity.this.recreate();
		}
	}

	private void setupGoogleIab() {
		// Kept with letter case swapped; swapLetterCase restores it before IabHelper gets it.
		String base64EncodedPublicKey = "miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaJou7RNvTSt4gwQogsPrL8L3WGln2C1ZVUPMckj0LyfD7Js5pSwjmkdAShQBfw5aeY9Wc7S2KSI+tqjQ0UmLTHoD261Bcj8A0a90QxkWiZ5WxPzp6fomDucIpmQpKGSBt58Z+CxDFbMIEUV4YgOD6YbBoZfHgR3FFz/8BAAfK6/p6U1NfP7kjUaFBV9r1p9W4EktPJSdO2w+Z4e1axA/LivIkTxMT1W+5gonGDaIK3F6zent35qo8oaIyx5O0Xa9G5kxcs7SmiL2MAn7foUxgrd05wcJ7nVpJOCFfYaPi/gl+QvJfUDTG6LKYwl4lCILX2Bgsdrc3yjvzMtiHnk8qYWidaqab";
		base64EncodedPublicKey = swapLetterCase(base64EncodedPublicKey);
		Logger.log("coded string: " + base64EncodedPublicKey);

		iabHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup finishes asynchronously. On failure the vendor drops to DISABLED, so the
		// remove-ads item later shows the unavailable Snackbar instead of calling the helper.
		iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					vendorType = VendorType.DISABLED;
				} else {
					try {
						// The result arrives in purchaseListener.
						iabHelper.queryInventoryAsync(purchaseListener);
					} catch (IabHelper.IabException e) {
						e.printStackTrace();
						vendorType = VendorType.DISABLED;
					}
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If the request is interrupted the arrays come back empty and this loop does nothing.
		// Index 0 is read because only this one permission is ever requested.
		for (String permission: permissions) {
			switch (permission) {
				case Manifest.permission.ACCESS_COARSE_LOCATION:
					hasLocationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					// Re-showing the dialog when the permission is denied makes the prompt repeat
					// until the user grants access.
					if (permissionDialog != null && permissionDialog.isShowing()) {
						permissionDialog.dismiss();
					}
					Logger.log("OnRequestPermissionResult: " + hasLocationPermission);

					if (!hasLocationPermission) {
						showPermissionDialog();
					}

					break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = true;
		if (item.getItemId() == R.id.remove_ads) {
			// Each store gets its own purchase call; DISABLED or unknown vendors get a Snackbar.
			if (vendorType == VendorType.AMAZON) {
				PurchasingService.purchase(ProductSku.REMOVE_ADS.getSku());
			} else if (vendorType == VendorType.GOOGLE) {
				try {
					// An IabException here turns billing off for the rest of this activity's life.
					iabHelper.launchPurchaseFlow(this, "remove_ads", 2, purchaseFinishedListener);
				} catch (IabHelper.IabException e) {
					e.printStackTrace();
					vendorType = VendorType.DISABLED;
					Snackbar.make(findViewById(R.id.root_container), R.string.in_app_purchasing_unavailable, Snackbar.LENGTH_SHORT).show();
				}
			} else {
				Snackbar.make(findViewById(R.id.root_container), R.string.in_app_purchasing_unavailable, Snackbar.LENGTH_SHORT).show();
			}
		} else if (item.getItemId() == R.id.menu_five_ghz) {
			// The five-GHz toggle returns true without calling super, while the two-point-four-GHz
			// toggle falls through so super's result is returned.
			fiveGhzEnabled = !fiveGhzEnabled;
			item.setChecked(fiveGhzEnabled);
		} else {
			if (item.getItemId() == R.id.menu_two_four_ghz) {
				twoFourGhzEnabled = !twoFourGhzEnabled;
				item.setChecked(twoFourGhzEnabled);
			}
			isSelected = super.onOptionsItemSelected(item);
		}

		return isSelected;
	}

	private void loadBannerAd() {
		// The null check lets a layout without the banner view pass silently.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice("2DF6DCEFD605A683E34D8103C45B5589")
								.addTestDevice("1F262C2FE6C2872BE19456F367720F49")
								.build();
		if (adView != null) {
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Maps ASCII A–Z to a–z and back, leaving every other byte unchanged; for example "Ab+1"
	 * becomes "aB+1". Uses the default charset, so one byte per character holds only for ASCII
	 * input.
	 */
	private String swapLetterCase(final String s) {
		byte[] bytes = s.getBytes();

		for (int i = 0; i < bytes.length; ++i) {
			if (bytes[i] >= 65 && bytes[i] <= 90) {
				// Worked example: 'C' is 67, so 67 - 65 + 97 = 99, which is 'c'.
				bytes[i] = (byte) ((bytes[i] - 65) + 97);
			} else if (bytes[i] >= 97 && bytes[i] <= 122) {
				bytes[i] = (byte) ((bytes[i] - 97) + 65);
			}
		}

		return new String(bytes);
	}

	private void updateScanResults(List<ScanResult> scanResultList) {
		// The cast requires whatever fragment sits in fragment_holder to be a BaseScanFragment; an
		// empty holder is skipped.
		BaseScanFragment fragment = (BaseScanFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
		if (fragment != null) {
			fragment.onScanResults(scanResultList);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposal runs only for the Google vendor; a failure is logged rather than thrown during
		// teardown.
		if (vendorType == VendorType.GOOGLE) {
			try {
				iabHelper.dispose();
			} catch (Exception e) {
				Logger.log("Error disposing Google IAP Helper" + e);
			}
		}
		if (permissionDialog != null && permissionDialog.isShowing()) {
			// Dismissed here, it must not request the permission for this finished activity.
			permissionDialog.setOnDismissListener(null);
			permissionDialog.dismiss();
		}
		// Covers the case where onPause did not already unregister the receivers.
		if (receiversRegistered) {
			unregisterReceiver(scanReceiver);
			unregisterReceiver(stateReceiver);
			receiversRegistered = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (receiversRegistered) {
			unregisterReceiver(scanReceiver);
			unregisterReceiver(stateReceiver);
			receiversRegistered = false;
		}
	}

	/**
	 * Stores the value that onCreate compares with 4 to decide on the rating dialog.
	 */
	private void saveRunCount(final int value) {
		getPreferences().edit().putInt("pref_app_run_count", value).apply();
	}

	private int getRunCount() {
		return getPreferences().getInt("pref_app_run_count", 0);
	}

	/**
	 * Hides the rating dialog, then asks for a review. Every button and cancel stores 10, which
	 * lies above 4, so the prompt neither returns nor increments again.
	 */
	public void happyClick(View view) {
		Logger.log("Happy Click#!");
		if (feedbackDialog != null && feedbackDialog.isShowing()) {
			feedbackDialog.hide();
		}

		new MaterialDialog.Builder(this).title(R.string.leave_feedback)
				.content(R.string.leave_feedback_message)
				.positiveText(R.string.ok).negativeText(R.string.not_right_now).neutralText(R.string.no)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
						final String packageName = getPackageName();
						try {
							// The market scheme opens a store app when one exists; otherwise the
							// web page is used as a fallback.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
						}
					}
				})
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
					}
				})
				.cancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Logger.log("OnCanceled");
						saveRunCount(10);
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
					}
				})
				.show();
	}

	/**
	 * Same flow as happyClick, except that OK opens an email chooser for suggestions; any choice
	 * or cancel still stores 10.
	 */
	public void sadClick(View view) {
		Logger.log("Sad Click :(");
		if (feedbackDialog != null && feedbackDialog.isShowing()) {
			feedbackDialog.hide();
		}

		new MaterialDialog.Builder(this)
				.title(R.string.suggestions)
				.content(R.string.email_feedback)
				.positiveText(R.string.ok).negativeText(R.string.not_right_now).neutralText(R.string.no)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
						ShareCompat.IntentBuilder.from(HomeActivity.this)
									.setType("message/rfc822")
									.addEmailTo("feedback@mail.example")
									.setSubject("WiFi Analyzer: Suggestion")
									.startChooser();
					}})
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
					}})
				.cancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Logger.log("OnCanceled");
						saveRunCount(10);
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						saveRunCount(10);
					}
				})
				.show();
	}

	/**
	 * Skipping while an ad is loaded or loading keeps the many listener callbacks from stacking
	 * requests. This method needs interstitialAd to exist, which holds only on the non-premium
	 * path where all of its callers live.
	 */
	private void requestInterstitial() {
		if (interstitialAd.isLoaded() || interstitialAd.isLoading()) {
			return;
		}

		AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice("2DF6DCEFD605A683E34D8103C45B5589")
								.addTestDevice("1F262C2FE6C2872BE19456F367720F49")
								.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * The atomic flag lets the UI thread start and stop a loop that runs on its own thread.
	 * startScan does nothing while the flag is set, so repeated calls do not spawn more loops, and
	 * each loop gets a flag of its own, so a stopped loop still ends when a new one starts.
	 */
	public class WifiScanReceiver extends BroadcastReceiver {
		/**
		 * Replaced by a new instance on each start; see the class comment.
		 */
		private AtomicBoolean scanning = new AtomicBoolean(false);
		private WifiManager wifiManager;

		public WifiScanReceiver() {
			// Uses the application-wide context rather than this activity.
			this.wifiManager = (WifiManager) WifiAnalyzer.getAppContext().getSystemService(Context.WIFI_SERVICE);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
					try {
						// getScanResults throws SecurityException without location permission; the
						// loop is then stopped and the prompt shown again.
						updateScanResults(wifiManager.getScanResults());
					} catch (SecurityException se) {
						Logger.log("No permission: " + se.getMessage());
						stopScan();
						showPermissionDialog();
					} break;
			}
		}

		public void stopScan() {
			if (scanning.get()) {
				Logger.log("Stopping Scan...");
				scanning.set(false);
			}
		}

		public void startScan() {
			if (!scanning.get()) {
				Logger.log("Starting Scan...");
				scanning = new AtomicBoolean(true);
				runScanLoop();
			}
		}

		private void runScanLoop() {
			// The thread keeps this exact flag object, so stopScan, which clears the current
			// field, ends this loop.
			final AtomicBoolean running = scanning;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (running.get()) {
						if (wifiManager != null) {
							// Only triggers a scan; results come back later as a
							// SCAN_RESULTS_AVAILABLE broadcast to onReceive.
							wifiManager.startScan();
						}
						try {
							TimeUnit.MILLISECONDS.sleep(750L);
						} catch (InterruptedException intEx) {
							intEx.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	public class NetworkStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the network is reported unavailable, the scan loop is stopped through
			// stopScanning; otherwise startScanning starts it.
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				// Read from the network state broadcast's extra; its availability alone decides
				// between stopping and starting the loop.
				final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (!networkInfo.isAvailable()) {
					Logger.log("No WiFi");
					stopScanning();
				} else {
					Logger.log("WiFi Enabled");
					startScanning();
				}
			}
		}
	}
}
