/*
 * Shows a menu of nine bet types for one starline game and opens the bid screen for whichever one
 * is tapped. onCreate binds the nine button views, reads the Game from the launching intent,
 * titles the screen with its name, and then gives each button a listener. Every listener starts
 * PlaceBidStarLine with the same two extras: the Game under "game" and one GameType constant under
 * "GameType". The bid screen therefore learns both the game and the bet type from its intent. The
 * toolbar's up arrow, like any menu item, leads back to the caller.
 */
package com.fenvera.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenvera.games.R;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.Game;

public class SelectGameStarline extends BaseActivity {

    /**
     * Each field holds one tappable view from the layout and is used only inside onCreate. Each
     * button maps to exactly one GameType that is passed on.
     */
    View btnCP,btnDoubleCP,btnDoublePana,btnJorBejor,btnPanelGroup,btnSingleDigit,btnSinglePana,btnSpDpTp,btnTriplePana;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_starline);

        btnCP = findViewById(R.id.btnCP);
        btnDoubleCP = findViewById(R.id.btnDoubleCP);
        btnDoublePana = findViewById(R.id.btnDoublePana);
        btnJorBejor = findViewById(R.id.btnJorBejor);
        btnPanelGroup = findViewById(R.id.btnPanelGroup);
        btnSingleDigit = findViewById(R.id.btnSingleDigit);
        btnSinglePana = findViewById(R.id.btnSinglePana);
        btnSpDpTp = findViewById(R.id.btnSpDpTp);
        btnTriplePana = findViewById(R.id.btnTriplePana);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This must follow setSupportActionBar so that the toolbar is the action bar being
        // configured. The up arrow it shows is handled by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching screen must put a Game under "game", because it is dereferenced on the
        // next line. The Game is read once here, and every listener below captures it and forwards
        // the same object on each tap.
        Game game =(Game)getIntent().getSerializableExtra("game");
        setTitle(game.getName() + " DASHBOARD");

        btnSingleDigit.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                // The intent key is "GameType" with exactly this casing. The nine listeners differ
                // from one another only in this constant.
                intent.putExtra("GameType", GameType.single_digit);
                startActivity(intent);
            }
        } );

        btnSinglePana.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.single_panna);
                startActivity(intent);
            }
        } );

        btnDoublePana.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.double_panna);
                startActivity(intent);
            }
        } );

        btnTriplePana.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.tripple_panna);
                startActivity(intent);
            }
        } );

        btnCP.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                // The CP button sends sp_motar and the DoubleCP button sends dp_motar, a mapping
                // the button names alone do not reveal.
                intent.putExtra("GameType", GameType.sp_motar);
                startActivity(intent);
            }
        } );

        btnDoubleCP.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.dp_motar);
                startActivity(intent);
            }
        } );

        btnJorBejor.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.jor_bejor);
                startActivity(intent);
            }
        } );

        btnSpDpTp.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.sp_dp_tp);
                startActivity(intent);
            }
        } );

        btnPanelGroup.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.panel_group);
                startActivity(intent);
            }
        } );

    }

    /**
     * Every menu item, not only the up arrow, is treated as back navigation. Returning true marks
     * the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();

        return true;
    }
}
