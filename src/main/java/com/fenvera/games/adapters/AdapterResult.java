/*
 * Binds a list of Game objects into item_result rows for a RecyclerView, one row per list element
 * and in list order. The adapter holds the caller's list reference itself, so after changing that
 * list the caller must call a notify method for the rows to follow.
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
import com.fenvera.games.models.Game;

import java.util.ArrayList;

/**
 * Results of one date: game name, open and close times and the result.
 */
public class AdapterResult extends RecyclerView.Adapter<AdapterResult.MyViewHolder> {
    /**
     * The caller's list; getItemCount and onBindViewHolder read it directly, so its size and order
     * are the rows' size and order.
     */
    ArrayList<Game> mList;
    Context ctx;

    public AdapterResult(ArrayList<Game> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, and
        // attaching here would add it twice.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Game game = mList.get(position);
        holder.tvTitle.setText(game.getName());
        // A null time shows as "Open: null", since string concatenation turns null into the text
        // "null".
        holder.tvOpenTime.setText("Open: " + game.getTime());
        holder.tvCloseTime.setText("Close: " + game.getClose_time());
        // A missing answer shows the no-result placeholder.
        String answer = game.getAnswer();
        // Blank text also counts as missing: "  " trims to length 0 and shows the placeholder,
        // while " 123 " is shown untrimmed.
        holder.tvResult.setText(answer != null && answer.trim().length() > 0 ? answer : "***-**-***");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvOpenTime, tvCloseTime, tvResult;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOpenTime = view.findViewById(R.id.tvOpenTime);
            tvCloseTime = view.findViewById(R.id.tvCloseTime);
            tvResult = view.findViewById(R.id.tvResult);
        }
    }
}
