package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterGamesJackpot;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.response.ResGetGames;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JackpotGamesActivity extends BaseActivity {

    ArrayList<Game> mList;
    AVLoadingIndicatorView progressBar;
    private AdapterGamesJackpot obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_games);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterGamesJackpot(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getGames();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void getGames() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getGamesJackpot(Util.getUserId(this)).enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.clear();
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else Toast.makeText(JackpotGamesActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }
}
