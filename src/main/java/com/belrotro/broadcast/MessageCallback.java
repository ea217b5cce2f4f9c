package com.belrotro.broadcast;

/**
 * The same role as MsgListener.
 */
public interface MessageCallback extends MsgListener {
}
