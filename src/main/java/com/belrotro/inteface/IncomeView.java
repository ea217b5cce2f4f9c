package com.belrotro.inteface;

import com.belrotro.bean.IncomeBean;

import java.util.List;

/**
 * The bill screen: income list, expense list (showIncomeList) and next pages.
 */
public interface IncomeView {
    void loadSuccess(List<IncomeBean> list);
    void loadMoreSuccess(List<IncomeBean> list);
    void loadEmpty();
    void loadFailed(String msg);
    void reload();
    void showIncomeList(List<IncomeBean> list);
}
