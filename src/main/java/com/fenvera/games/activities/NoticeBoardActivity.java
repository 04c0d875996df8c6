/*
 * Shows the current user's notice board as a vertical list. onCreate binds an adapter to mList and
 * then calls getData. The asynchronous reply refills that same list and tells the adapter to
 * redraw. The progress bar is visible only while the request is pending.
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
import com.fenvera.games.adapters.AdapterNoticeBoard;
import com.fenvera.games.models.ItemNoticeBoard;
import com.fenvera.games.models.response.ResGetNoticeboard;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeBoardActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AdapterNoticeBoard obj_adapter;
    /**
     * Shared by reference with obj_adapter, so it must be changed in place, not reassigned, for
     * the adapter to see new items.
     */
    ArrayList<ItemNoticeBoard> mList;
    TextView txt_msg;
    AVLoadingIndicatorView progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList=new ArrayList<>();
        progressBar=findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter is attached while the list is still empty, so no rows show until the reply
        // arrives.
        obj_adapter = new AdapterNoticeBoard(mList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);
        getData();
    }

    private void getData(){
        progressBar.setVisibility(View.VISIBLE);
        Call<ResGetNoticeboard> callResultCall = ApiClient.getClient().create(ApiInterface.class).getNoticeboard(Util.getUserId(this));
        callResultCall.enqueue(new Callback<ResGetNoticeboard>() {
            @Override
            public void onResponse(Call<ResGetNoticeboard> call, Response<ResGetNoticeboard> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("resget", response.code() + " ");
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        // Clearing before adding replaces the items instead of appending them, so
                        // a repeat call would not duplicate notices.
                        mList.clear();
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                        Log.d("mList",mList.size()+" ");
                    }
                    else{
                        // A reply with status false shows the server's msg and leaves any rows
                        // already listed.
                        Toast.makeText(NoticeBoardActivity.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResGetNoticeboard> call, Throwable t) {
                // A network failure is only logged; the list stays as it was, which is empty on
                // first load.
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item acts as back.
        onBackPressed();
        return true;
    }
}
