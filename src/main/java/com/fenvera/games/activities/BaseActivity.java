package com.fenvera.games.activities;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: a blocking loader around server calls and a toast helper.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    /**
     * Shows the loader. A second call while it is showing, or a call while the screen is
     * finishing, does nothing.
     */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the loader; does nothing when it is not showing.
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // A loader still showing is closed with the screen, so its window does not leak.
        hideLoading();
        super.onDestroy();
    }
}
