/*
 * Shows the signed-in user's star line bid history in a vertical list and lets the user narrow it
 * by result status and game. onCreate wires the RecyclerView to the shared mList field through
 * AdapterMyBids and calls getData, which appends the server's bids. The toolbar filter action
 * opens dialogFilter, which loads games into its own list and, on Ok, passes a comma-joined status
 * string and the selected games to getDataFiltered. getDataFiltered empties mList, refetches with
 * those filters and refills the same adapter, so both fetch paths share one list and one adapter.
 */
package com.fenvera.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterGameFilter;
import com.fenvera.games.adapters.AdapterMyBids;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.ItemBid;
import com.fenvera.games.models.response.ResGetBids;
import com.fenvera.games.models.response.ResGetGames;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryStarLine extends BaseActivity {

    /**
     * Holds the empty-result message; only getDataFiltered writes to it.
     */
    TextView txt_msg;
    /**
     * Bids backing obj_adapter; the adapter is given this same instance, so the list is always
     * changed in place and never replaced.
     */
    ArrayList<ItemBid> mList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;

    private AdapterMyBids obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bid_history);

        txt_msg = findViewById(R.id.txt_msg);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Kolkata Fatafat Bid History");
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        // Because the adapter holds mList itself, later code only edits its contents and then
        // calls notifyDataSetChanged.
        obj_adapter = new AdapterMyBids(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    /**
     * Loads the unfiltered history once at startup; the progress bar is hidden in both callbacks.
     * Results are appended, so calling this again without clearing mList would show every row
     * twice.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBids> call = apiService.getBidsStarLine(Util.getUserId(this));
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a false status flag; then the server's
                    // message is toasted and the list is left as it was.
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryStarLine.this, response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        // A menu item with a custom action view does not route its clicks to onOptionsItemSelected
        // by itself, so the view's click listener below forwards them there.
        final MenuItem menuItem = menu.findItem(R.id.action_filter);
        View actionView = MenuItemCompat.getActionView(menuItem);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_filter) {
            dialogFilter(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the filter dialog, starts loading its game list and shows it; the game request
     * finishes while the dialog is open and fills the list then. The local mList and obj_adapter
     * shadow the fields and belong to this dialog only.
     */
    public void dialogFilter(Context act) {
        LayoutInflater li = LayoutInflater.from(act);
        View promptsView = li.inflate(R.layout.dialog_filter_jackpot_bids, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);

        alertDialogBuilder.setView(promptsView);

        View btnClose = promptsView.findViewById(R.id.btnClose);
        View btnCloseMain = promptsView.findViewById(R.id.btnCloseMain);
        View btnOk = promptsView.findViewById(R.id.btnOk);

        RecyclerView recyclerView = promptsView.findViewById(R.id.recycler_view);

        final AVLoadingIndicatorView progressBar = promptsView.findViewById(R.id.progressBar);

        CheckBox cbWin = promptsView.findViewById(R.id.cbWin);
        CheckBox cbLoose = promptsView.findViewById(R.id.cbLoose);
        CheckBox cbPending = promptsView.findViewById(R.id.cbPending);

        final ArrayList<Game> mList = new ArrayList<>();
        final AdapterGameFilter obj_adapter = new AdapterGameFilter(mList, act);
        recyclerView.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Taps outside the dialog do not close it; btnClose, btnCloseMain and btnOk close it
        // instead.
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnCloseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Statuses are added in the order pending, win, loose: with all three checked the
                // value is "0,1,2", and with none it stays empty. The selected games are
                // comma-joined in the same way.
                String status = "";
                if (cbPending.isChecked())
                    status = "0";
                if (cbWin.isChecked())
                    status += ",1";
                if (cbLoose.isChecked())
                    status += ",2";
                getDataFiltered(status, TextUtils.join(",", obj_adapter.getSelectedGames()));
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGamesStarline(Util.getUserId(act));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(act, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show it
        alertDialog.show();
    }

    /**
     * Replaces the shown bids with a server-filtered set. The list is cleared and the adapter
     * notified before the request, so old rows vanish at once; if the call fails the list stays
     * empty and txt_msg keeps its previous text.
     */
    public void getDataFiltered(String status, String gameIds) {
        progressBar.setVisibility(View.VISIBLE);
        mList.clear();
        obj_adapter.notifyDataSetChanged();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered", "user_id:" + Util.getUserId(this) + "status:" + status + "gameIds:" + gameIds);
        Call<ResGetBids> call = apiService.getBidsStarlineFilter(Util.getUserId(this), status, gameIds);
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // Runs after every HTTP response, including unsuccessful ones, and since mList was
                // emptied before the request, an error code also leads to the no-bid message.
                if (mList.size() == 0) {
                    txt_msg.setText("There is no bid at the moment!");
                } else {
                    txt_msg.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

}
