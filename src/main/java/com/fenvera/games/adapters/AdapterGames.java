/*
 * Binds a list of Game markets to item_game_new rows, showing each market's name, open and close
 * times, result and betting status. onBindViewHolder reads the answer string to decide whether
 * there is any result and whether the result is complete. A complete result changes the status
 * text and colour, the play label and whether a tap on play does anything. A tap while open starts
 * SelectGameActivity with the Game as an extra. Util.isBetActive(ctx) then shows or hides the play
 * area, status and label on every row, whatever each game's own result is.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.activities.SelectGameActivity;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

public class AdapterGames extends RecyclerView.Adapter<AdapterGames.MyViewHolder> {
    /**
     * Kept by reference from the constructor and read by getItemCount and the click handler, so
     * the adapter shows whatever this list holds when it is next bound.
     */
    ArrayList<Game> mList;
    Context ctx;
    public AdapterGames(ArrayList<Game> arrayList , Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_game_new, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Game game = mList.get(position);

        // ── Title ──
        holder.tvTitle.setText(game.getName());

        // ── Open / Close times ──
        holder.tvOpenTime.setText(game.getTime());
        holder.tvCloseTime.setText(game.getClose_time());

        // ── Result detection ──
        String answer = game.getAnswer();
        // Null, empty and the two all-asterisk masks count as no result; any other string counts
        // as a result, even a partly masked one such as "123-6*-***".
        boolean hasResult = answer != null && !answer.isEmpty()
                && !answer.equals("****-**-***") && !answer.equals("***-**-***");

        // A fully decided result has digits in all three parts (no asterisks)
        boolean isFullResult = hasResult
                && answer.split("-").length >= 3
                && !answer.contains("*");

        // ── Betting status ──
        // Green "Market" = market is open, no full result yet
        // Red   "Closed for Today" = full result posted, market closed
        boolean betActive = !isFullResult;

        // betActive is only the negation of isFullResult, so a row with no result at all also
        // shows "Market". For example, "123-6*-***" splits into three parts but contains '*', so
        // it stays open; "123-45-678" has three parts and no '*', so it shows closed.
        if (betActive) {
            holder.tvBettingStatus.setText("Market");
            holder.tvBettingStatus.setTextColor(Color.parseColor("#2E7D32")); // green
        } else {
            holder.tvBettingStatus.setText("Closed for\nToday");
            holder.tvBettingStatus.setTextColor(Color.parseColor("#CC0000")); // red
        }

        // ── Result panel colours ──
        if (hasResult) {
            holder.tvResult.setText(answer);
            if (isFullResult) {
                // Full result available → red
                holder.tvResult.setTextColor(Color.parseColor("#CC0000"));
            } else {
                // Partial / in-progress result → dark
                holder.tvResult.setTextColor(Color.parseColor("#222222"));
            }
        } else {
            // With no usable result the shorter mask is always shown, so a server value of
            // "****-**-***" is displayed as "***-**-***".
            holder.tvResult.setText("***-**-***");
            holder.tvResult.setTextColor(Color.parseColor("#222222"));
        }

        // ── Play button – only active while betting is open ──
        if (holder.tvPlayLabel != null) {
            // findViewById returns null when the inflated layout has no view with that id, so the
            // label is treated as optional here and in the visibility block below.
            holder.tvPlayLabel.setText(betActive ? "Play Game" : "Stop Game");
        }

        // Copied into a final local so the anonymous listener can capture it; the decision is
        // fixed when the row is bound and changes only when the row is bound again.
        final boolean canPlay = betActive;
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the full result is in, a tap does nothing. The listener is still replaced
                // on every bind, so a recycled holder never keeps the previous row's behaviour.
                if (canPlay) {
                    // The position captured at bind time is used, and putExtra with an object only
                    // compiles if Game is Serializable or Parcelable.
                    Game g = mList.get(position);
                    Intent intent = new Intent(ctx, SelectGameActivity.class);
                    intent.putExtra("game", g);
                    ctx.startActivity(intent);
                }
            }
        });

        // ── Visibility depending on whether betting is active ──
        if (Util.isBetActive(ctx)) {
            // Both branches set visibility explicitly, so a recycled holder never keeps a previous
            // state; when the flag is false, all three views are GONE even for open markets.
            holder.viewPlayBtn.setVisibility(View.VISIBLE);
            holder.tvBettingStatus.setVisibility(View.VISIBLE);
            if (holder.tvPlayLabel != null) holder.tvPlayLabel.setVisibility(View.VISIBLE);
        } else {
            holder.viewPlayBtn.setVisibility(View.GONE);
            holder.tvBettingStatus.setVisibility(View.GONE);
            if (holder.tvPlayLabel != null) holder.tvPlayLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once per inflated row. As a non-static inner class it keeps a
     * reference to the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvOpenTime, tvCloseTime, tvBettingStatus, tvResult;
        public ImageView btnPlay;
        public View viewPlayBtn;
        public TextView tvPlayLabel;

        public MyViewHolder(View view) {
            super(view);
            tvTitle         = view.findViewById(R.id.tvTitle);
            tvOpenTime      = view.findViewById(R.id.tvOpenTime);
            tvCloseTime     = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult        = view.findViewById(R.id.tvResult);
            btnPlay         = view.findViewById(R.id.btnPlay);
            viewPlayBtn     = view.findViewById(R.id.viewPlayBtn);
            tvPlayLabel     = view.findViewById(R.id.tvPlayLabel);
        }
    }
}
