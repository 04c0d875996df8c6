/*
 * Lets a user build a list of bids for one jackpot game and submit them in a single request. The
 * game and its GameType arrive as intent extras. The type decides which input panel
 * setSangamViewType shows, the digit length cap, the autocomplete list and which builder the Add
 * button runs. Each builder checks the fields, appends one or more ItemBid rows to mListBids
 * (which AdapterBid displays), clears the inputs and refreshes the total. Submit opens a
 * confirmation dialog showing the count, the total and the wallet before and after. Its OK button
 * posts the list as JSON through Retrofit, and a successful reply clears the list and updates the
 * stored balance.
 */
package com.fenvera.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.fenvera.games.models.ItemBid;
import com.fenvera.games.models.ResGetBalance;
import com.fenvera.games.models.Result;
import com.fenvera.games.models.User;
import com.fenvera.games.rest.ApiClient;
import com.fenvera.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the bid form and implements AdapterBid.ItemClickListener, so that a row deleted from the
 * list can refresh the running total.
 */
public class PlaceBidJackpot extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * etDigit is the main entry for most types. etLeftDigit and etRightDigit feed addBidJackpot.
     * etSangam1 and etSangam2 are the two halves of a sangam bid, and setSangamBidView swaps their
     * labels and length limits.
     */
    AutoCompleteTextView etDigit,etLeftDigit, etRightDigit, etSangam1, etSangam2;
    View btnSelectDate,btnGameType, btnSangamType;
    /**
     * These are alternative input panels; setSangamViewType chooses which of them are visible from
     * gameType.
     */
    View viewNormal , viewSangam , viewJorBejor , viewJackpot;
    TextView tvDate , tvGameType , tvSangamType, tvTotal, tvMoney , tvSangam1,tvSangam2;
    EditText etPoints;
    /**
     * Only addBidJorBejor reads these. Both ticked selects every number, and one ticked selects
     * the odd or the even list.
     */
    CheckBox cbOddNumbers , cbEvenNumbers;

    /**
     * The working list of bids. Each builder appends to it (the jor/bejor builder replaces it) and
     * then calls notifyDataSetChanged on obj_adapter, which was constructed with this list.
     */
    ArrayList<ItemBid> mListBids;
    private RecyclerView recyclerView;
    private AdapterBid obj_adapter;
    /**
     * Read from the intent extra "game". Its date and time fill the header and title, and its id
     * goes into the bid request.
     */
    Game game;
    /**
     * Read from the intent extra "GameType" and never reassigned. The switches in this class
     * dereference it, so the launching intent must carry it.
     */
    GameType gameType;
    /**
     * setSangamViewType sets this to 0 for both sangam types, and setSangamBidView treats any
     * value other than 1 like 0.
     */
    int sangamViewType = 0; // 0-Digit Left/Panna Right , 1-Panna Left/Digit Right

    /**
     * Binds the views, reads the game and type from the intent and configures the digit field only
     * once, because gameType does not change while the activity lives. The views must be bound
     * before setSangamViewType runs at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_jackpot);

        //widget
        btnGameType = findViewById(R.id.btnGameType);
        btnSangamType = findViewById(R.id.btnSangamType);
        btnSelectDate = findViewById(R.id.btnSelectDate);

        cbEvenNumbers = findViewById(R.id.cbEvenNumbers);
        cbOddNumbers = findViewById(R.id.cbOddNumbers);

        etDigit = findViewById(R.id.etDigit);

        etLeftDigit = findViewById(R.id.etLeftDigit);
        etPoints = findViewById(R.id.etPoints);
        etRightDigit = findViewById(R.id.etRightDigit);
        etSangam1 = findViewById(R.id.etSangam1);
        etSangam2 = findViewById(R.id.etSangam2);

        tvDate=findViewById(R.id.tvDate);
        tvGameType=findViewById(R.id.tvGameType);
        tvSangam1 = findViewById(R.id.tvSangam1);
        tvSangam2 = findViewById(R.id.tvSangam2);
        tvSangamType = findViewById(R.id.tvSangamType);
        tvTotal=findViewById(R.id.tvTotal);

        viewJackpot = findViewById(R.id.viewJackpot);
        viewJorBejor = findViewById(R.id.viewJorBejor);
        viewNormal=findViewById(R.id.viewNormal);
        viewSangam=findViewById(R.id.viewSangam);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are cast without checks. The title, getGameName and every switch on the type
        // need gameType, and the header needs game for getDate and getTime.
        game= (Game) getIntent().getSerializableExtra("game");
        gameType= (GameType) getIntent().getSerializableExtra("GameType");

        mListBids =new ArrayList<>();

        recyclerView =findViewById(R.id.recycler_view);
        // The adapter receives mListBids itself. Every builder refreshes the on-screen list by
        // changing that list and then notifying the adapter.
        obj_adapter=new AdapterBid(mListBids, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney=findViewById(R.id.tvMoney);
        // Shows the locally stored balance at start. updateBids and checkBalance later overwrite
        // this text with a " Points" suffix.
        tvMoney.setText(Util.getBalanceDouble(this)+"");

        tvDate.setText(game.getDate());
        // tvGameType shows the game's time. The builders later use its lowercased text as a
        // game-type string and reject the bid when it is blank.
        tvGameType.setText(game.getTime());
        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The title reads "Jackpot - <name> - <time>". For a type that getGameName does not list,
        // the middle part is empty.
        getSupportActionBar().setTitle("Jackpot"+" - "+getGameName()+" - "+game.getTime());

        // Suggestions come from getAllowedDigits, and a threshold of 1 shows them after the first
        // typed character. Types with an empty list get no suggestions.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, getAllowedDigits());
        etDigit.setThreshold(1);
        etDigit.setAdapter(arrayAdapter);
        // Caps the input at the type's length, for example 2 for jodi_digit and 10 for the motar
        // types. Because of this cap, the watcher below sees the full length exactly when the cap
        // is reached.
        etDigit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                Log.d("afterTextChanged",text.trim().length()+" - "+getMaxAllowedLength());
                // The check only runs when the text reaches full length, so a partly typed value
                // shows no error. Types with no allowed list (the motars) are checked on add.
                if(text.trim().length()==getMaxAllowedLength()){
                    // Only marks the field with setError and keeps the text. addbidNormal and
                    // addbidGroupJodi recheck the same list before they accept it.
                    if(!getAllowedDigits().isEmpty() && !isValidDigit(text)){
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        Button etAddBid=findViewById(R.id.etAddBid);
        etAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard using the clicked view's window token before the chosen
                // builder validates the fields.
                hideKeyboard(v);
                // The motar, jor/bejor and group jodi types have their own builders. Every other
                // type goes through addbidNormal.
                switch (gameType){
                    case jor_bejor:
                        addBidJorBejor();
                        break;
                    case sp_motar:
                        addBidSPMotor();
                        break;
                    case dp_motar:
                        addBidDPMotor();
                        break;
                    case sp_dp_tp:
                        addBidTPMotor();
                        break;
                    case group_jodi:
                        addbidGroupJodi();
                        break;
                    default:
                        addbidNormal(); // Normal bids
                        break;
                }
            }
        });

        Button btnSubmit=findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // Nothing is sent from this handler. An empty list stops with a toast; otherwise
                // the list goes to the confirmation dialog, whose OK button calls updateBids.
                if(obj_adapter.getmList().size()==0){
                    Toast.makeText(PlaceBidJackpot.this,"Please add some bids!",Toast.LENGTH_LONG).show();
                    return;
                }
                // Logs the same Gson JSON form of the list that updateBids later sends.
                Log.d("PlaceBidJackpot",""+(new Gson()).toJson(obj_adapter.getmList()));
                dialogBidConfirmationDetail(PlaceBidJackpot.this,"Jackpot"+" - "+getGameName(),obj_adapter.getmList());

            }
        });

        // Runs last because it toggles the panels bound above and, for the sangam types, resets
        // the sangam fields.
        setSangamViewType();
    }

    /**
     * Takes the window token from the given view, so any view attached to this window works.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The builder for every type without its own. It checks, in order: digit present, digit in the
     * allowed list, points present, points at least 10, and the time label not blank. The first
     * failing check shows a toast and returns with the list unchanged. Success appends exactly one
     * bid.
     */
    public void addbidNormal(){
        final String myDigit = etDigit.getText().toString();
        String myPoint = etPoints.getText().toString();

        if (myDigit.trim().length()==0 ){
            Toast.makeText(PlaceBidJackpot.this,"Please enter digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // isValidDigit needs an exact, untrimmed match. For jodi_digit, "07" passes only if the
        // array holds "07", and " 07" always fails.
        if(!isValidDigit(myDigit)){
            Toast.makeText(PlaceBidJackpot.this,"Please enter a Valid Digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        // The points text is parsed without trimming; text that is not a whole number in int
        // range reads as 0. Bids below 10 are rejected.
        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // This lowercased label is only tested for blankness here; it is not put into the bid.
        String sGameType = tvGameType.getText().toString().toLowerCase();
        if (sGameType.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Invalid Game Type!",Toast.LENGTH_LONG).show();
            return;
        }

        // The category sent with the bid is the enum constant's name. red_bracket bids are filed
        // under jodi_digit's name instead.
        String dataCategory = gameType.toString();
        if(gameType==GameType.red_bracket){
            dataCategory = GameType.jodi_digit.toString();
        }

        // The bid stores the points as typed text rather than the parsed number, so the JSON
        // carries exactly what was entered.
        ItemBid itemBid = new ItemBid(myDigit, myPoint, dataCategory, getGameName());
        itemBid.setShow_digit(myDigit);

        mListBids.add(itemBid);
        // Clearing etDigit fires its watcher with empty text. The watcher does nothing then,
        // because a length of 0 never equals the cap.
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        // The total is recomputed from the adapter after every change, so tvTotal follows the
        // list.
        setTotalBidAmount();

    }

    /**
     * Expands one entry into ten two-digit bids. The left digit wins when both fields are set:
     * left "3" gives 30 through 39, and right "1" gives 01, 11 through 91. The digits are not
     * checked against any allowed list.
     */
    private void addBidJackpot(){

        String myPoint = etPoints.getText().toString();
        String leftDigit = etLeftDigit.getText().toString();
        String rightDigit = etRightDigit.getText().toString();

        // Rejects the bid only when both sides are blank; one filled side is enough.
        if (leftDigit.trim().length()==0 && rightDigit.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Left or Right digit!",Toast.LENGTH_LONG).show();
            etLeftDigit.setError("Please enter digit");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        if(leftDigit.trim().length()>0){
            for(int i=0;i<=9;i++){
                String digit=""+leftDigit+i;
                // The composed string serves as both the digit and the shown digit, followed by
                // the typed points, the type name and the game name.
                mListBids.add(new ItemBid(digit,digit,myPoint,gameType.toString(),getGameName()));
            }
        }else
        if(rightDigit.trim().length()>0){
            for(int i=0;i<=9;i++){
                String digit=""+i+rightDigit; //01,11,21,31
                mListBids.add(new ItemBid(digit,digit,myPoint,gameType.toString(),getGameName()));
            }
        }

        // Clears all four inputs, including etDigit, which this builder does not read.
        etDigit.setText("");
        etPoints.setText("");
        etRightDigit.setText("");
        etLeftDigit.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();

    }

    /**
     * Validates like addbidNormal, then finds the first of fifteen family arrays that contains the
     * typed jodi. It appends one bid for each member of that family, all with the same points.
     */
    private void addbidGroupJodi(){
        final String myDigit = etDigit.getText().toString();
        String myPoint = etPoints.getText().toString();

        if (myDigit.trim().length()==0 ){
            Toast.makeText(PlaceBidJackpot.this,"Please enter digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // The typed value is checked against list_jodi, not against the family arrays. A jodi that
        // is in list_jodi but in no family passes here and then adds no bids, but the inputs are
        // still cleared below.
        if(!isValidDigit(myDigit)){
            Toast.makeText(PlaceBidJackpot.this,"Please enter a Valid Digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // Group Jodi: add all Jodis of the respective family

        final List<String> list_jodi_1 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_1));
        final List<String> list_jodi_2 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_2));
        final List<String> list_jodi_3 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_3));
        final List<String> list_jodi_4 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_4));
        final List<String> list_jodi_5 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_5));
        final List<String> list_jodi_6 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_6));
        final List<String> list_jodi_7 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_7));
        final List<String> list_jodi_8 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_8));
        final List<String> list_jodi_9 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_9));
        final List<String> list_jodi_10 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_10));

        final List<String> list_jodi_11 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_11));
        final List<String> list_jodi_12 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_12));
        final List<String> list_jodi_13 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_13));
        final List<String> list_jodi_14 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_14));
        final List<String> list_jodi_15 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_15));

        // Families are tested from 1 to 15 and only the first match is used. Each bid carries the
        // member as digit and shown digit, the typed points, the type name, "Jodi" and three empty
        // strings.
        if(list_jodi_1.contains(myDigit)){
            for(int i=0;i<list_jodi_1.size();i++){
                mListBids.add(new ItemBid(list_jodi_1.get(i).toString(),list_jodi_1.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_2.contains(myDigit)){
            for(int i=0;i<list_jodi_2.size();i++){
                mListBids.add(new ItemBid(list_jodi_2.get(i).toString(),list_jodi_2.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_3.contains(myDigit)){
            for(int i=0;i<list_jodi_3.size();i++){
                mListBids.add(new ItemBid(list_jodi_3.get(i).toString(),list_jodi_3.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_4.contains(myDigit)){
            for(int i=0;i<list_jodi_4.size();i++){
                mListBids.add(new ItemBid(list_jodi_4.get(i).toString(),list_jodi_4.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_5.contains(myDigit)){
            for(int i=0;i<list_jodi_5.size();i++){
                mListBids.add(new ItemBid(list_jodi_5.get(i).toString(),list_jodi_5.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_6.contains(myDigit)){
            for(int i=0;i<list_jodi_6.size();i++){
                mListBids.add(new ItemBid(list_jodi_6.get(i).toString(),list_jodi_6.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_7.contains(myDigit)){
            for(int i=0;i<list_jodi_7.size();i++){
                mListBids.add(new ItemBid(list_jodi_7.get(i).toString(),list_jodi_7.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_8.contains(myDigit)){
            for(int i=0;i<list_jodi_8.size();i++){
                mListBids.add(new ItemBid(list_jodi_8.get(i).toString(),list_jodi_8.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_9.contains(myDigit)){
            for(int i=0;i<list_jodi_9.size();i++){
                mListBids.add(new ItemBid(list_jodi_9.get(i).toString(),list_jodi_9.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_10.contains(myDigit)){
            for(int i=0;i<list_jodi_10.size();i++){
                mListBids.add(new ItemBid(list_jodi_10.get(i).toString(),list_jodi_10.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }

        else if(list_jodi_11.contains(myDigit)){
            for(int i=0;i<list_jodi_11.size();i++){
                mListBids.add(new ItemBid(list_jodi_11.get(i).toString(),list_jodi_11.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_12.contains(myDigit)){
            for(int i=0;i<list_jodi_12.size();i++){
                mListBids.add(new ItemBid(list_jodi_12.get(i).toString(),list_jodi_12.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_13.contains(myDigit)){
            for(int i=0;i<list_jodi_13.size();i++){
                mListBids.add(new ItemBid(list_jodi_13.get(i).toString(),list_jodi_13.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_14.contains(myDigit)){
            for(int i=0;i<list_jodi_14.size();i++){
                mListBids.add(new ItemBid(list_jodi_14.get(i).toString(),list_jodi_14.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }
        else if(list_jodi_15.contains(myDigit)){
            for(int i=0;i<list_jodi_15.size();i++){
                mListBids.add(new ItemBid(list_jodi_15.get(i).toString(),list_jodi_15.get(i).toString(),myPoint,gameType.toString(),"Jodi","","",""));
            }
        }

        // Nothing compares the new bids with those already in mListBids. Entering two jodis from
        // the same family adds that family's bids twice.
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Takes 4 to 10 typed digits and expands them with getCPCombinations into every three-digit
     * panna of distinct digits. It appends one bid per panna, and each bid also carries the typed
     * digit string as its last argument.
     */
    public void addBidSPMotor(){

        String myDigit = etDigit.getText().toString();
        String myPoint = etPoints.getText().toString();

        if (myDigit.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // The bounds apply to the trimmed length and are inclusive, so 4 and 10 both pass. The
        // upper bound matches the input cap from getMaxAllowedLength.
        if (myDigit.trim().length()<4){
            Toast.makeText(PlaceBidJackpot.this,"Please enter minimum 4 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (myDigit.trim().length()>10){
            Toast.makeText(PlaceBidJackpot.this,"Please enter maximum 10 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String sGameType = tvGameType.getText().toString().toLowerCase();
        if (sGameType.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Invalid Game Type!",Toast.LENGTH_LONG).show();
            return;
        }

        // For example, "1234" gives 123, 124, 134 and 234, so the total grows by four times the
        // points.
        List <String> allCpCombinations = getCPCombinations(myDigit);
        for(int i=0;i< allCpCombinations.size();i++){
            mListBids.add(new ItemBid(
                    allCpCombinations.get(i).toString(),
                    allCpCombinations.get(i).toString(),
                    myPoint,
                    GameType.sp_motar.toString(),
                    sGameType,"","","",myDigit));
        }
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Uses the same checks as addBidSPMotor but expands through getDoubleCPCombinations into
     * pannas in which exactly two digits match.
     */
    public void addBidDPMotor(){

        String myDigit = etDigit.getText().toString();
        String myPoint = etPoints.getText().toString();

        if (myDigit.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // Long.parseLong throws NumberFormatException when the text is not a whole number in long
        // range, for example "12a4". The result is discarded, so this line acts only as that
        // check, and it runs before the length checks.
        Long.parseLong(myDigit);

        if (myDigit.trim().length()<4){
            Toast.makeText(PlaceBidJackpot.this,"Please enter minimum 4 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (myDigit.trim().length()>10){
            Toast.makeText(PlaceBidJackpot.this,"Please enter maximum 10 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String sGameType = tvGameType.getText().toString().toLowerCase();
        if (sGameType.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Invalid Game Type!",Toast.LENGTH_LONG).show();
            return;
        }

        // Four distinct digits give 4·3 = 12 pannas, for example "1234" gives 112, 122, 113, 133
        // through 334 and 344, so the total grows by twelve times the points.
        List <String> allDpCombinations = getDoubleCPCombinations(myDigit);
        for(int i=0;i< allDpCombinations.size();i++){
            mListBids.add(new ItemBid(
                    allDpCombinations.get(i).toString(),
                    allDpCombinations.get(i).toString(),
                    myPoint,
                    GameType.dp_motar.toString(),
                    sGameType,"","","",myDigit));
        }
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Uses the same checks as addBidDPMotor but expands through getTPCombinations into triple
     * pannas. It builds each bid with the three-argument ItemBid constructor and gameType's name,
     * and it does not attach the typed digit string.
     */
    public void addBidTPMotor(){

        String myDigit = etDigit.getText().toString();
        String myPoint = etPoints.getText().toString();

        if (myDigit.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter digit!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // The same discarded parseLong check as in addBidDPMotor.
        Long.parseLong(myDigit);

        if (myDigit.trim().length()<4){
            Toast.makeText(PlaceBidJackpot.this,"Please enter minimum 4 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (myDigit.trim().length()>10){
            Toast.makeText(PlaceBidJackpot.this,"Please enter maximum 10 Digits!",Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String sGameType = tvGameType.getText().toString().toLowerCase();
        if (sGameType.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Invalid Game Type!",Toast.LENGTH_LONG).show();
            return;
        }

        // For example, "1234" gives 111, 222, 333 and 444. "1123" still gives 111 only once,
        // because getTPCombinations skips duplicates.
        List <String> allTpCombinations = getTPCombinations(myDigit);
        for(int i=0;i< allTpCombinations.size();i++){
            ItemBid itemBid = new ItemBid(allTpCombinations.get(i).toString(),myPoint, gameType.toString());
            itemBid.setShow_digit(allTpCombinations.get(i).toString());
            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Needs at least one ticked checkbox, points of at least 10 and a non-blank time label. It
     * then replaces the whole bid list with one bid per number of the chosen kind, and it never
     * reads etDigit.
     */
    public void addBidJorBejor(){

        String myPoint = etPoints.getText().toString();

        if (!cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()){
            showToast("Please select a number type!");
            return;
        }

        if (myPoint.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Please enter Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int point = Util.parseIntegerValue(myPoint);

        if (point<10){
            Toast.makeText(PlaceBidJackpot.this,"Minimum Bid Limit is 10 Points!",Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String sGameType = tvGameType.getText().toString().toLowerCase();
        if (sGameType.trim().length()==0){
            Toast.makeText(PlaceBidJackpot.this,"Invalid Game Type!",Toast.LENGTH_LONG).show();
            return;
        }

        List<String> numbers;
        // Both ticked uses the full starline digit list. The last else is reached only when even
        // alone is ticked, because the first check rejects the case where neither is ticked.
        if(cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()){
            numbers = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit)); // All numbers bid
        }else{
            if(cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()){
                numbers = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers)); // Odd number bid
            }else{
                numbers = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers)); // Even number bid
            }
        }

        // Clearing first means that pressing Add again swaps the list instead of growing it, and
        // any bids already entered are dropped.
        mListBids.clear();
        for(int i=0;i<numbers.size();i++){
            ItemBid itemBid = new ItemBid(numbers.get(i).toString(), myPoint, gameType.toString());
            itemBid.setShow_digit(numbers.get(i).toString());

            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Builds three-digit pannas whose digits all differ, each taken in ascending order. n distinct
     * digits give n·(n-1)·(n-2)/6 pannas, so "1234" gives 123, 124, 134 and 234.
     */
    private List<String> getCPCombinations(String digits) {
        final List<String> result = new ArrayList<>();

        ArrayList<Character> myNumbers = new ArrayList<Character>();
        for (char c :  digits.toCharArray())
            myNumbers.add(c);

        Log.d("myNumbers",new Gson().toJson(myNumbers));
        for (int i = 0; i < myNumbers.size(); i++){

            for (int j = 0; j < myNumbers.size(); j++){

                for (int k = 0; k < myNumbers.size(); k++){

                    // Each character is parsed to an int for building the output, while the tests
                    // below compare the characters themselves.
                    int digit1 = Util.parseIntegerValue(myNumbers.get(i).toString());
                    int digit2 = Util.parseIntegerValue(myNumbers.get(j).toString());
                    int digit3 = Util.parseIntegerValue(myNumbers.get(k).toString());

                    if(    ( !myNumbers.get(i).equals(myNumbers.get(j)) ) &&
                            ( !myNumbers.get(j).equals(myNumbers.get(k)) ) &&
                            ( !myNumbers.get(i).equals(myNumbers.get(k)) )){

                        // Characters compare by code, and '0' to '9' are in numeric order, so only
                        // strictly rising triples are kept. That strict order already implies the
                        // three digits differ.
                        if(myNumbers.get(i) < myNumbers.get(j) && myNumbers.get(j) < myNumbers.get(k)){
                            String combinationDigit="";
                            // When 0 is the smallest digit it moves to the end, so 0,1,2 becomes
                            // "120". For "0123" the output is 120, 130, 230 and 123, in that
                            // order.
                            if (digit1==0){
                                combinationDigit = ""+String.valueOf(digit2)+String.valueOf(digit3)+String.valueOf(digit1);
                            }else{
                                combinationDigit = ""+String.valueOf(digit1)+String.valueOf(digit2)+String.valueOf(digit3);
                            }

                            Log.d("combinationDigitCP",""+combinationDigit);
                            // The contains check keeps each panna once, so "11234" yields the same
                            // four pannas as "1234".
                            if(!result.contains(combinationDigit)) result.add(combinationDigit);
                        }

                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds every three-digit panna in which exactly two digits match. Example "0123" gives 12
     * entries: 100, 200, 300, 110, 220, 330, 112, 113, 122, 133, 223 and 233. n distinct digits
     * give n·(n-1) entries.
     */
    private List<String> getDoubleCPCombinations(String digits) {

        final List<String> result = new ArrayList<>();

        ArrayList<Character> myNumbers = new ArrayList<Character>();
        for (char c :  digits.toCharArray())
        myNumbers.add(c);
        Log.d("myNumbers",new Gson().toJson(myNumbers));

        for (int i = 0; i < myNumbers.size(); i++){

            for (int j = 0; j < myNumbers.size(); j++){

                for (int k = 0; k < myNumbers.size(); k++){

                    int digit1 = Util.parseIntegerValue(myNumbers.get(i).toString());
                    int digit2 = Util.parseIntegerValue(myNumbers.get(j).toString());
                    int digit3 = Util.parseIntegerValue(myNumbers.get(k).toString());

                    // Exactly two equal: the first pair equal with a different third digit, or the
                    // last pair equal with a different first digit.
                    if(  ( digit1==digit2 && digit2!=digit3) || ( digit2==digit3 && digit1!=digit2)  ){
                        // Non-decreasing order keeps one arrangement per set of digits, for
                        // example 1,1,2 but not 1,2,1 or 2,1,1.
                        if(digit1 <= digit2 && digit2 <=digit3) {
                            String combinationDigit = "";
                            // With a leading 0 the digits are written in reverse, so zeros go to
                            // the end. 0,0,5 becomes "500" and 0,5,5 becomes "550".
                            if (digit1==0){
                                combinationDigit = ""+String.valueOf(digit3)+String.valueOf(digit2)+String.valueOf(digit1);
                            }else{
                                combinationDigit = ""+String.valueOf(digit1)+String.valueOf(digit2)+String.valueOf(digit3);
                            }

                            Log.d("combinationDigitCP",""+combinationDigit);
                            if(!result.contains(combinationDigit)) result.add(combinationDigit);

                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Emits one triple for every distinct typed character. The loop visits all n³ index triples,
     * and since these include i == j == k, every character qualifies on its own.
     */
    private List<String> getTPCombinations(String digits) {
        final List<String> result = new ArrayList<>();

        ArrayList<Character> myNumbers = new ArrayList<Character>();
        // The digits come from the typed text, so a leading zero is among them.
        for (char c :  digits.toCharArray())
            myNumbers.add(c);

        Log.d("myNumbers",new Gson().toJson(myNumbers));

        int p=0;
        for (int i = 0; i < myNumbers.size(); i++){
            for (int j = 0; j < myNumbers.size(); j++){
                for (int k = 0; k < myNumbers.size(); k++){
                    // Prints every index triple to standard output with the running count p, so a
                    // 10-digit entry prints 1000 lines on each call.
                    System.out.println(++p+": "+myNumbers.get(i)+""+myNumbers.get(j)+""+myNumbers.get(k)+"   "+i+","+j+","+k);

                    if(    ( myNumbers.get(i).equals(myNumbers.get(j)) ) &&
                            ( myNumbers.get(j).equals(myNumbers.get(k)) ) &&
                            ( myNumbers.get(i).equals(myNumbers.get(k)) )){

                        // Built from the characters, not parsed ints, so "0" gives "000".
                        String combinationDigit = ""+myNumbers.get(i)+myNumbers.get(j)+myNumbers.get(k);
                        Log.d("combinationDigit",""+combinationDigit);

                        if(!result.contains(combinationDigit)) result.add(combinationDigit);
                    }

                }
            }
        }
        return result;
    }

    /**
     * jor_bejor shows the checkbox panel. Both sangam types show the sangam panel and sangam-type
     * button and reset to the digit/panna layout. Every other type shows the normal panel. Only
     * the default branch hides the jor/bejor and sangam panels, and the other branches leave the
     * panels they don't set as the layout defines them.
     */
    private void setSangamViewType(){

        switch (gameType){
            case jor_bejor:
                viewJorBejor.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType=0; // Normal Sangam Type
                setSangamBidView(sangamViewType);
                break;
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType=0; // Normal Sangam Type
                setSangamBidView(sangamViewType);
                break;
            default:
                viewJorBejor.setVisibility(View.GONE);
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Makes the left and right digit fields exclusive, because typing in either clears the other.
     * The clearing fires the other watcher with empty text, which its length test ignores, so the
     * two watchers do not loop.
     */
    private void setDigitListener(){

        etLeftDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                Log.d("afterTextChanged",text.trim().length()+" - "+getMaxAllowedLength());
                if(text.trim().length()>0){
                    etRightDigit.setText("");
                }
            }
        });

        etRightDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                Log.d("afterTextChanged",text.trim().length()+" - "+getMaxAllowedLength());
                if(text.trim().length()>0){
                    etLeftDigit.setText("");
                }
            }
        });
    }

    /**
     * The cap is 2 for the jodi types, 1 for single digit, 3 for the pannas, panel group and both
     * sangams, and 10 for the motar types. Types listed in neither switch fall through to the
     * final return.
     */
    public int getMaxAllowedLength() {

        switch (gameType) {
            case jodi_digit:
            case group_jodi:
                return 2;
            case single_digit:
                return 1;
            case single_panna:
            case double_panna:
            case tripple_panna:
            case panel_group:
                return 3;
            case sp_motar:
            case dp_motar:
            case sp_dp_tp:
                return 10;
        }
        switch (gameType) {
            case full_sangam:
            case half_sangam:
                return 3;
        }
        // Reached by types such as jor_bejor and red_bracket.
        return 1;

    }

    /**
     * The display name used in the title, in the confirmation dialog and as the game name stored
     * in normal and left/right bids. Unlisted types such as panel_group and red_bracket get "".
     */
    public String getGameName() {
        switch (gameType) {
            case jodi_digit:
                return "Jodi Digit";
            case group_jodi:
                return "Jodi Family";
            case single_digit:
                return "Single Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case sp_motar:
                return "SP";
            case dp_motar:
                return "DP";
            case sp_dp_tp:
                return "SP DP TP";
            case jor_bejor:
                return "JOR/BEJOR";
            case full_sangam:
                return "Full Sangam";
            case half_sangam:
                return "Half Sangam";


        }
        return "";
    }

    /**
     * Loads the digits that may be entered for the current type. For the motar types, the sangam
     * types and unlisted types, the list is empty, so there is no autocomplete and isValidDigit is
     * always false.
     */
    private List<String> getAllowedDigits() {

        // The string array is read from resources on each call. Both isValidDigit and the etDigit
        // watcher call this method, so every check reloads it.
        Log.d("gameType",gameType+",");
        final List<String> digitList;
        switch (gameType) {
            case jodi_digit:
                // jodi_digit and group_jodi share list_jodi, so group jodi accepts any jodi that
                // list holds.
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_jodi));
                break;
            case group_jodi:
                // any jodi names its family
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_jodi));
                Log.d("getAllowedDigits", "group_jodi : " + digitList.size());
                break;
            case single_digit:
                //all starline digits
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
                Log.d("getAllowedDigits", "single_digit : " + digitList.size());
                break;
            case single_panna:
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + digitList.size());
                break;
            case double_panna:
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + digitList.size());
                break;
            case tripple_panna:
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + digitList.size());
                break;
            case panel_group:
                // panel_group accepts entries from the complete panna list.
                digitList = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
                break;
            case sp_motar:
                digitList=new ArrayList<>();
                break;
            case dp_motar:
                digitList=new ArrayList<>();
                break;
            case sp_dp_tp:
                digitList=new ArrayList<>();
                break;
            case full_sangam:
                //no autocomplete
                digitList=new ArrayList<>();
                break;
            case half_sangam:
                //no autocomplete
                digitList=new ArrayList<>();
                break;

            default:
                digitList=new ArrayList<>();
                break;
        }
        return digitList;

    }

    /**
     * Checks exact, case-sensitive, untrimmed membership in the current type's list, and gives
     * false for every type whose list is empty.
     */
    public Boolean isValidDigit(String digit){

        if(getAllowedDigits().contains(digit)) return true;
        return false;

    }

    /**
     * Called from the adapter when a row is deleted. It recomputes the total from the adapter's
     * list so that tvTotal follows the change.
     */
    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

    @Override
    public void onItemClick(View view, int position, ItemBid itemBid) {
    }

    /**
     * Takes the sum from the adapter rather than from mListBids and labels it, for example "250
     * Points".
     */
    public void setTotalBidAmount(){
        int totalAmount=obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmount+" Points");
    }

    /**
     * Sends the whole list in one request: the login user's id, the game id, the date text shown
     * in tvDate and the list as Gson JSON. The loading indicator stays up until one of the
     * callbacks runs.
     */
    public void updateBids(final ArrayList<ItemBid> listItems){

        showLoading();
        ApiInterface api = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<Result> call = api.addBidsJackpot(
                Util.getLoginUser(PlaceBidJackpot.this).getUserId(),
                game.getId(),
                tvDate.getText().toString(),
                (new Gson()).toJson(listItems)
        );
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, final Response<Result> response) {
                hideLoading();
                Log.d("res",""+response.code()+", "+(new Gson()).toJson(response.body()));
                // Any successful HTTP reply shows the server message, even when its status is
                // false. Only a true status clears the list and touches the balance. An
                // unsuccessful HTTP code only hides the loading indicator.
                if(response.isSuccessful()){
                    Toast.makeText(PlaceBidJackpot.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    if(response.body().getStatus()){
                        Util.dialogSuccess(PlaceBidJackpot.this,"Bids Placed Successfully!");
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();

                        // The balance is applied only when the reply carries one. It is stored
                        // through Util.updateBalance and pushed to MainActivity's static
                        // textpoints, and then tvMoney reads it back from the stored login user.
                        String updatedBalance = response.body().getBalance();
                        if(updatedBalance!=null){
                            if(PlaceBidJackpot.this!=null){
                                Util.updateBalance(PlaceBidJackpot.this,updatedBalance);
                                MainActivity.textpoints.setText(updatedBalance);
                                tvMoney.setText(Util.getLoginUser(PlaceBidJackpot.this).getBalance()+" Points");
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("CallApi",t.toString());
                hideLoading();
                showToast("Connection error. Bids not placed!");
            }
        });
    }

    /**
     * Clears both fields first, because a new LengthFilter limits only later edits and would not
     * trim text already typed. setFilters replaces the whole filter array, so any filters the
     * layout gave these fields are dropped.
     */
    private void setSangamBidView(int value){
        etSangam1.setText("");
        etSangam2.setText("");

        // Value 1 swaps to an open panna followed by a close digit. Any value other than 0 or 1
        // falls back to the value-0 layout.
        if(value==0){
            //Normal Sangam
            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");
            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});

            return;
        }else if(value==1){
            //Open Pana Close Digit
            tvSangam1.setText("Open Panna");
            tvSangam2.setText("Close Digit");
            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});

            return;
        }
        else{
            //normal sangam
            tvSangam1.setText("Open Digit");
            tvSangam2.setText("Close Panna");
            etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});

            return;
        }
    }

    /**
     * Fetches the balance for the stored login user. When the status is true and the value is not
     * blank, it saves the value into the user record, updates MainActivity's counter if that view
     * exists and shows the value in tvMoney. Failures are only logged.
     */
    public void checkBalance(final Context context){

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        final User user =  Util.getLoginUser(context);
        Call<ResGetBalance> call = api.checkBalance(user.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                Log.d("res",""+response.code());
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                        String myBalance = response.body().getBalance();
                        if(myBalance.trim().length()>0){
                            user.setBalance(myBalance);
                            Util.saveUserDetailFull(context, user);
                            if(MainActivity.textpoints!=null)MainActivity.textpoints.setText(myBalance);
                            tvMoney.setText(myBalance+" Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance> call,Throwable t) {
                Log.e("Util",t.toString());
            }
        });

    }

    /**
     * Every menu item, including the toolbar up arrow enabled in onCreate, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Lists the bids through AdapterBidConfirmation and shows their count, their total, the stored
     * balance and that balance minus the total. OK dismisses and calls updateBids with the dialog
     * adapter's list, while Close only dismisses. The local obj_adapter and recyclerView hide the
     * activity fields of the same names.
     */
    public void dialogBidConfirmationDetail(final Context context, String gameTitle, final ArrayList<ItemBid> mList) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_bid_detail, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);

        final View btnClose = dialogView.findViewById(R.id.btnClose);
        final View btnOk = dialogView.findViewById(R.id.btnOk);
        final TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        final TextView tvTotalBids = dialogView.findViewById(R.id.tvTotalBids);
        final TextView tvTotalBidAmount = dialogView.findViewById(R.id.tvTotalBidAmount);
        final TextView tvWalletBefore = dialogView.findViewById(R.id.tvWalletBefore);
        final TextView tvWalletAfter = dialogView.findViewById(R.id.tvWalletAfter);

        final RecyclerView recyclerView =dialogView.findViewById(R.id.recycler_view);

        tvTitle.setText(gameTitle);

        final AdapterBidConfirmation obj_adapter=new AdapterBidConfirmation(mList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        int totalBidAmount = obj_adapter.getTotalBidAmount();
        tvTotalBids.setText(mList.size()+"");
        tvTotalBidAmount.setText(totalBidAmount+"");
        tvWalletBefore.setText(Util.getBalanceDouble(context)+"");
        // For example, a balance of 500 and a total of 120 shows 380. The difference is shown even
        // when it is negative.
        tvWalletAfter.setText((Util.getBalanceDouble(context)-totalBidAmount)+"");



        final AlertDialog b = dialogBuilder.create();
        // Touches outside don't close the dialog. The back key still can, because the dialog stays
        // cancelable.
        b.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog before the request starts, so OK can't be
                // pressed again on this dialog.
                b.dismiss();
                updateBids(obj_adapter.getmList());
            }
        });

        // A transparent window background lets the inflated layout's own shape show around its
        // content.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        b.show();

    }
}
