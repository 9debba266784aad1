package com.rwz.basemode.viewmodule;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;
import com.rwz.basemode.entity.TempEntity;
import com.rwz.basemode.inf.IListHelper;
import com.valsato.app.widget.common.CommonRecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * A paged list: mData holds the rows (the adapter follows its changes), mPage the page asked for
 * (from 1). Pull-refresh asks page 1 again and replaces the rows when it arrives; load-more asks
 * the next page. Subclasses request in requestData and add rows in handlerData.
 */
public class BaseListViewModule extends BaseViewModule implements CommonRecyclerView.LoadingListener {
    public static final int FIRST_PAGE = 1;
    public final ObservableArrayList<IBaseMulInterface> mData = new ObservableArrayList<IBaseMulInterface>() {
        @Override
        public boolean removeAll(Collection<?> c) {
            // One by one, so each removal reaches the list's listeners.
            boolean changed = false;
            for (Object o : c) {
                changed |= remove(o);
            }
            return changed;
        }
    };
    protected int mPage = FIRST_PAGE;
    /** Indices in mData of rows that get the grid spacing; null: no decoration. */
    protected List<Integer> mDecorationList;
    protected TempEntity mTempEntity = new TempEntity();
    protected IListHelper helper;
    private boolean isRefresh;

    public BaseListViewModule(Context context, IListHelper helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public void initCompleted() {
        // Pushes the initial state to the view before super.initCompleted() may make the first
        // request.
        setTemp(mTempEntity.getState());
        super.initCompleted();
    }

    @Override
    public void onRefresh() {
        // The page is reset before requestData so the subclass asks for page 1. setNoMore(false)
        // allows load-more again after an earlier end.
        mPage = FIRST_PAGE;
        isRefresh = true;
        CommonRecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.setNoMore(false);
        }
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is counted up before the request; dataCallback steps it back on failure or on
        // an empty page.
        mPage++;
        requestData();
    }

    /** Code -1 is a failed request (data: its code); any other code goes to handlerData. */
    @Override
    protected void dataCallback(int code, Object data) {
        CommonRecyclerView rv = getRecyclerView();
        if (code == -1) {
            // A failed first page shows the error state only when there are no rows. Rows already
            // shown stay.
            if (isRefresh || mPage == FIRST_PAGE) {
                if (mData.isEmpty()) {
                    setTemp(TempEntity.ERROR);
                }
            } else {
                // A failed load-more goes back to the last loaded page, so the next try asks for
                // the same page again.
                mPage--;
            }
        } else {
            // A page-1 answer replaces the rows, also when a first load and a refresh both arrive.
            if (isRefresh || mPage == FIRST_PAGE) {
                mData.clear();
                // Decoration indices belong to the old rows, so they are cleared with them.
                if (mDecorationList != null) {
                    mDecorationList.clear();
                }
            }
            int before = mData.size();
            handlerData(code, data);
            // A later page that added no rows marks the end: the page steps back and load-more
            // stops.
            if (mPage > FIRST_PAGE && mData.size() == before) {
                mPage--;
                if (rv != null) {
                    rv.setNoMore(true);
                }
            }
            setTemp(mData.isEmpty() ? TempEntity.EMPTY : TempEntity.NONE);
        }
        // Both completes are called because either a refresh or a load-more may have been running.
        isRefresh = false;
        if (rv != null) {
            rv.refreshComplete();
            rv.loadMoreComplete();
        }
    }

    protected void handlerData(int code, Object data) {
    }

    public void setTemp(int state) {
        mTempEntity.setState(state);
        CommonRecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.setTemp(mTempEntity);
        }
    }

    public void notifyDataSetChanged() {
        CommonRecyclerView rv = getRecyclerView();
        if (rv != null && rv.getAdapter() != null) {
            rv.getAdapter().notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        CommonRecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.setPullRefreshEnabled(enabled);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        CommonRecyclerView rv = getRecyclerView();
        if (rv != null) {
            rv.setLoadingMoreEnabled(enabled);
        }
    }

    public void setRefreshLoadingMoreEnable(boolean enabled) {
        setPullRefreshEnabled(enabled);
        setLoadingMoreEnabled(enabled);
    }

    /**
     * Ignored while mDecorationList is null; the subclass has to create the list.
     */
    protected void addDecorationPos(int index) {
        if (mDecorationList != null) {
            mDecorationList.add(index);
        }
    }

    /** Spacing around the rows named in mDecorationList (adapter positions run one ahead). */
    public RecyclerView.ItemDecoration createDecoration(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 is not a row of mData, so position 1 is index 0. A view no longer in
                // the adapter gives -2 and matches nothing.
                int index = parent.getChildAdapterPosition(view) - 1;
                if (mDecorationList != null && mDecorationList.contains(index)) {
                    outRect.set(space, space, space, space);
                }
            }
        };
    }

    protected void onPostEvent(int code, Object data) {
        if (helper != null) {
            helper.onPostEvent(code, data);
        }
    }

    private CommonRecyclerView getRecyclerView() {
        return helper == null ? null : helper.getRecyclerView();
    }
}
