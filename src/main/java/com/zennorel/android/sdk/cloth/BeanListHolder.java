/*
 * Lazily creates one AwListBean list on the first getItems call, then returns that same list, so
 * callers edit it directly.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BeanListHolder {

    private List<AwListBean> items;

    public final List<AwListBean> getItems() {
        if (items == null) {
            items = new ArrayList<AwListBean>();
        }
        return items;
    }
}
