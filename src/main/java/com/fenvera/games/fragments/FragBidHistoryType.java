/*
 * Shows the bid history menu with only the main-game entry visible. It opens BidHistoryActivity as
 * soon as the view is created, and again whenever that entry is tapped.
 */
package com.fenvera.games.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvera.games.R;
import com.fenvera.games.activities.BidHistoryActivity;

public class FragBidHistoryType extends BaseFragment {

    View btnMainGameBids, btnStarline, btnJackpotBids;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Launches the history screen before the layout is inflated, so showing this fragment is
        // enough to open it.
        startActivity(new Intent(getActivity(), BidHistoryActivity.class));
        View view = inflater.inflate(R.layout.fragment_bid_history_type, container, false);

        btnMainGameBids = view.findViewById(R.id.btnMainGameBids);
        btnStarline = view.findViewById(R.id.btnStarline);
        btnJackpotBids = view.findViewById(R.id.btnJackpotBids);

        // Hide starline and jackpot options
        if (btnStarline != null)
            btnStarline.setVisibility(View.GONE);
        if (btnJackpotBids != null)
            btnJackpotBids.setVisibility(View.GONE);

        btnMainGameBids.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), BidHistoryActivity.class));
        });

        return view;
    }


}
