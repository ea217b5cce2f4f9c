package com.belrotro.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.belrotro.R;
import com.belrotro.application.MyApplication;

/**
 * 表情/礼物名称与图片的对应表：数组 FaceName（名称）与 FaceId（图片 @drawable/eNN）按下标一一对应，
 * 返回的是图片名去掉前缀 "e" 的部分（NN），调用者再拼成 "e"+NN 取图。
 */
public class EmotionMapper {

    private static EmotionMapper instance;

    private final String[] names;
    private final String[] ids;

    EmotionMapper(Resources res) {
        names = res.getStringArray(R.array.FaceName);
        TypedArray faces = res.obtainTypedArray(R.array.FaceId);
        ids = new String[faces.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = res.getResourceEntryName(faces.getResourceId(i, 0)).substring(1);
        }
        faces.recycle();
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
