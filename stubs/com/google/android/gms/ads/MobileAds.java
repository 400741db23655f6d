// Stand-in for the Google Mobile Ads SDK's entry point: there is no SDK to start, so initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import callbacks.ResultCallback;

public class MobileAds {

    // initialize
    public static void a(Context context, ResultCallback callback) {
    }
}
