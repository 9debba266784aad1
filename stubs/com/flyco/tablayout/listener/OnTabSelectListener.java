// Stand-in for FlycoTabLayout (not served): the listener of the tab strip's taps.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
