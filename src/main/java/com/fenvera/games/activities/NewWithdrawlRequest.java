/*
 * Submits a withdrawal amount typed by the user and closes the screen when the server accepts it.
 * It reuses the payment request layout and shows the logged-in user's balance. On submit it checks
 * connectivity and blank input, then submitPaymentRequest sends the raw text along with the user
 * id.
 */
package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.models.response.ResPaymentRequest;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewWithdrawlRequest extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tvMoney)).setText("₹ "+ Util.getLoginUser(NewWithdrawlRequest.this).getBalance()+".00");
        final EditText editText=findViewById(R.id.etAmount);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = editText.getText().toString();
                if (Util.isConnected(NewWithdrawlRequest.this)) {
                    if (amount.trim().length() == 0) {
                        Toast.makeText(NewWithdrawlRequest.this, "Please enter Amount!", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // No minimum or time-window check is made here, so any non-blank text goes
                        // to the server, whose reply decides the outcome.
                        submitPaymentRequest(amount);
                    }
                } else {
                    Toast.makeText(NewWithdrawlRequest.this,"No Internet Connection!!",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void submitPaymentRequest(String amount) {
        showLoading();
        Call<ResPaymentRequest> call1 = ApiClient.getClient().create(ApiInterface.class).withdrawPaymentRequest(Util.getUserId(NewWithdrawlRequest.this),amount);
        call1.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
                hideLoading();
                // The HTTP code and message are logged for every response, before the success
                // check.
                Log.d("res", response.code() + " , " + response.message());
                if (response.isSuccessful()) {
                    Toast.makeText(NewWithdrawlRequest.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Any 2xx reply shows the server's message; only status true closes the
                    // screen, so otherwise the user stays and can edit the amount.
                    if (response.body().getStatus()) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
                // Log error here since we didn't successfully communicate with the server.
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, acts as back.
        onBackPressed();
        return true;
    }
}
