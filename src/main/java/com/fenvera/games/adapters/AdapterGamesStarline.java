/*
 * Binds Game entries to item_game_starline rows, showing name, the time prefixed with "BIDS-TIME",
 * a result and a betting status driven by Game.isStatus(). While the status is true, the result is
 * masked as "***-*" and the play button is visible. When it is false, the button is removed and
 * the stored answer is shown if it is non-blank. Tapping the button opens SelectGameStarline with
 * the Game as an extra.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.activities.SelectGameStarline;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesStarline extends RecyclerView.Adapter<AdapterGamesStarline.MyViewHolder> {
    ArrayList<Game> mList;
    Context ctx;
    public AdapterGamesStarline(ArrayList<Game> arrayList , Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public AdapterGamesStarline.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterGamesStarline.MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_game_starline, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterGamesStarline.MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvTitle.setText(mList.get(position).getName());
        myViewHolder.tvOpenTime.setText("BIDS-TIME "+mList.get(position).getTime());
        myViewHolder.tvResult.setText(mList.get(position).getAnswer());
        // The click handler itself checks no status; hiding the button in the closed branch is
        // what keeps it from being tapped.
        myViewHolder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = mList.get(position);
                Intent intent = new Intent(ctx,SelectGameStarline.class);
                intent.putExtra("game", game);
                ctx.startActivity(intent);
            }
        });
        if (mList.get(position).isStatus()){
            myViewHolder.tvBettingStatus.setText("Betting is Running Now");
            myViewHolder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            myViewHolder.btnPlay.setVisibility(View.VISIBLE);
            // While betting runs, the answer set above is replaced by the mask.
            myViewHolder.tvResult.setText("***-*");
        }else {
            myViewHolder.tvBettingStatus.setText("Betting is Closed For Today");
            myViewHolder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            // GONE removes the button from the layout entirely, so closed rows can be narrower
            // than open ones.
            myViewHolder.btnPlay.setVisibility(View.GONE);
            // trim() throws on a null answer; a blank answer falls back to the same mask used
            // while betting runs.
            if (mList.get(position).getAnswer().trim().length()>0){
                myViewHolder.tvResult.setText(mList.get(position).getAnswer());
            }else {
                myViewHolder.tvResult.setText("***-*");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views; btnPlay is an ImageView, and only its visibility and click listener
     * are used here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvOpenTime, tvCloseTime, tvBettingStatus, tvResult;
        public ImageView btnPlay;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvBettingStatus = view.findViewById(R.id.tvBettingStatus);
            tvResult = view.findViewById(R.id.tvResult);
            btnPlay = view.findViewById(R.id.btnPlay);
        }
    }
}
