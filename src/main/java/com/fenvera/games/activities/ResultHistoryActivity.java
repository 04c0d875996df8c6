/*
 * Shows the game results for one chosen day and fetches them again whenever the day changes. The
 * day starts as today. The year, month and day fields hold the chosen date with a 0-based month,
 * as Calendar and DatePickerDialog use it. Every caller passes month + 1 to showDate, which
 * updates the date labels and calls getData with a zero-padded year-month-day string. getData
 * empties the list the adapter shows, and its Retrofit callback fills it again. The date label,
 * the toolbar action view and the menu item all open the same picker, and swipe-to-refresh reloads
 * the current day.
 */
package com.fenvera.games.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvera.games.R;
import com.fenvera.games.adapters.AdapterResult;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.response.ResGetResults;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultHistoryActivity extends BaseActivity {

    ArrayList<Game> mList;
    private RecyclerView recyclerView;
    private AdapterResult obj_adapter;
    ProgressBar progressBar;
    TextView tvDate, tvMenuName;
    private Calendar calendar;
    /**
     * month is 0-based (January is 0) because it goes straight into DatePickerDialog. The labels
     * and the API get month + 1.
     */
    private int year, month, day;
    private DatePicker datePicker;
    String selectedDate = "";
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList = new ArrayList<>();
        tvDate = findViewById(R.id.tvDate);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        obj_adapter = new AdapterResult(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);
        // The layout may lack a SwipeRefreshLayout. A refresh reuses the stored fields, so it
        // reloads the day already chosen.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    showDate(year, month + 1, day);
                }
            });
        }
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Activity.showDialog builds dialog 999 through onCreateDialog only on its first
                // call and reuses that dialog on later calls.
                showDialog(999);
            }
        });
        // Get current date by calender
        calendar = Calendar.getInstance();
        // The listeners above only run after onCreate returns, so the fields are set by the time
        // they read them.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The first load is for today.
        showDate(year, month + 1, day);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // The picker opens on the stored year, month and day, all in Calendar's 0-based
                // month form.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, myDateListener, year, month, day);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(new Date().getTime());
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
                return datePickerDialog;
        }
        return null;
    }

    /**
     * The listener stores the picked values, with a 0-based month, so later refreshes and
     * reopenings use the new day. It then loads that day with month + 1.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * month must be 1-based. The method fills both labels and starts a fetch, so every date change
     * costs one request.
     */
    public void showDate(int year, int month, int day) {
        selectedDate = year + "/" + month + "/" + day;
        tvDate.setText(day + " " + getMonth(month) + " " + year);
        // %04d-%02d-%02d zero-pads every part into the year-month-day string sent to the API, in
        // Latin digits whatever the device's locale.
        String date_ = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        // tvMenuName stays null until onCreateOptionsMenu has run, so calls made before then
        // update only tvDate.
        if (tvMenuName != null) {
            tvMenuName.setText(day + " " + getMonth(month) + " " + year);
        }
        getData(date_);
    }

    public String getMonth(int month) {
        // getMonths is indexed from 0, so month 1 maps to index 0. Names follow the default
        // locale.
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    private void getData(String date) {
        progressBar.setVisibility(View.VISIBLE);
        // The rows of the date shown before go at once, so no answer leaves them under this date.
        mList.clear();
        obj_adapter.notifyDataSetChanged();
        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Log.d("date", " " + date);
        apiInterface.getResults(date).enqueue(new Callback<ResGetResults>() {
            @Override
            public void onResponse(Call<ResGetResults> call, Response<ResGetResults> response) {
                try {
                    // The spinner and the refresh indicator are stopped before anything that could
                    // throw, so they clear even if parsing fails.
                    progressBar.setVisibility(View.GONE);
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

                    Log.d("res", response.code() + " ");

                    // Only a 2xx response with a body is read. The Boolean status is checked for
                    // null before unboxing, to avoid a NullPointerException.
                    if (response.isSuccessful() && response.body() != null) {
                        ResGetResults results = response.body();

                        // Check if API returned success status
                        if (results.getStatus() != null && results.getStatus()) {
                            ArrayList<Game> list = results.getList();
                            // A null list leaves the list empty.
                            if (list != null) {
                                // Clearing again means a reply replaces the list rather than
                                // adding to it.
                                mList.clear();
                                mList.addAll(list);
                            }
                            obj_adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception here is logged and dropped, and the list stays as getData left
                    // it.
                    Log.e("ResultHistory", "Error parsing results: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResGetResults> call, Throwable t) {
                // Log error here since request failed
                progressBar.setVisibility(View.GONE);
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                // A failure leaves the list empty.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        // In this menu, action_new_lead is the calendar item. Its action view is a custom layout
        // that holds the tvTitle label.
        final MenuItem action_calender = menu.findItem(R.id.action_new_lead);
        View actionView = MenuItemCompat.getActionView(action_calender);
        tvMenuName = actionView.findViewById(R.id.tvTitle);
        // The label can only be set now that tvMenuName exists. This call also starts another
        // request for the same day.
        showDate(year, month + 1, day);
        // A custom action view takes the click itself, so it is forwarded to onOptionsItemSelected
        // to open the same picker.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(action_calender);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_new_lead) {
            showDialog(999);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
