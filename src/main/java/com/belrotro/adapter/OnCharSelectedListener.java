package com.belrotro.adapter;

/**
 * The same role as CharBeanListener.
 */
public interface OnCharSelectedListener extends CharBeanListener {
}
