/*
 * Hosts the main screen: a navigation drawer, a content frame showing one GridFragment at a time,
 * and a banner ad. The drawer lists seven channel categories, each with a count read from shared
 * preferences, above a footer of tool rows. onCreate builds the drawer, starts the MobileCore
 * interstitial and the MMSDK banner, and on a fresh start picks the category that matches the
 * device language. Drawer taps and that locale choice both go through displayView, which maps an
 * index to a category ID and swaps the fragment. Back shows an exit interstitial and finishes only
 * from its callback.
 */
package com.jalnenia.eventslive.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnenia.eventslive.AppPromo;
import com.jalnenia.eventslive.AppRater;
import com.jalnenia.eventslive.R;
import com.jalnenia.eventslive.adapters.NavDrawerListAdapter;
import com.jalnenia.eventslive.app.AppConst;
import com.jalnenia.eventslive.fragments.GridFragment;
import com.jalnenia.eventslive.models.NavDrawerItem;
import com.jalnenia.eventslive.utils.ConnectionDetector;
import com.jalnenia.eventslive.utils.FileCache;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridActivity extends ActionBarActivity {

	/**
	 * Category IDs passed to GridFragment.newInstance; displayView pairs them by index 0 to 6 with
	 * the drawer rows built in onCreate.
	 */
	public static final String RUSSIAN_ITEM_ID = "russian";
	public static final String TURKISH_ITEM_ID = "turkish";
	public static final String UKRAINIAN_ITEM_ID = "ukrainian";
	public static final String GEORGIAN_ITEM_ID = "georgian";
	public static final String AZERBAIJANI_ITEM_ID = "azerbaijani";
	public static final String INDIAN_ITEM_ID = "indian";
	public static final String OTHERS_ITEM_ID = "ohters";
	
	/**
	 * Package name appended to the store URIs used by rating and both share actions.
	 */
	private static final String APP_PNAME = "com.jalnenia.eventslive";
	
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
        private InlineAd inlineAd;
	private ActionBarDrawerToggle mDrawerToggle;
	
	/**
	 * mDrawerTitle is shown in the action bar while the drawer is open; mTitle holds the current
	 * category title and is restored on close.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	private ConnectionDetector mConnectionDetector;
	private LayoutInflater inflater;
        private FrameLayout mAdLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		
		// On API levels above Gingerbread, every StrictMode thread check is turned off for the
		// main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// Keeps an exit interstitial loaded so the next back press has one ready. One ad is loaded
		// as soon as the interstitial unit finishes initialising, and another after each dismissal
		// whose triggers include APP_EXIT.
		MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
			   @Override
			   public void onAdUnitEvent(MobileCore.AD_UNITS adUnitType, EVENT_TYPE eventType,
			       MobileCore.AD_UNIT_TRIGGER... triggers) {
			     if (adUnitType == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
			       MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT);
			     } else {
			      if (adUnitType == MobileCore.AD_UNITS.INTERSTITIAL &&
			          eventType == EVENT_TYPE.AD_UNIT_DISMISSED) {
			        // Triggers is a varargs array, so a dismissal with no triggers loads nothing.
			        for (MobileCore.AD_UNIT_TRIGGER myTrigger : triggers) {
			          if (myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.APP_EXIT)) {
			                        	MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_EXIT);
			          }
			        }
			      }
			    }
			   }


			});

			// init is called after the listener is registered, so the init-succeeded event reaches
			// the listener.
			MobileCore.init(this, AppConst.MOBILECORE_DEV_HASH, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
                        
                        MMSDK.initialize(this);

		mTitle = mDrawerTitle = getTitle();
		
		mConnectionDetector = new ConnectionDetector(this);
		
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		
		inflater = getLayoutInflater();
		// The header is added as non-selectable, which shifts every adapter row down by one;
		// SlideMenuClickListener and displayView compensate for that offset.
		LinearLayout drawerCategories = (LinearLayout)inflater.inflate(R.layout.drawer_categories, mDrawerList, false);
		mDrawerList.addHeaderView(drawerCategories, null, false);
		
		// The tool rows live in the footer view with their own click listeners, because the footer
		// is also non-selectable and never reaches SlideMenuClickListener.
		LinearLayout drawerTools = (LinearLayout)inflater.inflate(R.layout.drawer_tools, mDrawerList, false);
		RelativeLayout rateThisAppTool = (RelativeLayout)drawerTools.findViewById(R.id.rate_this_app_tool);
		rateThisAppTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateApp();
			}
		});
		
		RelativeLayout shareOnFacebookTool = (RelativeLayout)drawerTools.findViewById(R.id.share_on_facebook_tool);
		shareOnFacebookTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareOnFacebook();
			}
		});
		
		RelativeLayout otherAppsTool = (RelativeLayout)drawerTools.findViewById(R.id.other_apps_tool);
		otherAppsTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOtherApps();
			}
		});
		
		RelativeLayout sendFeedbackTool = (RelativeLayout)drawerTools.findViewById(R.id.send_feedback_tool);
		sendFeedbackTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFeedback();
			}
		});
		
		RelativeLayout clearCacheTool = (RelativeLayout)drawerTools.findViewById(R.id.clear_cache_tool);
		clearCacheTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearCache();
			}
		});
		
		RelativeLayout aboutTool = (RelativeLayout)drawerTools.findViewById(R.id.about_tool);
		aboutTool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAbout();
			}
		});
		mDrawerList.addFooterView(drawerTools, null, false);
		
                mAdLayout = (FrameLayout) findViewById(R.id.flAdLayout);
                
                try
                {
                   // If createInstance throws, inlineAd stays null and no ad request is made.
                   inlineAd = InlineAd.createInstance(AppConst.MM_BANNER_PLACEMENT_ID, mAdLayout);
                   startMMAdvertising();
                }
                catch (MMException e)
                {
                  // The banner could not be created; continue without it.
                }

		// Each count falls back to the matching AppConst constant when that key was never stored.
		SharedPreferences prefs = getSharedPreferences(AppConst.PREF_COUNTER, MODE_PRIVATE);
		int russianChannelsCount = prefs.getInt(AppConst.RUSSIAN_COUNTER, AppConst.RUSSIAN_CHANNELS_COUNT);
		int turkishChannelsCount = prefs.getInt(AppConst.TURKISH_COUNTER, AppConst.TURKISH_CHANNELS_COUNT);
		int ukrainianChannelsCount = prefs.getInt(AppConst.UKRAINIAN_COUNTER, AppConst.UKRAINIAN_CHANNELS_COUNT);
		int georgianChannelsCount = prefs.getInt(AppConst.GEORGIAN_COUNTER, AppConst.GEORGIAN_CHANNELS_COUNT);
		int azerbaijaniChannelsCount = prefs.getInt(AppConst.AZERBAIJANI_COUNTER, AppConst.AZERBAIJANI_CHANNELS_COUNT);
		int indianChannelsCount = prefs.getInt(AppConst.INDIAN_COUNTER, AppConst.INDIAN_CHANNELS_COUNT);
		int othersChannelsCount = prefs.getInt(AppConst.OTHERS_COUNTER, AppConst.OTHERS_CHANNELS_COUNT);
		
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Rows must stay in the same order as the cases in displayView. Each count is turned into
		// a string for display, so a stored 42 shows as "42".
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1), true, russianChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1), true, turkishChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1), true, ukrainianChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1), true, georgianChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), true, azerbaijaniChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), true, indianChannelsCount + ""));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1), true, othersChannelsCount + ""));
		// The TypedArray is recycled only after all seven icon IDs are read; using it after
		// recycle is not allowed.
		navMenuIcons.recycle();
		
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Both drawer callbacks invalidate the options menu, which reruns onPrepareOptionsMenu to
		// hide or show the share and refresh items.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// On recreation the fragment manager restores the previous fragment, so a new one is
		// picked only on a fresh start.
		if (savedInstanceState == null) {
			displayLocaleSpecificView();
		}
		
		// The rating and promotion prompts run only when a connection is reported.
		if (mConnectionDetector.isConnectedToInternet()) {
			AppRater.app_launched(this);
			AppPromo.app_launched(this);
		}
	}
	
        private void startMMAdvertising() {
          if (inlineAd != null) {
            // Setting the refresh interval requests that each InlineAd fetch a new ad every
            // 30 seconds.
            inlineAd.setRefreshInterval(30000);
            // Asks for a full-banner size placed in the flAdLayout frame.
            InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata().setAdSize(InlineAd.AdSize.FULL_BANNER);
            inlineAd.request(inlineAdMetadata);  
          }
        }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.grid_activity_actions, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
		// The toggle consumes taps on the home icon, which opens or closes the drawer before the
		// switch is reached.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true; 
		}

		switch (item.getItemId()) {
			case R.id.menu_item_refresh_grid:
				updateFragment();
				break;
			case R.id.menu_item_share:
				shareApp();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		
		return handled;
	}
	
	/**
	 * Asks every attached GridFragment to refresh its cells; other fragment types are skipped.
	 */
	private void updateFragment() {
		List<Fragment> allFragments = getSupportFragmentManager().getFragments();
		// getFragments can return null when no fragment has been added yet, so nothing is
		// refreshed in that case.
		if (allFragments == null) {
			return;
		} else {
			for (Fragment fragment : allFragments) {
				if (fragment instanceof GridFragment) {
					GridFragment gridFragment = (GridFragment) fragment;
					gridFragment.updateGridCells();
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// The hardware menu key toggles the drawer and is consumed; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.openDrawer(mDrawerList);
			} else {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void showFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
		closeDrawer();
	}
	
	/**
	 * Shares the store link as plain text. If any ACTION_SEND handler's package starts with the
	 * Facebook app's package name, the intent is pinned to that package. Otherwise a browser
	 * intent opens the Facebook sharer page with the link appended to its u parameter.
	 */
	private void shareOnFacebook() {
		closeDrawer();
		String urlToShare = getString(R.string.play_store_app_uri) + APP_PNAME;
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
        boolean facebookAppFound = false;
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }
        
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        
		startActivity(intent);
	}
	
	private void showOtherApps() {
		boolean isIntentSafe = false;
		closeDrawer();
		// Opens a store search for the other-apps query, or shows a toast when no activity handles
		// market: URIs.
		Uri appUri = Uri.parse("market://search?q=" + getString(R.string.other_apps_query));
		Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
		
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		isIntentSafe = activities.size() > 0;
		
		if (isIntentSafe) {
			startActivity(intent);
		} else {
			Toast.makeText(this, R.string.play_store_not_reached, Toast.LENGTH_LONG).show();
		}
	}
	
	private void rateApp() {
		boolean isIntentSafe = false;
		closeDrawer();
		Uri appUri = Uri.parse("market://details?id=" + APP_PNAME);
		Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
		
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		isIntentSafe = activities.size() > 0;
		
		// The "dontshowagain" flag in the "apprater" preferences is written only when the store
		// can actually be opened; with no handler, only the toast appears.
		if (isIntentSafe) {
			SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			
			startActivity(intent);
		} else {
			Toast.makeText(this, R.string.play_store_not_reached, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Handlers are checked before the extras are added, so the query depends only on the
	 * ACTION_SEND action and the text/plain type. The chooser then lets the user pick among them.
	 */
	private void shareApp() {
		boolean isIntentSafe = false;
		closeDrawer();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		isIntentSafe = activities.size() > 0;
		
		if (isIntentSafe) {
			String shareString = getString(R.string.share_string) + 
					" " + getString(R.string.play_store_app_uri) + APP_PNAME;
			intent.putExtra(Intent.EXTRA_TEXT, shareString);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
			startActivity(Intent.createChooser(intent, getString(R.string.share_app_chooser)));
		} else {
			Toast.makeText(this, R.string.sharing_error, Toast.LENGTH_LONG).show();
		}
	}
	
	private void showAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
		closeDrawer();
	}
	
	/**
	 * Clears the FileCache for this context and confirms with a short toast.
	 */
	private void clearCache() {
		closeDrawer();
		FileCache fileCache = new FileCache(this);
		fileCache.clear();
		
		Toast.makeText(this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Share and refresh are hidden while the drawer is open and shown again after it closes.
		boolean isDrawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		menu.findItem(R.id.menu_item_share).setVisible(!isDrawerOpen);
		menu.findItem(R.id.menu_item_refresh_grid).setVisible(!isDrawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Takes a zero-based category index, not a list position.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = GridFragment.newInstance(RUSSIAN_ITEM_ID);
			break;
		case 1:
			fragment = GridFragment.newInstance(TURKISH_ITEM_ID);
			break;
		case 2:
			fragment = GridFragment.newInstance(UKRAINIAN_ITEM_ID);
			break;
		case 3:
			fragment = GridFragment.newInstance(GEORGIAN_ITEM_ID);
			break;
		case 4:
			fragment = GridFragment.newInstance(AZERBAIJANI_ITEM_ID);
			break;
		case 5:
			fragment = GridFragment.newInstance(INDIAN_ITEM_ID);
			break;
		case 6:
			fragment = GridFragment.newInstance(OTHERS_ITEM_ID);
			break;
			
		// Any index outside 0 to 6 leaves fragment null, so nothing changes and the drawer stays
		// as it is.
		default:
			break;
		}
  
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();

			// List positions are offset by one for the header view
			mDrawerList.setItemChecked(position + 1, true);
			// For example, index 0 checks and selects list row 1, the first row under the header.
			mDrawerList.setSelection(position + 1);
			// Goes through the overridden setTitle, so mTitle also holds the category name for
			// onDrawerClosed.
			setTitle(navMenuTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}
	
	private void closeDrawer() {
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}
	
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Removes the header offset: a tap on list position 1 becomes displayView(0), which is
			// the RUSSIAN_ITEM_ID category.
			displayView(position - 1);
		}
	}

	/**
	 * Stores the title as well as showing it, so closing the drawer restores the last category
	 * title instead of mDrawerTitle.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}
	
	@Override
	public void onBackPressed() {
		closeDrawer();
		// The activity is not finished directly; finish runs only from the interstitial's
		// confirmation callback.
		MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.APP_EXIT, new CallbackResponse() {
		    @Override
		    public void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, TYPE type) {
		        finish();
		    }
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state restore so the drawer indicator matches whether the drawer is open.
		mDrawerToggle.syncState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a Locale from each AppConst code and compares its language with the device default's
	 * language, in order; the first match wins. For example, a device language equal to the
	 * Turkish code's language selects index 1.
	 */
	private void displayLocaleSpecificView() {
		if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_RUSSIAN).getLanguage())) {
			displayView(0);
		} else if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_TURKISH).getLanguage())) {
			displayView(1);
		} else if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_UKRAINIAN).getLanguage())) {
			displayView(2);
		} else if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_GEORGIAN).getLanguage())) {
			displayView(3);
		} else if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_AZERBAIJANI).getLanguage())) {
			displayView(4);
		} else if (Locale.getDefault().getLanguage()
				.equals(new Locale(AppConst.LOCALE_INDIAN).getLanguage())) {
			displayView(5);
		} else {
			// Any language with no match, including all others, shows the last category.
			displayView(6);
		}
	}
}
