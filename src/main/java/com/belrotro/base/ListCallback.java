/*
 * Callbacks for a paged list: refresh and load-more results, end of data, and an error message.
 */
package com.belrotro.base;

import java.util.List;

public interface ListCallback<T> {

    void onRefreshSuccess( List<T> datas );
    void onLoadMoreSuccess( List<T> datas );
    void onLoadEnd();
    void onError2( String msg );
}
