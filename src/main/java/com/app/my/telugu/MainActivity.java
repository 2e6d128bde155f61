/*
 * Home screen with four buttons: one opens the image grid, and the other three hand a link or text
 * to other apps to view, share or rate. Opening the grid passes through an interstitial ad
 * whenever the counter in the application object is even. Every path that reaches the grid loads a
 * fresh interstitial and increments that counter, so ads alternate with direct opens.
 */
package com.app.my.telugu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnGo, btnShareApp, btnMoreApp, btnRateApp;
    private AdView mAdView;
    MyAppApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btnGo = findViewById(R.id.btnStart);
        btnShareApp = findViewById(R.id.btnShareApp);
        btnMoreApp = findViewById(R.id.btnMoreApp);
        btnRateApp = findViewById(R.id.btnRateApp);

        btnGo.setOnClickListener(this);
        btnShareApp.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnRateApp.setOnClickListener(this);

        // The application object holds the interstitial and the counter that the listing screen
        // also uses, so both persist while moving between these activities.
        mApp = (MyAppApplication) getApplicationContext();

        loadBanner();
        loadInterAd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void loadBanner() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    void loadInterAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Replaces any earlier interstitial in the shared field, and listing reuses whatever is
        // stored here instead of building its own.
        mApp.mInterstitialAd = new InterstitialAd(this);
        mApp.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mApp.mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // If no ad has finished loading, the user goes straight to the grid instead of waiting.
        if (mApp.mInterstitialAd.isLoaded()) {
            mApp.mInterstitialAd.show();
        } else {
            callListing();
        }
    }

    public void callListing() {

        // Starts loading the next ad before leaving, so one may be ready for the next gated open.
        // The increment makes the following tap skip the ad: a counter of 0 shows an ad and
        // becomes 1, and the next tap opens directly and sets it to 2.
        loadInterAd();
        Intent intent = new Intent(this, listing.class);
        mApp.adcounterGlobal++;
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        if (view == btnGo) {


            // Every second navigation goes through an interstitial first
            if (mApp.adcounterGlobal % 2 == 0) {

                showInterstitial();
                // Closing the ad is what moves the user on to the grid on this path.
                mApp.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("close", "close");

                        callListing();
                    }
                });
            } else {

                callListing();
            }


        } else if (this.btnMoreApp == view) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            final String moreapp = getString(R.string.moreApp);
            i.setData(Uri.parse(moreapp));
            startActivity(i);
        } else if (this.btnShareApp == view) {
            final String shareApp = getString(R.string.shareApp);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareApp);
            // The chooser lists the apps that accept plain text and sends the message read from
            // resources.
            Intent new_intent = Intent.createChooser(shareIntent, "Share via");
            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new_intent);
        } else if (this.btnRateApp == view) {


            Intent i = new Intent(Intent.ACTION_VIEW);
            final String rateApp = getString(R.string.shareApp);
            i.setData(Uri.parse(rateApp));
            startActivity(i);
        }
    }
}
