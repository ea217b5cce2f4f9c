/*
 * Fills in the lecturer's live application form and checks what reaches the server. The title and
 * intro are typed, the category is picked from a popup with two lists, the start comes from a date
 * picker set to tomorrow followed by a time picker, and the end comes from one more time picker.
 * One test runs from the manage screen through submit until the manage list shows the new live
 * awaiting review. Another resubmits after a network failure and checks that the category is kept.
 * The third walks through each refusal in turn.
 */
package com.belrotro.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveApplyActivityTest extends AppTestBase {

    /**
     * Takes the view from the window added last, which is the category popup just opened. The
     * popup sits in its own window, so the activity's findViewById cannot reach it.
     */
    private static View popupView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1).findViewById(id);
    }

    /** Taps the category field and picks parent and child in the filter popup. */
    private void pickCategory(LiveApplyActivity a, int parent, int child) {
        a.findViewById(R.id.category).performClick();
        final ListView parents = (ListView) popupView(R.id.id_parent_list);
        ListView children = (ListView) popupView(R.id.id_child_list);
        // The parent list gets its adapter only after the popup is shown, so the test waits for
        // the adapter before clicking rows.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return parents.getAdapter() != null;
            }
        });
        assertTrue(children.isShown());
        clickRow(parents, parent);
        clickRow(children, child);
        settle(0);
    }

    /** Sets the picker shown last and taps its OK button. */
    private void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
    }

    private String pickStart(LiveApplyActivity a, int hour, int minute) {
        a.findViewById(R.id.startDate).performClick();
        // Picks tomorrow's date and returns it in %tF form (yyyy-MM-dd). Callers use it to build
        // the expected field text and the expected live_date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
        // After the date picker's OK, the latest dialog is a TimePickerDialog, so the start time
        // is set in that same dialog flow.
        pickTime(hour, minute);
        return String.format("%tF", day);
    }

    private static void submit(LiveApplyActivity a) {
        userClick(a, R.id.main_text_right);
    }

    @Test
    public void applyFromLiveManage() {
        login("13800000001", "123456");
        LiveManageActivity manage = LiveManageActivityTest.open(MyApplication.app.getUserBean().getAccess_token());
        final ListView list = (ListView) manage.findViewById(R.id.list_lecturerLiveManagement);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The right-hand title button opens the form for a result. The test builds the form from
        // the captured intent and later hands result 1 back on that same intent.
        userClick(manage, R.id.main_text_right);
        ShadowActivity.IntentForResult next = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(LiveApplyActivity.class.getName(), next.intent.getComponent().getClassName());

        final LiveApplyActivity a = Robolectric.buildActivity(LiveApplyActivity.class, next.intent).setup().get();
        type(a, R.id.inputTitle, "Android 进阶答疑");
        type(a, R.id.inputIntro, "答疑 & 讨论");
        // Parent row 1 and child row 2 select the category that the field shows as Android. The
        // server stores it with the parent type checked below.
        pickCategory(a, 1, 2);
        assertEquals("Android", text(a, R.id.category));
        String date = pickStart(a, 9, 5);
        // Two spaces separate the date from the time in the field's text.
        assertEquals(date + "  09:05", text(a, R.id.startDate));
        a.findViewById(R.id.endDate).performClick();
        pickTime(10, 30);
        assertEquals(date + "  10:30", text(a, R.id.endDate));
        submit(a);
        waitForFinish(a);
        assertEquals("直播申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The manage screen reloads on result code 1, which the end of this test relies on.
        assertEquals(1, shadowOf(a).getResultCode());

        List<Map<String, Object>> lives = server.backend.table("lives");
        Map<String, Object> live = lives.get(lives.size() - 1);
        assertEquals("Android 进阶答疑", live.get("head_title"));
        assertEquals("答疑 & 讨论", live.get("intro"));
        assertEquals("编程开发", live.get("parent_type"));
        assertEquals("Android", live.get("type"));
        assertEquals(date, live.get("live_date"));
        assertEquals("09:05", live.get("start_time"));
        assertEquals("10:30", live.get("end_time"));
        assertSentOverHttps("www.livecourse.example/app/user/lect_apply");
        // the manage list reloads on result 1 and shows the new live awaiting review
        shadowOf(manage).receiveResult(next.intent, 1, null);
        // There are two rows because the live the lecturer already had is still there. The new
        // live comes first, with the status awaiting review.
        waitForRows(list, 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Android 进阶答疑", text(row, R.id.tv_item_video_title));
        assertEquals("等待审核", text(row, R.id.tv_item_video_status2));
    }

    @Test
    public void aFailedSubmitSentAgainKeepsTheCategory() {
        login("13800000001", "123456");
        final LiveApplyActivity a = Robolectric.buildActivity(LiveApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveApplyActivity.class).putExtra("token", MyApplication.app.getUserBean().getAccess_token())).setup().get();
        type(a, R.id.inputTitle, "Android 进阶答疑");
        type(a, R.id.inputIntro, "答疑");
        pickCategory(a, 1, 2);
        pickStart(a, 9, 5);
        a.findViewById(R.id.endDate).performClick();
        pickTime(10, 30);
        // With the network down, the first submit fails with the network toast. applyProperties
        // brings the server back, and the second submit must still carry the category picked
        // before the failure.
        networkDown();
        submit(a);
        waitForToast("糟糕，网络不给力啊");
        server.applyProperties();
        submit(a);
        waitForFinish(a);
        List<Map<String, Object>> lives = server.backend.table("lives");
        assertEquals("编程开发", lives.get(lives.size() - 1).get("parent_type"));
        assertEquals("Android", lives.get(lives.size() - 1).get("type"));
    }

    @Test
    public void wrongInputRefused() {
        // The token is only t, because every submit in this test is refused before any request is
        // sent.
        LiveApplyActivity a = Robolectric.buildActivity(LiveApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveApplyActivity.class).putExtra("token", "t")).setup().get();
        type(a, R.id.inputTitle, "Android 进阶答疑");
        type(a, R.id.inputIntro, "答疑");
        submit(a);
        assertEquals("请选择视频分类", ShadowToast.getTextOfLatestToast());
        // Row 0 of both lists selects the catch-all category, which still counts as a chosen
        // category.
        pickCategory(a, 0, 0);
        assertEquals("全部", text(a, R.id.category));
        submit(a);
        assertEquals("请输入直播开始时间", ShadowToast.getTextOfLatestToast());
        pickStart(a, 10, 0);
        a.findViewById(R.id.endDate).performClick();
        // An end time equal to the start is refused. An end time earlier than the start is refused
        // as well, and a refused end leaves the field at its placeholder.
        pickTime(10, 0);
        assertEquals("请选择正确时间", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.endDate).performClick();
        pickTime(9, 30);
        assertEquals("请选择正确时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(a, R.id.endDate));
        submit(a);
        assertEquals("请输入直播结束时间", ShadowToast.getTextOfLatestToast());
        settle(200);
        // The server starts with three lives, so no refused submit added a row. settle(200) first
        // gives any stray request time to arrive.
        assertEquals(3, server.backend.table("lives").size());
    }
}
