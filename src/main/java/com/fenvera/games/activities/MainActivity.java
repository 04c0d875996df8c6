package com.fenvera.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fenvera.games.R;
import com.fenvera.games.Utils.DatabaseHandler;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.fragments.FragHistory;
import com.fenvera.games.fragments.FragNotifications;
import com.fenvera.games.fragments.FragmenHome;
import com.fenvera.games.models.Result;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: the sign-in view (activity_login) while no user is stored, else the home view
 * (activity_main) with FragmenHome, the balance and the notification badge in the toolbar.
 */
public class MainActivity extends BaseActivity {

    public static TextView textpoints;
    public static TextView tvNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Util.isUserLoggedIn(this)) {
            showHome();
        } else {
            showLogin();
        }
    }

    private void showLogin() {
        setContentView(R.layout.activity_login);
        final EditText etMobile = findViewById(R.id.etMobile);
        final EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (mobile.length() == 0) {
                    showToast("Please enter mobile number!");
                } else if (password.length() == 0) {
                    showToast("Please enter password!");
                } else {
                    login(mobile, password);
                }
            }
        });
    }

    private void login(String mobile, String password) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.userLogin(mobile, password, Util.deviceId(this)).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        Util.saveUserDetailFull(MainActivity.this, response.body().getUser());
                        showHome();
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    private void showHome() {
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        textpoints = findViewById(R.id.textpoints);
        textpoints.setText(Util.getBalance(this));
        tvNotifications = findViewById(R.id.tvNotifications);
        Util.setupBadge(tvNotifications, new DatabaseHandler(this).getUnseenCount());
        findViewById(R.id.viewNotifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new FragNotifications());
            }
        });

        // After a rotation the fragment manager has already restored the shown fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragmenHome()).commit();
        }
        getSettings();
    }

    private void getSettings() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getSettings(Util.getUserId(this)).enqueue(new Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    Util.saveAppSettings(MainActivity.this, response.body());
                    // setCallWhatsAppBtn needs the home view; a home view made later reads the
                    // stored settings itself.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof FragmenHome && fragment.getView() != null) {
                        ((FragmenHome) fragment).setCallWhatsAppBtn(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                Log.e("CallApi", t.toString());
            }
        });
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!Util.isUserLoggedIn(this)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_history) {
            loadFragment(new FragHistory());
        } else if (id == R.id.action_results) {
            startActivity(new Intent(this, ResultHistoryActivity.class));
        } else if (id == R.id.action_notice_board) {
            startActivity(new Intent(this, NoticeBoardActivity.class));
        } else if (id == R.id.action_game_rates) {
            startActivity(new Intent(this, GameRatesActivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_change_pin) {
            startActivity(new Intent(this, ChangePinActivity.class));
        } else if (id == R.id.action_logout) {
            Util.logoutPref(this);
            // A fresh launcher instance shows the sign-in view, with no fragments left behind.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
