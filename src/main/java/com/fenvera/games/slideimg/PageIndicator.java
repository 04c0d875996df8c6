/*
 * Contract for a view that is handed the ViewPager whose current page it shows.
 */
package com.fenvera.games.slideimg;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

    void setViewPager(ViewPager view);
}
