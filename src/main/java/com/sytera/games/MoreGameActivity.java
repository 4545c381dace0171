/*
 * Opens a screen locked to landscape whose web view loads a remote page, with the app's own
 * package name appended to the address path, so the page shown depends on which package runs it.
 */
package com.sytera.games;

import android.app.ActivityGroup;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivolin.kittykissing.R;

public class MoreGameActivity extends ActivityGroup {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.moregames);
		WebView webView = findViewById(R.id.webView);
		webView.loadUrl("http://www.games-portal.example/android/moregames/applist/"
				+ this.getPackageName());

	}
}
