/*
 * Shows the jackpot bet types for the game in the "game" extra and opens PlaceBidJackpot for the
 * type the user taps. Each of the nine button listeners sends the same game plus one GameType
 * value under "GameType". All nine ids must exist in activity_select_game_jackpot, because none is
 * null-checked. The toolbar title is the game's name followed by " DASHBOARD", and any menu item
 * goes back.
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

public class SelectGameJackpot extends BaseActivity {

    /**
     * Each of these views is wired without a null check, so its id must be in the jackpot layout.
     */
    View btnSingleDigit, btnSinglePana, btnDoublePana, btnTriplePana, btnCP, btnDoubleCP, btnJorBejor, btnSpDpTp, btnPanelGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_jackpot);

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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must supply a Game under "game", or getName throws. The listeners all share
        // this captured instance.
        final Game game = (Game) getIntent().getSerializableExtra("game");
        setTitle(game.getName() + " DASHBOARD");

        // Each listener builds a PlaceBidJackpot intent with the game and one enum value under
        // "GameType". This screen stays below it, so back returns here.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.single_digit);
                startActivity(intent);
            }
        });

        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.single_panna);
                startActivity(intent);
            }
        });

        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.double_panna);
                startActivity(intent);
            }
        });

        // The triple panna button sends the value spelled tripple_panna.
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.tripple_panna);
                startActivity(intent);
            }
        });

        // The CP button sends sp_motar, so PlaceBidJackpot receives it as that type.
        btnCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.sp_motar);
                startActivity(intent);
            }
        });

        // The double CP button sends dp_motar.
        btnDoubleCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.dp_motar);
                startActivity(intent);
            }
        });

        // jor_bejor, sp_dp_tp and panel_group are sent only by this screen among these files.
        btnJorBejor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.jor_bejor);
                startActivity(intent);
            }
        });

        btnSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.sp_dp_tp);
                startActivity(intent);
            }
        });

        btnPanelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.panel_group);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is true for any item id, so the up arrow and any other item close the screen.
        onBackPressed();
        return true;
    }

}
