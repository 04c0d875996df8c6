/*
 * Shows one row per game type with its rate, turning each GameType into a display label. The list
 * is held by reference, and getmList returns that same list.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.enums.GameType;
import com.fenvera.games.models.ItemGameRate;

import java.util.ArrayList;

public class AdapterGameRates extends RecyclerView.Adapter<AdapterGameRates.MyViewHolder>  {
    /**
     * Held by reference; the adapter never changes it.
     */
    ArrayList<ItemGameRate> mList;
    Context ctx;
    public AdapterGameRates(ArrayList<ItemGameRate> list, Context mActivity) {
        this.mList = list;
        this.ctx=mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_rates,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The label comes from getGameName, so a type without a case there shows an empty name.
        holder.tvName.setText(getGameName(mList.get(position).getGame_type()));
        // The price is shown after a fixed prefix; for example, a price of 95 reads "1 Ka 95".
        holder.tvPrice.setText("1 Ka " +mList.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName,tvPrice;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tvName);
            tvPrice=itemView.findViewById(R.id.tvPrice);

        }
    }

    public ArrayList<ItemGameRate> getmList() {
        return mList;
    }

    /**
     * Maps each listed GameType constant to its label; any other type falls to the default and
     * gets an empty string. A null type makes the switch throw NullPointerException, so each
     * ItemGameRate needs a game type set.
     */
    private String getGameName(GameType gameType){
        switch (gameType){
            case single_digit:
                return "Single Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case jodi_digit:
                return "Jodi Digit";
            case group_jodi:
                return "Jodi Family";
            case half_sangam:
                return "Half Sangam";
            case full_sangam:
                return "Full Sangam";
            case red_bracket:
                return "Red Bracket";
            case digit_based:
                return "Digit Based";
            case sp_motar:
                return "SP MOTOR";
            case dp_motar:
                return "DP MOTOR";
            default:
                return "";
        }
    }
}
