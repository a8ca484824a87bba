/*
 * Stand-in for the Google Mobile Ads SDK's AdView: no ad service is reached here.
 * It is a plain placeholder banner of the given size: once loaded it shows its ad
 * unit id, it takes no taps while paused, and it is gone once destroyed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.round(adSize.widthDp * density));
		setMinimumHeight(Math.round(adSize.heightDp * density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		setText("Ad " + adUnitId);
	}

	public void resume() {
		setEnabled(true);
	}

	public void pause() {
		setEnabled(false);
	}

	public void destroy() {
		setVisibility(GONE);
	}
}
