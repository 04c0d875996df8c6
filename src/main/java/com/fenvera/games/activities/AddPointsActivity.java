package com.fenvera.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvera.games.R;
import com.fenvera.games.fragments.FragAddPointDirect;
import com.fenvera.games.fragments.FragAddPointUPI;
import com.github.dhaval2404.imagepicker.ImagePicker;

/**
 * Deposit screen: FragAddPointUPI or FragAddPointDirect, one at a time, chosen by two buttons.
 */
public class AddPointsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_points);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btnUPI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new FragAddPointUPI());
            }
        });
        findViewById(R.id.btnDirect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new FragAddPointDirect());
            }
        });
        if (savedInstanceState == null) {
            showFragment(new FragAddPointUPI());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * FragAddPointDirect starts the image picker with this activity, so the picker's result
     * (ImagePicker.REQUEST_CODE) arrives here and is handed on to the fragment shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CODE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
