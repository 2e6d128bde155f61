package com.app.my.telugu;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Process-wide state shared by both activities: the navigation counter and the single interstitial
 * they reuse.
 */
public class MyAppApplication extends Application {
    public int adcounterGlobal;
    public InterstitialAd mInterstitialAd;

}
