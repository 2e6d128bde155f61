/*
 * Application object holding state shared across screens: the ad counter, the current
 * interstitial, and a lazily built Volley image loader that both screens reuse.
 */
package com.app.my.telugu;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.InterstitialAd;

public class MyAppApplication extends Application {
    public int adcounterGlobal;
    public InterstitialAd mInterstitialAd;
    private ImageLoader imageLoader;

    /** The image loader that the grid and the details screen share, on one request queue. */
    public ImageLoader getImageLoader() {
        // Built on the first call and reused afterwards, so every caller shares one request queue
        // and one cache.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(Volley.newRequestQueue(this), new ImageLoader.ImageCache() {
                // With no sizeOf override, LruCache counts entries, so it keeps at most 20 bitmaps
                // keyed by URL and drops the least recently used first.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

}
