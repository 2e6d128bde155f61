// Stand-in for the ads SDK's AdListener, which no registry serves: every callback is empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
