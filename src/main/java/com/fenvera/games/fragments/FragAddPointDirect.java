/*
 * Lets the user record a manual deposit: they pick a payment channel, optionally upload a
 * screenshot, type an amount and a transaction reference, and send it all to the server. The
 * screenshot path runs ImagePicker, then onActivityResult, then uploadImage, which stores the
 * server's image name in uploaded_image. submitPaymentRequest later sends that name with the form,
 * or an empty string if no screenshot was uploaded. The radio listener and the submit handler
 * share deposit_type. A successful submission clears the inputs and uploaded_image so the next
 * request starts fresh.
 */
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.enums.PaymentType;
import com.fenvera.games.models.response.ResPaymentRequest;
import com.fenvera.games.models.response.ResUploadImage;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragAddPointDirect extends BaseFragment {

    String amount;
    View btnUpdate;
    View btnUploadScreenShot;
    EditText etAmount, etTxnId;
    ImageView imgScreenShot;

    /**
     * Channel sent with the request as its enum name through String.valueOf; it stays Bank until
     * the user checks another radio button.
     */
    PaymentType deposit_type=PaymentType.Bank;
    RadioGroup radioGroupUpiType;
    TextView tvMessage;
    /**
     * Server-side name of the last uploaded screenshot; it stays empty until an upload succeeds
     * and is reset to empty after a successful submission.
     */
    String uploaded_image = "";
    TextView tvMoney;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_point_direct, container, false);

        btnUpdate = view.findViewById(R.id.btnSubmit);
        btnUploadScreenShot = view.findViewById(R.id.btnUploadScreenShot);
        etAmount = view.findViewById(R.id.etAmount);
        etTxnId = view.findViewById(R.id.etTxnId);
        imgScreenShot = view.findViewById(R.id.imgScreenShot);
        radioGroupUpiType = view.findViewById(R.id.radioGroupUpiType);
        tvMessage = view.findViewById(R.id.tvMessage);

        tvMoney = view.findViewById(R.id.tvMoney);
        // The balance is read once when the view is built, so it does not change while this screen
        // stays open.
        tvMoney.setText("₹ " + Util.getBalance(getActivity()));

        // Maps each radio button id to a PaymentType; an id outside these four leaves deposit_type
        // unchanged.
        radioGroupUpiType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioBank) {
                    deposit_type = PaymentType.Bank;
                }
                else if (checkedId == R.id.radioGooglePay) {
                    deposit_type = PaymentType.GooglePay;
                }
                else if (checkedId == R.id.radioOther) {
                    deposit_type = PaymentType.UPI;
                }
                else if (checkedId == R.id.radioPhonePe) {
                    deposit_type = PaymentType.PhonePe;
                }

            }
        });

        // Resets the channel to Bank each time the view is created, before any radio change
        // arrives.
        deposit_type=PaymentType.Bank;

        btnUploadScreenShot.setOnClickListener(v -> {
            // Starts the picker with the hosting activity, so the result comes back through
            // onActivityResult; images are compressed to about 1024 KB and limited to 1000 by 1000
            // pixels.
            ImagePicker.with(getActivity())
                    .compress(1024)
                    .maxResultSize(1000, 1000)
                    .start();
        });

        btnUpdate.setOnClickListener(v -> {

            // Checks run in order: connectivity, empty amount, amount below a fixed 400, empty
            // reference; the request is sent only when all pass. For example, an amount of 350
            // stops at the minimum check even if a reference is filled in.
            amount = etAmount.getText().toString().trim();
            String txn_id = etTxnId.getText().toString();

            if (Util.isConnected(getActivity())) {

                if (amount.trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter Amount!", Toast.LENGTH_LONG).show();
                }
                else if (Util.parseIntegerValue(amount) < 400) {
                    Toast.makeText(getActivity(), "Minimum deposit should be ₹400", Toast.LENGTH_LONG).show();
                }
                else if (txn_id.trim().length() == 0) {

                    showToast("Please enter transaction referance id!");

                }
                else {
                    submitPaymentRequest(amount, txn_id);

                }
            }
            else {
                Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            }
        });

        String message=Util.getDepositMessage(getActivity());
        tvMessage.setText(""+ Html.fromHtml(message));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the picker's request code with RESULT_OK; a cancelled pick or missing
        // data leaves uploaded_image as it was.
        if (requestCode == ImagePicker.REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {

                if(data!=null)
                {
                    Uri fileUri = data.getData();
                    if (fileUri != null)
                        uploadImage(fileUri.getPath());

                }

            }
        }
    }


    /**
     * Sends the user id, amount, reference, channel name and screenshot name in one call; the
     * loading indicator shown here is hidden in either callback.
     */
    public void submitPaymentRequest(String amount, String txn_id) {

        showLoading();

        Call<ResPaymentRequest> call = ApiClient.getClient().create(ApiInterface.class).addPaymentRequest(Util.getUserId(getActivity()), amount, txn_id,String.valueOf(deposit_type), uploaded_image);

        call.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {

                hideLoading();

                Log.d("res", response.code() + " , " + response.message());

                // Shows the server message for any successful HTTP response, but clears the form
                // only when the body's status is true, so a rejected request keeps the user's
                // input for correction.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    if(response.body().getStatus()){
                        etAmount.setText("");
                        etTxnId.setText("");
                        uploaded_image = "";
                    }

                }

            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {

                hideLoading();

                Log.e("CallApi", t.toString());
                showToast("Connection error. Request not submitted!");
            }
        });



    }

    private void uploadImage(String file_path) {

        showLoading();

        File file = new File(file_path);

        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));


        Call<ResUploadImage> call = ApiClient.getClientAdvanced().create(ApiInterface.class).uploadImage(image);
        call.enqueue(new Callback<ResUploadImage>() {

            @Override
            public void onResponse(Call<ResUploadImage> call, Response<ResUploadImage> response) {

                hideLoading();
                Log.d("resCode", " : " + response.code());

                if (response.isSuccessful()) {
                    // On status true, keeps the returned image name for the later payment request
                    // and loads the full URL into the preview, with img_dummy shown while loading
                    // and on error.
                    if (response.body().getStatus()) {

                        uploaded_image = response.body().getImage();

                        String fullUrl = response.body().getFull_url();
                        Log.d("msg", " : " + fullUrl);

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_dummy);
                        requestOptions.error(R.drawable.img_dummy);
                        Glide.with(getActivity()).setDefaultRequestOptions(requestOptions).load(fullUrl).into(imgScreenShot);

                    }
                }

            }

            // A failed upload leaves uploaded_image as it was, so a screenshot uploaded earlier
            // still goes with the next request.
            @Override
            public void onFailure(Call<ResUploadImage> call, Throwable t) {

                Log.e("Error", "" + t.getMessage());
                hideLoading();
                showToast("Connection error. Screenshot not uploaded!");
            }
        });
    }


}
