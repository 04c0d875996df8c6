package com.fenvera.games.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.IMBPaymentActivity;
import com.fenvera.games.enums.PaymentType;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.models.response.ResPaymentRequest;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment to add money via an IMB payment page,
 * falling back to a UPI app when that is not available.
 */
public class FragAddPointUPI extends BaseFragment {

    /**
     * Request code that lets onActivityResult tell the payment page result apart from the UPI
     * chooser, which uses 0.
     */
    private static final int IMB_PAYMENT_REQUEST = 1001;
    
    View btnUpdate;
    EditText etAmount;
    RadioGroup radioGroupUpiType;
    TextView tvMessage;
    /**
     * Last entered amount, kept so fallbackToUPI and submitPaymentRequest can use it after the
     * asynchronous order call returns.
     */
    String amount;
    PaymentType deposit_type = PaymentType.GooglePay;
    TextView tvMoney;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_point_upi, container, false);

        btnUpdate = view.findViewById(R.id.btnSubmit);
        etAmount = view.findViewById(R.id.etAmount);
        radioGroupUpiType = view.findViewById(R.id.radioGroupUpiType);
        tvMessage = view.findViewById(R.id.tvMessage);

        tvMoney = view.findViewById(R.id.tvMoney);
        // Shows the stored balance once; onActivityResult re-reads it after a successful page
        // payment.
        tvMoney.setText("₹ " + Util.getBalance(getActivity()));

        // Submit button - creates order and opens payment
        btnUpdate.setOnClickListener(v -> {
            amount = etAmount.getText().toString().trim();

            if (Util.isConnected(getActivity())) {
                if (amount.length() == 0) {
                    Toast.makeText(getActivity(), "Please enter Amount!", Toast.LENGTH_LONG).show();
                } else {
                    int amountValue = Util.parseIntegerValue(amount);
                    // The minimum comes from stored settings rather than a fixed value; for
                    // example, with a limit of 500 an entry of 300 shows the message and no order
                    // is created.
                    int minDeposit = Util.getMinDepositLimit(getActivity());

                    if (amountValue < minDeposit) {
                        Toast.makeText(getActivity(), "Minimum deposit should be ₹" + minDeposit, Toast.LENGTH_LONG).show();
                    } else {
                        // Create payment order on server
                        createPaymentOrder(amount);
                    }
                }
            } else {
                Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            }
        });

        String message = Util.getDepositMessage(getActivity());
        tvMessage.setText("" + Html.fromHtml(message));

        return view;
    }

    /**
     * Create payment order on server and get payment URL
     */
    private void createPaymentOrder(String amount) {
        // Both callbacks hide the loading indicator before deciding what to do next.
        showLoading();

        Call<JsonObject> call = ApiClient.getClient().create(ApiInterface.class)
                .createPaymentOrder(Util.getUserId(getActivity()), amount);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();

                if (response.isSuccessful() && response.body() != null) {
                    JsonObject resObj = response.body();
                    // A missing status field counts as false and so leads to the UPI fallback.
                    boolean status = resObj.has("status") && resObj.get("status").getAsBoolean();

                    if (status) {
                        // Try different API response formats
                        String paymentUrl = "";
                        String orderId = "";
                        
                        // Later checks overwrite earlier ones, so when several are present,
                        // data.data.payment_url wins over data.payment_url, which wins over a
                        // top-level payment_url.
                        if (resObj.has("payment_url")) {
                            paymentUrl = resObj.get("payment_url").getAsString();
                        }
                        
                        // Try data.payment_url
                        if (resObj.has("data") && resObj.getAsJsonObject("data").has("payment_url")) {
                            paymentUrl = resObj.getAsJsonObject("data").get("payment_url").getAsString();
                        }
                        
                        // Try data.data.payment_url (nested)
                        if (resObj.has("data") && resObj.getAsJsonObject("data").has("data")) {
                            JsonObject dataObj = resObj.getAsJsonObject("data").getAsJsonObject("data");
                            if (dataObj.has("payment_url")) {
                                paymentUrl = dataObj.get("payment_url").getAsString();
                            }
                        }
                        
                        // order_id is read only from the top level; if it is absent, an empty
                        // string is passed to the payment page.
                        if (resObj.has("order_id")) {
                            orderId = resObj.get("order_id").getAsString();
                        }

                        // A status-true response with no URL in any of the three places falls back
                        // to UPI.
                        if (!paymentUrl.isEmpty()) {
                            // Open payment page
                            Intent intent = new Intent(getActivity(), IMBPaymentActivity.class);
                            intent.putExtra("payment_url", paymentUrl);
                            intent.putExtra("order_id", orderId);
                            startActivityForResult(intent, IMB_PAYMENT_REQUEST);
                        } else {
                            // Payment URL not available - fallback to UPI
                            fallbackToUPI();
                        }
                    } else {
                        // Shows the server's msg, or a generic text when it is absent, before
                        // trying UPI.
                        String msg = resObj.has("msg") ? resObj.get("msg").getAsString() : "Payment failed";
                        showToast(msg);
                        // Fallback to UPI if IMB fails
                        fallbackToUPI();
                    }
                } else {
                    showToast("Server error. Trying UPI...");
                    fallbackToUPI();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Log.e("IMBPayment", t.toString());
                showToast("Connection error. Trying UPI...");
                fallbackToUPI();
            }
        });
    }

    /**
     * Fallback to UPI if IMB payment fails
     */
    private void fallbackToUPI() {
        // Requires a non-empty UPI id in the stored settings; without one the user is told to
        // contact admin and no intent is built.
        ResGetSettings settings = Util.getAppSettings(getActivity());
        
        if (settings == null || settings.getUpi_id() == null || settings.getUpi_id().isEmpty()) {
            showToast("Payment not configured. Contact admin.");
            return;
        }

        try {
            String upiId = settings.getUpi_id();
            String name = Util.getUserName(getActivity());
            
            Uri uri = Uri.parse("upi://pay").buildUpon()
                    .appendQueryParameter("pa", upiId)
                    .appendQueryParameter("pn", name)
                    .appendQueryParameter("tn", "Fund Request")
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("cu", "INR")
                    .build();

            Intent upiIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Wraps the intent in a chooser so the user picks the app; the resolveActivity check
            // decides between starting it and showing the no-app message.
            Intent chooser = Intent.createChooser(upiIntent, "Pay with");

            if (chooser.resolveActivity(getActivity().getPackageManager()) != null) {
                // Request code 0 routes the result to the UPI branch of onActivityResult.
                startActivityForResult(chooser, 0);
            } else {
                showToast("No UPI app found");
            }
        } catch (Exception e) {
            showToast("Error: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMB_PAYMENT_REQUEST) {
            // IMB Payment Activity result
            if (resultCode == 100) {
                showToast("Payment Successful! Balance will be updated shortly.");
                etAmount.setText("");
                // Refresh balance
                if (tvMoney != null) {
                    tvMoney.setText("₹ " + Util.getBalance(getActivity()));
                }
            } else {
                showToast("Payment was not completed");
            }
        } else if (requestCode == 0 && data != null) {
            // UPI chooser result
            String response = data.getStringExtra("response");
            // Success is detected by a case-insensitive search for success anywhere in the
            // response extra, so a value such as Status=SUCCESS passes.
            if (response != null && response.toLowerCase().contains("success")) {
                showToast("Transaction successful");
                // The reference sent to the server is UPI followed by the current time in
                // milliseconds, not an id taken from the UPI app.
                submitPaymentRequest(amount, "UPI" + System.currentTimeMillis());
            } else {
                showToast("Transaction failed or cancelled");
            }
        }
    }

    /**
     * Records the deposit with the fixed channel UPI; the amount passed in comes from the last
     * submit.
     */
    private void submitPaymentRequest(String amount, String txn_id) {
        showLoading();

        Call<ResPaymentRequest> call = ApiClient.getClient().create(ApiInterface.class)
                .addPaymentRequestWithUPI(Util.getUserId(getActivity()), amount, txn_id, "UPI");

        call.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
                hideLoading();
                // For any successful HTTP response, shows the server message and clears the amount
                // field.
                if (response.isSuccessful()) {
                    showToast(response.body().getMessage());
                    etAmount.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
                hideLoading();
                Log.e("Payment", t.toString());
                // The failure toast includes the generated reference so the user can quote it.
                showToast("Connection error. Payment " + txn_id + " not recorded. Contact admin.");
            }
        });
    }

    /**
     * Public path that records the deposit the same way as a successful UPI result, with a fresh
     * time-based reference.
     */
    public void onTransactionSuccess() {
        showToast("Success");
        submitPaymentRequest(amount, "UPI" + System.currentTimeMillis());
    }
}
