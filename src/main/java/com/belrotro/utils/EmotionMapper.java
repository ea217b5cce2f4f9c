package com.belrotro.utils;

import android.content.res.Resources;

import com.belrotro.R;
import com.belrotro.application.MyApplication;

/**
 * 表情/礼物名称与图片的对应表：数组 FaceName（名称）与 FaceId（图片代码 NN，即 @drawable/eNN）按下标一一对应，
 * 返回的是图片代码 NN，调用者再拼成 "e"+NN 取图。
 */
public class EmotionMapper {

    private static EmotionMapper instance;

    private final String[] names;
    private final String[] ids;

    EmotionMapper(Resources res) {
        names = res.getStringArray(R.array.FaceName);
        ids = res.getStringArray(R.array.FaceId);
    }

    public static synchronized EmotionMapper getInstance() {
        if (instance == null) {
            instance = new EmotionMapper(MyApplication.app.getResources());
        }
        return instance;
    }

    /**
     * The image code (NN of drawable eNN) of the first FaceName found in the text, or null when it
     * holds none.
     */
    public String getEmotionName(String text) {
        if (text == null) {
            return null;
        }
        for (int i = 0; i < names.length && i < ids.length; i++) {
            if (text.contains(names[i])) {
                return ids[i];
            }
        }
        return null;
    }
}
