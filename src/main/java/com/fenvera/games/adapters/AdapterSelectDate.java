/*
 * Binds GameDate entries into item_select_date rows, with dark text for dates that take bets and
 * grey text plus the status label for closed ones. Every bind sets both the colour and the label
 * visibility, so a recycled row never keeps the look of the date it showed before.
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
import com.fenvera.games.models.GameDate;

import java.util.ArrayList;

/**
 * The bid dates of the date dialog. A closed date is greyed and marked "Closed"; taps are handled
 * by the caller.
 */
public class AdapterSelectDate extends RecyclerView.Adapter<AdapterSelectDate.MyViewHolder> {
    ArrayList<GameDate> mList;
    Context ctx;

    public AdapterSelectDate(ArrayList<GameDate> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_select_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GameDate item = mList.get(position);
        holder.tvDate.setText(item.getDate());
        // status must not be null: getStatus returns a Boolean that is unboxed here, so a GameDate
        // built with null throws NullPointerException on bind.
        if (item.getStatus()) {
            // Both branches set the colour and the visibility, because a recycled holder may still
            // carry the other state.
            holder.tvDate.setTextColor(Color.parseColor("#222222"));
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvDate.setTextColor(Color.parseColor("#9E9E9E"));
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate, tvStatus;

        public MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
