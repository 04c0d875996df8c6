package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterGameRates;
import com.fenvera.games.models.ItemGameRate;
import com.fenvera.games.models.response.ResGetGameRates;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main, starline and jackpot game rates, each in its own list under a heading.
 */
public class GameRatesActivity extends BaseActivity {

    ArrayList<ItemGameRate> mListMain, mListStarline, mListJackpot;
    AdapterGameRates adapterMain, adapterStarline, adapterJackpot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mListMain = new ArrayList<>();
        mListStarline = new ArrayList<>();
        mListJackpot = new ArrayList<>();
        adapterMain = setupList(R.id.recyclerMain, mListMain);
        adapterStarline = setupList(R.id.recyclerStarline, mListStarline);
        adapterJackpot = setupList(R.id.recyclerJackpot, mListJackpot);

        getData();
    }

    private AdapterGameRates setupList(int recyclerId, ArrayList<ItemGameRate> list) {
        AdapterGameRates adapter = new AdapterGameRates(list, this);
        RecyclerView recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getGameRates(Util.getUserId(this)).enqueue(new Callback<ResGetGameRates>() {
            @Override
            public void onResponse(Call<ResGetGameRates> call, Response<ResGetGameRates> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        fill(mListMain, adapterMain, response.body().getListMain());
                        fill(mListStarline, adapterStarline, response.body().getList_game_price_starline());
                        fill(mListJackpot, adapterJackpot, response.body().getList_game_price_jackpot());
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGameRates> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * A list whose key is absent arrives as null and leaves its section empty.
     */
    private void fill(ArrayList<ItemGameRate> list, AdapterGameRates adapter, ArrayList<ItemGameRate> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
