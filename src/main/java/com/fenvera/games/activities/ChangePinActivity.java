/*
 * Lets the user set or change a PIN kept in preferences under "security_pin". Two views take
 * turns: when a PIN exists, the old-PIN entry is shown first and must match before the new-PIN
 * entry appears; when none is stored, the screen opens straight on the new-PIN entry. Saving the
 * new PIN returns RESULT_OK with a "result" extra to the caller and closes the activity.
 */
package com.fenvera.games.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;

public class ChangePinActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        final View viewOldPin = findViewById(R.id.viewOldPin);
        final View viewNewPin = findViewById(R.id.viewNewPin);
        // An empty stored value means no PIN has been set, so there is nothing to verify.
        if (Util.getStringPreferences(this, "security_pin", "").isEmpty()) {
            viewOldPin.setVisibility(View.GONE);
            viewNewPin.setVisibility(View.VISIBLE);
        }
        final PinEntryEditText pinEntryOld = findViewById(R.id.txt_pin_entry1);
        if (pinEntryOld != null) {
            pinEntryOld.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Compared as a plain string against the stored value; a mismatch clears the
                    // field so the user can try again.
                    if (str.toString().equals(Util.getStringPreferences(ChangePinActivity.this, "security_pin", ""))) {
                        viewOldPin.setVisibility(View.GONE);
                        viewNewPin.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ChangePinActivity.this, "Wrong PIN entered!", Toast.LENGTH_SHORT).show();
                        pinEntryOld.setText(null);
                    }
                }
            });
        }
        final PinEntryEditText pinEntryNew = findViewById(R.id.txt_pin_entry_new);
        if (pinEntryNew != null) {
            pinEntryNew.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Only a non-empty entry is saved; the caller can read "SUCCESS" from the
                    // "result" extra.
                    if (str.length() > 0) {
                        Toast.makeText(ChangePinActivity.this, "PIN changed Successfully!", Toast.LENGTH_SHORT).show();
                        Util.saveStringPreferences(ChangePinActivity.this, "security_pin", str.toString());
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "SUCCESS");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                }
            });
        }
    }

}
