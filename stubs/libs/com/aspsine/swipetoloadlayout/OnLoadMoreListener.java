package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library, which no registry serves: called when loading the
 * next page starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
