package com.rwz.basemode.dbadapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of plain views over a data list; subclasses build each page in instantiateItem. Pages are
 * rebuilt on every data change, since items may be inserted in front.
 */
public class SimpleViewAdapter<T> extends PagerAdapter {
    private final List<T> data = new ArrayList<>();

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> list) {
        addAll(list, data.size());
    }

    public void addAll(List<? extends T> list, int index) {
        // Index 0 puts the items in front. An index past size() throws IndexOutOfBoundsException.
        data.addAll(index, list);
        notifyDataSetChanged();
    }

    public void clean() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getData(int position) {
        // Out-of-range positions give null rather than throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public T getLastItem() {
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem must return the page view itself: pages are matched by identity, and
        // destroyItem casts the object to View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
