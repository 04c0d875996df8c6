/*
 * Binds session names into item_select_game_type rows, each shown upper-cased and greyed with the
 * status label when the shared Game marks that session closed. "open" takes its flag from the
 * Game's status and "close" from close_status. Colour and visibility are set on every bind, so
 * recycled rows stay consistent.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.models.Game;

import java.util.ArrayList;

/**
 * The sessions ("open", "close") of the game type dialog. A session whose betting the game has
 * closed is greyed and marked "Closed"; taps are handled by the caller.
 */
public class AdapterSelectGameType extends RecyclerView.Adapter<AdapterSelectGameType.MyViewHolder> {
    ArrayList<String> mList;
    /**
     * The game whose flags decide each row; may be null, in which case every row shows as open.
     */
    Game game;
    Context ctx;

    public AdapterSelectGameType(ArrayList<String> arrayList, Game game, Context context) {
        mList = arrayList;
        this.game = game;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_select_game_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String type = mList.get(position);
        holder.tvGameType.setText(type.toUpperCase());

        // Defaults to open: with a null game, or a name other than open or close such as "jodi",
        // the row is never greyed.
        boolean open = true;
        if (game != null) {
            // The match ignores case, so "OPEN" and "Open" also read status.
            if (type.equalsIgnoreCase("open")) {
                open = game.isStatus();
            } else if (type.equalsIgnoreCase("close")) {
                open = game.isClose_status();
            }
        }
        // Both branches set colour and visibility, since a recycled holder may still show the
        // closed look.
        if (open) {
            holder.tvGameType.setTextColor(Color.parseColor("#222222"));
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvGameType.setTextColor(Color.parseColor("#9E9E9E"));
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGameType, tvStatus;

        public MyViewHolder(View view) {
            super(view);
            tvGameType = view.findViewById(R.id.tvGameType);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
