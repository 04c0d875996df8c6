/*
 * Shows one image full-screen in a zoomable PhotoView. onCreate reads the "image_url" extra and
 * loads it with Glide, using one drawable as both placeholder and error image. A back icon closes
 * the screen.
 */
package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenvera.games.R;
import com.fenvera.games.rest.ApiClient;

import java.util.ArrayList;

public class ShowImage extends BaseActivity {

    public static ArrayList<String> mList;
    ViewPager mViewPager;
    public static int selectedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        String picture_url = (String) getIntent().getSerializableExtra("image_url");
        Log.d("picture_url", String.valueOf(picture_url));

        PhotoView imageView =  findViewById(R.id.imageView);
        // A null, empty or all-blank value skips loading and leaves the view as laid out.
        if (picture_url != null && picture_url.trim().length()>0 ) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile_image_dummy_nw);
            options.error(R.drawable.profile_image_dummy_nw);
            // For example, "a.png" does not start with "http", so Glide loads
            // ApiClient.getBaseUrl() + "images/a.png".
            if (isURL(picture_url)){
                Glide.with(this).setDefaultRequestOptions(options).load(picture_url).into(imageView);
            }else {
                // relative names are resolved against the server's image folder
                Glide.with(this).setDefaultRequestOptions(options).load(ApiClient.getBaseUrl() + "images/"+picture_url).into(imageView);
            }
        }

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Returns true for any string that begins with "http", which includes every "https" value, and
     * false for null. No other URL syntax is checked.
     */
    public static boolean isURL(String url)
    {
        if (url == null)
        {
            return false;
        }

        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Any menu item goes back, and returning true marks it handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();

        return true;
    }
}
