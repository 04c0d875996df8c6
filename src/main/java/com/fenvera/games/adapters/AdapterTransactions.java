/*
 * Binds ItemTransaction entries into item_transaction rows and decides each row's sign and colour
 * from its type text. A type of deposit or win, in any case, is a credit with "+" in green, and
 * every other type is a debit with "-" in red. Colour is set on every bind, so recycled rows never
 * keep a previous row's colour.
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
import com.fenvera.games.models.ItemTransaction;

import java.util.ArrayList;

/**
 * Wallet transactions: kind, description, amount and date. Deposits and wins show in green, bids
 * and withdrawals in red.
 */
public class AdapterTransactions extends RecyclerView.Adapter<AdapterTransactions.MyViewHolder> {
    ArrayList<ItemTransaction> mList;
    Context ctx;

    public AdapterTransactions(ArrayList<ItemTransaction> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ItemTransaction item = mList.get(position);
        // A null type becomes "" so that equalsIgnoreCase and toUpperCase never see null; such a
        // row shows an empty kind and counts as a debit.
        String type = item.getType() == null ? "" : item.getType();
        // Only deposit and win are credits, so an unknown type such as "refund" is also shown as a
        // debit.
        boolean credit = type.equalsIgnoreCase("deposit") || type.equalsIgnoreCase("win");

        holder.tvType.setText(type.toUpperCase());
        holder.tvDescription.setText(item.getDescription());
        // The amount is shown as the server's text; for example, type "win" with amount "250"
        // shows "+ ₹ 250", and a null amount shows "null".
        holder.tvAmount.setText((credit ? "+ " : "- ") + "\u20B9 " + item.getAmount());
        holder.tvAmount.setTextColor(Color.parseColor(credit ? "#2E7D32" : "#CC0000"));
        holder.tvDate.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvType, tvDescription, tvAmount, tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tvType);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
