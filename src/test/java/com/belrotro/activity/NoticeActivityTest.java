/*
 * Drives the notice list and one notice's page. The test waits for the two notices, taps the
 * first, and checks the intent handed to NoticeParActivity. It then builds that activity from the
 * intent and checks the URL its web view loaded, as well as the HTML the server returns at that
 * path.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the list (from Discover's message icon) and a notice's page. */
public class NoticeActivityTest extends AppTestBase {

    @Test
    public void noticesListAndPage() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        final ListView list = (ListView) notices.findViewById(R.id.list_notice);
        waitUntil(() -> list.getCount() == 2);
        // texts joins every text view in the list with newlines, one row after another: title,
        // date, then summary.
        assertEquals("直播功能升级\n2016年03月08日\n直播间支持礼物\n春季课程上线\n2016年03月01日\n多门新课已上线\n", texts(list));

        // Row 0 is the notice with id 702, which the intent's extras must carry.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeParActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("702", page.getStringExtra("id"));
        assertEquals("直播功能升级", page.getStringExtra("text"));
        NoticeParActivity notice = Robolectric.buildActivity(NoticeParActivity.class, page).setup().get();
        String url = shadowOf((WebView) notice.findViewById(R.id.message_par_webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pub_article.htm?id=702"));
        // what the web view shows: the notice's page from the server
        String html = serverGet(url.substring(url.indexOf("/pub_article")));
        assertTrue(html, html.contains("直播功能升级") && html.contains("直播间现在可以赠送礼物给讲师。"));
    }
}
