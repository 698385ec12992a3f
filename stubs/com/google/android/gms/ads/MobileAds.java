/*
 * Stand-in for the ad service's start-up call, which no registry here serves: it contacts no
 * server and starts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String applicationId) {
	}
}
