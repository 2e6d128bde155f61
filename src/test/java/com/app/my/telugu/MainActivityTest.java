/*
 * Robolectric tests of the home screen, built from the package's launch intent. Each test clicks a
 * button and reads the next started activity from the shadow. They check the banner and buttons,
 * the even/odd interstitial rule on Start, and the share, more-apps and rate intents.
 */
package com.app.my.telugu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private MyAppApplication app;

    @Before
    public void openFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.my.telugu");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        app = (MyAppApplication) activity.getApplication();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenShowsItsButtonsAndALoadedBanner() {
        for (int id : new int[] {R.id.btnStart, R.id.btnShareApp, R.id.btnMoreApp, R.id.btnRateApp}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The stub AdView sets a background only in loadAd, so a background here means the banner
        // was requested.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void startShowsTheInterstitialAtAnEvenCountAndOpensListingAtOnceAtAnOdd() {
        // A fresh application starts at an even count, so Start shows the interstitial and starts
        // nothing yet. Idling runs the stub's posted close, which opens listing and leaves the
        // count at 1.
        assertNull(click(R.id.btnStart));
        // The stub's show() clears loaded, so false here confirms the ad was actually shown.
        assertFalse(app.mInterstitialAd.isLoaded());
        shadowOf(getMainLooper()).idle();
        assertEquals(listing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, app.adcounterGlobal);

        // At the odd count 1, Start opens listing at once and the count becomes 2.
        assertEquals(listing.class.getName(), click(R.id.btnStart).getComponent().getClassName());
        assertEquals(2, app.adcounterGlobal);
    }

    @Test
    public void shareAppSendsTheShareAppLinkAsText() {
        Intent chooser = click(R.id.btnShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.shareApp), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsAndRateAppViewTheirLinks() {
        Intent more = click(R.id.btnMoreApp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.moreApp)), more.getData());
        Intent rate = click(R.id.btnRateApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate App views the same shareApp string that Share App sends as text.
        assertEquals(Uri.parse(activity.getString(R.string.shareApp)), rate.getData());
    }
}
