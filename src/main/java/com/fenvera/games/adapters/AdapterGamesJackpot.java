/*
 * Binds Game entries to item_game_jackpot rows, showing name, open time, result and a betting
 * status that depends only on Game.isStatus(). While the status is true, the result is masked and
 * a tap anywhere on the row opens SelectGameJackpot with the Game as an extra. Otherwise a tap
 * shows a toast, and the stored answer is shown only if it has non-blank text.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.activities.SelectGameJackpot;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

public class AdapterGamesJackpot extends RecyclerView.Adapter<AdapterGamesJackpot.MyViewHolder> {
    ArrayList<Game> mList;
    Context ctx;
    public AdapterGamesJackpot(ArrayList<Game> arrayList , Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public AdapterGamesJackpot.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterGamesJackpot.MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_game_jackpot, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterGamesJackpot.MyViewHolder myViewHolder, final int position) {
        myViewHolder.tvTitle.setText(mList.get(position).getName() + "");
        myViewHolder.tvOpenTime.setText(mList.get(position).getTime());
        // The status branch below sets tvResult again in every case, so the text shown comes from
        // there.
        myViewHolder.tvResult.setText(mList.get(position).getAnswer());

        // The status is read again at tap time from mList, so a changed status in the list takes
        // effect on tap even before the row is rebound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Game game = mList.get(position);
                if (game.isStatus()) {
                    Intent intent = new Intent(ctx, SelectGameJackpot.class);
                    intent.putExtra("game", game);
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(ctx, "Betting is closed for this Game", Toast.LENGTH_LONG).show();
                }
            }
        });
        if (mList.get(position).isStatus()) {
            myViewHolder.tvBettingStatus.setText("Betting is Running Now");
            myViewHolder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.blueDark));
            // INVISIBLE in the closed branch keeps the button's layout space, so open and closed
            // rows keep the same size.
            myViewHolder.btnPlay.setVisibility(View.VISIBLE);
            myViewHolder.tvResult.setText("**");
        } else {
            myViewHolder.tvBettingStatus.setText("Betting is Closed For Today");
            myViewHolder.tvBettingStatus.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
            myViewHolder.btnPlay.setVisibility(View.INVISIBLE);
            // trim() throws on a null answer, so a closed game must carry a non-null answer; empty
            // or whitespace-only answers fall back to the "**" mask.
            if (mList.get(position).getAnswer().trim().length() > 0) {
                myViewHolder.tvResult.setText(mList.get(position).getAnswer());
            }else{
                myViewHolder.tvResult.setText("**");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views, with btnPlay typed as a plain View because here only its visibility
     * is changed.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvOpenTime, tvCloseTime, tvBettingStatus, tvResult;
        public View btnPlay;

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
