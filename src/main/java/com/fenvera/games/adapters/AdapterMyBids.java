/*
 * Shows bid history rows from ItemBid objects. Each row has a title built from the market name, a
 * game-type label and the play type or time; placed-on and played-for dates formatted by Util; the
 * digit combined with open and close pana; points in rupees; and a win/loss panel. The card colour
 * is chosen from the status string. getGameName maps game-type keys to labels for the title. The
 * card background and title colour are set in every status branch, so recycled rows never keep a
 * previous bid's colours.
 */
package com.fenvera.games.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;
import com.fenvera.games.Utils.Util;
import com.fenvera.games.models.ItemBid;

import java.util.ArrayList;

public class AdapterMyBids extends RecyclerView.Adapter<AdapterMyBids.MyViewHolder> {
    ArrayList<ItemBid> mList;
    Context ctx;

    public AdapterMyBids(ArrayList<ItemBid> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bid_history_main, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        // Title: include market name and play type when available
        if (mList.get(position).getName() != null) {
            // getPlay_type() must be non-null here. For name "Alpha", gametype "single_digit" and
            // play_type "open", the title is "Alpha-Single Digit - OPEN".
            myViewHolder.tvTitle.setText(mList.get(position).getName() + "-" + getGameName(mList.get(position).getGametype()) + " - " + mList.get(position).getPlay_type().toUpperCase());
        }else if (mList.get(position).getTime() != null) {
            // Without a name, the bid's time follows the game label, and if both are null only the
            // label is shown.
            myViewHolder.tvTitle.setText(getGameName(mList.get(position).getGametype()) + " - " + mList.get(position).getTime());
        }else{
            myViewHolder.tvTitle.setText(getGameName(mList.get(position).getGametype()));
        }

        // Play-on: when the bid was placed
        myViewHolder.tvPlayOn.setText(Util.getFormattedDate(mList.get(position).getInserted_at()));

        // Play-for: the game date from bid_date
        myViewHolder.tvPlayFor.setText(Util.convertDateFormat(mList.get(position).getBid_date(), "yyyy-MM-dd"));

        // The bid id view is hidden on every row.
        myViewHolder.tvBidId.setVisibility(View.GONE);

        String digit     = mList.get(position).getDigit();
        String open_pana = mList.get(position).getOpen_pana();
        String close_pana= mList.get(position).getClose_pana();
        // Empty pana values become "0", so the checks below treat a missing pana and "0" the same;
        // both values must be non-null.
        if (open_pana.equalsIgnoreCase(""))  open_pana  = "0";
        if (close_pana.equalsIgnoreCase("")) close_pana = "0";

        // This is skipped only when both values are whitespace-only. With digit "6": open "123"
        // and close "0" give "123 - 6"; open "0" and close "456" give "6 - 456"; both non-zero
        // give "123 - 456" and drop the digit; both "0" leave "6".
        if (open_pana.trim().length() != 0 || close_pana.trim().length() != 0) {
            if (!open_pana.equalsIgnoreCase("0") && !close_pana.equalsIgnoreCase("0"))
                digit = open_pana + " - " + close_pana;
            else if (!open_pana.equalsIgnoreCase("0") && close_pana.equalsIgnoreCase("0"))
                digit = open_pana + " - " + digit;
            else if (open_pana.equalsIgnoreCase("0") && !close_pana.equalsIgnoreCase("0"))
                digit = digit + " - " + close_pana;
        }

        myViewHolder.tvDigit.setText(digit);
        myViewHolder.tvPoints.setText("\u20B9 " + mList.get(position).getPoints());
        myViewHolder.tvBidTime.setText(Util.getBidTime(mList.get(position).getInserted_at()));

        // ── Win/Loss status: color entire item card + title ──
        String status = mList.get(position).getStatus();
        // The card is taken as the first child of the item root; if that child is not a CardView,
        // bidCard stays null and only the title colour changes.
        View rootItem = myViewHolder.itemView;
        CardView bidCard = null;
        if (rootItem instanceof ViewGroup) {
            View child = ((ViewGroup) rootItem).getChildAt(0);
            if (child instanceof CardView) bidCard = (CardView) child;
        }
        // Status "0" means waiting, "1" won and "2" lost, and any other value hides the panel. The
        // status must be non-null.
        if (status.equalsIgnoreCase("0")) {
            myViewHolder.viewBidStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgWonStatus.setImageResource(R.drawable.ic_wait_emoji);
            myViewHolder.tvWonStatus.setText("Waiting for result");
            if (bidCard != null) bidCard.setCardBackgroundColor(Color.WHITE);
            myViewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
        } else if (status.equalsIgnoreCase("1")) {
            myViewHolder.viewBidStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgWonStatus.setImageResource(R.drawable.ic_emoji_won);
            myViewHolder.tvWonStatus.setText("You Won");
            if (bidCard != null) bidCard.setCardBackgroundColor(Color.parseColor("#FFF8E1"));
            myViewHolder.tvTitle.setTextColor(Color.parseColor("#F57F17"));
        } else if (status.equalsIgnoreCase("2")){
            myViewHolder.viewBidStatus.setVisibility(View.VISIBLE);
            myViewHolder.imgWonStatus.setImageResource(R.drawable.emoji_loose);
            myViewHolder.tvWonStatus.setText("Better Luck Next Time");
            if (bidCard != null) bidCard.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
            myViewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
        } else {
            // The image and text keep their previous values but are hidden with the panel.
            myViewHolder.viewBidStatus.setVisibility(View.GONE);
            if (bidCard != null) bidCard.setCardBackgroundColor(Color.WHITE);
            myViewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * A switch on a null String throws NullPointerException. Unknown keys return "", which gives
     * titles such as "Alpha- - OPEN". The key "tripple_panna" must match the stored value exactly
     * as spelled.
     */
    private String getGameName(String gameType) {
        switch (gameType) {
            case "single_digit": return "Single Digit";
            case "jodi_digit": return "Jodi Digit";
            case "single_panna": return "Single Panna";
            case "double_panna": return "Double Panna";
            case "tripple_panna":return "Triple Panna";
            case "half_sangam": return "Half Sangam";
            case "full_sangam": return "Full Sangam";
            case "group_jodi": return "Jodi Family";
        }
        return "";
    }

    @Override
    public int getItemCount()  {
        return mList.size();
    }

    /**
     * Looks up every child view once per inflated row; tvBidId is found only so binding can hide
     * it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View viewBidStatus;
        public TextView tvTitle, tvPlayOn, tvPlayFor, tvBidId, tvDigit, tvPoints, tvBidTime, tvWonStatus;
        public ImageView imgWonStatus;
        public MyViewHolder(View view) {
            super(view);
            viewBidStatus = view.findViewById(R.id.viewBidStatus);
            tvTitle   = view.findViewById(R.id.tvTitle);
            tvPlayOn  = view.findViewById(R.id.tvPlayOn);
            tvPlayFor = view.findViewById(R.id.tvPlayFor);
            tvBidId   = view.findViewById(R.id.tvBidId);
            tvDigit   = view.findViewById(R.id.tvDigit);
            tvPoints  = view.findViewById(R.id.tvPoints);
            tvBidTime = view.findViewById(R.id.tvBidTime);
            tvWonStatus = view.findViewById(R.id.tvWonStatus);
            imgWonStatus= view.findViewById(R.id.imgWonStatus);
        }
    }

}
