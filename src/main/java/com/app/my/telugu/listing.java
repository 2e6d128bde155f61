/*
 * Grid screen that fetches a JSON list of image URLs once and shows them in a grid. A radio group
 * switches the grid between the whole list and its first or second half. Tapping an image opens
 * the details screen with the full list and the tapped item's index in it. On even values of the
 * shared counter, that tap first passes through the shared interstitial, just as the home screen
 * does. The handlers share the full list, the counter and the interstitial held by the application
 * object.
 */
package com.app.my.telugu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.my.telugu.adapter.listAdpter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class listing extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private GridView gridview;
    /**
     * Holds every fetched entry; the two lists below are rebuilt from it each time the filter
     * changes.
     */
    ArrayList<model> aryList;
    ArrayList<model> aryListPop;
    ArrayList<model> aryListLatest;
    private ProgressDialog mProgressDialog;
    private RadioGroup radioGroup1;
    MyAppApplication mApp;
    private AdView mAdView;
    /**
     * Index of the tapped image within aryList, not within the subset the grid shows. It is kept
     * in a field so the ad-close callback can read it later.
     */
    int Position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aryList = new ArrayList<model>();
        aryListPop = new ArrayList<model>();
        aryListLatest = new ArrayList<model>();
        gridview = findViewById(R.id.gridview);
        radioGroup1 = findViewById(R.id.radioGroup1);

        mApp = (MyAppApplication) getApplicationContext();
        // Builds an ad only when the shared field is still null; otherwise the one loaded on the
        // home screen is reused.
        if (mApp.mInterstitialAd == null) {
            loadInterAd();
        }

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading........");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so the user waits until the request succeeds, fails or
        // the JSON cannot be parsed. Each of those three paths dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String url = getString(R.string.apiUrl);
        // Spaces in the configured URL are percent-encoded so the GET request gets a valid URL.
        url=url.replace(" ","%20");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsObject = new JSONObject(response);
                    // Expects an object with a data array whose elements each hold a url string. A
                    // missing key throws JSONException, which skips setting the adapter and leaves
                    // the grid empty.
                    JSONArray jsnary = jsObject.getJSONArray("data");
                    for (int i = 0; i < jsnary.length(); ++i) {
                        model model = new model();
                        model.imgUrl = jsnary.getJSONObject(i).getString("url");
                        aryList.add(model);
                    }

                    // The adapter is attached only after the whole array has been read.
                    listAdpter adpter = new listAdpter(getApplicationContext(), aryList);

                    gridview.setAdapter(adpter);
                    mProgressDialog.dismiss();


                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
            }
        });
        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(strReq);

        gridview.setOnItemClickListener(this);
        // Each filter change builds a new adapter from aryList; before the response arrives, all
        // three lists are empty.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioAll:
                        allImages();
                        break;
                    case R.id.radioPop:
                        popImages();
                        break;
                    case R.id.radioLatest:
                        latestImage();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("Ad Counter ======", String.valueOf(mApp.adcounterGlobal));
    }

    void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mApp.mInterstitialAd = new InterstitialAd(this);
        mApp.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mApp.mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        if (mApp.mInterstitialAd.isLoaded()) {
            mApp.mInterstitialAd.show();
        } else {
            callDetailActivity(Position);
        }
    }

    void callDetailActivity(int position) {
        // Loads the next ad and increments the shared counter, so the following tap, here or on
        // the home screen, skips the interstitial.
        loadInterAd();
        mApp.adcounterGlobal++;
        Intent intent = new Intent(this, details.class);
        // The whole list is sent whatever filter is active, which matches the index computed
        // against aryList. This works because model is Serializable.
        intent.putExtra("arrylist", aryList);
        intent.putExtra("index", position);


        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

        // Maps the grid position back to aryList, relying on the subsets holding the same objects.
        // In the second-half view of a 5-item list, grid position 0 is aryList index 2.
        Position = aryList.indexOf(parent.getItemAtPosition(position));
        // Every second navigation goes through an interstitial first
        if (mApp.adcounterGlobal % 2 == 0) {
            showInterstitial();
            mApp.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {


                    // Reads the field when the ad closes, so the index saved at tap time is the
                    // one used.
                    callDetailActivity(Position);
                }
            });
        } else {

            callDetailActivity(Position);
        }
    }

    void latestImage() {
        aryListLatest.clear();
        // Integer halving means 5 items give size 2, so this view shows indices 0 and 1 and the
        // odd middle item goes to the other half. A list of zero or one item shows nothing here.
        int size = aryList.size() / 2;
        for (int i = 0; i < size; i++) {
            aryListLatest.add(aryList.get(i));
        }

        listAdpter adpter = new listAdpter(getApplicationContext(), aryListLatest);
        gridview.invalidateViews();
        gridview.setAdapter(adpter);


    }

    void popImages() {
        aryListPop.clear();
        int count = aryList.size();
        int size = aryList.size() / 2;
        // Starts at the same half mark, so the two filtered views together cover aryList exactly
        // once; with 5 items this view shows indices 2, 3 and 4.
        for (int i = size; i < count; i++) {
            aryListPop.add(aryList.get(i));
        }
        listAdpter adpter = new listAdpter(getApplicationContext(), aryListPop);
        gridview.invalidateViews();
        gridview.setAdapter(adpter);
    }

    void allImages() {

        // Puts the grid back on the full fetched list.
        listAdpter adpter = new listAdpter(getApplicationContext(), aryList);
        gridview.invalidateViews();
        gridview.setAdapter(adpter);
    }
}
