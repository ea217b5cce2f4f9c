/*
 * Walks a lecturer's post from the 图文 page of MyTeachActivity through PublishActivity and back.
 * The test plays the camera by writing a file to the path the activity asks for. It then checks
 * the fake server's "posts" table, the uploaded picture's bytes, and the reloaded list on the
 * lecturer's screen. The second test covers empty text, a cancelled camera and a server that
 * rejects an expired token. In that case the activity stays open and no row is added.
 */
package com.belrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.adapter.CharAdapter3;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the lecturer's own posts (我的教学, 图文 page). */
public class PublishActivityTest extends AppTestBase {

    /**
     * The ListView may hand back a HeaderViewListAdapter. Unwrapping it yields the CharAdapter3,
     * whose count and data hold only posts, so the counts of 1 and then 2 compare post rows alone.
     */
    private static CharAdapter3 rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return (CharAdapter3) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    private static void save(PublishActivity publish) {
        // The title bar's right-hand button acts as the publish action.
        userClick(publish, R.id.main_text_right);
    }

    /**
     * Keeps only rows whose "c_id" equals the author. equals is called on author, so a row with a
     * null c_id is skipped rather than throwing.
     */
    private static List<Map<String, Object>> postsBy(List<Map<String, Object>> posts, String author) {
        List<Map<String, Object>> mine = new java.util.ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : posts) {
            if (author.equals(p.get("c_id"))) {
                mine.add(p);
            }
        }
        return mine;
    }

    @Test
    public void publishesAPaidPostWithAPhotoThatThenShowsInTheLecturersPosts() throws Exception {
        login("13800000001", "123456");
        // "id" is "1", the same lecturer id later used to pick the new post out of the posts table
        // by c_id.
        Intent teach = new Intent(MyApplication.app, MyTeachActivity.class).putExtra("index", 2)
                .putExtra("data", MyApplication.app.getUserBean().getAccess_token()).putExtra("id", "1");
        final MyTeachActivity myTeach = Robolectric.buildActivity(MyTeachActivity.class, teach).setup().get();
        final ListView list = (ListView) myTeach.findViewById(R.id.lecture_topic_list);
        // The list is filled asynchronously. The lecturer starts with one post, so the later count
        // of 2 shows that exactly one post was added.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && rows(list).getCount() == 1;
            }
        });

        myTeach.findViewById(R.id.fr_public).performClick();
        // Keeping started.intent lets the test hand PublishActivity's result back to the same
        // request on myTeach at the end.
        ShadowActivity.IntentForResult started = shadowOf(myTeach).getNextStartedActivityForResult();
        final PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, started.intent).setup().get();
        type(publish, R.id.et_content, "明日开盘策略");
        // Marks the post as paid; the server row later shows charge "1".
        publish.findViewById(R.id.charge).performClick();

        // 添加图片 -> 拍照: the camera writes the picture where it is asked to
        publish.findViewById(R.id.btn_photo).performClick();
        // The photo menu is a PopupWindow, so it is found as the application's latest popup rather
        // than inside the activity's views.
        PopupWindow popup = shadowOf(MyApplication.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity must read the picture from the EXTRA_OUTPUT path, because the result
        // carries no data. The parent directory is created first so that FileOutputStream can open
        // the file.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture.getParentFile().mkdirs();
        byte[] bytes = "a photo from the camera".getBytes("UTF-8");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(bytes);
        out.close();
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        // After one good capture the counter reads one selected photo.
        assertEquals("已选1张照片", text(publish, R.id.tv_count));

        save(publish);
        waitForFinish(publish);
        // 200 is the result code PublishActivity sets on a successful post; MyTeachActivity is
        // later fed the same code.
        assertEquals(200, shadowOf(publish).getResultCode());
        List<Map<String, Object>> mine = postsBy(server.backend.table("posts"), "1");
        // Takes the last of the lecturer's rows as the post just made.
        Map<String, Object> post = mine.get(mine.size() - 1);
        assertEquals("明日开盘策略", post.get("content"));
        assertEquals("1", post.get("charge"));
        List<?> pics = (List<?>) post.get("pics");
        assertEquals(1, pics.size());
        // Fetching the stored picture from the server and comparing bytes shows the file the
        // camera wrote was uploaded unchanged.
        assertArrayEquals(bytes, serverBytes(String.valueOf(pics.get(0))));

        // back on the lecturer's posts: the list is loaded again with the new post first
        shadowOf(myTeach).receiveResult(started.intent, 200, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).getCount() == 2;
            }
        });
        assertEquals("明日开盘策略", rows(list).getData().get(0).getContent());
        assertEquals(11, shadowOf(myTeach).getResultCode());
    }

    @Test
    public void refusesEmptyTextAndReportsAFailedPost() {
        login("13800000001", "123456");
        Intent intent = new Intent(MyApplication.app, PublishActivity.class)
                .putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        save(publish);
        // Empty content is refused locally with a toast, before any request is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // an expired token: the server answers status "0"
        publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent(MyApplication.app, PublishActivity.class).putExtra("token", "expired")).setup().get();
        type(publish, R.id.et_content, "hello");
        // the camera left without a picture: no photo is counted
        String none = text(publish, R.id.tv_count);
        publish.findViewById(R.id.btn_photo).performClick();
        shadowOf(MyApplication.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        // RESULT_CANCELED with no file written must not add a photo.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(none, text(publish, R.id.tv_count));
        save(publish);
        waitForToast("发表图文失败");
        assertTrue(!publish.isFinishing());
        // The posts table still has its three starting rows, so the failed post stored nothing.
        assertEquals(3, server.backend.table("posts").size());
    }
}
