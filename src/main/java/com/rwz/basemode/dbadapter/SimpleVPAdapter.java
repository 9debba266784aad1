/*
 * Pairs each added fragment with its title in two lists that addFrag keeps in step, so one pager
 * position indexes both. Count, item and title all read from these lists, and a position out of
 * range throws from List.get. addFrag does not notify the pager, so pages should be added before
 * the pager first asks for its count.
 */
package com.rwz.basemode.dbadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments, each with its page title.
 */
public class SimpleVPAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragmentList = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public SimpleVPAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFrag(T fragment, CharSequence title) {
        fragmentList.add(fragment);
        titles.add(title);
    }

    public List<T> getFragmentList() {
        return fragmentList;
    }

    @Override
    public T getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
