/*
 * Lists the signed-in user's payment requests in a vertical list and lets the user open a screen
 * to make a new one. onCreate connects the views and the adapter to one list, mList, and then
 * calls getData. getData's Retrofit callback adds the server's entries to that same list and sets
 * a message when the list is still empty. The menu's add item starts NewPaymentRequest, and the up
 * arrow goes back.
 */
package com.fenvera.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterPaymentRequests;
import com.fenvera.games.models.PaymentRequest;
import com.fenvera.games.models.response.ResGetPaymentRequests;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRequestsActivity extends BaseActivity {

    /**
     * getData adds entries to this list in place and then only calls notifyDataSetChanged, so it
     * must stay the list the adapter was built with.
     */
    ArrayList<PaymentRequest> mList;
    private RecyclerView recyclerView;
    private AdapterPaymentRequests obj_adapter;
    ProgressBar progressBar;
    TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_requests);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvMsg = findViewById(R.id.tvMsg);
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterPaymentRequests(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);
        // This class calls getData only here, so a request made on NewPaymentRequest shows up only
        // after this screen is created again.
        getData();
    }

    private void getData() {
        showLoading();
        Log.d("UserId", "" + Util.getUserId(this));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call is asynchronous and is keyed on Util.getUserId. On Android, Retrofit runs the
        // callback on the main thread, which is why it can touch the views directly.
        apiInterface.getPaymentRequests(Util.getUserId(this)).enqueue(new Callback<ResGetPaymentRequests>() {
            @Override
            public void onResponse(Call<ResGetPaymentRequests> call, Response<ResGetPaymentRequests> response) {
                hideLoading();
                Log.d("res", response.code() + " , " + new Gson().toJson(response.body()));
                // A response that is not 2xx skips the add and goes straight to the empty-list
                // check below.
                if (response.isSuccessful()) {
                    // A null or empty list adds nothing. A non-empty list is appended to whatever
                    // mList already holds.
                    if (response.body().getList() != null && response.body().getList().size() > 0) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    }
                }
                // The message depends on mList, not on the response. An error code with nothing
                // loaded therefore also shows the "none found" text.
                if (mList.size() > 0) {
                    tvMsg.setText("");
                } else {
                    tvMsg.setText("No Payment Requests Found!");
                }
            }

            @Override
            public void onFailure(Call<ResGetPaymentRequests> call, Throwable t) {
                // Log error here since request failed
                hideLoading();
                // On failure the code only hides the loader and logs. tvMsg keeps whatever text it
                // had before.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_requests, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_new_lead item opens the new-request screen. Any other id that is not home
        // goes to the base class.
        if (id == R.id.action_new_lead) {
            Intent i = new Intent(PaymentRequestsActivity.this, NewPaymentRequest.class);
            startActivity(i);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
