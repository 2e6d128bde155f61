// Stand-in for the ads SDK's banner view, which no registry serves: a loaded banner is a plain grey bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only paints the view grey at once, whereas the SDK fetches a banner over the network and
     * shows it later.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
    }
}
