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
import com.fenvera.games.models.PaymentRequest;

import java.util.ArrayList;

/**
 * The user's deposit and withdrawal requests with their status: "0" Pending, "1" Approved,
 * "2" Rejected.
 */
public class AdapterPaymentRequests extends RecyclerView.Adapter<AdapterPaymentRequests.MyViewHolder> {
    ArrayList<PaymentRequest> mList;
    Context ctx;

    public AdapterPaymentRequests(ArrayList<PaymentRequest> arrayList, Context context) {
        mList = arrayList;
        ctx = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_payment_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        PaymentRequest item = mList.get(position);

        String title = item.getType() == null ? "" : item.getType().toUpperCase();
        if (item.getDeposit_type() != null && item.getDeposit_type().trim().length() > 0) {
            title = title + " - " + item.getDeposit_type();
        }
        holder.tvType.setText(title);
        holder.tvAmount.setText("\u20B9 " + item.getAmount());

        if (item.getTxnId() != null && item.getTxnId().trim().length() > 0) {
            holder.tvTxnId.setVisibility(View.VISIBLE);
            holder.tvTxnId.setText("Txn Id: " + item.getTxnId());
        } else {
            holder.tvTxnId.setVisibility(View.GONE);
        }
        holder.tvDate.setText(item.getDate());

        String status = item.getStatus() == null ? "" : item.getStatus();
        if (status.equals("1")) {
            holder.tvStatus.setText("Approved");
            holder.tvStatus.setTextColor(Color.parseColor("#2E7D32"));
        } else if (status.equals("2")) {
            holder.tvStatus.setText("Rejected");
            holder.tvStatus.setTextColor(Color.parseColor("#CC0000"));
        } else {
            holder.tvStatus.setText("Pending");
            holder.tvStatus.setTextColor(Color.parseColor("#F57F17"));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvType, tvAmount, tvTxnId, tvDate, tvStatus;

        public MyViewHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tvType);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvTxnId = view.findViewById(R.id.tvTxnId);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
