/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: no ad service is reached here.
 * Only the size that the lock screen asks for is given.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
