/*
 * Lets a user build a list of bids for one game and submit them to the server. onCreate reads the
 * game and its GameType from the launching intent first, because the title, the digit suggestions,
 * the input length cap, the visible input panel and the add-bid dispatch all switch on gameType.
 * Each add validates the entered digit and points, then appends one bid, or a set of expanded
 * three-digit bids for the motor types, to mListBids, and refreshes the adapter and the total.
 * Submit opens a confirmation dialog showing the wallet before and after. Its OK button posts the
 * bids as JSON through updateBids, which clears the list and stores the returned balance only when
 * the server reports a true status.
 */
package com.fenvera.games.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.adapters.AdapterBid;
import com.fenvera.games.adapters.AdapterBidConfirmation;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.GameDate;
import com.fenvera.games.models.ItemBid;
import com.fenvera.games.models.ResGetBalance;
import com.fenvera.games.models.Result;
import com.fenvera.games.models.User;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as AdapterBid's click listener, so deleting a row recomputes the total shown in
 * tvTotal.
 */
public class PlaceBidStarLine extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * The bid list on screen. obj_adapter supplies both the list that submit sends and the running
     * total.
     */
    private RecyclerView recyclerView;
    private AdapterBid obj_adapter;

    /**
     * Wallet balance. onCreate sets it from the stored balance, and a successful submit or balance
     * check updates it again.
     */
    TextView tvMoney;

    /**
     * Bids collected before submit. It is handed to AdapterBid at creation; each add method
     * changes it and then calls notifyDataSetChanged, and a true-status submit clears it.
     */
    ArrayList<ItemBid> mListBids;

    /**
     * Filled from the intent extras "game" and "GameType" in onCreate. Nearly every method
     * dereferences one of them, so both must be set before anything else runs.
     */
    Game game;
    GameType gameType;

    View btnGameType, btnSelectDate, btnSangamType;
    /**
     * Digit entry. Its suggestions come from getAllowedDigits and its length cap from
     * getMaxAllowedLength, both fixed once in onCreate.
     */
    AutoCompleteTextView etDigit;
    EditText etPoints;
    /**
     * tvGameType holds the game's time text, not the type name. getAvailableDates and every add
     * method read it back.
     */
    TextView tvDate, tvTotal, tvGameType,tvSangamType,tvSangam1,tvSangam2;
    View viewJorBejor, viewSangam;
    View viewNormal;
    /**
     * Used only by jor_bejor, which picks its digit set from these boxes instead of reading
     * etDigit.
     */
    CheckBox cbOddNumbers, cbEvenNumbers;
    AutoCompleteTextView etSangam1,etSangam2;
    /**
     * Chooses the arrangement setSangamBidView uses. setSangamViewType sets it to 0 for both
     * sangam types.
     */
    int sangamViewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_star_line);

        btnGameType = findViewById(R.id.btnGameType);
        btnSangamType = findViewById(R.id.btnSangamType);
        btnSelectDate = findViewById(R.id.btnSelectDate);
        cbEvenNumbers = findViewById(R.id.cbEvenNumbers);
        cbOddNumbers = findViewById(R.id.cbOddNumbers);

        etDigit = findViewById(R.id.etDigit);
        etPoints = findViewById(R.id.etPoints);
        etSangam1 = findViewById(R.id.etSangam1);
        etSangam2 = findViewById(R.id.etSangam2);
        tvDate = findViewById(R.id.tvDate);
        tvGameType = findViewById(R.id.tvGameType);
        tvSangam1 = findViewById(R.id.tvSangam1);
        tvSangam2 = findViewById(R.id.tvSangam2);
        tvSangamType = findViewById(R.id.tvSangamType);
        tvTotal = findViewById(R.id.tvTotal);
        viewJorBejor = findViewById(R.id.viewJorBejor);
        viewNormal = findViewById(R.id.viewNormal);
        viewSangam = findViewById(R.id.viewSangam);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These must be read before any gameType switch below. A missing GameType extra leaves
        // gameType null, and a switch on a null enum throws NullPointerException.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");

        mListBids = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter is created over mListBids, so the add methods only need to change that list
        // and call notifyDataSetChanged.
        obj_adapter = new AdapterBid(mListBids, PlaceBidStarLine.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(PlaceBidStarLine.this, LinearLayoutManager.VERTICAL, false));
        obj_adapter.setClickListener(this);

        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // Shows the double from getBalanceDouble without the " Points" suffix that later updates
        // add.
        tvMoney.setText(Util.getBalanceDouble(this) + "");

        // tvGameType receives the game's time; getAvailableDates compares that text with "open".
        tvDate.setText(game.getDate());
        tvGameType.setText(game.getTime());

        // The type button has no action here. setSangamViewType only shows or hides it.
        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // getGameName returns an empty string for panel_group and unlisted types, which leaves an
        // empty segment in the title.
        getSupportActionBar().setTitle("Kol Fatafat" + " - " + getGameName() + " - " + game.getTime());

        // suggestions of the digits allowed for this game type
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getAllowedDigits());

        etDigit.setThreshold(1);//will start working from first character
        etDigit.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // The cap depends on gameType: 10 for the three motor types, 3 for the sangam and panna
        // types and panel_group, 2 for jodi_digit and group_jodi, and 1 for everything else.
        etDigit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, so getAllowedDigits reloads its resource array on
                // each keystroke.
                String digit = editable.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                // Only a full-length entry is checked against the allowed list, so partial input
                // never shows an error. Types whose allowed list is empty (the motors) are
                // checked on add instead.
                if (digit.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty() && !isValidDigit(digit)) {
                    etDigit.setError("Please enter a valid Digit");
                    return;
                }
            }
        });

        // click add bid
        Button etAddBid = findViewById(R.id.etAddBid);
        etAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard, then routes by gameType. The three motor types and
                // jor_bejor have their own add methods; every other type, the sangam types
                // included, goes to addbidNormal.
                hideKeyboard(v);

                switch (gameType) {
                    case sp_motar: // SP motar
                        addBidSPMotor();
                        return;
                    case dp_motar: // DP motar
                        addBidDPMotor();
                        return;
                    case sp_dp_tp: // SP_DP_TP motar
                        addBidTPMotor();
                        return;
                    case jor_bejor:
                        addBidJorBejor();
                        return;
                    default:
                        addbidNormal();
                        return;
                }
            }
        });

        // click submit
        Button btnSubmit = findViewById(R.id.btnSubmit);
        // Submit sends nothing directly. It checks the list, logs it, and opens the confirmation
        // dialog, whose OK button calls updateBids.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Checks the adapter's list, because that list is what the dialog shows and
                // updateBids sends.
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidStarLine.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d("PlaceBidStarLine", "" + new Gson().toJson(obj_adapter.getmList()));

                // The dialog title combines the game's name with the display name of the bid type.
                dialogBidConfirmationDetail(PlaceBidStarLine.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());
            }
        });

        // Runs last, once gameType is set, to pick which input panel is visible.
        setSangamViewType();
    }

    /**
     * InputMethodManager needs only a window token, so any view attached to this window works
     * here.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Picks the open or close status from the selected time,
     * Returns List of Dates Array for Time
     */
    private ArrayList<GameDate> getAvailableDates() {
        // The time text equal to "open" in any case selects isStatus. Any other non-blank text
        // selects isClose_status, and blank text falls back to isStatus.
        String time = tvGameType.getText().toString();
        if (time.trim().length() > 0) {
            if (time.equalsIgnoreCase("open")) {
                return parseDates(game.isStatus());
            } else {
                return parseDates(game.isClose_status());
            }
        } else
            return parseDates(game.isStatus());
    }

    /**
     * Splits game.getDates() on commas. Only the first date carries the flag passed in; later
     * dates are always marked available. Three dates with a false flag give [false, true, true].
     * An empty dates string still gives one GameDate with empty text, because split returns a
     * single empty element.
     */
    private ArrayList<GameDate> parseDates(Boolean isDateAvailable) {
        List<String> dates = new ArrayList<>(Arrays.asList(game.getDates().split(",")));
        ArrayList<GameDate> starlineDates = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            if (i == 0) {
                starlineDates.add(new GameDate(dates.get(i).toString(), isDateAvailable));
            } else {
                starlineDates.add(new GameDate(dates.get(i).toString(), true));
            }
        }
        return starlineDates;
    }

    /**
     * Checks run in this order: digit present, digit in getAllowedDigits, points present, points
     * at least 10, time text non-blank. The first failure shows a toast, usually with a field
     * error, and adds nothing. On success it appends one bid, clears both inputs and recomputes
     * the total.
     */
    public void addbidNormal() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // The match is exact and untrimmed. For types whose allowed list is empty, every digit
        // fails here.
        if (!isValidDigit(digit)) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        // Points below 10 are refused. Text that is not an integer in int range reads as 0, so it
        // is refused too.
        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // tvGameType is filled from game.getTime() in onCreate, so this fails only when the game
        // has no time text.
        if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Points stay as the text the user typed. The parsed value above is used only for the
        // minimum check.
        ItemBid bid = new ItemBid(digit, points, gameType.toString());
        bid.setShow_digit(digit);
        mListBids.add(bid);
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Expands the entry through getCPCombinations and appends one bid per combination. Each bid
     * carries the full entered points, so 4 distinct digits add 4 bids and 10 distinct digits add
     * 120.
     */
    public void addBidSPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        // The result is discarded. The call only makes non-numeric text throw
        // NumberFormatException before the length checks run; ten digits fit a long.
        Long.parseLong(digit);
        // The length rules count the trimmed text and allow 4 to 10 characters. The etDigit length
        // filter already stops typing past 10.
        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Atleast 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }
        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // For "0123" this appends 120, 130, 230 and 123 in that order. Repeated digits in the
        // entry add no extra bids.
        List<String> comDigits = getCPCombinations(digit);
        for (int i = 0; i < comDigits.size(); i++) {
            ItemBid bid = new ItemBid(comDigits.get(i).toString(), points, gameType.toString());
            bid.setShow_digit(comDigits.get(i).toString());
            mListBids.add(bid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Uses the same checks as addBidSPMotor but expands through getDoubleCPCombinations. That
     * gives two bids per pair of distinct digit values, so 4 distinct digits add 12 bids.
     */
    public void addBidDPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        Long.parseLong(digit);

        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }
        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }
        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }
        if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // For "1234" the first six bids are 112, 113, 114, 122, 133 and 144.
        List<String> comDigits = getDoubleCPCombinations(digit);
        for (int i = 0; i < comDigits.size(); i++) {
            ItemBid bid = new ItemBid(comDigits.get(i).toString(), points, gameType.toString());
            bid.setShow_digit(comDigits.get(i).toString());
            mListBids.add(bid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Reached for sp_dp_tp. Uses the same checks, but getTPCombinations gives one bid per distinct
     * digit, written three times: "1234" adds 111, 222, 333 and 444.
     */
    public void addBidTPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // Parsed only so that non-numeric text throws. The string itself is expanded, so "0123"
        // gives "000" as well.
        Long.parseLong(digit);

        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }
        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }
        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> comDigits = getTPCombinations(digit);
        for (int i = 0; i < comDigits.size(); i++) {
            ItemBid bid = new ItemBid(comDigits.get(i).toString(), points, gameType.toString());
            bid.setShow_digit(comDigits.get(i).toString());
            mListBids.add(bid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Reads no digit; it needs at least one checkbox ticked. Both boxes load list_starline_digit
     * and odd alone loads list_odd_numbers. Otherwise it loads list_even_numbers: only even can be
     * ticked at that point, since an entry with no box ticked returned early. Every entry gets the
     * same points.
     */
    public void addBidJorBejor() {
        String points = etPoints.getText().toString();

        if (!cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            showToast("Please select a number type!");
            return;
        }
        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }
        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> starlineDigitsComplete;
        if (cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()) {
            starlineDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
        } else if (cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            starlineDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers));
        } else {
            starlineDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers));
        }

        // The list is replaced rather than extended, so pressing add twice leaves one set of bids,
        // and any bids added earlier by other means are dropped.
        mListBids.clear();
        for (int i = 0; i < starlineDigitsComplete.size(); i++) {
            ItemBid bid = new ItemBid(starlineDigitsComplete.get(i).toString(), points, gameType.toString());
            bid.setShow_digit(starlineDigitsComplete.get(i).toString());
            mListBids.add(bid);
        }

        // etDigit is cleared too, although this path never reads it.
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Tapping a bid row does nothing on this screen.
     */
    @Override
    public void onItemClick(View view, int position, ItemBid itemBid) {
    }

    /**
     * After a row delete, only the total shown needs recomputing from the adapter.
     */
    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

    /**
     * Any menu item, including the up arrow enabled in onCreate, leaves the screen through
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Picks position triples in increasing index order whose three characters all differ. It keeps
     * the entry's own digit order and any repeats. 1234 gives 123, 124, 134 and 234. 1123 gives
     * 123 twice, from positions 0,2,3 and 1,2,3.
     */
    private List<String> getSPCombinations(Integer digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        char[] digitChar = String.valueOf(digit).toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {
                    if (myNumbers.get(first).equals(myNumbers.get(second)) || myNumbers.get(second).equals(myNumbers.get(third)) || myNumbers.get(first).equals(myNumbers.get(third))) {
                        continue;
                    }

                    // first < third follows from the other two conditions. The loops still visit
                    // all n cubed index triples.
                    if (first < second && second < third && first < third) {
                        String combinationDigit = "" + myNumbers.get(first) + myNumbers.get(second) + myNumbers.get(third);
                        Log.d("combinationDigit", "" + combinationDigit);
                        combinations.add(combinationDigit);
                    }
                }
            }
        }
        return combinations;
    }

    /**
     * Orders by digit value, not by position. Each set of three distinct values appears once, in
     * ascending order, so "3210" and "0123" give the same set. The result size is C(k,3) for k
     * distinct digits.
     */
    private List<String> getCPCombinations(String digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        char[] digitChar = digit.toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {

                    // The ints are parsed for every triple, even skipped ones, and are used only
                    // to rebuild the output string.
                    int digit1 = Util.parseIntegerValue(myNumbers.get(first).toString());
                    int digit2 = Util.parseIntegerValue(myNumbers.get(second).toString());
                    int digit3 = Util.parseIntegerValue(myNumbers.get(third).toString());

                    if (myNumbers.get(first).equals(myNumbers.get(second)) || myNumbers.get(second).equals(myNumbers.get(third)) || myNumbers.get(first).equals(myNumbers.get(third))) {
                        continue;
                    }
                    // Characters compare by code point, and '0' to '9' are consecutive code
                    // points, so this is numeric order.
                    if (myNumbers.get(first) < myNumbers.get(second) && myNumbers.get(second) < myNumbers.get(third)) {
                        String combinationDigit = "";
                        // a leading zero is moved to the end
                        if (digit1 == 0) {
                            // (0, 4, 7) becomes "470". Only digit1 can be zero, because the triple
                            // is strictly ascending.
                            combinationDigit = String.valueOf(digit2) + String.valueOf(digit3) + String.valueOf(digit1);
                        } else {
                            combinationDigit = String.valueOf(digit1) + String.valueOf(digit2) + String.valueOf(digit3);
                        }

                        Log.d("combinationDigitCP", "" + combinationDigit);
                        // contains() is a linear scan, but there are at most 120 entries, and it
                        // keeps first-insertion order.
                        if (!combinations.contains(combinationDigit)) {
                            combinations.add(combinationDigit);
                        }
                    }

                }
            }
        }
        return combinations;
    }

    /**
     * Index triples may reuse a position, so one occurrence of a digit can fill two slots. The
     * test below keeps (a, a, b) and (a, b, b) for each a < b, giving 2*C(k,2) results for k
     * distinct digits.
     */
    private List<String> getDoubleCPCombinations(String digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        char[] digitChar = digit.toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {

                    int digit1 = Util.parseIntegerValue(myNumbers.get(first).toString());
                    int digit2 = Util.parseIntegerValue(myNumbers.get(second).toString());
                    int digit3 = Util.parseIntegerValue(myNumbers.get(third).toString());

                    // exactly two equal digits
                    if (((digit1 == digit2) && (digit2 != digit3))
                            ||
                            ((digit2 == digit3) && (digit1 != digit2))
                    ) {

                        // Shapes like (a, b, a) already failed the test above. This check drops
                        // descending orders such as (2, 2, 1).
                        if (digit1 <= digit2 && digit2 <= digit3) {
                            String combinationDigit = "";
                            // With a leading zero the digits are written in reverse, so zeros go
                            // to the end. (0, 5, 5) gives "550" and (0, 0, 5) gives "500".
                            if (digit1 == 0) {
                                combinationDigit = String.valueOf(digit3) + String.valueOf(digit2) + String.valueOf(digit1);
                            } else {
                                combinationDigit = String.valueOf(digit1) + String.valueOf(digit2) + String.valueOf(digit3);
                            }

                            Log.d("combinationDigitCP", "" + combinationDigit);
                            if (!combinations.contains(combinationDigit)) {
                                combinations.add(combinationDigit);
                            }
                        }

                    }

                }
            }
        }
        return combinations;
    }

    /**
     * The first loop appends each value 0 to 9 to the entry's digits and only logs the result.
     * temp is the same list as tempMain, so the sort acts on it directly. For 312 the log shows
     * 3120 for x = 0 and 1235 for x = 5. The returned list comes from the second loop alone, which
     * matches getSPCombinations.
     */
    private List<String> getCPCombinationsOld(Integer digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        List<Integer> digitAlone = new ArrayList<>();

        char[] digitChar = String.valueOf(digit).toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
            digitAlone.add(Integer.valueOf(Character.valueOf(dig).toString()));
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        for (int x = 0; x < 10; x++) {

            List<Integer> tempMain = new ArrayList<>();
            tempMain.addAll(digitAlone);
            tempMain.add(x);

            List<Integer> temp = tempMain;
            if(x != 0)
                Collections.sort(temp);

            Log.d("comb", ""+ TextUtils.join("",temp));
        }
        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {
                    if (myNumbers.get(first).equals(myNumbers.get(second)) || myNumbers.get(second).equals(myNumbers.get(third)) || myNumbers.get(first).equals(myNumbers.get(third))) {
                        continue;
                    }
                    if (first < second && second < third && first < third) {
                        String combinationDigit = "" + myNumbers.get(first) + myNumbers.get(second) + myNumbers.get(third);
                        Log.d("combinationDigit", "" + combinationDigit);
                        combinations.add(combinationDigit);
                    }

                }
            }
        }
        return combinations;
    }

    /**
     * Keeps every index triple, positions reused, whose first two characters match and whose third
     * differs. It neither sorts nor removes duplicates. 123 gives 112, 113, 221, 223, 331 and 332.
     */
    private List<String> getDPCombinations(Integer digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        char[] digitChar = String.valueOf(digit).toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {
                    if ((myNumbers.get(first).equals(myNumbers.get(second))) && (!myNumbers.get(second).equals(myNumbers.get(third)))) {
                        String combinationDigit = "" + myNumbers.get(first) + myNumbers.get(second) + myNumbers.get(third);
                        Log.d("combinationDigit", "" + combinationDigit);
                        combinations.add(combinationDigit);
                    } else {
                        continue;
                    }

                }
            }
        }
        return combinations;
    }

    /**
     * Reusing a position lets a single occurrence of d produce ddd, so the result holds one triple
     * per distinct digit, in first-seen order. The println writes one stdout line per index
     * triple: n cubed lines, which is 1000 for a ten-digit entry.
     */
    private List<String> getTPCombinations(String digit) {
        List<String> combinations = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        char[] digitChar = digit.toCharArray();
        for (char dig : digitChar) {
            myNumbers.add(dig);
        }

        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        int i = 0;
        for (int first = 0; first < myNumbers.size(); ++first) {
            for (int second = 0; second < myNumbers.size(); ++second) {
                for (int third = 0; third < myNumbers.size(); ++third) {
                    System.out.println("" + (++i) + ": " + myNumbers.get(first) + myNumbers.get(second) + myNumbers.get(third) + "   " + first + "," + second + "," + third);
                    // The third equality is already implied by the first two.
                    if ((myNumbers.get(first).equals(myNumbers.get(second))) && (myNumbers.get(second).equals(myNumbers.get(third)) && myNumbers.get(first).equals(myNumbers.get(third)))) {
                        String combinationDigit = "" + myNumbers.get(first) + myNumbers.get(second) + myNumbers.get(third);
                        Log.d("combinationDigit", "" + combinationDigit);
                        if (!combinations.contains(combinationDigit))
                            combinations.add(combinationDigit);
                    } else {
                        continue;
                    }

                }
            }
        }
        return combinations;
    }

    /**
     * jor_bejor shows viewJorBejor and leaves viewSangam as the layout set it. The two sangam
     * types show viewSangam and reset the sangam fields, leaving viewJorBejor untouched. Every
     * other type shows viewNormal and hides both special panels. Each case returns, so the three
     * switches act as one.
     */
    private void setSangamViewType() {
        switch (gameType) {
            case jor_bejor:
                viewJorBejor.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                return;
        }


        switch (gameType) {
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType=0;
                setSangamBidView(0);
                return;
        }
        switch (gameType) {
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType=0;
                setSangamBidView(0);
                return;
        }


        viewJorBejor.setVisibility(View.GONE);
        viewSangam.setVisibility(View.GONE);
        viewNormal.setVisibility(View.VISIBLE);
        btnSangamType.setVisibility(View.GONE);
        btnGameType.setVisibility(View.VISIBLE);
    }

    /**
     * onCreate reads this once to build etDigit's length filter, and the text watcher reads it
     * again on each change. jor_bejor and any unlisted type get 1.
     */
    public int getMaxAllowedLength() {
        switch (gameType) {
            case sp_motar:
                return 10;
            case dp_motar:
                return 10;
            case sp_dp_tp:
                return 10;
            case half_sangam:
                return 3;
            case full_sangam:
                return 3;
            case single_digit:
                return 1;
            case single_panna:
                return 3;
            case double_panna:
                return 3;
            case tripple_panna:
                return 3;
            case jodi_digit:
                return 2;
            case group_jodi:
                return 2;
            case panel_group:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Display name used in the toolbar title and the confirmation dialog title. panel_group and
     * unlisted types give an empty string.
     */
    public String getGameName() {
        switch (gameType) {
            case sp_motar:
                return "SP";
            case dp_motar:
                return "DP";
            case sp_dp_tp:
                return "SP DP TP";
            case jor_bejor:
                return "JOR/BEJOR";
            case half_sangam:
                return "Half Sangam";
            case full_sangam:
                return "Full Sangam";
            case single_digit:
                return "Single Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case jodi_digit:
                return "Jodi Digit";
            case group_jodi:
                return "Jodi Family";
            default:
                return "";
        }
    }

    /**
     * Loads the matching string array from resources on every call. Arrays.asList returns a
     * fixed-size list, so callers must not add to it or remove from it. The motor types,
     * jor_bejor, the sangam types and group_jodi get an empty list.
     */
    private List<String> getAllowedDigits() {
        Log.d("gameType", gameType + ",");

        switch (gameType) {
            case sp_motar:
                return new ArrayList<>();
            case dp_motar:
                return new ArrayList<>();
            case sp_dp_tp:
                return new ArrayList<>();
            case jor_bejor:
                return new ArrayList<>();
            case half_sangam:
                return new ArrayList<>();
            case full_sangam:
                return new ArrayList<>();
            case single_digit:
                List<String> starlineDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
                Log.d("getAllowedDigits", "single_digit : " + starlineDigitsComplete.size());
                return starlineDigitsComplete;
            case single_panna:
                List<String> singlePannaDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + singlePannaDigitsComplete.size());
                return singlePannaDigitsComplete;
            case double_panna:
                List<String> doublePannaDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + doublePannaDigitsComplete.size());
                return doublePannaDigitsComplete;
            case tripple_panna:
                List<String> triplePannaDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + triplePannaDigitsComplete.size());
                return triplePannaDigitsComplete;
            case jodi_digit:
                List<String> jodiDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_jodi));
                return jodiDigitsComplete;
            case group_jodi:
                List<String> list = new ArrayList<>();
                Log.d("getAllowedDigits", "group_jodi : " + list.size());
                return list;
            case panel_group:
                List<String> panelGroupDigitsComplete = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
                return panelGroupDigitsComplete;
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Tests exact string membership: no trimming and no numeric comparison, so "05" and "5" are
     * different entries.
     */
    public Boolean isValidDigit(String digit) {
        if (getAllowedDigits().contains(digit)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The total comes from the adapter rather than mListBids, so it follows whatever the adapter
     * holds after adds and deletes.
     */
    private void setTotalBidAmount() {
        int totalAmount = obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmount + " Points");
    }

    /**
     * Sends the user id, the game id, the date text in tvDate, and the bids as one JSON string.
     * The server message is toasted on any HTTP success, but only a true status clears the bids
     * and updates the balance. Any other reply just hides the loader and keeps the list.
     */
    public void updateBids(ArrayList<ItemBid> bids) {
        showLoading();
        // Get logged in User
        User user = Util.getLoginUser(this);
        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<Result> call1 = apiInterface.addBidsStarline(user.getUserId(), game.getId(), tvDate.getText().toString(), new Gson().toJson(bids));
        call1.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                Log.d("res", response.code() + ", " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    Toast.makeText(PlaceBidStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if (response.body().getStatus()) {
                        Util.dialogSuccess(PlaceBidStarLine.this, "Bids Placed Successfully!");
                        // The list and total are cleared before the balance step, so they stay in
                        // step even when no balance comes back.
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();
                        String balance = response.body().getBalance();
                        if (balance != null && PlaceBidStarLine.this != null) {
                            // The balance is saved through Util first. tvMoney then reads it back
                            // from the stored user, with the " Points" suffix.
                            Util.updateBalance(PlaceBidStarLine.this, balance);
                            MainActivity.textpoints.setText(balance);
                            tvMoney.setText(Util.getLoginUser(PlaceBidStarLine.this).getBalance() + " Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("CallApi", t.toString());
                // A network failure hides the loader, says so and keeps the bids in place, so the
                // user can submit again.
                hideLoading();
                // The bids stay in mListBids, so pressing submit again resends the same list.
                showToast("Connection error. Bids not placed!");
            }
        });
    }

    /**
     * Clears both sangam fields and relabels them. Type 1 puts the three-character field first and
     * the one-character field second; any other value gives the type-0 arrangement. setFilters
     * replaces earlier filters, so switching type also resets the caps.
     */
    private void setSangamBidView(int type) {
        etSangam1.setText("");
        etSangam2.setText("");
        if (type == 0) {

            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");

            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});

        } else if (type == 1) {

            tvSangam1.setText("Open Panna");
            tvSangam2.setText("Close Digit");

            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});

        } else {

            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");

            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        }

    }

    /**
     * Fetches the stored user's balance. On a true status with non-blank text, it saves the
     * balance into the user record, updates the main screen counter if that view exists, and shows
     * the balance in tvMoney. Failures are only logged.
     */
    public void checkBalance(final Context context) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final User user = Util.getLoginUser(context);
        Call<ResGetBalance> call = apiInterface.checkBalance(user.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                Log.d("res", "" + response.code());
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        if (!balance.trim().isEmpty()) {
                            user.setBalance(balance);
                            Util.saveUserDetailFull(context, user);
                            if (MainActivity.textpoints != null) {
                                MainActivity.textpoints.setText(balance);
                            }
                            tvMoney.setText(balance + " Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance> call, Throwable t) {
                Log.e("Util", t.toString());
            }
        });
    }

    /**
     * Builds a dialog over the bids passed in and its own AdapterBidConfirmation. Close only
     * dismisses. OK dismisses and sends the confirmation adapter's list through updateBids.
     */
    public void dialogBidConfirmationDetail(final Context context, String title, ArrayList<ItemBid> bids) {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogView = li.inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);

        ///Set View
        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnOk = dialogView.findViewById(R.id.btnOk);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvTotalBids = dialogView.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = dialogView.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBefore = dialogView.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = dialogView.findViewById(R.id.tvWalletAfter);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        tvTitle.setText(title);
        AdapterBidConfirmation adapter;

        adapter = new AdapterBidConfirmation(bids, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        int totalAmount = adapter.getTotalBidAmount();
        tvTotalBids.setText("" + bids.size());
        tvTotalBidAmount.setText("" + totalAmount);
        tvWalletBefore.setText("" + Util.getBalanceDouble(context));
        // The after value is the stored balance minus the total and is shown even when negative. A
        // balance of 500.0 with a 120-point total shows "380.0".
        tvWalletAfter.setText("" + (Util.getBalanceDouble(context) - totalAmount));


        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Touching outside does not close the dialog, but the back key still can, since
        // setCancelable keeps its default.
        alertDialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // adapter is never reassigned after creation, so this listener can capture it.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Update bids api
                updateBids(adapter.getmList());
            }
        });

        // The transparent window background lets the inflated layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Each call builds a new ArrayList with these fixed strings in the order added, so a caller
     * may change it without affecting later calls.
     */
    public ArrayList<String> getDPDigitsList() {
        ArrayList<String> digits = new ArrayList<>();
        digits.add("100");
        digits.add("119");
        digits.add("155");
        digits.add("227");
        digits.add("335");
        digits.add("344");
        digits.add("399");
        digits.add("588");
        digits.add("699");
        digits.add("110");
        digits.add("200");
        digits.add("228");
        digits.add("255");
        digits.add("336");
        digits.add("499");
        digits.add("660");
        digits.add("688");
        digits.add("788");
        digits.add("166");
        digits.add("229");
        digits.add("300");
        digits.add("337");
        digits.add("355");
        digits.add("445");
        digits.add("599");
        digits.add("779");
        digits.add("788");
        digits.add("112");
        digits.add("220");
        digits.add("266");
        digits.add("338");
        digits.add("400");
        digits.add("446");
        digits.add("455");
        digits.add("699");
        digits.add("669");
        digits.add("778");
        digits.add("990");
        digits.add("770");
        digits.add("113");
        digits.add("122");
        digits.add("177");
        digits.add("339");
        digits.add("366");
        digits.add("447");
        digits.add("500");
        digits.add("799");
        digits.add("889");
        digits.add("600");
        digits.add("114");
        digits.add("277");
        digits.add("330");
        digits.add("448");
        digits.add("466");
        digits.add("556");
        digits.add("880");
        digits.add("899");
        digits.add("115");
        digits.add("133");
        digits.add("188");
        digits.add("223");
        digits.add("377");
        digits.add("449");
        digits.add("557");
        digits.add("566");
        digits.add("700");
        digits.add("116");
        digits.add("224");
        digits.add("233");
        digits.add("288");
        digits.add("440");
        digits.add("477");
        digits.add("558");
        digits.add("800");
        digits.add("900");
        digits.add("117");
        digits.add("144");
        digits.add("199");
        digits.add("225");
        digits.add("388");
        digits.add("559");
        digits.add("577");
        digits.add("667");
        digits.add("900");
        digits.add("118");
        digits.add("226");
        digits.add("244");
        digits.add("299");
        digits.add("334");
        digits.add("488");
        digits.add("550");
        digits.add("668");
        digits.add("677");
        return digits;
    }

}
