/*
 * Lets the user turn four notification categories on or off. onCreate finds four switches and sets
 * each one from the stored flag for its NotificationType. It then attaches listeners that write
 * the new value back through Util.saveNotificationStatus whenever a switch flips. Each category is
 * keyed by String.valueOf of its enum constant, so the read and the write for one category use the
 * same key.
 */
package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.enums.NotificationType;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SwitchCompat swNotification = findViewById(R.id.swMainNotification);
        SwitchCompat swtMain = findViewById(R.id.swMainGame);
        SwitchCompat swtStarline = findViewById(R.id.swStarline);
        SwitchCompat swtJackpot = findViewById(R.id.swJackpot);

        // The initial states are set before any listener is attached. Loading the saved values
        // therefore does not fire onCheckedChanged and does not rewrite the stored flags.
        swNotification.setChecked(Util.isNotificationEnabled(this, String.valueOf(NotificationType.main_notification)));
        swtMain.setChecked(Util.isNotificationEnabled(this, String.valueOf(NotificationType.main)));
        swtStarline.setChecked(Util.isNotificationEnabled(this, String.valueOf(NotificationType.starline)));
        swtJackpot.setChecked(Util.isNotificationEnabled(this, String.valueOf(NotificationType.jackpot)));

        // Each listener saves immediately on every toggle and there is no separate save step, so
        // leaving the screen keeps whatever the switches show.
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                // main_notification is stored the same way as the others, and this screen does not
                // change the other three switches when it is turned off.
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.main_notification), isChecked);
            }
        });

        swtMain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.main), isChecked);
            }
        });

        swtStarline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.starline), isChecked);
            }
        });

        swtJackpot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.jackpot), isChecked);
            }
        });

    }

    /**
     * Any menu item, including the up arrow, goes back, and returning true marks it handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();

        return true;
    }
}
