package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library, which no registry serves: called when a refresh
 * starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
