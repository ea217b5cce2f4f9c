/*
 * One display callback for each section of the find screen, plus a single showError shared by all
 * of them.
 */
package com.belrotro.inteface;

import com.belrotro.bean.CharBean;
import com.belrotro.bean.DemandBean;
import com.belrotro.bean.FindAdBean;
import com.belrotro.bean.FindLiveBean;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The find screen's sections, loaded one after another.
 */
public interface FindView {
    void showAds(List<FindAdBean> adList);
    void showTeachers(List<FindTeacherBean> teacherList);
    void showLives(List<FindLiveBean> lives);
    void showDemands(List<DemandBean> demands);
    void showChars(List<CharBean> charList);
    void showRecommendTeachers(List<FindTeacherBean> teacherList);
    /**
     * Unlike the List parameters above, this one takes an ArrayList and also a readed flag.
     */
    void showMessages(ArrayList<MessageBean> data, boolean readed);
    /**
     * One error path for every section, so the message text is the only way to tell which request
     * failed.
     */
    void showError(String err);
}
