package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the payment page (extra "payment_url"). Leaving it asks the server about the order (extra
 * "order_id") and answers the caller with 100 when paid, else RESULT_CANCELED.
 */
public class IMBPaymentActivity extends BaseActivity {

    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imb_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        orderId = getIntent().getStringExtra("order_id");
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the gateway's redirects inside this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    @Override
    public void onBackPressed() {
        checkPaymentStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        checkPaymentStatus();
        return true;
    }

    private void checkPaymentStatus() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.checkPaymentStatus(orderId, Util.getUserId(this)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                JsonObject resObj = response.body();
                boolean paid = response.isSuccessful() && resObj != null
                        && resObj.has("status") && resObj.get("status").getAsBoolean()
                        && resObj.has("paid") && resObj.get("paid").getAsBoolean();
                setResult(paid ? 100 : RESULT_CANCELED);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
