/*
 * Edits a lecturer's profile starting from the 我 tab. The edit activity is built from the intent
 * MainActivity started for a result, and AddTagActivity is built the same way from the edit
 * screen's tag request. Its result, code 4 with comma-joined tags in "data", is fed back so that
 * the tag container is rebuilt. After saving, the server record is checked, and the edit result is
 * passed on to MainActivity, which copies the name, domain and email into the application's info
 * bean.
 */
package com.belrotro.activity;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UpdataTeacherActivityTest extends AppTestBase {

    @Test
    public void lecturerProfileWithExpertiseTags() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // Idling the main looper lets the 我 fragment attach, so the modifyInfo view exists before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.modifyInfo).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        final UpdataTeacherActivity activity = Robolectric.buildActivity(UpdataTeacherActivity.class, edit.intent).setup().get();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.teacher_add_activity_select_addtag_container);
        // Before any edit the container holds two children, with the existing "Android" tag as the
        // second.
        assertEquals(2, tags.getChildCount());
        assertEquals("Android", ((TextView) tags.getChildAt(1)).getText().toString());

        // the tag screen: at most five of the fixed tags are taken
        userClick(activity, R.id.teacher_fixtag);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        AddTagActivity addTag = Robolectric.buildActivity(AddTagActivity.class, pick.intent).setup().get();
        ViewGroup choices = (ViewGroup) addTag.findViewById(R.id.selectedTags_FLayout);
        assertEquals(7, choices.getChildCount());
        // The seven fixed tags are tapped from last to first and then children 4 and 0 are tapped
        // again; the screen allows at most five selected, and it returns exactly those five joined
        // by commas in the order shown.
        for (int i = 6; i >= 0; i--) {
            choices.getChildAt(i).performClick();
        }
        choices.getChildAt(4).performClick();
        choices.getChildAt(0).performClick();
        userClick(addTag, R.id.main_text_right);
        assertEquals(4, shadowOf(addTag).getResultCode());
        assertEquals("收盘总结,证券分析,操盘,技术分析,股票", shadowOf(addTag).getResultIntent().getStringExtra("data"));
        shadowOf(activity).receiveResult(pick.intent, 4, shadowOf(addTag).getResultIntent());
        // After the result comes back the container holds five children, one for each returned
        // tag.
        assertEquals(5, tags.getChildCount());

        type(activity, R.id.input_professor_nickname, "王明明");
        type(activity, R.id.input_introduce, "专注 Android 与 Java 教学。");
        type(activity, R.id.professor_teach, "wangming@school.example");
        userClick(activity, R.id.main_text_right);
        waitForFinish(activity);
        Map<String, Object> user = server.backend.user("13800000001");
        assertEquals("王明明", user.get("name"));
        assertEquals("专注 Android 与 Java 教学。", user.get("intro"));
        assertEquals("收盘总结,证券分析,操盘,技术分析,股票", user.get("domain"));
        assertEquals("wangming@school.example", user.get("email"));
        // the lecturer center takes the edits into the user's info
        shadowOf(main).receiveResult(edit.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("王明明", MyApplication.app.getInfoBean().getName());
        assertEquals("收盘总结,证券分析,操盘,技术分析,股票", MyApplication.app.getInfoBean().getDomain());
        assertEquals("wangming@school.example", MyApplication.app.getInfoBean().getEmail());
    }
}
