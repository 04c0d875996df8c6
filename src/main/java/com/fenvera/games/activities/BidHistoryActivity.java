/*
 * Shows the signed-in user's bid history as a vertical list, loaded from the server through
 * Retrofit. The list can be reloaded by pulling down, or narrowed through a filter dialog. The
 * field mList is shared by every path: the adapter reads it, getData and getDataFiltered append
 * server rows to it, and the refresh listener and getDataFiltered empty it before they send a
 * request. The filter dialog loads the user's games into a list of its own. Its OK button turns
 * the checked boxes and the selected games into comma-joined strings and passes them to
 * getDataFiltered.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public class BidHistoryActivity extends BaseActivity {

    /**
     * Owned by the activity and handed to obj_adapter as this same instance, so adding to it or
     * clearing it changes what the list shows once the adapter is notified.
     */
    ArrayList<ItemBid> mList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    private AdapterMyBids obj_adapter;
    /**
     * findViewById gives null when the layout has no such view, which is why every use below
     * checks for null first.
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the empty-list message, which is updated after each HTTP answer from the bid
     * endpoints.
     */
    TextView txt_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        txt_msg = findViewById(R.id.txt_msg);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just been called, so there is an action bar here; its Up arrow
        // reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        // The adapter is built around the same mList instance, so later changes only need
        // notifyDataSetChanged and never a new adapter.
        obj_adapter = new AdapterMyBids(mList, BidHistoryActivity.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(BidHistoryActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);


        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // getData only appends, so the list is emptied first; otherwise each
                            // pull would add every bid a second time.
                            mList.clear();
                            obj_adapter.notifyDataSetChanged();
                            getData();
                        }
                    }
            );
        }

        // First load: mList is still empty here, so the rows that are appended make up the whole
        // history.
        getData();


    }


    /**
     * Requests every bid for the user id from Util and appends them to mList in Retrofit's
     * callback; it never clears the list, so a caller that wants a fresh load must empty it
     * beforehand.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getBids(Util.getUserId(BidHistoryActivity.this)).enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                // The spinner and the refresh indicator stop before the result is checked, so they
                // end whether the server accepts the request, rejects it or answers with an error
                // code.
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);

                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a false status flag; in that case the
                    // server's message is shown as a toast and no rows are added.
                    if (response.body().getStatus()) {

                        mList.addAll(response.body().getList());

                        obj_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(BidHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // This runs for any HTTP answer, error codes included, so the message always
                // matches the list as it now stands.
                if (mList.size() == 0)
                    txt_msg.setText("There is no bid at the moment!");
                else
                    txt_msg.setText("");

            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                Log.e("CallApi", t.toString());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        MenuItem item = menu.findItem(R.id.action_filter);

        // A menu item with a custom action view does not send its clicks to onOptionsItemSelected
        // by itself, so the view's click is passed on there and one handler serves both.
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

            dialogFilter(BidHistoryActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each call inflates a fresh layout and starts a new games request, so checkbox and game
     * choices do not carry over from one opening to the next.
     */
    public void dialogFilter(Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View view = layoutInflater.inflate(R.layout.dialog_filter_bids, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(view);


        View btnClose = view.findViewById(R.id.btnClose);
        View btnCloseMain = view.findViewById(R.id.btnCloseMain);
        View btnOk = view.findViewById(R.id.btnOk);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        AVLoadingIndicatorView progressBar = view.findViewById(R.id.progressBar);

        CheckBox cbOpen = view.findViewById(R.id.cbOpen);
        CheckBox cbClose = view.findViewById(R.id.cbClose);
        CheckBox cbWin = view.findViewById(R.id.cbWin);
        CheckBox cbLoose = view.findViewById(R.id.cbLoose);
        CheckBox cbPending = view.findViewById(R.id.cbPending);

        // The dialog's own game list and adapter; they shadow the activity fields of the same
        // names, which hold bids.
        ArrayList<Game> mList = new ArrayList<>();
        AdapterGameFilter obj_adapter = new AdapterGameFilter(mList, ctx);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);


        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Touches outside do not close the dialog; only the two close buttons and OK dismiss it.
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
                // The dialog closes first; the filtered request then fills the activity's list,
                // not anything in the dialog.
                alertDialog.dismiss();

                String type = "";
                String status = "";

                // Only open gives "open" and only close gives "close"; when both are checked the
                // third check overrides the second, giving "open,close"; with neither checked the
                // type stays empty.
                if (cbOpen.isChecked())
                    type = "open";

                if (cbClose.isChecked())
                    type = "close";


                if (cbOpen.isChecked() && cbClose.isChecked())
                    type = "open,close";


                // Status codes are appended in the order pending, win, loss: pending and loss give
                // "0,2", and all three give "0,1,2".
                if (cbPending.isChecked())
                    status += "0";

                if (cbWin.isChecked())
                    status += ",1";

                if (cbLoose.isChecked())
                    status += ",2";

                // The selected games are joined with commas, so when no game is selected an empty
                // string is sent.
                getDataFiltered(type, status, TextUtils.join(",", obj_adapter.getSelectedGames()));
            }
        });


        // The games are fetched after the listeners are wired; the callback fills the dialog's
        // list, and the OK handler reads it through obj_adapter when pressed.
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getGames(Util.getUserId(ctx)).enqueue(new Callback<ResGetGames>() {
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


        // A transparent window background lets only the inflated layout's own drawing show around
        // the content; it is set before show.
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }


    /**
     * Replaces the bid list with the server's filtered result for the comma-joined type, status
     * and game-id strings, which are sent exactly as built by dialogFilter.
     */
    public void getDataFiltered(String play_type, String status, String game_ids) {

        progressBar.setVisibility(View.VISIBLE);
        // The list is emptied and the adapter told at once, so no layout reads rows that are
        // gone; the answer's rows are told on arrival.
        mList.clear();
        obj_adapter.notifyDataSetChanged();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered", "user_id:" + Util.getUserId(BidHistoryActivity.this) + ",play_type:" + play_type + "status:" + status + "gameIds:" + game_ids);
        apiInterface.getBidsFilter(Util.getUserId(BidHistoryActivity.this), play_type, status, game_ids).enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);

                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {

                        mList.addAll(response.body().getList());

                        obj_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(BidHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // This runs for any HTTP answer, so after a filter that matches nothing the
                // empty-list message appears.
                if (mList.size() == 0)
                    txt_msg.setText("There is no bid at the moment!");
                else
                    txt_msg.setText("");
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // On failure mList stays empty, since it was cleared before the request, and
                // txt_msg keeps whatever text it held before.
                progressBar.setVisibility(View.GONE);

                Log.e("CallApi", t.toString());
            }
        });



    }

}
