package com.fenvera.games.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion chips under a digit field; a tap hands the value to the listener.
 */
public class AdapterInlineSuggest extends RecyclerView.Adapter<AdapterInlineSuggest.MyViewHolder> {
    List<String> mList;
    OnSuggestClickListener listener;

    public AdapterInlineSuggest(List<String> items, OnSuggestClickListener listener) {
        this.mList = new ArrayList<>(items);
        this.listener = listener;
    }

    /**
     * Replaces the shown values.
     */
    public void updateItems(List<String> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_inline_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final String value = mList.get(position);
        holder.tvSuggest.setText(value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSuggestClick(value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSuggest;

        public MyViewHolder(View view) {
            super(view);
            tvSuggest = view.findViewById(R.id.tvSuggest);
        }
    }

    public interface OnSuggestClickListener {
        void onSuggestClick(String value);
    }
}
