/*
 * Shows the bet types for one game and opens PlaceBidActivity for the type the user taps. The game
 * comes from the "game" extra. Every button listener builds the same intent: the game plus a
 * GameType value under the key "GameType", and only that value differs. The layout must have ten
 * of the buttons, because they are used without a null check. Four more are looked up and wired
 * only if the layout has them. The toolbar title is the game's name followed by " DASHBOARD".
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

public class SelectGameActivity extends BaseActivity {

    /**
     * These ten views are wired without null checks, so each id must exist in
     * activity_select_game_new.
     */
    View btnSingleDigit, btnJodiDigit, btnSinglePana, btnDoublePana, btnTriplePana, btnGroupJodi, btnHalfSangam,
            btnFullSangam, btnSP, btnDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_new);

        btnDoublePana = findViewById(R.id.btnDoublePana);
        btnDp = findViewById(R.id.btnDp);
        btnFullSangam = findViewById(R.id.btnFullSangam);
        btnGroupJodi = findViewById(R.id.btnGroupJodi);
        btnHalfSangam = findViewById(R.id.btnHalfSangam);
        btnJodiDigit = findViewById(R.id.btnJodiDigit);
        btnSP = findViewById(R.id.btnSP);
        btnSingleDigit = findViewById(R.id.btnSingleDigit);
        btnSinglePana = findViewById(R.id.btnSinglePana);
        btnTriplePana = findViewById(R.id.btnTriplePana);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must put a Game under "game". Without it, getName below throws. Every
        // listener captures this same final instance.
        final Game game = (Game) getIntent().getSerializableExtra("game");
        setTitle(game.getName() + " DASHBOARD");

        // Each listener follows the same pattern: a new PlaceBidActivity intent, the game, and one
        // enum value under "GameType". This screen stays on the back stack, so back returns here.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                // An enum is Serializable, so putExtra stores the GameType as a Serializable
                // extra.
                intent.putExtra("GameType", GameType.single_digit);
                startActivity(intent);
            }
        });

        btnJodiDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.jodi_digit);
                startActivity(intent);
            }
        });

        // The single panna button sends single_panna.
        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.single_panna);
                startActivity(intent);
            }
        });

        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.double_panna);
                startActivity(intent);
            }
        });

        btnGroupJodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.group_jodi);
                startActivity(intent);
            }
        });

        // The triple panna button sends the value spelled tripple_panna.
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.tripple_panna);
                startActivity(intent);
            }
        });

        btnHalfSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.half_sangam);
                startActivity(intent);
            }
        });

        btnFullSangam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.full_sangam);
                startActivity(intent);
            }
        });

        // The SP button sends sp_motar.
        btnSP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.sp_motar);
                startActivity(intent);
            }
        });

        // The Dp button sends dp_motar.
        btnDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                intent.putExtra("game", game);
                intent.putExtra("GameType", GameType.dp_motar);
                startActivity(intent);
            }
        });

        // Optional game types: Cycle Patti, Panna Family, Red Jodi, Red Family Jodi
        View btnCyclePatti = findViewById(R.id.btnCyclePatti);
        // findViewById returns null when the layout has no view with that id. The checks below
        // skip wiring in that case.
        View btnPannaFamily = findViewById(R.id.btnPannaFamily);
        View btnRedJodi = findViewById(R.id.btnRedJodi);
        View btnRedFamilyJodi = findViewById(R.id.btnRedFamilyJodi);

        // When the button exists, it follows the same pattern and sends cycle_patti.
        if (btnCyclePatti != null) {
            btnCyclePatti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                    intent.putExtra("game", game);
                    intent.putExtra("GameType", GameType.cycle_patti);
                    startActivity(intent);
                }
            });
        }

        // When the button exists, it sends panna_family.
        if (btnPannaFamily != null) {
            btnPannaFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                    intent.putExtra("game", game);
                    intent.putExtra("GameType", GameType.panna_family);
                    startActivity(intent);
                }
            });
        }

        // When the button exists, it sends red_jodi.
        if (btnRedJodi != null) {
            btnRedJodi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                    intent.putExtra("game", game);
                    intent.putExtra("GameType", GameType.red_jodi);
                    startActivity(intent);
                }
            });
        }

        // When the button exists, it sends red_family_jodi.
        if (btnRedFamilyJodi != null) {
            btnRedFamilyJodi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                    intent.putExtra("game", game);
                    intent.putExtra("GameType", GameType.red_family_jodi);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes back and returns true. This class inflates no menu, so the up arrow is
        // the item that reaches here.
        onBackPressed();
        return true;
    }

}
