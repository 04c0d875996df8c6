package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.models.Result;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile and bank-details form, sent with updateProfile.
 */
public class MyProfile extends BaseActivity {

    EditText etName, etEmail, etAddress, etBankAccount, etIfsc, etBankName, etPaytm, etTez, etPhonePe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etAddress = findViewById(R.id.etAddress);
        etBankAccount = findViewById(R.id.etBankAccount);
        etIfsc = findViewById(R.id.etIfsc);
        etBankName = findViewById(R.id.etBankName);
        etPaytm = findViewById(R.id.etPaytm);
        etTez = findViewById(R.id.etTez);
        etPhonePe = findViewById(R.id.etPhonePe);
        etName.setText(Util.getUserName(this));

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
    }

    private void updateProfile() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.updateProfile(Util.getUserId(this), text(etName), text(etEmail), text(etAddress),
                text(etBankAccount), text(etIfsc), text(etBankName), text(etPaytm), text(etTez), text(etPhonePe))
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            showToast(response.body().getMsg());
                            if (response.body().getStatus()) {
                                Util.saveUserDetailFull(MyProfile.this, response.body().getUser());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        hideLoading();
                        Log.e("CallApi", t.toString());
                    }
                });
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
