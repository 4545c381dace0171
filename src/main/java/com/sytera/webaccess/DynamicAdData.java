/*
 * A public-field record that AndroidActivity fills in and hands to PromoView.
 */
package com.sytera.webaccess;

import android.view.View;

/**
 * One promoted app: the picture shown on the panel and the package its download button opens.
 */
public class DynamicAdData {
	public View img;
	public String adurl;
}
