/*
 * Shows the signed-in user's jackpot bid history in a vertical list, loaded once when the activity
 * opens. The list can be narrowed by status and game through a filter dialog. The field mList is
 * shared: getData and getDataFiltered append the server's rows, and getDataFiltered empties the
 * list before its request so that only the filtered rows remain. The filter dialog fetches the
 * jackpot games into a list of its own. Its OK button builds a comma-joined status string and
 * game-id string and passes them to getDataFiltered.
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

public class BidHistoryJackpot extends BaseActivity {

    /**
     * Owned by the activity and handed to obj_adapter as this same instance, so every change shows
     * after a notifyDataSetChanged call.
     */
    ArrayList<ItemBid> mList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    private AdapterMyBids obj_adapter;
    /**
     * Holds the empty-list message, which is set after each HTTP answer.
     */
    TextView txt_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        txt_msg = findViewById(R.id.txt_msg);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Works because setSupportActionBar was just called; the Up arrow returns as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Bkn Fatafat Bid History");

        mList = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter reads mList directly, so callbacks only append to it and notify.
        obj_adapter = new AdapterMyBids(mList, BidHistoryJackpot.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(BidHistoryJackpot.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);


        // The only load on open, and this screen has no pull-to-refresh, so new data comes only
        // through the filter.
        getData();
    }


    /**
     * Requests the user's jackpot bids and appends them to mList in Retrofit's callback, without
     * clearing; it relies on the list being empty when onCreate calls it.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getBidsJackpot(Util.getUserId(BidHistoryJackpot.this)).enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                // The spinner stops before the result is checked, so it ends for success,
                // rejection and error codes alike.
                progressBar.setVisibility(View.GONE);

                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {

                    // An HTTP success with a false status flag shows the server's message as a
                    // toast and adds no rows.
                    if (response.body().getStatus()) {

                        mList.addAll(response.body().getList());

                        obj_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // This runs for every HTTP answer, so the message matches the list even when the
                // server answers with an error code.
                if (mList.size() == 0)
                    txt_msg.setText("There is no bid at the moment!");
                else
                    txt_msg.setText("");
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // On a network or parse failure only the spinner stops; the list and message are
                // left unchanged.
                progressBar.setVisibility(View.GONE);

                Log.e("CallApi", t.toString());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        MenuItem item = menu.findItem(R.id.action_filter);

        // A custom action view keeps its clicks to itself, so they are passed on to
        // onOptionsItemSelected and the filter is handled in one place.
        MenuItemCompat.getActionView(item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_filter) {

            dialogFilter(BidHistoryJackpot.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each call inflates a new dialog and fetches the jackpot games again, so earlier selections
     * are not kept; this dialog has no open or close type checkboxes.
     */
    public void dialogFilter(Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View view = layoutInflater.inflate(R.layout.dialog_filter_jackpot_bids, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(view);


        View btnClose = view.findViewById(R.id.btnClose);
        View btnCloseMain = view.findViewById(R.id.btnCloseMain);
        View btnOk = view.findViewById(R.id.btnOk);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        AVLoadingIndicatorView progressBar = view.findViewById(R.id.progressBar);

        CheckBox cbWin = view.findViewById(R.id.cbWin);
        CheckBox cbLoose = view.findViewById(R.id.cbLoose);
        CheckBox cbPending = view.findViewById(R.id.cbPending);

        // A game list and adapter local to this dialog; they shadow the activity's bid fields of
        // the same names.
        ArrayList<Game> mList = new ArrayList<>();
        AdapterGameFilter obj_adapter = new AdapterGameFilter(mList, ctx);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);


        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Touches outside do not close the dialog; only the two close buttons and OK do.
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
                // The dialog closes before the request, whose rows go into the activity's list.
                alertDialog.dismiss();

                // Codes are appended in the order pending, win, loss: pending and win give "0,1",
                // and all three give "0,1,2".
                String status = "";

                if (cbPending.isChecked())
                    status += "0";

                if (cbWin.isChecked())
                    status += ",1";

                if (cbLoose.isChecked())
                    status += ",2";


                // With no game selected the comma join yields an empty string, which is sent as it
                // is.
                getDataFiltered(status, TextUtils.join(",", obj_adapter.getSelectedGames()));
            }
        });


        // The dialog's spinner covers the games fetch, whose callback fills the local list that OK
        // later reads through obj_adapter.
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getGamesJackpot(Util.getUserId(ctx)).enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);

                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {

                        mList.addAll(response.body().getList());

                        obj_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(ctx, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

                Log.e("CallApi", t.toString());
            }
        });


        // A transparent background lets the inflated layout's own drawing show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }


    /**
     * Replaces the bid list with the jackpot bids matching the comma-joined status and game-id
     * strings from dialogFilter.
     */
    public void getDataFiltered(String status, String game_ids) {

        progressBar.setVisibility(View.VISIBLE);
        // The adapter learns of this clear at once, and of the answer's rows on arrival.
        mList.clear();
        obj_adapter.notifyDataSetChanged();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered", "user_id:" + Util.getUserId(BidHistoryJackpot.this) + "status:" + status + "gameIds:" + game_ids);
        apiInterface.getBidsJackpotFilter(Util.getUserId(BidHistoryJackpot.this), status, game_ids).enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);

                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {

                        mList.addAll(response.body().getList());

                        obj_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // This runs for any HTTP answer, so a filter that matches nothing shows the
                // empty-list message.
                if (mList.size() == 0)
                    txt_msg.setText("There is no bid at the moment!");
                else
                    txt_msg.setText("");
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // mList was cleared before the request, so after a failure the list stays empty
                // while txt_msg keeps its earlier text.
                progressBar.setVisibility(View.GONE);

                Log.e("CallApi", t.toString());
            }
        });



    }

}
