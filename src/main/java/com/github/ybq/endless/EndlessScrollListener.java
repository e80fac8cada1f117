/*
 * Requests the next page when a RecyclerView scrolls within visibleThreshold items of its end,
 * passing onLoadMore a page number that starts at 2. The loading flag then blocks further requests
 * until setLoading(false) is called.
 */
package com.github.ybq.endless;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Stays true after a request until the caller resets it.
     */
    private boolean loading;

    private int previousTotal = 0;

    private int visibleThreshold = 2;

    private int currentPage = 1;

    int visibleItemCount;

    int totalItemCount;

    int firstVisibleItem;

    RecyclerViewPositionHelper mRecyclerViewHelper;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mRecyclerViewHelper.getItemCount();
        firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

        // Example: 20 items, 5 on screen and first visible 13 give 15 <= 15, so it fires.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // End has been reached
            ++currentPage;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public abstract void onLoadMore(int currentPage);
}
