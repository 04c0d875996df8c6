/*
 * Shows a grid of digit rows with editable amounts, mixed with header rows. Each item is a String
 * array where [0] equal to "H" marks a header and [1] holds the header text or the digit. The
 * amounts array runs parallel to items by adapter position and is sized once in the constructor.
 * Each row's TextWatcher writes the typed text into it and reports the new getTotal to the
 * listener. getFilledBids and resetAll read and clear the same array, so the item list must keep
 * its size after construction.
 */
package com.fenvera.games.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvera.games.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridBid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    /**
     * Every entry needs at least two elements, because getItemViewType reads [0] and binding reads
     * [1].
     */
    private List<String[]> items;
    /**
     * amounts[i] holds the raw text for items[i]; header slots stay null because headers have no
     * EditText.
     */
    private String[] amounts;
    private OnTotalChangedListener listener;

    public interface OnTotalChangedListener {
        void onTotalChanged(int total);
    }

    public AdapterGridBid(List<String[]> items, OnTotalChangedListener listener) {
        this.items = items;
        this.amounts = new String[items.size()];
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "H" in slot 0 makes a header; every other value is an amount row.
        return items.get(position)[0].equals("H") ? VIEW_HEADER : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_header, parent, false);
            return new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_bid, parent, false);
            return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvHeader.setText(items.get(position)[1]);
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder vh = (ItemViewHolder) holder;
            vh.tvDigit.setText(items.get(position)[1]);

            // The old watcher is removed before setText, so restoring the stored text into a
            // recycled EditText does not run afterTextChanged and call the listener during
            // binding.
            vh.etAmount.removeTextChangedListener(vh.watcher);
            vh.etAmount.setText(amounts[position] != null ? amounts[position] : "");
            vh.watcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    // The position is taken when the edit happens, since the holder may have
                    // moved. It is -1 (NO_POSITION) while the row is being removed or laid out,
                    // and the range check skips that case.
                    int pos = vh.getAdapterPosition();
                    if (pos >= 0 && pos < amounts.length) {
                        // The raw text is stored and parsed only when totals or bids are built.
                        amounts[pos] = s.toString();
                        if (listener != null) listener.onTotalChanged(getTotal());
                    }
                }
            };
            vh.etAmount.addTextChangedListener(vh.watcher);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds every non-empty amount that parses as an int, and text that fails to parse adds
     * nothing. For example, {null, "10", "", "5x", "20"} gives 30.
     */
    public int getTotal() {
        int total = 0;
        for (String s : amounts) {
            if (s != null && !s.isEmpty()) {
                try { total += Integer.parseInt(s); } catch (NumberFormatException ignored) {}
            }
        }
        return total;
    }

    /**
     * Returns {digit, amount text} pairs only for amount rows whose text parses to a value above
     * zero, so "0", "-5" and "abc" are left out. The amount is returned as the typed string.
     */
    public List<String[]> getFilledBids() {
        List<String[]> bids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Every row that is not a header is collected, as getTotal counts it.
            if (!items.get(i)[0].equals("H") && amounts[i] != null && !amounts[i].isEmpty()) {
                int pts = 0;
                try { pts = Integer.parseInt(amounts[i]); } catch (NumberFormatException ignored) {}
                if (pts > 0) {
                    bids.add(new String[]{items.get(i)[1], amounts[i]});
                }
            }
        }
        return bids;
    }

    /**
     * After clearing, notifyDataSetChanged rebinds every visible row with "". Because binding
     * removes the watcher before setText, the total is reported once, here.
     */
    public void resetAll() {
        for (int i = 0; i < amounts.length; i++) amounts[i] = null;
        notifyDataSetChanged();
        if (listener != null) listener.onTotalChanged(0);
    }

    /**
     * Positions outside the list return false instead of throwing.
     */
    public boolean isHeader(int position) {
        return position >= 0 && position < items.size() && items.get(position)[0].equals("H");
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;
        HeaderViewHolder(View v) {
            super(v);
            tvHeader = v.findViewById(R.id.tvGridHeader);
        }
    }

    /**
     * The watcher is kept on the holder so the next bind can detach it before reusing the
     * EditText.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvDigit;
        EditText etAmount;
        TextWatcher watcher;
        ItemViewHolder(View v) {
            super(v);
            tvDigit = v.findViewById(R.id.tvGridDigit);
            etAmount = v.findViewById(R.id.etGridAmount);
        }
    }
}
