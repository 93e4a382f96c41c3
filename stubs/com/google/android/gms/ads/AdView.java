package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner (an ad service, not served here): a plain grey
 * band where the banner would be; it loads nothing.
 */
public class AdView extends View {
    /**
     * The SDK's AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
    }
}
