/*
 * Acts as a history menu: the bid button swaps in FragBidHistoryType through the base class's
 * loadFragment, while the transaction and fund buttons each open their own activity. Nothing is
 * loaded here; each button only navigates.
 */
package com.fenvera.games.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvera.games.R;
import com.fenvera.games.activities.PaymentRequestsActivity;
import com.fenvera.games.activities.TransactionsActivity;

public class FragHistory extends BaseFragment {

    View btnBidHistory, btnTransactionHistory, btnFundHistory;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_history, container, false);

        btnBidHistory = view.findViewById(R.id.btnBidHistory);
        btnTransactionHistory = view.findViewById(R.id.btnTransactionHistory);
        btnFundHistory = view.findViewById(R.id.btnFundHistory);

        btnBidHistory.setOnClickListener(v -> {

            // A new FragBidHistoryType is built on every tap, and that fragment opens
            // BidHistoryActivity as soon as its view is created.
            Fragment fragment = new FragBidHistoryType();
            loadFragment(fragment);
        });

        btnTransactionHistory.setOnClickListener(v -> {

            startActivity(new Intent(getActivity(), TransactionsActivity.class));
        });

        btnFundHistory.setOnClickListener(v -> {

            startActivity(new Intent(getActivity(), PaymentRequestsActivity.class));
        });

        return view;
    }
}
