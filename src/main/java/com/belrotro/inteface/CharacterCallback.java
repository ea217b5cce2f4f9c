package com.belrotro.inteface;

/**
 * The post list screen; the same role as CharListView.
 */
public interface CharacterCallback extends CharListView {
}
