/*
 * Builds the bid-entry screen for one game and one bid type, both read from the launching intent,
 * and turns what the player enters into ItemBid rows that are posted to the server after a
 * confirmation dialog. onCreate binds the views, then uses the GameType to pick one of four input
 * modes: a single-entry form with an add button, a two-field sangam form, a dropdown-and-amount
 * motor form, or a grid of valid numbers with a points box each. Every mode fills the shared
 * mListBids list, which obj_adapter displays and whose total setTotalBidAmount shows. The session
 * label in tvGameType is also shared state: it decides which dates are offered, the session stored
 * on each bid and the session sent with the request.
 */
package com.fenvera.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvera.games.R;
import com.fenvera.games.Utils.MatkaDigits;
import com.fenvera.games.Utils.RecyclerTouchListener;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterBid;
import com.fenvera.games.adapters.AdapterBidConfirmation;
import com.fenvera.games.adapters.AdapterGridBid;
import com.fenvera.games.adapters.AdapterInlineSuggest;
import com.fenvera.games.adapters.AdapterSelectDate;
import com.fenvera.games.adapters.AdapterSelectGameType;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.GameDate;
import com.fenvera.games.models.ItemBid;
import com.fenvera.games.models.ResGetBalance;
import com.fenvera.games.models.Result;
import com.fenvera.games.models.response.ResGetGameTypes;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterBid.ItemClickListener so the bid list can report row deletions back here,
 * where onItemDelete recomputes the total label.
 */
public class PlaceBidActivity extends BaseActivity implements AdapterBid.ItemClickListener {

    View btnSangamType, btnSelectDate;
    EditText etDigit, etDigit2, etPoints, etSangam1, etSangam2;
    TextView tvTotal, tvMoney, tvDate, tvGameType, tvSangam1, tvSangam2, tvSangamType;
    View viewNormal, viewSangam, viewGridBid;
    /**
     * Working list of bids for this screen; obj_adapter is built over it in onCreate, so each add,
     * clear or rebuild is followed by notifyDataSetChanged and setTotalBidAmount to keep the rows
     * and the total label in step.
     */
    ArrayList<ItemBid> mListBids;
    Game game;
    private AdapterBid obj_adapter;
    GameType gameType;
    private RecyclerView recyclerView;
    /**
     * sangamViewType selects the sangam layout: 0 is open digit with close panna, 1 is open panna
     * with close digit, and 2 is open panna with close panna, the value used for full sangam.
     * gridCols is the span count given to the grid's GridLayoutManager, and every grid case sets
     * it to 2.
     */
    int sangamViewType = 0, gridCols = 2;

    // Grid bid mode
    boolean isGridMode = false, hasDigitGroups = false;
    /**
     * Adapter of the grid mode; it is replaced by a new instance whenever the visible items
     * change, so code that reads filled bids or resets the grid goes through this field rather
     * than holding an earlier reference.
     */
    AdapterGridBid gridAdapter;
    RecyclerView gridRecyclerView;
    TextView gridTotal;
    /**
     * Each grid row is a String array of kind, label and group id: kind "H" marks a group header
     * whose id is at index 2, and kind "I" marks a bid cell, which the ungrouped lists build with
     * group id "-1". allGridItems keeps the full list for the game; filteredGridItems is what the
     * adapter shows, either a copy of all items or the cells of one group.
     */
    List<String[]> allGridItems, filteredGridItems;
    LinearLayout digitTabsContainer;
    HorizontalScrollView digitTabsScroll;
    /**
     * Index of the highlighted tab in digitTabsContainer, or -1 when no tab is selected and the
     * full grid is shown; the index matches the child position because tabs are added in header
     * order after the container is emptied.
     */
    int selectedDigitTab = -1;
    View viewBidListHeader, viewPointsRow;
    RadioGroup radioGroupSession;
    RadioButton radioOpen, radioClose;


    /**
     * The order of the setup calls matters: rvDigitSuggest is looked up before
     * setupInlineSuggestions uses it, and setupSessionSelector writes the session label before
     * getAvailableDates reads it at the end. setupMotorMode and setupGridMode act on disjoint sets
     * of game types, so at most one of them switches the layout away from the normal or sangam
     * form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid);
        btnSangamType = findViewById(R.id.btnSangamType);
        btnSelectDate = findViewById(R.id.btnSelectDate);

        etDigit = findViewById(R.id.etDigit);
        etDigit2= findViewById(R.id.etDigit2);
        etPoints= findViewById(R.id.etPoints);
        etSangam1= findViewById(R.id.etSangam1);
        etSangam2= findViewById(R.id.etSangam2);

        tvDate= findViewById(R.id.tvDate);
        tvGameType= findViewById(R.id.tvGameType);
        tvSangam1= findViewById(R.id.tvSangam1);
        tvSangam2= findViewById(R.id.tvSangam2);
        tvSangamType= findViewById(R.id.tvSangamType);
        tvTotal= findViewById(R.id.tvTotal);
        viewNormal= findViewById(R.id.viewNormal);
        viewSangam= findViewById(R.id.viewSangam);
        viewGridBid= findViewById(R.id.viewGridBid);
        viewPointsRow = findViewById(R.id.viewPointsRow);
        viewBidListHeader = findViewById(R.id.viewBidListHeader);
        gridTotal = findViewById(R.id.gridTotal);
        gridRecyclerView = findViewById(R.id.gridRecyclerView);
        radioGroupSession = findViewById(R.id.radioGroupSession);
        radioOpen = findViewById(R.id.radioOpen);
        radioClose = findViewById(R.id.radioClose);

        // Grid digit tabs
        digitTabsScroll = findViewById(R.id.digitTabsScroll);

        digitTabsContainer = findViewById(R.id.digitTabsContainer);

        // Motor style views
        viewMotor = findViewById(R.id.viewMotor);
        // These views serve only the motor-style game types; setupMotorMode hides viewMotor for
        // every other type, and null-checks viewMotor so a layout without it is tolerated there.
        spinnerMotorDigit = findViewById(R.id.spinnerMotorDigit);
        etMotorAmount = findViewById(R.id.etMotorAmount);
        tvMotorPatties = findViewById(R.id.tvMotorPatties);
        motorTotalRow = findViewById(R.id.motorTotalRow);
        tvMotorTotal = findViewById(R.id.tvMotorTotal);

        // Toggle the sangam points field
        Button btnSangamPoints = findViewById(R.id.btnSangamPoints);
        // The button toggles the sangam points field between GONE and VISIBLE and focuses it when
        // shown. addBidSangam and addBidFullSangam read points from this field whenever it exists
        // in the layout, even while it is hidden, and fall back to etPoints only when it is
        // absent.
        final EditText etSangamPointsField = findViewById(R.id.etSangamPoints);
        if (btnSangamPoints != null && etSangamPointsField != null) {
            btnSangamPoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etSangamPointsField.getVisibility() == View.GONE) {
                        etSangamPointsField.setVisibility(View.VISIBLE);
                        etSangamPointsField.requestFocus();
                    } else {
                        etSangamPointsField.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Add button inside the sangam panel; it routes to the same two sangam handlers that the
        // main add button uses for these game types and does nothing for any other type.
        View btnSangamAdd = findViewById(R.id.btnSangamAdd);
        if (btnSangamAdd != null) {
            btnSangamAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                    if (gameType == GameType.half_sangam) {
                        addBidSangam();
                    } else if (gameType == GameType.full_sangam) {
                        addBidFullSangam();
                    }
                }
            });
        }

        // Inline digit suggestion RecyclerViews
        rvDigitSuggest = findViewById(R.id.rvDigitSuggest);
        // Only rvDigitSuggest is looked up; both sangam suggestion lists stay null, so
        // setupSuggestionRV returns early for them and the sangam text watchers make no visibility
        // change, because they check the list for null first.
        rvSangamSuggest1 = null;
        rvSangamSuggest2 = null;





        // The refresh button re-reads the balance from the server; refreshBalance decides when the
        // label actually changes.
        ImageView btnRefreshBalance = findViewById(R.id.btnRefreshBalance);
        if (btnRefreshBalance != null) {
            btnRefreshBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshBalance();
                }
            });
        }





        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry a serialized Game under "game" and a GameType under "GameType":
        // game is dereferenced a few lines below and gameType drives every switch in the class, so
        // a missing extra ends in an exception.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");
        play_type = getIntent().getStringExtra("play_type");

        mListBids = new ArrayList();

        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterBid(mListBids, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);




        tvMoney = findViewById(R.id.tvMoney);

        // Starts from the balance cached by Util; refreshBalance and updateBids overwrite that
        // cached value, and the confirmation dialog reads it.
        tvMoney.setText("₹ "+ Util.getBalanceDouble(this));
        // Provisional date from the game; the block at the end of onCreate replaces it with a
        // default date once the session label is known.
        tvDate.setText(game.getDate());

        // The dialog opens only when parseDates produced at least one date for the current
        // session; with an empty list the click does nothing.
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GameDate> availableDates = getAvailableDates();
                if (availableDates.size() > 0) {
                    dialogSelectDate(PlaceBidActivity.this, availableDates);
                }
            }
        });

        // Flips only between 0 and 1, so the toggle moves half sangam between its two layouts;
        // setSangamViewType makes this button invisible for full sangam, which stays at 2.
        btnSangamType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sangamViewType == 0) {
                    sangamViewType = 1;
                }else
                    sangamViewType = 0;
                setSangamBidView(sangamViewType);
            }
        });


        getSupportActionBar().setTitle(game.getName()+ " - "+getGameName());

        // The limit comes from getMaxAllowedLength, for example 2 characters for jodi_digit and 10
        // for sp_motar; types not listed there get 1.
        etDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxAllowedLength())});
        setupInlineSuggestions();

        // Dispatches on the game type; every type without its own handler, including the grid
        // types whose add button is hidden, goes through addbidNormal.
        Button etAddBid = findViewById(R.id.etAddBid);
        etAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                if (gameType == GameType.group_jodi) {
                    addbidGroupJodi();
                } else if (gameType == GameType.red_family_jodi) {
                    addBidRedFamilyJodi();
                } else if (gameType == GameType.half_sangam) {
                    addBidSangam();
                } else if (gameType == GameType.full_sangam) {
                    addBidFullSangam();
                } else if (gameType == GameType.sp_motar) {
                    addBidSPMotor();
                } else if (gameType == GameType.dp_motar) {
                    addBidDPMotor();
                } else {

                        addbidNormal();

                }
            }
        });

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);

                // Grid and motor modes add no rows while the user types; their bids are gathered
                // into mListBids only here. collectGridBids clears and rebuilds the list, and
                // collectMotorBids does so once its input passes its checks, so the empty check
                // below sees the result of that collection.
                if (isGridMode) {
                    collectGridBids();
                } else if (isMotorStyleGame()) {
                    collectMotorBids();
                }
                // When a collector rejected the input, the list can be left empty and this toast
                // follows the collector's own message; otherwise the confirmation dialog receives
                // the adapter's list under the same title as the toolbar.
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidActivity.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                } else {
                    dialogBidConfirmationDetail(PlaceBidActivity.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());
                }
            }
        });

        Button btnReset = findViewById(R.id.btnReset);
        if (btnReset != null) {
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                    // Reset clears the grid's points and the bid list in every mode, but leaves
                    // the motor spinner, the motor amount and the sangam fields as they are.
                    if (isGridMode && gridAdapter != null) {
                        gridAdapter.resetAll();
                        if (gridTotal != null) gridTotal.setText("");
                    }
                    mListBids.clear();
                    obj_adapter.notifyDataSetChanged();
                    tvTotal.setText("");
                    if (etDigit != null) etDigit.setText("");
                    if (etPoints != null) etPoints.setText("");

                }
            });
        }

        setupSessionSelector();
        setSangamViewType();

        setupMotorMode();
        setupGridMode();

        // Chooses the default date: the first parsed date when its status is true, otherwise the
        // second one if there is one; if neither applies, the provisional game date stays. For
        // example, with the first date closed and two dates parsed, the second date is shown.
        ArrayList<GameDate> availableDates = getAvailableDates();
        if (availableDates.size() > 0) {
            GameDate gameDate = availableDates.get(0);
            if (gameDate.getStatus()) {
                tvDate.setText(gameDate.getDate());
            } else {
                if (availableDates.size() > 1) {
                    tvDate.setText(availableDates.get(1).getDate());
                }
            }
        }
    }







    /**
     * Decides which sessions can be chosen and writes the choice into tvGameType as "OPEN" or
     * "CLOSE", the label that getSelectedSession, getAvailableDates and updateBids read later.
     * Jodi and sangam types return early with "CLOSE" and no radio listener, so their session
     * cannot be changed through the radio group.
     */
    private void setupSessionSelector() {
        TextView tvChooseSessionLabel = findViewById(R.id.tvChooseSessionLabel);

        // Jodi types and Red Jodi: no session choice, always CLOSE
        if (gameType == GameType.jodi_digit ||
                gameType == GameType.group_jodi ||
                gameType == GameType.red_jodi) {
            tvGameType.setText("CLOSE");
            radioGroupSession.setVisibility(View.GONE);
            if (tvChooseSessionLabel != null) tvChooseSessionLabel.setVisibility(View.GONE);
            return;
        }

        if (gameType == GameType.full_sangam || gameType == GameType.half_sangam) {
            tvGameType.setText("CLOSE");
            radioGroupSession.setVisibility(View.GONE);
            if (tvChooseSessionLabel != null) tvChooseSessionLabel.setVisibility(View.GONE);
            return;
        }

        // game.isStatus() is taken as open betting being active and game.isClose_status() as close
        // betting being active; the four combinations below decide which radio buttons appear and
        // which one starts checked. With neither active the group is hidden and the label falls
        // back to "CLOSE".
        boolean canOpen  = game.isStatus();
        boolean canClose = game.isClose_status();

        if (canOpen && canClose) {
            // Both OPEN and CLOSE bidding available
            radioGroupSession.setVisibility(View.VISIBLE);
            radioOpen.setVisibility(View.VISIBLE);
            radioClose.setVisibility(View.VISIBLE);
            radioOpen.setChecked(true);
            tvGameType.setText("OPEN");
        } else if (canOpen) {
            // Bidding active in OPEN only — show only the OPEN option
            radioGroupSession.setVisibility(View.VISIBLE);
            radioOpen.setVisibility(View.VISIBLE);
            radioClose.setVisibility(View.GONE);
            radioOpen.setChecked(true);
            tvGameType.setText("OPEN");
        } else if (canClose) {
            // Bidding active in CLOSE only — show only the CLOSE option
            radioGroupSession.setVisibility(View.VISIBLE);
            radioOpen.setVisibility(View.GONE);
            radioClose.setVisibility(View.VISIBLE);
            radioClose.setChecked(true);
            tvGameType.setText("CLOSE");
        } else {
            // Neither open nor close — hide session selector
            radioGroupSession.setVisibility(View.GONE);
            tvGameType.setText("CLOSE");
        }

        // Keeps the label in step with the radio choice; it does not recompute dates, so tvDate
        // keeps the date chosen under the previous session.
        radioGroupSession.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioOpen) {
                    tvGameType.setText("OPEN");
                } else if (checkedId == R.id.radioClose) {
                    tvGameType.setText("CLOSE");
                }
            }
        });
    }

    /**
     * Fetches the balance for the logged-in user and updates both the cached balance and tvMoney
     * only when the HTTP call succeeds, the body is present, its status is true and the balance
     * string is not null; any other outcome, including a network failure, leaves the shown balance
     * as it was and shows no message.
     */
    private void refreshBalance() {
        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        apiInterface.checkBalance(Util.getLoginUser(this).getUserId()).enqueue(new retrofit2.Callback<ResGetBalance>() {
            @Override
            public void onResponse(retrofit2.Call<ResGetBalance> call, retrofit2.Response<ResGetBalance> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                    String bal = response.body().getBalance();
                    if (bal != null) {
                        Util.updateBalance(PlaceBidActivity.this, bal);
                        tvMoney.setText("₹ " + bal);
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<ResGetBalance> call, Throwable t) { }
        });
    }

    // ============================================================
    // MOTOR STYLE GAME (sp_motar, dp_motar, group_jodi, panna_family, cycle_patti, red_family_jodi)
    // ============================================================
    Spinner spinnerMotorDigit;
    /**
     * Views of the motor form, assigned in onCreate; spinnerMotorDigit lists a prompt at position
     * 0 followed by the choices for the game type, and tvMotorPatties and motorTotalRow show the
     * expanded numbers and their total.
     */
    EditText etMotorAmount;
    TextView tvMotorPatties, tvMotorTotal;
    View viewMotor, motorTotalRow;

    /**
     * Motor-style types are those whose bids are expanded from a single dropdown choice into many
     * numbers; this test decides both the layout in setupMotorMode and whether submit calls
     * collectMotorBids.
     */
    private boolean isMotorStyleGame() {
        return gameType == GameType.sp_motar || gameType == GameType.dp_motar
                || gameType == GameType.group_jodi
                || gameType == GameType.panna_family
                || gameType == GameType.cycle_patti
                || gameType == GameType.red_family_jodi;
    }

    /**
     * For motor-style types, replaces the normal form and the bid list with the motor form, fills
     * the spinner and wires the listeners that keep the number preview and the total current. For
     * other types it only hides viewMotor.
     */
    private void setupMotorMode() {
        if (!isMotorStyleGame()) {
            if (viewMotor != null) viewMotor.setVisibility(View.GONE);
            return;
        }
        // Hide grid and normal views
        viewGridBid.setVisibility(View.GONE);
        viewNormal.setVisibility(View.GONE);
        viewPointsRow.setVisibility(View.GONE);
        findViewById(R.id.etAddBid).setVisibility(View.GONE);
        viewBidListHeader.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if (digitTabsScroll != null) digitTabsScroll.setVisibility(View.GONE);

        // Show motor view
        if (viewMotor != null) viewMotor.setVisibility(View.VISIBLE);

        // Cleared so submit never routes a motor game into collectGridBids; setupGridMode runs
        // afterwards and has no case for these types, so the flag stays false.
        isGridMode = false;

        // Populate spinner based on game type
        List<String> options = new ArrayList<>();
        // Position 0 is a prompt, not a choice; getMotorPatties subtracts one from the selected
        // position to index the MatkaDigits tables, so the options must stay in the same order as
        // those tables.
        options.add("Select Bid");

        switch (gameType) {
            case sp_motar:
            case dp_motar:
                for (int i = 0; i <= 9; i++) options.add(String.valueOf(i));
                break;
            case group_jodi:
                for (String fam : MatkaDigits.JODI_FAMILY_NAMES) options.add(fam.replace(" Family", ""));
                break;
            case panna_family:
                for (String fam : MatkaDigits.PANNA_FAMILY_NAMES) options.add(fam.replace(" Family", ""));
                break;
            case cycle_patti:
                // Cycle patti lists every two-digit pair from "00" to "99", 100 options,
                // zero-padded so the text can be passed straight to
                // MatkaDigits.getCyclePattiForPair.
                for (int i = 0; i < 100; i++) options.add(String.format("%02d", i));
                break;
            case red_family_jodi:
                // Red family jodi offers five fixed jodis; getMotorPatties passes the selected
                // text itself to MatkaDigits.getRedMirrorFamily, so these strings are the keys of
                // that lookup.
                options.add("00"); options.add("11"); options.add("22"); options.add("33"); options.add("44");
                break;
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, options);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMotorDigit.setAdapter(spinnerAdapter);

        // Choosing the prompt hides the preview and the total; any other choice rebuilds both
        // through updateMotorPatties.
        spinnerMotorDigit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    tvMotorPatties.setVisibility(View.GONE);
                    motorTotalRow.setVisibility(View.GONE);
                } else {
                    updateMotorPatties();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Recomputes the total on every edit of the amount, so the total row follows the typed
        // value without a separate button.
        etMotorAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                updateMotorTotal();
            }
        });
    }

    /**
     * Expands the current dropdown choice into the numbers to bet on. Table-backed types use the
     * choice's position as an index into a MatkaDigits array, guarded by that array's length,
     * while cycle_patti and red_family_jodi pass the selected text to a MatkaDigits lookup. With
     * no spinner or with the prompt selected it returns an empty list, which callers treat as
     * nothing chosen.
     */
    private List<String> getMotorPatties() {
        if (spinnerMotorDigit == null || spinnerMotorDigit.getSelectedItemPosition() <= 0) {
            return new ArrayList<>();
        }
        // Example: choosing "3" in sp_motar selects spinner position 4, so pos is 3 and the row
        // SP_BY_DIGIT[3] is used.
        int pos = spinnerMotorDigit.getSelectedItemPosition() - 1; // 0-based
        List<String> patties = new ArrayList<>();

        switch (gameType) {
            case sp_motar:
                if (pos >= 0 && pos < MatkaDigits.SP_BY_DIGIT.length)
                    patties.addAll(Arrays.asList(MatkaDigits.SP_BY_DIGIT[pos]));
                break;
            case dp_motar:
                if (pos >= 0 && pos < MatkaDigits.DP_BY_DIGIT.length)
                    patties.addAll(Arrays.asList(MatkaDigits.DP_BY_DIGIT[pos]));
                break;
            case group_jodi:
                if (pos >= 0 && pos < MatkaDigits.JODI_FAMILY.length)
                    patties.addAll(Arrays.asList(MatkaDigits.JODI_FAMILY[pos]));
                break;
            case panna_family:
                if (pos >= 0 && pos < MatkaDigits.PANNA_FAMILY.length)
                    patties.addAll(Arrays.asList(MatkaDigits.PANNA_FAMILY[pos]));
                break;
            case cycle_patti:
                String pair = spinnerMotorDigit.getSelectedItem().toString();
                patties.addAll(MatkaDigits.getCyclePattiForPair(pair));
                break;
            case red_family_jodi:
                String selectedJodi = spinnerMotorDigit.getSelectedItem().toString();
                patties.addAll(MatkaDigits.getRedMirrorFamily(selectedJodi));
                break;
        }
        return patties;
    }

    /**
     * Maps each motor-style type to the game type stored on its generated bids, since the expanded
     * numbers are placed as ordinary panna or jodi bids: sp_motar, panna_family and cycle_patti
     * become single_panna, dp_motar becomes double_panna, and group_jodi and red_family_jodi
     * become jodi_digit. Other types keep their own name.
     */
    private String getMotorSubmitGameType() {
        switch (gameType) {
            case sp_motar:      return "single_panna";
            case dp_motar:      return "double_panna";
            case group_jodi:    return "jodi_digit";
            case panna_family:  return "single_panna";
            case cycle_patti:   return "single_panna";
            case red_family_jodi: return "jodi_digit";
            default:            return gameType.toString();
        }
    }

    /**
     * Builds the preview text by joining the numbers with " , " after the "Bet Patties : " prefix,
     * then refreshes the total; an empty expansion hides both the preview and the total instead.
     */
    private void updateMotorPatties() {
        List<String> patties = getMotorPatties();
        if (patties.isEmpty()) {
            tvMotorPatties.setVisibility(View.GONE);
            motorTotalRow.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder("Bet Patties : ");
        for (int i = 0; i < patties.size(); i++) {
            if (i > 0) sb.append(" , ");
            sb.append(patties.get(i));
        }
        tvMotorPatties.setText(sb.toString());
        tvMotorPatties.setVisibility(View.VISIBLE);
        updateMotorTotal();
    }

    /**
     * Total is the count of expanded numbers times the amount; for example 12 numbers at 20 points
     * shows 240. An empty, non-numeric or zero amount gives 0 and hides the row.
     */
    private void updateMotorTotal() {
        List<String> patties = getMotorPatties();
        String amtStr = etMotorAmount.getText().toString().trim();
        int amt = 0;
        // Integer.parseInt rejects blanks, decimals and values beyond the int range, and each of
        // those leaves amt at 0.
        try { amt = Integer.parseInt(amtStr); } catch (NumberFormatException ignored) {}
        int total = patties.size() * amt;
        if (total > 0) {
            motorTotalRow.setVisibility(View.VISIBLE);
            tvMotorTotal.setText(String.valueOf(total));
        } else {
            motorTotalRow.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on submit for motor-style games: it checks that a choice and an amount of at least 10
     * were given, then replaces the whole bid list with one bid per expanded number. When a check
     * fails it shows a message and leaves mListBids unchanged.
     */
    private void collectMotorBids() {
        if (!isMotorStyleGame()) return;
        List<String> patties = getMotorPatties();
        if (patties.isEmpty()) {
            Toast.makeText(this, "Please select from dropdown!", Toast.LENGTH_LONG).show();
            return;
        }
        String amtStr = etMotorAmount.getText().toString().trim();
        if (amtStr.isEmpty()) {
            Toast.makeText(this, "Please enter amount!", Toast.LENGTH_LONG).show();
            etMotorAmount.setError("Enter amount");
            return;
        }
        int amt = 0;
        try { amt = Integer.parseInt(amtStr); } catch (NumberFormatException ignored) {}
        // A non-numeric amount parses to 0 and is reported by this same minimum message rather
        // than as invalid input.
        if (amt < 10) {
            Toast.makeText(this, "Minimum bid is 10 points!", Toast.LENGTH_LONG).show();
            etMotorAmount.setError("Min 10");
            return;
        }

        String session = getSelectedSession();
        String submitType = getMotorSubmitGameType();
        // The list is cleared first so submitting twice does not duplicate the numbers; each bid
        // uses the trimmed amount text as its points and the number as both its display text and
        // its digit value.
        mListBids.clear();
        for (String patti : patties) {
            mListBids.add(new ItemBid(patti, patti, amtStr, submitType, session, "", "", ""));
        }
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    // ============================================================
    // INLINE DIGIT SUGGESTION SYSTEM
    // ============================================================
    RecyclerView rvDigitSuggest, rvSangamSuggest1, rvSangamSuggest2;
    /**
     * Three suggestion lists: one under etDigit and one for each sangam field. Each adapter's
     * click handler writes the chosen value back into its own field.
     */
    AdapterInlineSuggest adapterDigitSuggest, adapterSangamSuggest1, adapterSangamSuggest2;

    /**
     * Suggestions are laid out four per row; with a null RecyclerView the call does nothing, so
     * the adapter is built but never attached.
     */
    private void setupSuggestionRV(RecyclerView rv, AdapterInlineSuggest adapter) {
        if (rv == null) return;
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        rv.setLayoutManager(glm);
        rv.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's items and makes the list visible; both arguments must be non-null for
     * anything to happen.
     */
    private void showSuggestions(RecyclerView rv, AdapterInlineSuggest adapter, List<String> values) {
        if (rv == null || adapter == null) return;
        adapter.updateItems(values);
        rv.setVisibility(View.VISIBLE);
    }

    private void hideSuggestions(RecyclerView rv) {
        if (rv == null) return;
        rv.setVisibility(View.GONE);
    }

    /**
     * Wires the suggestion list under etDigit to the values from getAllowedDigits for this game
     * type, filtering on each edit. The allowed list is read once here, so it reflects the game
     * type set in onCreate.
     */
    private void setupInlineSuggestions() {
        List<String> allowed = getAllowedDigits();

        // Digit suggestions
        adapterDigitSuggest = new AdapterInlineSuggest(new ArrayList<String>(),
                new AdapterInlineSuggest.OnSuggestClickListener() {
                    @Override
                    public void onSuggestClick(String value) {
                        // Setting the text fires the watcher below; the value is an exact allowed
                        // entry, so that watcher hides the list as well. The cursor goes to the
                        // end so further typing appends.
                        etDigit.setText(value);
                        etDigit.setSelection(value.length());
                        hideSuggestions(rvDigitSuggest);
                    }
                });
        setupSuggestionRV(rvDigitSuggest, adapterDigitSuggest);

        etDigit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String q = s.toString().trim();
                if (q.length() > 0) {
                    List<String> filtered = filterSuggestions(allowed, q);
                    // Suggestions show only while the typed text is a prefix of at least one
                    // allowed value but not yet a complete one; for example, typing "1" lists up
                    // to 20 allowed values starting with 1, and typing a full allowed value hides
                    // the list.
                    if (filtered.size() > 0 && !allowed.contains(q)) {
                        showSuggestions(rvDigitSuggest, adapterDigitSuggest, filtered);
                    } else {
                        hideSuggestions(rvDigitSuggest);
                    }
                } else {
                    hideSuggestions(rvDigitSuggest);
                }
            }
        });

        // Sangam suggestions (panna fields — these are standalone EditText fields, not in grid mode)
        setupSangamInlineSuggestions();
    }

    /**
     * Builds the two sangam adapters, each writing its choice into etSangam1 or etSangam2 and
     * hiding its own list; the text watchers that feed them are added later through
     * setSangamBidView.
     */
    private void setupSangamInlineSuggestions() {
        // Setup adapters for sangam suggest RecyclerViews if they exist in the layout
        adapterSangamSuggest1 = new AdapterInlineSuggest(new ArrayList<String>(),
                new AdapterInlineSuggest.OnSuggestClickListener() {
                    @Override
                    public void onSuggestClick(String value) {
                        etSangam1.setText(value);
                        etSangam1.setSelection(value.length());
                        hideSuggestions(rvSangamSuggest1);
                    }
                });
        setupSuggestionRV(rvSangamSuggest1, adapterSangamSuggest1);

        adapterSangamSuggest2 = new AdapterInlineSuggest(new ArrayList<String>(),
                new AdapterInlineSuggest.OnSuggestClickListener() {
                    @Override
                    public void onSuggestClick(String value) {
                        etSangam2.setText(value);
                        etSangam2.setSelection(value.length());
                        hideSuggestions(rvSangamSuggest2);
                    }
                });
        setupSuggestionRV(rvSangamSuggest2, adapterSangamSuggest2);
    }

    /**
     * Prefix match in source order, stopping at 20 hits; an empty query would match every item,
     * but both callers pass only non-empty text.
     */
    private List<String> filterSuggestions(List<String> source, String query) {
        List<String> result = new ArrayList<>();
        int max = 20; // Show up to 20 suggestions
        for (String item : source) {
            if (item.startsWith(query)) {
                result.add(item);
                if (result.size() >= max) break;
            }
        }
        return result;
    }

    /**
     * Attaches a watcher that filters source by the typed prefix and shows or hides rv under the
     * same rule as the etDigit watcher: visible only for a non-empty prefix that matches something
     * and is not itself a full entry.
     */
    private void addSangamTextWatcher(EditText et, RecyclerView rv, AdapterInlineSuggest adapter, List<String> source) {
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String q = s.toString().trim();
                if (q.length() > 0 && rv != null && adapter != null) {
                    List<String> filtered = filterSuggestions(source, q);
                    if (filtered.size() > 0 && !source.contains(q)) {
                        adapter.updateItems(filtered);
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.GONE);
                    }
                } else if (rv != null) {
                    rv.setVisibility(View.GONE);
                }
            }
        });
    }

    // ========== GRID BID MODE ==========

    private void setupGridMode() {
        // Each call starts from no grid and two columns; only the six types in the switch produce
        // items, and any other type leaves allGridItems null, so grid mode stays off.
        allGridItems = null;
        hasDigitGroups = false;
        gridCols = 2;

        // Ungrouped types build their cells here with kind "I" and group id "-1"; grouped types
        // take lists from MatkaDigits that already contain "H" header rows, and only those get
        // digit tabs.
        switch (gameType) {
            case jodi_digit: {
                // Jodi Digit: show all individual jodi numbers
                allGridItems = new ArrayList<>();
                for (String jodi : MatkaDigits.getAllJodi()) {
                    allGridItems.add(new String[]{"I", jodi, "-1"});
                }
                gridCols = 2;
                hasDigitGroups = false;
                break;
            }
            case single_digit: {
                // Single Digit: show every single digit
                allGridItems = new ArrayList<>();
                for (String d : MatkaDigits.SINGLE_DIGIT) {
                    allGridItems.add(new String[]{"I", d, "-1"});
                }
                gridCols = 2;
                hasDigitGroups = false;
                break;
            }
            case single_panna:
                // SP All: grouped
                allGridItems = MatkaDigits.getSPGrouped();
                gridCols = 2;
                hasDigitGroups = true;
                break;
            case double_panna:
                // DP All: grouped
                allGridItems = MatkaDigits.getDPGrouped();
                gridCols = 2;
                hasDigitGroups = true;
                break;
            case red_jodi:
                // Red Jodi: grouped
                allGridItems = MatkaDigits.getRedJodiGrouped();
                gridCols = 2;
                hasDigitGroups = true;
                break;
            case tripple_panna: {
                // Triple Panna: every triple panna
                allGridItems = new ArrayList<>();
                for (String tp : MatkaDigits.TRIPLE_PANNA) {
                    allGridItems.add(new String[]{"I", tp, "-1"});
                }
                gridCols = 2;
                hasDigitGroups = false;
                break;
            }
            default:
                break;
        }

        // Grid mode needs at least one item; when it is on, the single-entry form, the add button
        // and the bid list are hidden, because grid bids are gathered only on submit.
        if (allGridItems != null && allGridItems.size() > 0) {
            isGridMode = true;
            viewGridBid.setVisibility(View.VISIBLE);
            viewNormal.setVisibility(View.GONE);
            viewPointsRow.setVisibility(View.GONE);
            findViewById(R.id.etAddBid).setVisibility(View.GONE);
            viewBidListHeader.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            if (hasDigitGroups) {
                setupDigitTabs();
            }

            // Show all items initially
            filteredGridItems = new ArrayList<>(allGridItems);
            // Starts with a copy of the whole list, so later filtering never alters allGridItems.
            setupGridAdapter();
        }
    }

    /**
     * Creates one tab per "H" header in allGridItems, in list order. A tab click selects that
     * group and shows only its cells, or, when the selected tab is clicked again, clears the
     * selection and shows the whole grid; both paths repaint the tabs and rebuild the grid
     * adapter.
     */
    private void setupDigitTabs() {
        digitTabsScroll.setVisibility(View.VISIBLE);
        // Cleared first so tab positions match selectedDigitTab indexes even if this runs again.
        digitTabsContainer.removeAllViews();

        // Extract digit group headers
        final List<String> groups = new ArrayList<>();
        // Group ids come from index 2 of each header and are what filterByGroup compares against;
        // names from index 1 are used only for tab labels.
        final List<String> groupIds = new ArrayList<>();
        for (String[] item : allGridItems) {
            if (item[0].equals("H")) {
                groups.add(item[1]);
                groupIds.add(item[2]);
            }
        }

        // For pure digit groupings, show just the group id on tabs
        final boolean isDigitTabs = (gameType == GameType.single_panna
                || gameType == GameType.double_panna
                || gameType == GameType.cycle_patti);

        // One density-independent pixel converted to pixels and truncated to an int; on a screen
        // with density 2.75 it becomes 2, so the side padding works out to 28 px.
        final int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());

        for (int i = 0; i < groups.size(); i++) {
            final int groupIndex = i;
            final String groupId = groupIds.get(i);

            TextView tab = new TextView(this);
            // For digit tabs (SP/DP/CP): show just the digit number; For family tabs: shorter name
            if (isDigitTabs) {
                // For the digit-grouped types the tab shows the header's group id rather than its
                // name.
                tab.setText(groupId);
            } else {
                String label = groups.get(i);
                if (label.contains(" Family")) label = label.replace(" Family", "");
                // Other labels drop " Family" and are cut to six characters; for example a header
                // "Group 12 Family" becomes "Group 12" and then "Group ".
                if (label.length() > 6) label = label.substring(0, 6);
                tab.setText(label);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tab.setTypeface(null, Typeface.BOLD);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(14 * dp, 8 * dp, 14 * dp, 8 * dp);
            tab.setBackgroundResource(R.drawable.et_bg_bid);
            tab.setTextColor(Color.parseColor("#333333"));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(2 * dp, 0, 2 * dp, 0);
            tab.setLayoutParams(lp);

            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedDigitTab is compared with this tab's index, so clicking the selected
                    // tab again toggles back to the full list.
                    if (selectedDigitTab == groupIndex) {
                        selectedDigitTab = -1;
                        filteredGridItems = new ArrayList<>(allGridItems);
                    } else {
                        selectedDigitTab = groupIndex;
                        filterByGroup(groupId);
                    }
                    updateTabHighlights();
                    setupGridAdapter();
                }
            });

            digitTabsContainer.addView(tab);
        }
    }

    /**
     * Walks allGridItems keeping the cells that follow a header with the given id, up to the next
     * header; headers themselves are left out, so the filtered grid has no header rows. If no
     * header matches, the result is empty.
     */
    private void filterByGroup(String groupId) {
        filteredGridItems = new ArrayList<>();
        boolean inGroup = false;
        for (String[] item : allGridItems) {
            if (item[0].equals("H")) {
                inGroup = item[2].equals(groupId);
            } else if (inGroup) {
                filteredGridItems.add(item);
            }
        }
    }

    /**
     * Repaints every tab: the selected index gets a dark background with white text, and the rest
     * go back to the default drawable with dark grey text. With selectedDigitTab at -1 all tabs
     * are shown unselected.
     */
    private void updateTabHighlights() {
        for (int i = 0; i < digitTabsContainer.getChildCount(); i++) {
            View child = digitTabsContainer.getChildAt(i);
            if (i == selectedDigitTab) {
                child.setBackgroundColor(Color.parseColor("#3b3b45"));
                if (child instanceof TextView) ((TextView) child).setTextColor(Color.WHITE);
            } else {
                child.setBackgroundResource(R.drawable.et_bg_bid);
                if (child instanceof TextView) ((TextView) child).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Builds a fresh adapter on every call for the current filteredGridItems. Its total callback
     * writes the running points sum to gridTotal and leaves the label blank at zero.
     */
    private void setupGridAdapter() {
        gridAdapter = new AdapterGridBid(filteredGridItems, new AdapterGridBid.OnTotalChangedListener() {
            @Override
            public void onTotalChanged(int total) {
                if (gridTotal != null) {
                    gridTotal.setText(total > 0 ? String.valueOf(total) : "");
                }
            }
        });

        final int cols = gridCols;
        GridLayoutManager glm = new GridLayoutManager(this, cols);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows span all columns so each group title gets its own line, and cells
                // take one column each. The lookup reads gridAdapter from the field, which at that
                // moment holds the adapter being attached.
                if (gridAdapter.isHeader(position)) return cols;
                return 1;
            }
        });
        gridRecyclerView.setLayoutManager(glm);
        gridRecyclerView.setAdapter(gridAdapter);
    }



    /**
     * Hides the soft keyboard using the window token of the clicked view; called before each add,
     * submit and reset.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }



    /**
     * Filled from the "play_type" intent extra in onCreate.
     */
    String play_type = "";

    /**
     * Lists three-digit combinations of distinct characters taken in input order, by index
     * positions i<j<k. For input 1234 it returns 123, 124, 134 and 234. A repeated digit is
     * skipped only inside a triple where it would collide, so 1123 yields 123 twice.
     */
    private List<String> getSPCombinations(Integer input){
        List<String> perm = new ArrayList<>();
        List<Character> strArr = new ArrayList<Character>();
        for(char c : String.valueOf(input).toCharArray()){
            strArr.add(c);
        }
        for(int i=0;i<strArr.size();i++){
            for(int j=0;j<strArr.size();j++){
                for(int k=0;k<strArr.size();k++){
                    if(strArr.get(i).equals(strArr.get(j)) || strArr.get(j).equals(strArr.get(k)) || strArr.get(i).equals(strArr.get(k))){
                        continue;
                    }
                    if(i<j && j<k && i<k){
                        String comb = strArr.get(i)+""+strArr.get(j)+""+strArr.get(k);
                        perm.add(comb);
                    }
                }
            }
        }
        return perm;
    }

    /**
     * Builds the single-panna numbers for addBidSPMotor: every triple of distinct characters whose
     * values rise, whatever their positions in the input, written in ascending order except that a
     * leading 0 moves to the end. Repeats are dropped. For "1230" it returns 123, 120, 130 and
     * 230.
     */
    private List<String> getCPCombinations(String input){
        List<String> perm = new ArrayList<>();
        List<Character> strArr = new ArrayList<Character>();
        for(char c : input.toCharArray()){
            strArr.add(c);
        }
        for(int i=0;i<strArr.size();i++){
            for(int j=0;j<strArr.size();j++){
                for(int k=0;k<strArr.size();k++){
                    int num = Util.parseIntegerValue(strArr.get(i).toString());
                    int num1 = Util.parseIntegerValue(strArr.get(j).toString());
                    int num2 = Util.parseIntegerValue(strArr.get(k).toString());
                    if(strArr.get(i).equals(strArr.get(j)) || strArr.get(j).equals(strArr.get(k)) || strArr.get(i).equals(strArr.get(k))){
                        continue;
                    }
                    // The comparison is on char values, which for the digits 0 to 9 follows
                    // numeric order; this fixes the ascending order of each combination.
                    if(strArr.get(i) < strArr.get(j) && strArr.get(j) < strArr.get(k)){
                        String comb = "";
                        // A zero can only be the smallest of the three, so here it is written
                        // last; for example 0, 1, 2 becomes "120".
                        if(num == 0){
                            comb = String.valueOf(num1)+""+String.valueOf(num2)+""+String.valueOf(num);
                        }else{
                            comb = String.valueOf(num)+""+String.valueOf(num1)+""+String.valueOf(num2);
                        }
                        if(!perm.contains(comb))
                            perm.add(comb);
                    }
                }
            }
        }
        return perm;
    }

    /**
     * Builds the double-panna numbers for addBidDPMotor: for each pair of distinct input digits
     * a<b it produces aab and abb, because i, j and k may point to the same position, so a digit
     * can pair with itself. For "1234" this gives 12 numbers, starting 112, 113, 114, 122, 133,
     * 144. A zero moves to the end, so 0,0,1 becomes "010" and 0,1,1 becomes "110".
     */
    private List<String> getDoubleCPCombinations(String input){
        List<String> perm = new ArrayList<>();
        List<Character> strArr = new ArrayList<Character>();
        for(char c : input.toCharArray()){
            strArr.add(c);
        }
        for(int i=0;i<strArr.size();i++){
            for(int j=0;j<strArr.size();j++){
                for(int k=0;k<strArr.size();k++){
                    int num = Util.parseIntegerValue(strArr.get(i).toString());
                    int num1 = Util.parseIntegerValue(strArr.get(j).toString());
                    int num2 = Util.parseIntegerValue(strArr.get(k).toString());
                    // Accepts exactly the triples where one adjacent pair matches and the third
                    // digit differs; together with the ascending check below, three equal digits
                    // or three distinct digits are never produced.
                    if((num == num1 && num1 != num2) || (num1 == num2 && num != num1)){
                        if(num <= num1 && num1 <= num2){
                            String comb = "";
                            if(num == 0){
                                comb = String.valueOf(num1)+""+String.valueOf(num2)+""+String.valueOf(num);
                            }else{
                                comb = String.valueOf(num)+""+String.valueOf(num1)+""+String.valueOf(num2);
                            }
                            if(!perm.contains(comb))
                                perm.add(comb);
                        }
                    }
                }
            }
        }
        return perm;
    }


    /**
     * Returns true when the digits of num strictly increase from left to right, checking from the
     * last digit backwards. For 123 it compares 3 with 2 and then 2 with 1 and returns true; for
     * 121 it stops at 1 against 2 and returns false. Single digits and 0 return true.
     */
    public static Boolean checkOrder(int num){
        int prev = num%10;
        num = num/10;
        while(num>0){
            int digit = num%10;
            if(prev > digit){
                prev = digit;
                num = num/10;
            }else{
                return false;
            }
        }
        return true;
    }

    /**
     * For each pair of positions i and j holding the same digit, including i equal to j, and each
     * k holding a different digit, adds that digit twice followed by the other. For input 123 it
     * gives 112, 113, 221, 223, 331 and 332, in input order and unsorted. Repeated digits in the
     * input produce repeated entries.
     */
    private List<String> getDPCombinations(Integer input){
        List<String> perm = new ArrayList<>();
        List<Character> strArr = new ArrayList<Character>();
        for(char c : String.valueOf(input).toCharArray()){
            strArr.add(c);
        }
        for(int i=0;i<strArr.size();i++){
            for(int j=0;j<strArr.size();j++){
                for(int k=0;k<strArr.size();k++){
                    if(strArr.get(i).equals(strArr.get(j)) && !strArr.get(j).equals(strArr.get(k))){
                        String comb = strArr.get(i)+""+strArr.get(j)+""+strArr.get(k);
                        perm.add(comb);
                    }
                }
            }
        }
        return perm;
    }


    /**
     * Recursively forms the cartesian product of the lists in input from start onwards, taking one
     * element from each list. Each result holds the later lists' elements first and the current
     * one last, so [[1,2],[3]] gives [3,1] and [3,2]. Past the last list it returns one empty
     * combination, and any empty inner list makes the whole result empty.
     */
    private List<List<Integer>> getCombinations(List<List<Integer>> input, int start) {
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        // The base case returns a list holding one empty list, not an empty list; this is what
        // gives the loops above something to append to.
        if (start == input.size()) {
            List<Integer> item = new ArrayList<Integer>();
            result.add(item);
            return result;
        }

        result = new ArrayList<List<Integer>>();

        List<List<Integer>> restCombinations = getCombinations(input, start + 1);
        for (int i = 0; i < input.get(start).size(); i++) {
            for (int j = 0; j < restCombinations.size(); j++) {
                List<Integer> item = new ArrayList<Integer>();
                for (Integer current : restCombinations.get(j))
                    item.add(current);

                // Appending after the copied rest puts the element from list start at the end,
                // reversing the order of the input lists.
                item.add(input.get(start).get(i));
                result.add(item);
            }
        }
        return result;
    }



    /**
     * Sums through obj_adapter rather than mListBids; called after each change to the list.
     */
    public void setTotalBidAmount(){
        int total = obj_adapter.getTotalBidAmount();
        tvTotal.setText(total+" Points");
    }

    /**
     * Turns the session label into the lowercase value stored on bids, so "OPEN" becomes "open"
     * and "CLOSE" becomes "close"; an empty label counts as "open".
     */
    private String getSelectedSession() {
        String session = tvGameType.getText().toString().trim().toLowerCase();
        if (session.isEmpty()) session = "open";
        return session;
    }

    /**
     * The session label decides which game flag becomes the status of the first date: "open" in
     * any case uses game.isStatus(), any other non-empty text uses game.isClose_status(), and a
     * blank label uses game.isStatus().
     */
    public ArrayList<GameDate> getAvailableDates() {
        ArrayList<GameDate> theList = new ArrayList<>();
        String session = tvGameType.getText().toString();

        if (session.trim().length() > 0) {
            if (session.equalsIgnoreCase("open")) {
                theList = parseDates(game.isStatus());
            } else {
                theList = parseDates(game.isClose_status());
            }
        } else {
            theList = parseDates(game.isStatus());
        }

        return theList;
    }

    /**
     * Splits game.getDates() on commas and keeps that order; the first date carries status, and
     * every later one is marked open. When game.isStatus() is false, the first date is dropped for
     * jodi_digit, group_jodi and both sangam types, so for three dates in such a jodi_digit game
     * the list holds only the second and third, both with status true.
     */
    private ArrayList<GameDate> parseDates(Boolean status) {
        ArrayList<String> dateString = new ArrayList<String>(Arrays.asList(game.getDates().split(",")));
        ArrayList<GameDate> theList = new ArrayList<>();

        for (int i = 0; i < dateString.size(); i++) {
            if (i == 0) {
                if (game.isStatus() == false) {
                    if (gameType == GameType.jodi_digit) {
                        // Jodi digit: dates only if game.isStatus()
                    } else if (gameType == GameType.group_jodi) {
                        // Group Jodi: same as jodi_digit
                    } else if (gameType == GameType.full_sangam || gameType == GameType.half_sangam) {
                        // Sangam: same as jodi_digit
                    } else {
                        theList.add(new GameDate(dateString.get(i).toString(), status));
                    }
                } else {
                    theList.add(new GameDate(dateString.get(i).toString(), status));
                }
            } else {
                theList.add(new GameDate(dateString.get(i).toString(), true));
            }
        }
        return theList;
    }

    /**
     * Adds sp_motar bids from a typed digit string of 4 to 10 characters: getCPCombinations turns
     * it into every ascending three-digit number, and each becomes a bid with the same points.
     * Rows are appended to the list rather than replacing it, and the inputs are cleared
     * afterwards.
     */
    public void addBidSPMotor(){
        String strDigit = etDigit.getText().toString();
        String strPoints= etPoints.getText().toString();

        // Checks run in order and only the first failure is reported, each with a toast and an
        // error on the field concerned.
        if(strDigit.trim().length()==0){
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(strDigit.trim().length()<4){
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
        }else if(strDigit.trim().length()>10){
            Toast.makeText(this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
        }else if(strPoints.trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            String session = getSelectedSession();

            if(session.trim().length() != 0){
                // The typed input is passed as the last ItemBid argument with each number; for
                // "1234" the four bids are 123, 124, 134 and 234.
                List<String> combs = getCPCombinations(strDigit);
                for(int i=0;i<combs.size();i++){
                    mListBids.add(new ItemBid(combs.get(i).toString(), combs.get(i).toString(), strPoints, GameType.sp_motar.toString(), session, "", "", "", strDigit));
                }
                etDigit.setText("");
                etPoints.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }else{
                Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Same checks and flow as addBidSPMotor, but the numbers come from getDoubleCPCombinations, so
     * a four-digit input produces twelve bids.
     */
    public void addBidDPMotor(){
        String strDigit = etDigit.getText().toString();
        String strPoints= etPoints.getText().toString();

        if(strDigit.trim().length()==0){
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(strDigit.trim().length()<4){
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
        }else if(strDigit.trim().length()>10){
            Toast.makeText(this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
        }else if(strPoints.trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            String session = getSelectedSession();

            if(session.trim().length() != 0){
                List<String> combs = getDoubleCPCombinations(strDigit);
                for(int i=0;i<combs.size();i++){
                    mListBids.add(new ItemBid(combs.get(i).toString(), combs.get(i).toString(), strPoints, GameType.sp_motar.toString(), session, "", "", "", strDigit));
                }
                etDigit.setText("");
                etPoints.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }else{
                Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Adds each jodi of the family that contains the entered jodi, after checking that the entry
     * is a value from getAllowedDigits. Each bid is stored as jodi_digit.
     */
    public void addbidGroupJodi(){
        String strDigit = etDigit.getText().toString();
        String strPoints= etPoints.getText().toString();
        String session = "";

        if(strDigit.trim().length()==0){
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(!isValidDigit(strDigit)){
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
        }else if(strPoints.trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            session = getSelectedSession();

            // A negative index means the jodi belongs to no family; then no rows are added, but
            // the fields are still cleared and the total recomputed below.
            int familyIndex = MatkaDigits.getJodiFamily(strDigit);
            if (familyIndex >= 0) {
                for (String jodi : MatkaDigits.JODI_FAMILY[familyIndex]) {
                    mListBids.add(new ItemBid(jodi, jodi, strPoints, GameType.jodi_digit.toString(), session, "", "", ""));
                }
            }

            etDigit.setText("");
            etPoints.setText("");

            obj_adapter.notifyDataSetChanged();
            setTotalBidAmount();
        }
    }

    /**
     * Adds the red jodi group that contains the entered jodi, each stored as jodi_digit. Here
     * there is no isValidDigit check: MatkaDigits.getRedJodiFamily decides, and a negative index
     * shows "Invalid Red Jodi!" and keeps the inputs.
     */
    public void addBidRedFamilyJodi(){
        String strDigit = etDigit.getText().toString();
        String strPoints= etPoints.getText().toString();
        String session = "";

        if(strDigit.trim().length()==0){
            Toast.makeText(this, "Please enter jodi!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter jodi");
        } else if(strPoints.trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            session = getSelectedSession();

            int familyIndex = MatkaDigits.getRedJodiFamily(strDigit);
            if (familyIndex >= 0) {
                for (String jodi : MatkaDigits.getRedJodiGroup(familyIndex)) {
                    mListBids.add(new ItemBid(jodi, jodi, strPoints, GameType.jodi_digit.toString(), session, "", "", ""));
                }
                etDigit.setText("");
                etPoints.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            } else {
                Toast.makeText(this, "Invalid Red Jodi!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adds one bid for the typed value under the game type's own name, after checking that it is
     * in getAllowedDigits and that at least 10 points were entered.
     */
    public void addbidNormal(){
        String strDigit = etDigit.getText().toString();
        String strPoints= etPoints.getText().toString();

        if(strDigit.trim().length()==0){
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(!isValidDigit(strDigit)){
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
        }else if(strPoints.trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            String session = getSelectedSession();

            if(session.trim().length() != 0) {
                // The typed value is stored both as the display text and as the digit sent.
                mListBids.add(new ItemBid(strDigit, strDigit, strPoints, gameType.toString(), session, "", "", ""));
                etDigit.setText("");
                etPoints.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }else{
                Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adds one half-sangam bid. Layouts 0 and 2 read an open digit from etSangam1 and a close
     * panna from etSangam2; layout 1 reads an open panna from etSangam1 and a close digit from
     * etSangam2. The display text joins the two entries with "-", and the session stored is
     * "close" in both branches.
     */
    public void addBidSangam(){
        EditText sangamPtsField = findViewById(R.id.etSangamPoints);
        // Points come from the sangam points field when it exists in the layout, even while
        // hidden, and from etPoints otherwise.
        String strPoints = (sangamPtsField != null ? sangamPtsField.getText() : etPoints.getText()).toString();
        if (sangamViewType != 1) {

            String strDigit = etSangam1.getText().toString();
            String strPanna = etSangam2.getText().toString();
            // Example: open digit 5 with close panna 123 is shown as "5-123" and sent with digit 5
            // and close panna 123.
            String showDigit = strDigit+"-"+strPanna;
            String sangamType = "open_digit_close_pana";
            String open_panna = "";
            String close_panna = strPanna;

            // The panna is checked against MatkaDigits.getAllPanna() before the digit; the digit
            // is checked only for being non-empty, with the field's one-character length filter
            // limiting it.
            if(sangamViewType == 0)
                if(strPanna.trim().length()==0){Toast.makeText(this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter Close Panna"); return; }else
                if(isValidPanna(strPanna) == false){ Toast.makeText(this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter a Valid Close Panna"); return; }

            if(sangamViewType == 1)
                if(open_panna.trim().length()==0){Toast.makeText(this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter Open Panna"); return; }else
                if(isValidPanna(open_panna) == false){ Toast.makeText(this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter a Valid Open Panna"); return; }

            if(strDigit.trim().length()==0){
                Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            }else if(strPoints.trim().length()==0){
                Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Please enter Points");
            }else if(Util.parseIntegerValue(strPoints) < 10){
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
            }else{

                // The open panna stays empty in this layout; sangamType tells the server which
                // pairing was entered.
                mListBids.add(new ItemBid(showDigit, strDigit, strPoints, gameType.toString(), "close", open_panna, close_panna, sangamType));
                etDigit.setText("");
                etPoints.setText("");
                etSangam1.setText("");
                etSangam2.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }else{

            // In layout 1 the fields swap roles: etSangam1 holds the open panna and etSangam2 the
            // close digit, so the display reads panna first, for example "123-5".
            String strDigit = etSangam2.getText().toString();
            String strPanna = etSangam1.getText().toString();
            String showDigit = strPanna + "-" + strDigit;
            String sangamType = "open_pana_close_digit";
            String close_panna = "";

            if (sangamViewType == 0)
                if (close_panna.trim().length() == 0) {
                    Toast.makeText(this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
                    etSangam2.setError("Please enter Close Panna");
                    return;
                } else if (isValidPanna(close_panna) == false) {
                    Toast.makeText(this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
                    etSangam2.setError("Please enter a Valid Close Panna");
                    return;
                }

            if (sangamViewType == 1)
                if (strPanna.trim().length() == 0) {
                    Toast.makeText(this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
                    etSangam1.setError("Please enter Open Panna");
                    return;
                } else if (isValidPanna(strPanna) == false) {
                    Toast.makeText(this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
                    etSangam1.setError("Please enter a Valid Open Panna");
                    return;
                }

            if (strDigit.trim().length() == 0) {
                Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
                etDigit.setError("Please enter digit");
            } else if (strPoints.trim().length() == 0) {
                Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Please enter Points");
            } else if (Util.parseIntegerValue(strPoints) < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
            } else {

                // Here the panna goes into the open panna slot and the close panna stays empty.
                mListBids.add(new ItemBid(showDigit, strDigit, strPoints, gameType.toString(), "close", strPanna, close_panna, sangamType));
                etDigit.setText("");
                etPoints.setText("");
                etSangam1.setText("");
                etSangam2.setText("");

                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    /**
     * Adds one full-sangam bid from an open panna in etSangam1 and a close panna in etSangam2,
     * both required and both checked against MatkaDigits.getAllPanna(). The bid carries no digit,
     * shows "open-close" as its text and is stored under session "close".
     */
    public void addBidFullSangam(){
        EditText sangamPtsField = findViewById(R.id.etSangamPoints);
        // Same source rule for points as addBidSangam: the sangam points field when it exists,
        // otherwise etPoints.
        Editable strPoints = sangamPtsField != null ? sangamPtsField.getText() : etPoints.getText();

        String strOpenPanna = etSangam1.getText().toString();
        String strClosePanna = etSangam2.getText().toString();
        String showDigit = strOpenPanna+"-"+strClosePanna;
        String sangamType = "open_pana_close_pana";

        // Both pannas are checked for presence first and only then for validity, so an empty field
        // is reported before an invalid one.
        if(strOpenPanna.trim().length()==0){Toast.makeText(this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
            etSangam1.setError("Please enter Open Panna"); return; }
        if(strClosePanna.trim().length()==0){Toast.makeText(this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
            etSangam2.setError("Please enter Close Panna"); return; }

        if(isValidPanna(strOpenPanna) == false){ Toast.makeText(this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
            etSangam1.setError("Please enter a Valid Open Panna"); return; }
        if(isValidPanna(strClosePanna) == false){ Toast.makeText(this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
            etSangam2.setError("Please enter a Valid Close Panna"); return; }

        if(strPoints.toString().trim().length()==0){
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(strPoints.toString()) < 10){
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{

            mListBids.add(new ItemBid(showDigit, "", strPoints.toString(), gameType.toString(), "close", strOpenPanna, strClosePanna, sangamType));
            etDigit.setText("");
            etPoints.setText("");
            etSangam1.setText("");
            etSangam2.setText("");

            obj_adapter.notifyDataSetChanged();
            setTotalBidAmount();
        }
    }

    // Sangam type: 0=Open Digit+Close Panna(A), 1=Open Panna+Close Digit(B), 2=Open Panna+Close Panna(Full)
    private void setSangamViewType(){

        // Half sangam starts in layout 0 with the toggle shown; full sangam uses layout 2 and
        // makes the toggle INVISIBLE, which keeps its space in the row. Both hide the single-entry
        // form and the session radios, while other types show the normal form and hide the toggle.
        switch (gameType) {
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                viewPointsRow.setVisibility(View.GONE);
                findViewById(R.id.etAddBid).setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                radioGroupSession.setVisibility(View.GONE);
                sangamViewType = 0;
                setSangamBidView(sangamViewType);
                break;
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                viewPointsRow.setVisibility(View.GONE);
                findViewById(R.id.etAddBid).setVisibility(View.GONE);
                btnSangamType.setVisibility(View.INVISIBLE);
                radioGroupSession.setVisibility(View.GONE);
                sangamViewType = 2; // Open Pana + Close Pana
                setSangamBidView(sangamViewType);
                break;
            default:
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);
                btnSangamType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the length filter on etDigit: the two motor types accept up to 10 typed digits for
     * their combinations, jodis 2, pannas and sangam 3, and single digit 1. Types not in the
     * switch fall through to 1.
     */
    public int getMaxAllowedLength() {
        switch (gameType) {
            case sp_motar:
                return 10;
            case dp_motar:
                return 10;
            case group_jodi:
                return 2;
            case single_digit:
                return 1;
            case jodi_digit:
                return 2;
            case single_panna:
                return 3;
            case double_panna:
                return 3;
            case tripple_panna:
                return 3;
            case half_sangam:
                return 3;
            case full_sangam:
                return 3;
        }
        return 1;
    }

    /**
     * Supplies the suffix of the toolbar title and of the confirmation dialog title; a type not
     * listed gives an empty suffix.
     */
    public String getGameName(){
        switch (gameType){
            case sp_motar:
                return "SP";
            case dp_motar:
                return "DP";
            case group_jodi:
                return "Jodi Family";
            case panna_family:
                return "Panna Family";
            case cycle_patti:
                return "Cycle Patti";
            case red_family_jodi:
                return "Red Family Jodi";
            case single_digit:
                return "Single Digit";
            case jodi_digit:
                return "Jodi Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case red_jodi:
                return "Red Jodi";
            case half_sangam:
                return "Half Sangam";
            case full_sangam:
                return "Full Sangam";
        }
        return "";
    }

    /**
     * Source of valid values for this game type, used by isValidDigit and by the suggestions under
     * etDigit; for example single_panna and sp_motar both use MatkaDigits.getAllSP(), and unlisted
     * types fall back to the single digits.
     */
    private List<String> getAllowedDigits() {
        switch (gameType) {
            case sp_motar:      return MatkaDigits.getAllSP();
            case dp_motar:      return MatkaDigits.getAllDP();
            case group_jodi:    return Arrays.asList(MatkaDigits.getAllJodi());
            case panna_family:   return MatkaDigits.getAllPanna();
            case cycle_patti:    return MatkaDigits.getAllPanna();
            case red_family_jodi: return MatkaDigits.getAllRedJodi();
            case single_digit:  return Arrays.asList(MatkaDigits.SINGLE_DIGIT);
            case jodi_digit:    return Arrays.asList(MatkaDigits.getAllJodi());
            case single_panna:  return MatkaDigits.getAllSP();
            case double_panna:  return MatkaDigits.getAllDP();
            case tripple_panna: return Arrays.asList(MatkaDigits.TRIPLE_PANNA);
            case red_jodi:      return MatkaDigits.getAllRedJodi();
            case half_sangam:
            case full_sangam:   return MatkaDigits.getAllPanna();
            default:            return Arrays.asList(MatkaDigits.SINGLE_DIGIT);
        }
    }

    /**
     * Exact string match against getAllowedDigits, with no trimming, so surrounding spaces make an
     * entry invalid.
     */
    public Boolean isValidDigit(String digit) {
        return getAllowedDigits().contains(digit);
    }

    /**
     * Checks a digit against MatkaDigits.SINGLE_DIGIT only, whatever the game type.
     */
    public Boolean isValidDigitSangam(String digit){
        return Arrays.asList(MatkaDigits.SINGLE_DIGIT).contains(digit);
    }

    /**
     * Validity of any panna is decided by MatkaDigits.getAllPanna(), whatever the game type.
     */
    public Boolean isValidPanna(String panna) {
        return MatkaDigits.getAllPanna().contains(panna);
    }

    /**
     * Empties both sangam fields, relabels them and sets their length limits for the layout: 0 is
     * digit then panna, 1 is panna then digit, and 2 is panna then panna. Any other value is
     * handled like 0. The helper called at the end attaches suggestion watchers to the panna
     * fields.
     */
    public void setSangamBidView(int type){
        etSangam1.setText("");
        etSangam2.setText("");
        if(type==0){
            // Open Digit + Close Panna
            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");
            etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            setSangamOpenDigitClosePanna();
        }else if(type==1){
            // Open Panna + Close Digit
            tvSangam1.setText("Open Panna");
            tvSangam2.setText("Close Digit");
            etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            setSangamOpenPannaCloseDigit();
        }else if(type==2){
            // Open Panna + Close Panna
            tvSangam1.setText("Open Panna");
            tvSangam2.setText("Close Panna");
            etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            setSangamOpenPannaClosePanna();
        }else{
            // Fallback: Open Digit + Close Panna
            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");
            etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            setSangamOpenDigitClosePanna();
        }
    }

    // Setup sangam field: autocomplete for panna fields
    public void setSangamOpenDigitClosePanna(){
        // Only the close panna field gets suggestions here, since the open digit field holds a
        // single character.
        etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        addSangamTextWatcher(etSangam2, rvSangamSuggest2, adapterSangamSuggest2, MatkaDigits.getAllPanna());
    }

    /**
     * Only the open panna field gets suggestions here, since the close digit field holds a single
     * character.
     */
    public void setSangamOpenPannaCloseDigit(){
        etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        addSangamTextWatcher(etSangam1, rvSangamSuggest1, adapterSangamSuggest1, MatkaDigits.getAllPanna());
    }

    /**
     * Used by full sangam, where both fields hold pannas and both get suggestions.
     */
    public void setSangamOpenPannaClosePanna(){
        etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        addSangamTextWatcher(etSangam1, rvSangamSuggest1, adapterSangamSuggest1, MatkaDigits.getAllPanna());
        addSangamTextWatcher(etSangam2, rvSangamSuggest2, adapterSangamSuggest2, MatkaDigits.getAllPanna());
    }

    // API Calls

    public void updateBids(ArrayList<ItemBid> bids) {
        // Posts all given bids in one request: the user id, the game id, the lowercase session
        // label, the selected date text and the bids serialized to JSON with Gson. The loading
        // indicator is hidden on both success and failure.
        showLoading();
        String strDate = tvDate.getText().toString();

        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<Result> call = apiInterface.addBids(Util.getLoginUser(this).getUserId(),
                game.getId(), tvGameType.getText().toString().toLowerCase(), strDate, new Gson().toJson(bids));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();

                // The server message is shown for any successful HTTP response; only a true status
                // clears the bids, updates the balance and resets the grid.
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Toast.makeText(PlaceBidActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                    if (result.getStatus()) {
                        Util.dialogSuccess(PlaceBidActivity.this, "Bet Placed Successfully");
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();
                        // Update balance from bid response
                        String newBalance = response.body().getBalance();
                        if (newBalance != null) {
                            Util.updateBalance(PlaceBidActivity.this, newBalance);
                            // MainActivity.textpoints is a static view belonging to another
                            // screen; the try and catch let this update be skipped when that view
                            // cannot be set, without affecting the rest.
                            try { MainActivity.textpoints.setText(newBalance); } catch (Exception ignored) {}
                            tvMoney.setText("₹ " + newBalance);
                        }
                        // Clear grid if applicable
                        if (isGridMode && gridAdapter != null) {
                            gridAdapter.resetAll();
                            if (gridTotal != null) gridTotal.setText("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("CallApi", t.toString());
                hideLoading();
                showToast("Connection error. Bids not placed!");
            }
        });

    }





    /**
     * Requests the session labels for this game and date. When canUpdate is true the response is
     * dropped after the loader is hidden; otherwise a label is chosen from the list and the
     * default date is picked again for the new session.
     */
    public void getGameTypes(Boolean canUpdate) {

        showLoading();
        String strDate = tvDate.getText().toString();

        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<ResGetGameTypes> call = apiInterface.getGameType(Util.getLoginUser(this).getUserId(),
                game.getId(), strDate);
        call.enqueue(new Callback<ResGetGameTypes>() {
            @Override
            public void onResponse(Call<ResGetGameTypes> call, Response<ResGetGameTypes> response) {

                hideLoading();

                if (response.isSuccessful()) {
                    ArrayList<String> theList = response.body().getList();
                    if (theList != null && theList.size() > 0) {

                        if(canUpdate)
                            return;

                        // When only close betting is active, the second label is used, or the
                        // first if the list has one entry; otherwise the first label is used.
                        if (game.isStatus() == false && game.isClose_status() == true) {
                            if (theList.size() > 1) tvGameType.setText(theList.get(1).toString());
                            else
                                tvGameType.setText(theList.get(0).toString());
                        } else {
                            tvGameType.setText(theList.get(0).toString());
                        }

                        // Same default-date rule as at the end of onCreate, applied again because
                        // the session label just changed.
                        ArrayList<GameDate> availableDates = getAvailableDates();
                        if (availableDates.size() > 0) {

                            GameDate gameDate = availableDates.get(0);
                            if (gameDate.getStatus()) {
                                tvDate.setText(gameDate.getDate());
                            } else {
                                if (availableDates.size() > 1) {
                                    tvDate.setText(availableDates.get(1).getDate());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGameTypes> call, Throwable t) {
                Log.e("CallApi", t.toString());
                hideLoading();
            }
        });

    }


    // Dialogs

    public void dialogSelectDate(Context context, final ArrayList<GameDate> theList) {
        // Shows the given dates in a dialog that does not close on an outside touch. Tapping an
        // open date writes it to tvDate and closes the dialog; tapping a closed date shows a toast
        // and keeps the dialog open.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Date");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        final AlertDialog lertDialog = alert.create();
        lertDialog.setCanceledOnTouchOutside(false);

        final AdapterSelectDate adapterSelectDate = new AdapterSelectDate(theList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlaceBidActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterSelectDate);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (theList.get(position).getStatus()) {
                    tvDate.setText(theList.get(position).getDate());
                    lertDialog.dismiss();
                } else {
                    showToast("Betting closed for this date. Please select some other date.");
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        lertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lertDialog.show();
    }

    /**
     * Shows the given session labels in the same dialog layout and writes the tapped one straight
     * into tvGameType; it changes no radio state and does not refresh the date list.
     */
    public void dialogSelectGameType(Context context, final ArrayList<String> theList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Game Type");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        final AlertDialog lertDialog = alert.create();
        lertDialog.setCanceledOnTouchOutside(false);

        final AdapterSelectGameType adapterSelectGameType = new AdapterSelectGameType(theList, game, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlaceBidActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterSelectGameType);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                tvGameType.setText(theList.get(position).toString());
                lertDialog.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        lertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lertDialog.show();
    }

    /**
     * Shows the bids about to be placed with their count, total points and the balance before and
     * after, based on the cached balance. The bids are sent only when OK is pressed; Close just
     * dismisses the dialog and keeps the list.
     */
    public void dialogBidConfirmationDetail(Context context, String subTitle, ArrayList<ItemBid> theList) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);

        final View btnClose = view.findViewById(R.id.btnClose);
        final View btnOk = view.findViewById(R.id.btnOk);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvTotalBids = view.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = view.findViewById(R.id.tvTotalBidAmount);

        TextView tvWalletBefore = view.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = view.findViewById(R.id.tvWalletAfter);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        tvTitle.setText(subTitle);

        final AdapterBidConfirmation adapterBidConfirmation = new AdapterBidConfirmation(theList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterBidConfirmation);

        int totalBidAmount = adapterBidConfirmation.getTotalBidAmount();

        tvTotalBids.setText(""+theList.size());
        tvTotalBidAmount.setText(""+totalBidAmount);

        tvWalletBefore.setText(""+ Util.getBalanceDouble(context));
        // The balance after is computed locally as cached balance minus total, for example 500.0
        // and 240 give 260.0; the server's answer replaces the shown balance after a successful
        // placement.
        tvWalletAfter.setText(""+ (Util.getBalanceDouble(context) - totalBidAmount));

        final AlertDialog lertDialog = alert.create();
        lertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lertDialog.dismiss();

                // Sends the list held by the confirmation adapter, the same bids the dialog
                // displayed.
                updateBids(adapterBidConfirmation.getmList());
            }
        });

        lertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lertDialog.show();
    }

    /**
     * Every menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Called by AdapterBid after a row is deleted, so only the total label needs updating here.
     */
    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

    @Override
    public void onItemClick(View view, int position, ItemBid itemBid) {

    }

    public void getCombs() {
        // No effect
    }

    // ========== GRID MODE: COLLECT BIDS ==========

    private void collectGridBids() {
        // Runs on submit in grid mode and replaces mListBids with one bid per filled cell, stored
        // under the session from the label. Without an adapter it returns before touching the
        // list.
        if (gridAdapter == null) return;

        mListBids.clear();

        // Determine play type and game type for submission
        String playType = getSelectedSession();

        // group_jodi and red_family_jodi are submitted as jodi_digit; every other type uses its
        // own name.
        String submitGameType = gameType.toString();
        if (gameType == GameType.group_jodi) {
            submitGameType = GameType.jodi_digit.toString();
        } else if (gameType == GameType.red_family_jodi) {
            submitGameType = GameType.jodi_digit.toString();
        }

        List<String[]> filledBids = gridAdapter.getFilledBids();
        for (String[] bid : filledBids) {
            String digit = bid[0];
            String points = bid[1];
            int pts = 0;
            try { pts = Integer.parseInt(points); } catch (NumberFormatException ignored) {}

            // Cells with 10 or more points become bids; cells with zero or with text that does not
            // parse to an int are skipped.
            if (pts >= 10) {
                mListBids.add(new ItemBid(digit, digit, points, submitGameType, playType, "", "", ""));
            } else if (pts > 0) {
                Toast.makeText(this, "Minimum bid is 10 points for " + digit, Toast.LENGTH_SHORT).show();
                mListBids.clear();
                return;
            }
        }

        // Reached only when no cell held 1 to 9 points; the list and total are refreshed before
        // submit checks whether anything was collected.
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }
}
