/*
 * Builds the More screen from its layout, wires each menu button to a coded MoreMenuClickListener
 * and shows a banner ad unless the launching intent says the ads were bought. While resumed, it
 * listens on local broadcasts for the three purchase outcomes and the timer. On the first resume
 * it creates a BillingManager, whose answers arrive through those receivers. The screen ends
 * either plainly through closeScreen or through handleRequest, which puts the request code into
 * the result for the caller.
 */
package com.nordeno.nature.soothing.sounds.more;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.nordeno.nature.soothing.sounds.R;

import app.ads.receiver.AdStateReceiver;
import app.ads.receiver.DelayedExitThread;
import app.ads.receiver.LanguageApplyListener;
import app.ads.receiver.LanguageRadioListener;
import app.ads.receiver.MoreMenuClickListener;
import app.ads.receiver.NoOpCallback;
import billing.BillingManager;
import broadcast.LocalBroadcast;
import core.BaseActivity;
import storage.FavouriteStore;

/**
 * The More screen: stop and exit, remove ads, close, sleep timer, rate, share, credits, privacy
 * policy and language. Its result tells the main screen to exit ("exitApp" 147) or that the ads
 * were bought ("activityResult" 123456).
 */
public class MoreActivity extends BaseActivity {
    public View stopButton, removeAdsButton, timerButton, rateButton, shareButton, purchaseView;
    public TextView titleView;
    public AdView adContainer;
    /**
     * Set once in onCreate from the intent; showAds is always the negation of isPurchased here.
     */
    public boolean showAds, isPurchased;
    /**
     * Null until the first onResume, then kept, so later resumes don't build a second manager and
     * connect again.
     */
    public BillingManager billingManager;
    public FavouriteStore preferenceStore;
    /**
     * DialogClickListener's code 3 dismisses timerDialog through the menu listener's activity.
     */
    public AlertDialog timerDialog, ratingDialog, feedbackDialog;
    public DelayedExitThread exitTimer;
    // No language chosen yet, so OK changes nothing.
    public int selectedLanguageIndex = -1;
    public AdStateReceiver cacheReceiver, internetReceiver, notCacheReceiver, timerReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        preferenceStore = FavouriteStore.getInstance(getApplicationContext());
        // An absent extra means not bought, so ads show by default.
        isPurchased = getIntent().getBooleanExtra("innappapurchasebought", false);
        showAds = !isPurchased;

        stopButton = findViewById(R.id.moreStop);
        removeAdsButton = findViewById(R.id.moreRemoveAds);
        // An alias of the remove-ads button, so hiding it below hides that button.
        purchaseView = removeAdsButton;
        timerButton = findViewById(R.id.moreTimer);
        rateButton = findViewById(R.id.moreRate);
        shareButton = findViewById(R.id.moreShare);
        titleView = findViewById(R.id.moreTitle);
        adContainer = findViewById(R.id.adViewMoreActivity);
        if (showAds) {
            // The SDK is initialized and a banner requested only when ads show; after a purchase
            // neither the ad nor the remove-ads button appears.
            MobileAds.initialize(this, new NoOpCallback(1));
            adContainer.loadAd(new AdRequest(new AdRequest.Builder()));
        } else {
            adContainer.setVisibility(View.GONE);
            purchaseView.setVisibility(View.GONE);
        }

        // The index of each button is its MoreMenuClickListener code.
        int[] buttons = {R.id.moreStop, R.id.moreRemoveAds, R.id.moreBack, R.id.moreClose, R.id.moreTimer,
                R.id.moreRate, R.id.moreShare, R.id.moreCredits, R.id.morePrivacy};
        // Codes follow array order: moreClose gets 3, moreTimer 4 and morePrivacy 8, so reordering
        // the array changes what each button does.
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new MoreMenuClickListener(this, i));
        }
        findViewById(R.id.moreLanguage).setOnClickListener(view -> showLanguageDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcast mgr = LocalBroadcast.getInstance(getApplicationContext());
        // Codes 0, 1 and 2 pair each receiver with the cache, internet and not-cache actions
        // registered below; the timer receiver uses the other constructor.
        cacheReceiver = new AdStateReceiver(adContainer, this, 0);
        internetReceiver = new AdStateReceiver(adContainer, this, 1);
        notCacheReceiver = new AdStateReceiver(adContainer, this, 2);
        timerReceiver = new AdStateReceiver(this, this);
        // New receivers are built on each resume and removed in onPause, so every registration has
        // exactly one matching removal.
        mgr.registerReceiver(cacheReceiver, new IntentFilter("inappBroadcastCache"));
        mgr.registerReceiver(internetReceiver, new IntentFilter("inappBroadcastInternet"));
        mgr.registerReceiver(notCacheReceiver, new IntentFilter("inappBroadcastNotCache"));
        mgr.registerReceiver(timerReceiver, new IntentFilter("timerBroadcast"));
        // The store is asked once the receivers listen.
        if (billingManager == null) {
            billingManager = new BillingManager(this);
        }
    }

    @Override
    public void onPause() {
        LocalBroadcast mgr = LocalBroadcast.getInstance(getApplicationContext());
        // Unregistering before super.onPause means no purchase or timer broadcast reaches a paused
        // screen.
        mgr.unregisterReceiver(cacheReceiver);
        mgr.unregisterReceiver(internetReceiver);
        mgr.unregisterReceiver(notCacheReceiver);
        mgr.unregisterReceiver(timerReceiver);
        super.onPause();
    }

    public final void closeScreen() {
        // Finishes without setting a result, so the caller sees any result set earlier, such as
        // the one a purchase sets.
        finish();
    }

    public final void handleRequest(int request) {
        // The request goes back as exitApp, for example 147 as the class comment gives, and the
        // screen closes at once.
        setResult(RESULT_OK, new Intent().putExtra("exitApp", request));
        finish();
    }

    // A radio button per language; OK applies the checked one (LanguageApplyListener 1), Cancel closes.
    public final void showLanguageDialog() {
        View layout = View.inflate(this, R.layout.layout_language_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.customAlertDialog).create();
        // Setting the inflated layout as the custom view before show makes the dialog display the
        // language choices.
        dialog.controller.customView = layout;
        dialog.show();
        ((RadioGroup) layout.findViewById(R.id.languageGroup)).setOnCheckedChangeListener(new LanguageRadioListener(this));
        layout.findViewById(R.id.alertDialogOk).setOnClickListener(new LanguageApplyListener(this, dialog, 1));
        layout.findViewById(R.id.alertDialogCancel).setOnClickListener(new LanguageApplyListener(this, dialog, 0));
    }
}
