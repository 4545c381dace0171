/*
 * Builds a promotional pop-up over a RelativeLayout. It shows an ad image with a download button
 * and a close button. Building it sets AndroidActivity.showingPromo to true and adds a full-size
 * gradient backdrop to parent. Either button detaches the image and removes this view and the
 * backdrop from parent, then clears showingPromo. Download first opens a store page for the
 * advertised package.
 */
package com.sytera.webaccess;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivolin.kittykissing.AndroidActivity;
import com.brivolin.kittykissing.R;

public class PromoView extends LinearLayout {

	private LinearLayout gradient;

	public PromoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromoView(Context context) {
		super(context);
	}

	public PromoView(int screenWidth, int screenHeight, float xPercent, float yPercent, Context context, final DynamicAdData adData, float ratio, final Context activity, final RelativeLayout parent) {
		super(context);

		AndroidActivity.showingPromo = true;
		final PromoView view = this;

		// The window is 353 by 308 units scaled by ratio.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (353 * ratio), (int) (308 * ratio));
		// The percent places the window within the free space, so it stays on screen. With
		// screenWidth 800, ratio 1 and xPercent 0.5, the margin is (800 - 353) * 0.5 = 223.
		params.leftMargin = (int) ((screenWidth - (353 * ratio)) * xPercent);
		params.topMargin = (int) ((screenHeight - (308 * ratio)) * yPercent);
		setLayoutParams(params);

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.promowindow);

		gradient = new LinearLayout(context);
		gradient.setBackgroundResource(R.drawable.gradient);

		LayoutParams gradientParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		gradient.setLayoutParams(gradientParams);
		// The backdrop goes into parent, not into this view, so it can cover the whole screen
		// behind the window.
		parent.addView(gradient);

		final LinearLayout top = new LinearLayout(context);
		LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topParams.topMargin = (int) (30 * ratio);
		top.setLayoutParams(topParams);
		top.setGravity(Gravity.CENTER_HORIZONTAL);

		// adData.img is attached here and detached in both handlers, because an Android view can
		// have only one parent at a time.
		top.addView(adData.img);
		addView(top);

		LinearLayout base = new LinearLayout(context);
		base.setGravity(Gravity.CENTER);

		LinearLayout download = new LinearLayout(context);
		download.setBackgroundResource(R.drawable.download);

		LinearLayout close = new LinearLayout(context);
		close.setBackgroundResource(R.drawable.close);

		LayoutParams downParams = new LayoutParams((int) (216 * ratio), (int) (51 * ratio));
		download.setLayoutParams(downParams);

		LayoutParams closeParams = new LayoutParams((int) (84 * ratio), (int) (35 * ratio));
		close.setLayoutParams(closeParams);

		LayoutParams baseParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		baseParams.topMargin = (int) (25 * ratio);
		base.setLayoutParams(baseParams);

		// The buttons are placed side by side and centered: download first, then close.
		base.addView(download);
		base.addView(close);

		download.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				top.removeView(adData.img);
				// adurl is used as the package id in a market URL.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adData.adurl));
				// Needed because activity is typed as a plain Context, and starting an activity
				// from a non-Activity context requires a new task.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(myIntent);

				parent.removeView(view);
				parent.removeView(gradient);
				AndroidActivity.showingPromo = false;
			}
		});

		close.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				top.removeView(adData.img);

				parent.removeView(view);
				parent.removeView(gradient);
				AndroidActivity.showingPromo = false;
			}
		});

		addView(base);
	}

}
