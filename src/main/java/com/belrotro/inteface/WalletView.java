package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.WalletBean;

import java.util.List;

/**
 * Wallet records; showWalletList for the second list, onCountChanged from the recharge broadcast.
 */
public interface WalletView extends ListCallback<WalletBean>, IntCallback {
    void showWalletList(List<WalletBean> list);
}
