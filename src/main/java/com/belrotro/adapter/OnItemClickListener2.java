package com.belrotro.adapter;

/**
 * The same role as OnItemClickListener.
 */
public interface OnItemClickListener2 extends OnItemClickListener {
}
