/*
 * Keeps flags for refreshing, loading more, no more data and the list's temp state, and redraws
 * the footer from all of them whenever one changes. Touch handling resizes the header row, and the
 * end of a scroll decides whether to load more. The host reports back through refreshComplete,
 * loadMoreComplete and setNoMore, each of which clears its flag. Inner adapter positions are
 * shifted by one everywhere: view types, binding, change notices and grid span sizes.
 */
package com.valsato.app.widget.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rwz.basemode.entity.TempEntity;
import com.valsato.app.R;

/**
 * RecyclerView with pull-refresh and load-more. The adapter given to setAdapter is wrapped: row 0
 * is the refresh header (grown by pulling down at the top; released past its height it refreshes),
 * the last row is the footer, which shows loading more, no more data, or the list's temp state
 * (loading, empty, failed). Reaching the footer while idle loads more.
 */
public class CommonRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Footer states taken from the load flags alone; renderFooter combines them with the temp
     * state.
     */
    private static final int STATE_HIDDEN = 0, STATE_LOADING = 1, STATE_NO_MORE = 2;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private TempEntity tempEntity;
    /**
     * -1 means there is no previous touch point; it is reset whenever a gesture ends.
     */
    private float lastY = -1;
    private final int refreshHeight;
    private final ProgressBar headerView;
    private final View footerView;
    private WrapAdapter wrapAdapter;

    public CommonRecyclerView(Context context) {
        this(context, null);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pull distance that triggers a refresh is 56dp in pixels, for example 168px at
        // density 3.
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        headerView = new ProgressBar(context);
        // Height 0 hides the header while it still occupies adapter position 0.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Inflated without a parent, so the layout params are set by hand on the next line.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_list_footer, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Retry reruns refresh, which does nothing while pull refresh is disabled or a refresh is
        // already running.
        footerView.findViewById(R.id.footer_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Applies the starting flags: with no temp state and no load running, every part of the
        // footer is hidden.
        renderFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Wraps the given adapter, so getAdapter returns the wrapper. Data changes are still notified
     * on the inner adapter, and its observer forwards them with the offset.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // A header already open for a running refresh stays open until refreshComplete closes it.
        if (!enabled && !refreshing) {
            setHeaderHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        renderFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Also clears loadingMore, so the footer switches from loading to the no-more text (when
        // loading more is enabled) or hides.
        loadingMore = false;
        renderFooter();
    }

    public void setTemp(TempEntity tempEntity) {
        this.tempEntity = tempEntity;
        renderFooter();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refresh header and asks the listener to refresh. */
    public void refresh() {
        // Ignored without a listener, while disabled, or during a refresh, so repeated taps start
        // only one refresh.
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            setHeaderHeight(refreshHeight);
            // Jumps to row 0 so the header that was just opened is visible.
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        renderFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The first event of a gesture can arrive without an ACTION_DOWN; in that case it seeds
        // lastY.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // Half of the finger movement goes to the header, so dragging 100px down adds
                    // 50px. Dragging up shrinks it, and setHeaderHeight stops it at 0.
                    setHeaderHeight((int) (headerView.getLayoutParams().height + dy / 2));
                    // While the header is open, the move is consumed so the list does not scroll
                    // at the same time.
                    if (headerView.getLayoutParams().height > 0) {
                        return true;
                    }
                }
                break;
            // Any other action (up, cancel, pointer changes) ends the gesture: the header either
            // locks at refreshHeight and starts a refresh, or collapses to 0.
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // At density 3, a release at 170px (at least 168) starts a refresh, while a
                    // release at 100px snaps the header back to 0.
                    if (headerView.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loads more only when scrolling stops, a listener is set, loading more is enabled, no
        // load or refresh is running, noMore is false, and at least one real row exists.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing || wrapAdapter == null
                || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        // Counts include the header and footer. With 10 real rows the wrapper has 12 and the
        // footer sits at position 11. GridLayoutManager extends LinearLayoutManager, so grids pass
        // this check too.
        LayoutManager lm = getLayoutManager();
        // Only a list longer than the screen loads more, once its footer shows.
        if (lm instanceof LinearLayoutManager && lm.getItemCount() > lm.getChildCount()
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            // Set before calling the listener so later idle events cannot start a second load;
            // loadMoreComplete or setNoMore clears it.
            loadingMore = true;
            renderFooter();
            loadingListener.onLoadMore();
        }
    }

    /**
     * True while the header view is attached to a parent, which is how the code tells that the top
     * of the list is showing.
     */
    private boolean isOnTop() {
        return headerView.getParent() != null;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Negative heights from upward drags are clamped to 0.
        lp.height = Math.max(0, height);
        // Setting the params again requests a new layout with the new height.
        headerView.setLayoutParams(lp);
    }

    private void renderFooter() {
        int temp = tempEntity == null ? TempEntity.NONE : tempEntity.getState();
        // loadingMore wins over noMore, and noMore counts only while loading more is enabled.
        // Example: loadingMore false, noMore true and loading more disabled gives STATE_HIDDEN.
        int state = loadingMore ? STATE_LOADING : noMore && loadingMoreEnabled ? STATE_NO_MORE : STATE_HIDDEN;
        show(R.id.footer_loading, state == STATE_LOADING || temp == TempEntity.LOADING);
        // Any temp state hides the no-more text; for example, temp EMPTY with noMore set shows
        // only the empty view.
        show(R.id.footer_no_more, state == STATE_NO_MORE && temp == TempEntity.NONE);
        show(R.id.footer_empty, temp == TempEntity.EMPTY);
        show(R.id.footer_error, temp == TempEntity.ERROR);
        // tempEntity cannot be null when temp is EMPTY, because a null tempEntity makes temp NONE.
        show(R.id.footer_retry, (temp == TempEntity.EMPTY && tempEntity.isShowNullBtn()) || temp == TempEntity.ERROR);
    }

    private void show(int id, boolean visible) {
        footerView.findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Negative constants that keep the header and footer apart from the inner adapter's view
         * types, as long as the inner adapter does not use these same values.
         */
        private static final int TYPE_HEADER = -10001, TYPE_FOOTER = -10002;
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's changes with positions moved up by one for the header;
            // a move is reported as a full data change instead.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // With an empty inner adapter the count is 2: position 0 is the header and position 1
            // is the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View v = viewType == TYPE_HEADER ? headerView : footerView;
                // The header and footer are single view instances. If an older holder still holds
                // one, it is removed from that parent first, because a view can have only one
                // parent.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                return new ViewHolder(v) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header and footer are not bound here; their content is changed directly through
            // headerView and footerView.
            if (position > 0 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Adds 2 for the header and the footer.
            return inner.getItemCount() + 2;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only a GridLayoutManager that is already set when the adapter is attached gets the
            // wider header and footer.
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) lm;
                // The previous lookup is kept and is asked with inner positions, that is, the
                // wrapper position minus one.
                final GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The header and footer take the full row width, for example all 3 spans
                        // in a 3-column grid.
                        if (position == 0 || position == getItemCount() - 1) {
                            return glm.getSpanCount();
                        }
                        return lookup.getSpanSize(position - 1);
                    }
                });
            }
        }
    }
}
