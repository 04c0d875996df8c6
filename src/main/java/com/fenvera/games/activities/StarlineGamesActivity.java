/*
 * Lists the starline games for the current user. onCreate wires an empty list into an
 * AdapterGamesStarline on a vertical RecyclerView and calls getGames. getGames asks the server
 * through Retrofit, passing the stored user id. On a successful reply with a true status, the list
 * is replaced and the adapter is told to redraw. A false status shows the server's message as a
 * toast instead.
 */
package com.fenvera.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterGamesStarline;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.response.ResGetGames;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarlineGamesActivity extends BaseActivity {

    /**
     * The adapter is built with this list, and getGames refills it in place and then notifies the
     * adapter.
     */
    ArrayList<Game> mList;
    TextView txt_msg;
    AVLoadingIndicatorView progressBar;
    private AdapterGamesStarline obj_adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_games);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);

        obj_adapter = new AdapterGamesStarline(mList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getGames();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();

        return true;
    }

    /**
     * The indicator is shown before the request, and each of the two callbacks hides it as its
     * first step.
     */
    private void getGames() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGamesStarline(Util.getUserId(this));

        // On Android, enqueue runs the request off the main thread and delivers the callbacks on
        // the main thread, so the views and the list can be touched directly.
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("resgetGames", response.code() + " ");
                // A non-2xx reply falls through silently: the list keeps its previous contents and
                // no message appears.
                if (response.isSuccessful()) {
                    // success to get response from server
                    if (response.body().getStatus()) {
                        // Clearing first makes a repeated call replace the list rather than append
                        // to it. For example, 3 games on screen and a reply of 5 leave 5.
                        mList.clear();
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                        Log.d("mListGames", mList.size() + " ");
                    } else Toast.makeText(StarlineGamesActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                // Log error here since request failed
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }
}
