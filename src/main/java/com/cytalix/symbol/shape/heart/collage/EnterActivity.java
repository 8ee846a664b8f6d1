/*
 * The home screen. On creation it loads a banner ad and an interstitial, then opens the
 * walk-through, but only on the first launch; a "walk" flag in private preferences records that it
 * has been shown. enter() saves the display size into MyApplication's static fields, empties the
 * shared PhotoStore URI list and sets a grid of 3 columns and 12 cells before it starts
 * GridOneActivity. That grid therefore starts from these values every time. The other handlers
 * share the app, open its store listing or open the developer's page.
 */
package com.cytalix.symbol.shape.heart.collage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class EnterActivity extends Activity {

	private int screenWidth;
	private int screenHeight;
	private PhotoStore pS;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private AdHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.first_activity);
		AdView adView = findViewById(R.id.adView);
		adHelper = new AdHelper(EnterActivity.this);
		adHelper.loadInterstitial();
		adHelper.attachAdListener();
		AdHelper.loadBannerAd(adView);

		preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		// show the walk-through only on first start
		if (!preferences.getBoolean("walk", false)) {
			Intent i = new Intent(EnterActivity.this,
					WalkThroughActivity.class);
			startActivity(i);
			editor = preferences.edit();
			editor.putBoolean("walk", true);
			editor.commit();

		}
	}

	/**
	 * Every value that GridOneActivity may read from MyApplication and PhotoStore is set before
	 * startActivity, so the grid starts from the current screen size and an empty list.
	 */
	public void enter(View v) {
		// get required resolution for images to be retrieved
		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);

		pS = new PhotoStore(EnterActivity.this);
		// get required width and height from dispaly
		screenWidth = ds.widthPixels;
		screenHeight = ds.heightPixels;

		Log.i("top", "h" + screenHeight);
		Log.i("top", "w" + screenWidth);

		MyApplication.screenHeight = screenHeight;
		MyApplication.screenWidth = screenWidth;
		
		// The clear drops URIs left over from an earlier collage. resetUriList() then prepares the
		// list for the new one.
		if (PhotoStore.uriList.size() > 0) {
			PhotoStore.uriList.clear();
		}
		PhotoStore.resetUriList();
		MyApplication.columnCount = 3;
		MyApplication.cellCount = 12;
		startActivity(new Intent(EnterActivity.this, GridOneActivity.class));

	}

	public void onShareApp(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String shareBodyText = "Hey,\n I found this awesome photography app"
				+ getString(R.string.app_name) + " on Google Play, ";
		shareBodyText = shareBodyText
				+ "It has awesome features and is a very useful app. You can download it for free from:";

		shareBodyText = shareBodyText + "\n https://play.google.com/store/apps/details?id="
				+ getPackageName();
		shareBodyText = shareBodyText + "\n Check it out & Enjoy!";

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Application");
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
		startActivity(Intent.createChooser(sendIntent, "Choose"));
	}

	public void onRateApp(View v) {
		// The market scheme opens the installed store app. If no app handles it,
		// ActivityNotFoundException makes the method open the same listing as a web page instead.
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
		
		try {
			startActivity(rateIntent);
		} catch (ActivityNotFoundException e) {
			// no store app: the store's web page instead
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	public void onMoreApp(View v) {
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer"));
		
		startActivity(rateIntent);
	}


}
