package com.belrotro.widget;

/**
 * Tells whether the item at a position is a header.
 */
public interface HeaderPositionProvider {
    boolean isHeader(int position);
}
