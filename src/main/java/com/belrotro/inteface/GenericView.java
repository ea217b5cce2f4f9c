package com.belrotro.inteface;

import com.belrotro.base.ListCallback;

/**
 * Paged list of the user's items; reload when the token has expired.
 */
public interface GenericView<T> extends ListCallback<T> {
    void reload();
}
