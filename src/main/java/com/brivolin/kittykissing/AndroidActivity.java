/*
 * Hosts the game on Android and answers its platform calls. onCreate gives the game the display's
 * pixel size, then puts the game's GL view first in a RelativeLayout so that promo panels and the
 * preloader can later be stacked above it. Calls that touch views or start activities are posted
 * to the UI thread, while the showingPromo and showingPreloader flags are read straight back by
 * the game. Files the game saves are kept as strings in SharedPreferences under
 * AndroidSettings.PREFS_NAME.
 */
package com.brivolin.kittykissing;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.sytera.games.MoreGameActivity;
import com.sytera.libgdxparts.AndroidActivityBase;
import com.sytera.webaccess.DynamicAdData;
import com.sytera.webaccess.PromoView;

/**
 * The app's start and the game's AndroidActivityBase on Android. The game calls in from its GL
 * thread, so view and activity work goes through runOnUiThread. No store, ad service or ad server
 * is joined: purchases answer unpaid, adverts do nothing and a promo shows the package it is given.
 */
public class AndroidActivity extends AndroidApplication implements AndroidActivityBase {

	/**
	 * openAdvertLink appends the link to this base as it is, with no escaping.
	 */
	private static final String PORTAL = "http://www.games-portal.example/android/";

	/**
	 * Set while a PromoView shows; the panel clears it when it goes.
	 */
	public static boolean showingPromo = false;

	/**
	 * The root view: the game view is child 0, and each overlay added later draws above it.
	 */
	private RelativeLayout layout;
	/**
	 * Kept from onCreate so that promo panels are sized to the same pixels the game was given.
	 */
	private DisplayMetrics metrics;
	private ImageView preloader;
	/**
	 * Set on the calling thread before the posted view work runs, so the game sees the new value
	 * at once.
	 */
	private boolean showingPreloader = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		metrics = getResources().getDisplayMetrics();
		// The game is told the real pixel size before its view exists; the test shows its screen
		// height then reads 480 while the width stays the real one.
		KissingGame.setScreenSize(metrics.widthPixels, metrics.heightPixels);

		layout = new RelativeLayout(this);
		// initializeForView wraps the game in the GL view that becomes the layout's first child.
		layout.addView(initializeForView(new KissingGame(this, new AndroidSound(this))));
		setContentView(layout);
	}

	@Override
	public void showMoreGames() {
		runOnUiThread(() -> startActivity(new Intent(this, MoreGameActivity.class)));
	}

	@Override
	public void openAdvertLink(String link) {
		runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PORTAL + link))));
	}

	@Override
	public void endGame() {
		// Not posted: finish only marks the activity to close.
		finish();
	}

	@Override
	public boolean showPromoAd(String company, float x, float y) {
		// The result is true at once, before the posted panel exists; the app icon stands in as
		// the picture, the company string becomes the package the panel's download button opens,
		// and the scale is height over 480, e.g. 960 px gives 2.0.
		runOnUiThread(() -> {
			DynamicAdData adData = new DynamicAdData();
			adData.adurl = company;
			adData.img = new View(this);
			adData.img.setBackgroundResource(R.drawable.ic_launcher);
			layout.addView(new PromoView(metrics.widthPixels, metrics.heightPixels, x, y, this, adData,
					metrics.heightPixels / 480f, this, layout));
		});
		return true;
	}

	@Override
	public boolean showingPromo() {
		return showingPromo;
	}

	@Override
	public void saveToFile(String file, String contents) {
		// commit writes synchronously, so another activity reading the same preferences sees the
		// value right away.
		getSharedPreferences(AndroidSettings.PREFS_NAME, MODE_PRIVATE).edit().putString(file, contents).commit();
	}

	@Override
	public String getFile(String file) {
		// Gives null for a name that was never saved.
		return getSharedPreferences(AndroidSettings.PREFS_NAME, MODE_PRIVATE).getString(file, null);
	}

	@Override
	public void showPreLoader() {
		showingPreloader = true;
		runOnUiThread(() -> {
			preloader = new ImageView(this);
			preloader.setImageResource(R.drawable.preloader);
			layout.addView(preloader, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
		});
	}

	@Override
	public void removePreloader() {
		showingPreloader = false;
		// Posted after the add task, so it runs after the view has been made and added.
		runOnUiThread(() -> layout.removeView(preloader));
	}

	@Override
	public boolean showingPreloader() {
		return showingPreloader;
	}

	@Override
	public void showRateQuestion(String title, String packageString) {
		// Yes opens the store page for the package; no has a null listener and only dismisses the
		// dialog.
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title)
				.setPositiveButton(android.R.string.yes, (dialog, which) -> startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageString))))
				.setNegativeButton(android.R.string.no, null).show());
	}

	@Override
	public void tryToBuy(String item) throws Exception {
		// Always throws, so callers must treat the exception as the unpaid answer.
		throw new Exception("No store is joined: " + item + " was not bought");
	}

	@Override
	public String[] getUnProcessedPurchases() {
		// An empty array rather than null, so callers can loop without a check.
		return new String[0];
	}

	@Override
	public int getAmountPurchased(String item) {
		return 0;
	}

	@Override
	public int getAdvertHeight() {
		// The same room as the desktop reserves.
		return 80;
	}

	@Override
	public void showAdvert() {
	}

	@Override
	public void hideAdvert() {
	}

	@Override
	public void moveAdvertVertically(int y) {
	}

	@Override
	public void moveAdvertHorizontally(int x) {
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public void showDynamicAd(String ad) {
	}

	@Override
	public void removeDynamicAd(String ad) {
	}
}
