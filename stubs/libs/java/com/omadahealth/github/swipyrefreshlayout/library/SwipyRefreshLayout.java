// Stand-in for the SwipyRefreshLayout library: a SwipeRefreshLayout whose listener gets direction TOP.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Always TOP in this stub; SwipyRefreshLayout can also refresh from the bottom.
        super.setOnRefreshListener(() -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
