/*
 * Shows one photo full screen. It reads the serialized model list and the index from the starting
 * intent, picks that entry and loads its imgUrl into the image view through the application's
 * image loader.
 */
package com.app.my.telugu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * Shows the photo at "index" of the "arrylist" that listing sends.
 */
public class details extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ArrayList<model> aryList = (ArrayList<model>) getIntent().getSerializableExtra("arrylist");
        // Without an index extra this shows the first photo.
        model _model = aryList.get(getIntent().getIntExtra("index", 0));
        ((NetworkImageView) findViewById(R.id.image)).setImageUrl(_model.imgUrl, ((MyAppApplication) getApplicationContext()).getImageLoader());
    }
}
