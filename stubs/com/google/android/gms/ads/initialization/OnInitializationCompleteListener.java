// Stand-in for the Google Mobile Ads initialization listener (NoOpCallback implements it).
package com.google.android.gms.ads.initialization;

/**
 * This is empty here; the SDK's interface declares onInitializationComplete.
 */
public interface OnInitializationCompleteListener {
}
