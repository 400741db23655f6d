// Stand-in for the Google Mobile Ads banner view: no ad is fetched; a load shows a plain placeholder banner saying "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import adrequest.BannerAdRequest;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    // load
    public void b(BannerAdRequest request) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    // destroy
    public void a() {
        setText(null);
        setBackground(null);
    }
}
