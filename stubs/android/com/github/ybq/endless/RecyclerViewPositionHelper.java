package com.github.ybq.endless;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the endless-scroll library's position helper (not served by any registry here):
 * the two positions EndlessScrollListener asks a RecyclerView for.
 */
public class RecyclerViewPositionHelper {
    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int getItemCount() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager == null ? 0 : manager.getItemCount();
    }

    /** Adapter position of the first child that shows on screen, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() > 0 && child.getRight() > 0) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
