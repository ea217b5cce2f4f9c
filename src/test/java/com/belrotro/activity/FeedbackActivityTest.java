/*
 * Checks the feedback form: with no type ticked it is refused on the phone and nothing is sent,
 * and with two types ticked it is sent and the screen finishes.
 */
package com.belrotro.activity;


import com.belrotro.AppTestBase;
import com.belrotro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void feedbackSentWithTypesTextAndContact() {
        // MeFragment's 意见反馈 (ProfilePresenter.openFeedback) starts it with no extras
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(activity, R.id.feedback_content, "播放时偶尔卡顿");
        type(activity, R.id.feedback_tel, "13900000000");
        type(activity, R.id.feedback_qq, "12345");
        // no type ticked: refused on the phone, nothing sent
        activity.findViewById(R.id.feedback_commit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // The pause gives any request that was sent time to reach the server before checking that
        // nothing was stored.
        settle(200);
        assertTrue(server.backend.table("feedback").isEmpty());

        activity.findViewById(R.id.feedback_video).performClick();
        activity.findViewById(R.id.feedback_pay).performClick();
        activity.findViewById(R.id.feedback_commit).performClick();
        waitForFinish(activity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> rows = server.backend.table("feedback");
        assertEquals(1, rows.size());
        // The two ticked types are stored joined as 视频支付.
        assertEquals("视频支付", rows.get(0).get("type_str"));
        assertEquals("播放时偶尔卡顿", rows.get(0).get("content"));
        assertEquals("13900000000", rows.get(0).get("phone"));
        // The QQ number is stored under tm.
        assertEquals("12345", rows.get(0).get("tm"));
    }
}
