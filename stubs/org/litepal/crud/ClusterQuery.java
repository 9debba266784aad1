// Stand-in for LitePal's ClusterQuery (not served): DataSupport.order(..).find(Class).
package org.litepal.crud;

import java.util.List;

/**
 * Only ordering is kept here; the real query also takes where, select, limit and offset.
 */
public class ClusterQuery {
    String orderBy;

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, orderBy);
    }
}
