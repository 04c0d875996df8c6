/*
 * Lets the user request a withdrawal of a typed amount, using the settings and balance held by
 * Util. On open it shows the balance and the stored minimum, then asks the server whether
 * withdrawal is enabled and shows or hides the withdrawal view to match. A tap on submit runs four
 * checks in order: the local time window, connectivity, blank input and the minimum. Only then
 * does submitPaymentRequest send the amount. The server's reply either closes the screen or, when
 * it reports missing bank details, opens the profile screen.
 */
package com.fenvera.games.activities;

import android.content.Intent;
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
import com.fenvera.games.models.response.ResCheckWithdrawal;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.models.response.ResPaymentRequest;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPaymentRequest extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Settings are read once here and captured by the click listener, so each tap uses the
        // minimum and time window stored when the screen opened.
        final ResGetSettings resGetSettings = Util.getAppSettings(NewPaymentRequest.this);
        ((TextView) findViewById(R.id.tvMoney)).setText("₹ "+ Util.getBalance(NewPaymentRequest.this));
        ((TextView) findViewById(R.id.tvDepositMessage)).setText("Minimum withdrawal ₹"+resGetSettings.getMinimum_withdrawal_amount());
        final EditText editText=findViewById(R.id.etAmount);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if current time is within allowed withdraw hours
                if (!isWithinWithdrawTime(resGetSettings)) {
                    String startTime = resGetSettings.getWithdraw_start_time() != null ? resGetSettings.getWithdraw_start_time() : "00:00";
                    String endTime = resGetSettings.getWithdraw_end_time() != null ? resGetSettings.getWithdraw_end_time() : "23:59";
                    Toast.makeText(NewPaymentRequest.this,
                            "Withdrawal is only allowed between " + startTime + " and " + endTime,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                
                // The untrimmed text is what gets sent, so the server receives the amount exactly
                // as typed; the trim is used only for the blank check and the int parse only for
                // the minimum check.
                String amount = editText.getText().toString();
                if (Util.isConnected(NewPaymentRequest.this)) {
                    if (amount.trim().length() == 0) {
                        Toast.makeText(NewPaymentRequest.this, "Please enter Amount!", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The minimum is inclusive: with a minimum of 500, an entry of 500 is
                        // submitted and 499 shows the message below, as does an entry that is not
                        // a whole number in int range.
                        if(Util.parseIntegerValue(amount)>=resGetSettings.getMinimum_withdrawal_amount()) {
                            submitPaymentRequest(amount);
                        }
                        else{
                            Toast.makeText(NewPaymentRequest.this,"Minimum withdrawal should be ₹"+resGetSettings.getMinimum_withdrawal_amount(),Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(NewPaymentRequest.this,"No Internet Connection!!",Toast.LENGTH_LONG).show();
                }
            }
        });
        
        // Check withdrawal status and controls
        checkWithdrawalStatus();
    }

    /**
     * Sends the user id from Util and the amount text in one asynchronous call; Retrofit on
     * Android runs these callbacks on the main thread, so they can touch views and start
     * activities directly.
     */
    public void submitPaymentRequest(String amount) {
        showLoading();
        Call<ResPaymentRequest> call1 = ApiClient.getClient().create(ApiInterface.class).withdrawPaymentRequest(Util.getUserId(NewPaymentRequest.this),amount);
        call1.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
                hideLoading();
                // A non-2xx reply only hides the loading indicator and shows the user nothing.
                if (response.isSuccessful()) {
                    Toast.makeText(NewPaymentRequest.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Any 2xx reply shows the server's message; status true closes this screen and
                    // returns to the one that opened it.
                    if (response.body().getStatus()) {
                        finish();
                    } else {
                        // The profile screen opens on top of this one, so pressing back returns
                        // here with the amount still entered.
                        if(response.body().getBank_details_error()){
                            startActivity(new Intent(NewPaymentRequest.this, MyProfile.class));
                        }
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
    
    /**
     * Called once from onCreate, after the submit listener is attached. If the call fails or
     * returns a non-2xx code, viewWithdrawal keeps its layout visibility and tvMessage keeps its
     * layout text.
     */
    private void checkWithdrawalStatus() {
        showLoading();
        Call<ResCheckWithdrawal> call = ApiClient.getClient().create(ApiInterface.class)
                .checkWithdrawalStatus(Util.getUserId(NewPaymentRequest.this));
        call.enqueue(new Callback<ResCheckWithdrawal>() {
            @Override
            public void onResponse(Call<ResCheckWithdrawal> call, Response<ResCheckWithdrawal> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    View viewWithdrawal = findViewById(R.id.viewWithdrawal);
                    TextView tvMsg = findViewById(R.id.tvMessage);
                    
                    // Enabled clears any earlier message; disabled sets viewWithdrawal to GONE,
                    // which frees its space, and shows the server's reason instead.
                    if (response.body().isEnabled()) {
                        // Show withdrawal UI
                        viewWithdrawal.setVisibility(View.VISIBLE);
                        tvMsg.setText("");
                    } else {
                        // Hide withdrawal UI and show message
                        viewWithdrawal.setVisibility(View.GONE);
                        tvMsg.setText(response.body().getMessage());
                    }
                }
            }
            
            @Override
            public void onFailure(Call<ResCheckWithdrawal> call, Throwable t) {
                // Log error here since we didn't successfully communicate with the server.
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }
    
    /**
     * Check if current time is within the allowed withdraw start and end time
     * @param resGetSettings Settings containing withdraw_start_time and withdraw_end_time
     * @return true if current time is within allowed hours, false otherwise
     */
    private boolean isWithinWithdrawTime(ResGetSettings resGetSettings) {
        try {
            String startTimeStr = resGetSettings.getWithdraw_start_time();
            String endTimeStr = resGetSettings.getWithdraw_end_time();
            
            // If times are not set, allow withdrawal
            if (startTimeStr == null || startTimeStr.isEmpty() || endTimeStr == null || endTimeStr.isEmpty()) {
                return true;
            }
            
            // All three times go through this one HH:mm format, so each Date holds only an hour
            // and minute on a shared base date and compares as a time of day.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date startTime = sdf.parse(startTimeStr);
            Date endTime = sdf.parse(endTimeStr);
            
            Calendar calendar = Calendar.getInstance();
            // Formatting now and parsing it back drops the date and seconds; without it, now would
            // carry today's date and fall after both parsed times. Example: for a window of 09:00
            // to 18:00, 18:00:45 becomes 18:00 and is allowed, while 18:01 and 08:59 are not.
            String currentTimeStr = sdf.format(calendar.getTime());
            Date currentTime = sdf.parse(currentTimeStr);
            
            // Check if current time is between start and end time
            if (startTime != null && endTime != null && currentTime != null) {
                // Both ends are inclusive: a time equal to the start or the end counts as inside.
                return !currentTime.before(startTime) && !currentTime.after(endTime);
            }
            
        } catch (Exception e) {
            // A setting that does not match HH:mm throws here, and the method then falls through
            // to allow the withdrawal.
            Log.e("WithdrawTime", "Error parsing withdraw time: " + e.getMessage());
        }
        
        // If there's any error, allow withdrawal
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, is handled as a back press.
        onBackPressed();
        return true;
    }

}
