package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;

/**
 * Result of publishing a post.
 */
public interface StringView extends RequestCallback<String> {
}
