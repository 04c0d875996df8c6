/*
 * Shows the current user's transaction history, with pull-to-refresh. getData requests the
 * transactions through Retrofit and appends the returned items to the list behind an
 * AdapterTransactions. It then sets the message line to "No Transactions Found!" if the list is
 * still empty. Pulling down clears the list before calling getData again, so together the two
 * steps replace the data rather than duplicate it.
 */
package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterTransactions;
import com.fenvera.games.models.ItemTransaction;
import com.fenvera.games.models.response.ResGetTransactions;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsActivity extends BaseActivity {

    TextView tvMsg;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    ArrayList<ItemTransaction> mList;
    private AdapterTransactions obj_adapter;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvMsg = findViewById(R.id.tvMsg);
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        obj_adapter = new AdapterTransactions(mList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        // The layout may lack a swipe view, and every use of swipeRefresh is null-checked for that
        // case.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The list must be cleared here because getData only appends. Without this,
                    // refreshing 4 items would show 8.
                    mList.clear();
                    obj_adapter.notifyDataSetChanged();

                    getData();
                }
            });
        }

        // The first load starts from the empty list created above, so no clear is needed.
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();

        return true;
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetTransactions> call = apiService.getTransactions(Util.getUserId(this));

        call.enqueue(new Callback<ResGetTransactions>() {
            @Override
            public void onResponse(Call<ResGetTransactions> call, Response<ResGetTransactions> response) {
                hideLoading();
                // This also runs after the first load, when no pull spinner is showing.
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                Log.d("res", response.code() + " , " + response.message());
                // A 2xx reply adds items only when its body is present and its status is true. Any
                // other reply leaves the list as it was, but the message below is still
                // recomputed.
                if (response.isSuccessful()) {
                    // success to get response from server
                    if (response.body() != null && response.body().getStatus()) {
                        mList.addAll(response.body().getTransactions());
                        obj_adapter.notifyDataSetChanged();
                    }
                }

                // The message is decided from the list, not the reply. After a refresh whose reply
                // carries no items, it therefore reads "No Transactions Found!".
                if (mList.size() > 0) {
                    tvMsg.setText("");
                } else {
                    tvMsg.setText("No Transactions Found!");
                }
            }

            // On a network failure the message line is left untouched and may still show text from
            // an earlier load.
            @Override
            public void onFailure(Call<ResGetTransactions> call, Throwable t) {
                hideLoading();
                // Log error here since request failed
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                Log.e("CallApi", t.toString());
            }
        });
    }

}
