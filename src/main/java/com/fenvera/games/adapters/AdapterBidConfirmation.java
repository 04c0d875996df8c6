/*
 * Shows bids in a read-only RecyclerView for a confirmation step. Each row shows the display
 * digit, points and play type of one ItemBid. No click handlers are attached, so rows cannot be
 * removed here. The list is the caller's own object, and getTotalBidAmount sums its points.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.models.ItemBid;

import java.util.ArrayList;

public class AdapterBidConfirmation extends RecyclerView.Adapter<AdapterBidConfirmation.MyViewHolder>  {
    ArrayList<ItemBid> mList;
    Context ctx;
    public AdapterBidConfirmation(ArrayList<ItemBid> list, Context mActivity) {
        this.mList = list;
        this.ctx=mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the item_bid_confirmation layout, inflated unattached so the RecyclerView can
        // attach them.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_confirmation,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The shown digit comes from getShow_digit rather than the raw digit.
        holder.tvDigit.setText(mList.get(position).getShow_digit());
        holder.tvPoints.setText(mList.get(position).getPoints());
        holder.tvGameType.setText(mList.get(position).getPlay_type());
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDigit,tvPoints,tvGameType;
        public Button btnDelete;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDigit=itemView.findViewById(R.id.tvDigit);
            tvPoints=itemView.findViewById(R.id.tvPoints);
            tvGameType=itemView.findViewById(R.id.tvGameType);
            btnDelete=itemView.findViewById(R.id.btnDelete);

        }
    }

    public ArrayList<ItemBid> getmList() {
        // Returns the list passed to the constructor, not a copy.
        return mList;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int Position, ItemBid itemBid);

        void onItemDelete(View view, int Position);
    }

    private ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Works like the bid list's total: each bid's points are parsed as an int and added, with 0
     * for an empty list. A non-numeric value throws NumberFormatException.
     */
    public int getTotalBidAmount() {
        int totalAmount = 0;
        for (ItemBid item : mList) {
            totalAmount += Integer.parseInt(item.getPoints());
        }
        return totalAmount;
    }

}
