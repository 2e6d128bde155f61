/*
 * Robolectric tests of the listing screen against a local HTTP server that is started once per
 * class as a child process. Each test opens listing, normally through the home screen's Start
 * button, and waits for Volley to fill the grid. The tests then check the radio-button filters,
 * taps that open details through the interstitial on even counts, and the progress dialog closing
 * after a failed fetch.
 */
package com.app.my.telugu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;

import com.android.volley.toolbox.NetworkImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs against the photo API stand-in in stubs/api, which serves photo1.png to photo5.png. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * Shared by all tests; aFailedFetchClosesTheProgressDialog kills it and starts a fresh one.
     */
    private static Process server;
    private listing activity;
    private GridView grid;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        // Runs the server with the current JVM's java launcher in single-file source mode, so the
        // working directory must be the project root for the relative path to resolve.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/api/ApiServer.java").start();
        // Blocks until the server prints its first line, which it does only after it starts
        // listening, so tests never race its startup.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopApiStandIn() {
        server.destroy();
    }

    /** Lets Volley's threads answer, running what they post to the main looper, delayed posts too. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about ten seconds, then returns silently and leaves
        // the timeout to the assertions that follow.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).runToEndOfTasks();
        }
    }

    /** Opens listing from Start at an odd count, so the home screen's navigation makes the count 2. */
    private void openListing() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MyAppApplication) home.getApplication()).adcounterGlobal = 1;
        // At count 1 Start opens listing without an interstitial and raises the count to 2, so
        // listing's first tap falls on an even count.
        home.findViewById(R.id.btnStart).performClick();
        openListing(shadowOf(home).getNextStartedActivity());
    }

    private void openListing(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(listing.class, intent).setup().get();
        grid = activity.findViewById(R.id.gridview);
        // Waits for the grid to get its adapter, which these tests take as the API data having
        // arrived.
        waitUntil(() -> grid.getAdapter() != null);
    }

    private void assertShows(int first, int count) {
        assertEquals(count, grid.getCount());
        for (int i = 0; i < count; i++) {
            // Only the suffix is compared because the server builds each URL from the Host header;
            // for example first=2, count=3 expects photo3, photo4 and photo5.
            assertTrue(((model) grid.getItemAtPosition(i)).imgUrl.endsWith("/photo" + (first + i + 1) + ".png"));
        }
    }

    private Intent tap(int position) {
        // A null view is passed, and the position is also passed as the id, matching
        // listAdpter.getItemId.
        grid.performItemClick(null, position, position);
        // Gives null when the tap showed the interstitial instead of starting an activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listingReadsTheApiIntoTheGridUnderAProgressDialogAndUpClosesIt() throws Exception {
        openListing();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertShows(0, 5);
        // The dialog must already be hidden once the grid is filled.
        assertFalse(dialog.isShowing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void latestShowsTheFirstHalfPopularTheRestAndAllEveryPhoto() throws Exception {
        openListing();
        activity.findViewById(R.id.radioLatest).performClick();
        // With five photos, Latest shows the first two (5 / 2 rounded down) and Popular the
        // remaining three.
        assertShows(0, 2);
        activity.findViewById(R.id.radioPop).performClick();
        assertShows(2, 3);
        activity.findViewById(R.id.radioAll).performClick();
        assertShows(0, 5);
    }

    @Test
    public void tapOpensDetailsOnTheTappedPhotoThroughTheInterstitialAtAnEvenCount() throws Exception {
        openListing();
        activity.findViewById(R.id.radioPop).performClick();
        // At count 2 the tap shows the interstitial and starts nothing; idling runs the stub's
        // posted close, which opens details at index 2, the first Popular photo's place in the
        // full list.
        assertNull(tap(0));
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(details.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index", -1));
        assertEquals(3, activity.mApp.adcounterGlobal);

        // Count 3 is odd, so this tap opens details at once, at index 2 + 1 = 3.
        assertEquals(3, tap(1).getIntExtra("index", -1));
        assertEquals(4, activity.mApp.adcounterGlobal);
    }

    @Test
    public void detailsShowsThePhotoAtTheIndex() throws Exception {
        openListing();
        // An odd count makes tap(3) start details directly, at index 3 of the full list, which is
        // photo4.png.
        activity.mApp.adcounterGlobal = 3;
        details screen = Robolectric.buildActivity(details.class, tap(3)).setup().get();
        NetworkImageView image = screen.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null);
        // Reads the decoded bitmap's first pixel, proving that the served photo itself reached the
        // view.
        assertEquals(0xFFFBC02D, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aFailedFetchClosesTheProgressDialog() throws Exception {
        // Waits for the process to exit, so the fetch fails to connect instead of getting an
        // answer.
        server.destroyForcibly().waitFor();
        Robolectric.buildActivity(listing.class).setup();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Restarted before the assertion, so later tests still find the server even if this
        // assertion fails.
        startApiStandIn();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapOnAListingRestoredWithoutTheHomeScreenOpensDetails() throws Exception {
        openListing(null);
        tap(0);
        shadowOf(getMainLooper()).idle();
        // Idling first covers the case where the tap showed the interstitial, so this checks
        // details opens at index 0 either way.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
    }
}
