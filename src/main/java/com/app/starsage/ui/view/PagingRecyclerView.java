/*
 * Recycler view that loads pages as the user scrolls to the end. setAdapterWithPaging installs a
 * scroll listener that acts when scrolling stops on the last item: it increments page, shows the
 * adapter's footer and calls onLoadPage. The caller must then call finishLoading, onLoadError or
 * onLoadEmpty, because the loading flag blocks further requests until one of them clears it.
 * onLoadError and onLoadEmpty both undo the increment, and onLoadEmpty also stops paging until
 * resetPage.
 */
package com.app.starsage.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.adapter.BaseFooterRVAdapter;
import com.app.starsage.adapter.BaseHeaderAndFooterRVAdapter;

public class PagingRecyclerView extends RecyclerView {

    public interface OnPageLoadListener {
        void onLoadPage(int page);
    }
    /**
     * Number of the last page requested. It starts at 1, so the first scroll-triggered request
     * asks for page 2.
     */
    public int page = 1;

    private boolean endReached;
    private boolean loading;
    /**
     * Vertical delta from the latest onScrolled call. A negative value, from scrolling up, blocks
     * a load.
     */
    private int lastScrollDy;
    private OnPageLoadListener loadListener;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public PagingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PagingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rolls back the page and stops further loads until resetPage.
     */
    public void onLoadEmpty() {
        loading = false;
        endReached = true;
        page--;
    }

    /**
     * Does not clear loading, so a request still in flight keeps blocking loads until one of the
     * completion callbacks runs. No page is requested from here.
     */
    public void resetPage() {
        page = 1;
        endReached = false;
    }

    /**
     * endReached is left as is, so the failed page is retried. For example, if page 3 fails, page
     * returns to 2 and the next scroll to the end requests 3 again.
     */
    public void onLoadError() {
        loading = false;
        page--;

        if (adapter != null) {
            if (adapter instanceof BaseFooterRVAdapter) {
                ((BaseFooterRVAdapter) adapter).hideFooter();
            } else if (adapter instanceof BaseHeaderAndFooterRVAdapter) {
                ((BaseHeaderAndFooterRVAdapter) adapter).hideFooter();
            }
        }
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * With loadWhenShort true, a load starts whenever the last item is visible. With false, the
     * list must also be unable to scroll further down.
     */
    public void setAdapterWithPaging(@Nullable Adapter adapter, LinearLayoutManager manager, boolean loadWhenShort, OnPageLoadListener loadListener) {
        this.loadListener = loadListener;
        this.layoutManager = manager;
        this.adapter = adapter;
        super.setLayoutManager(manager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last-item check compares positions. With an empty adapter both sides are -1
                // (RecyclerView.NO_POSITION), so the check passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !endReached
                        && lastScrollDy >= 0
                        && PagingRecyclerView.this.loadListener != null
                        && !loading
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    if (loadWhenShort || !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        page++;
                        if (adapter instanceof BaseFooterRVAdapter) {
                            ((BaseFooterRVAdapter) adapter).showFooter();
                        } else if (adapter instanceof BaseHeaderAndFooterRVAdapter) {
                            ((BaseHeaderAndFooterRVAdapter) adapter).showFooter();
                        }

                        PagingRecyclerView.this.loadListener.onLoadPage(page);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastScrollDy = dy;
            }
        });
        // The adapter is also kept in the field so the scroll listener and onLoadError can reach
        // its footer.
        super.setAdapter(adapter);
    }
}
