package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.BankCardBean;

/**
 * The user's bank cards; refreshBankCards after a card was submitted.
 */
public interface BankCardView extends ListCallback<BankCardBean> {
    void refreshBankCards();
}
