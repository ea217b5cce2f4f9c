/*
 * Drives the three-step lecturer application screen through Robolectric against the test server:
 * domains are ticked first, then a name, an ID number and two photos, then a head photo and
 * contact details before submitting. The open helper logs in and starts the activity with the
 * token extra. The pickPhoto helper answers the gallery and crop intents that the photo popup
 * fires, so each photo field ends up holding a cropped bitmap. One test checks that a full
 * submission becomes a single lect_apps row whose photo parts match, byte for byte, the files the
 * app wrote. The other checks that incomplete steps are refused with a toast and that each back
 * button returns one step.
 */
package com.belrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherApplyActivityTest extends AppTestBase {

    /** A 1x1 PNG, the photo the gallery hands back. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, (byte) 0x90, 0x77, 0x53, (byte) 0xde, 0, 0, 0, 12, 'I', 'D', 'A',
            'T', 8, (byte) 0xd7, 99, (byte) 0xf8, (byte) 0xcf, (byte) 0xc0, 0, 0, 3, 1, 1, 0, 0x18, (byte) 0xdd,
            (byte) 0x8d, (byte) 0xb0, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', 0x60, (byte) 0x82};

    /**
     * Login has to come first because the token extra is read from the application's user bean,
     * which exists only after a login; setup() then takes the activity through create, start and
     * resume.
     */
    private ActivityController<TeacherApplyActivity> open() {
        login("13900000000", "123456");
        // as MeFragment's ProfilePresenter.openTeacherApply starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherApplyActivity.class)
                .putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        return Robolectric.buildActivity(TeacherApplyActivity.class, intent).setup();
    }

    /** Taps the photo view, picks the gallery in PhotoPopup and answers the PICK and CROP intents. */
    private void pickPhoto(Activity a, View photoView) throws Exception {
        // The PNG is written to the cache dir so that a file URI can serve as the gallery's
        // answer, and the crop answer decodes this same file into the bitmap it returns.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(png);
        out.write(PNG);
        out.close();
        photoView.performClick();
        settle(0);
        // The photo popup opens as a window of its own, and the newest window view is taken to be
        // that popup, so this lookup depends on the popup being the last window added.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(R.id.btn_photo).performClick();
        settle(0);
        // The pick request must already be recorded here; if the gallery button started nothing,
        // this would return null and the next assertion would fail.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Handing back the picked file's URI should make the activity start the crop intent, which
        // the next lines check carries that same URI.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle(0);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(png), crop.intent.getData());
        // The cropped image goes back as a Bitmap under the "data" extra, which is where the
        // activity is expected to read it.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(png.getPath())));
        settle(0);
    }

    @Test
    public void applyUploadsFieldsAndPhotos() throws Exception {
        // a phone without an SD card: the photos are written in the app's own files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ActivityController<TeacherApplyActivity> c = open();
        final TeacherApplyActivity a = c.get();
        // step 1: domains, sent as the boxes read
        CheckBox first = (CheckBox) a.findViewById(R.id.checkbox_apply_domain1);
        CheckBox last = (CheckBox) a.findViewById(R.id.checkbox_apply_domain5);
        first.performClick();
        last.performClick();
        a.findViewById(R.id.btn_apply_for_complete).performClick();
        settle(0);
        // The selected step title marks which of the three steps is on screen.
        assertTrue(a.findViewById(R.id.step_two_title).isSelected());
        // step 2: name, id number, qualification and id card photos
        type(a, R.id.name, "赵六");
        type(a, R.id.idCard, "110101199001011234");
        pickPhoto(a, a.findViewById(R.id.apply_pick_qualification));
        pickPhoto(a, a.findViewById(R.id.apply_pick_id_card));
        a.findViewById(R.id.nextStep).performClick();
        settle(0);
        assertTrue(a.findViewById(R.id.step_three_title).isSelected());
        // On step three the next-step button is no longer shown, because submit takes its place.
        assertFalse(a.findViewById(R.id.nextStep).isShown());
        // step 3: head photo, phone, email, intro, agreement, submit
        pickPhoto(a, a.findViewById(R.id.headImg));
        type(a, R.id.phoneNumber, "13900000000");
        type(a, R.id.emailAddress, "zhao@example.com");
        type(a, R.id.introduction, "十年开发经验");
        a.findViewById(R.id.checkBox_agree_apply).performClick();
        a.findViewById(R.id.submit).performClick();
        // Submission goes over the network, and the toast is read only once the activity has
        // finished after the server's reply.
        waitForFinish(a);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> apps = server.backend.table("lect_apps");
        assertEquals(1, apps.size());
        Map<String, Object> app = apps.get(0);
        // The domain is stored as the texts of the ticked boxes joined by a comma in box order, so
        // ticking the first and fifth boxes gives "first,fifth".
        assertEquals(first.getText() + "," + last.getText(), app.get("domain"));
        assertEquals("赵六", app.get("name"));
        assertEquals("110101199001011234", app.get("cardid"));
        assertEquals("13900000000", app.get("phone"));
        assertEquals("zhao@example.com", app.get("email"));
        assertEquals("十年开发经验", app.get("intro"));
        // the server holds the very files the app wrote and sent
        String dir = a.getFilesDir() + "/belrotro/bitmap/";
        // Each pair maps an uploaded form part to the file name the app wrote for it, and the row
        // stores a server path that serverBytes resolves.
        String[][] parts = {{"valid_id_img", "cardId.png"}, {"valid_qual_img", "valid_qual.png"}, {"logo", "logo.png"}};
        for (String[] part : parts) {
            byte[] sent = Files.readAllBytes(new File(dir + part[1]).toPath());
            assertTrue(sent.length > 0);
            assertArrayEquals(part[0], sent, serverBytes((String) app.get(part[0])));
        }
        // A submitted application also switches the user's certification status to pending review.
        assertEquals("审核中", server.backend.user("13900000000").get("cert_status"));
        c.pause().stop().destroy();
    }

    @Test
    public void missingFieldsRefusedAndBackButtonsStepBack() throws Exception {
        ActivityController<TeacherApplyActivity> c = open();
        TeacherApplyActivity a = c.get();
        // No domain box is ticked here, and the test goes straight on to fill in step two.
        a.findViewById(R.id.btn_apply_for_complete).performClick();
        settle(0);
        // step 2 without photos is refused
        type(a, R.id.name, "赵六");
        type(a, R.id.idCard, "110101199001011234");
        a.findViewById(R.id.nextStep).performClick();
        settle(0);
        assertEquals("请完善所有信息，不能留空..T.T", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.step_three_title).isSelected());
        // The submit view is absent until step three is shown, so a null here confirms the form
        // did not advance.
        assertNull(a.findViewById(R.id.submit));
        // step 3 without a head photo is refused
        pickPhoto(a, a.findViewById(R.id.apply_pick_qualification));
        pickPhoto(a, a.findViewById(R.id.apply_pick_id_card));
        a.findViewById(R.id.nextStep).performClick();
        settle(0);
        type(a, R.id.phoneNumber, "13900000000");
        type(a, R.id.emailAddress, "zhao@example.com");
        type(a, R.id.introduction, "十年开发经验");
        a.findViewById(R.id.checkBox_agree_apply).performClick();
        a.findViewById(R.id.submit).performClick();
        // A short settle gives a refused submit time to show its toast; isFinishing then confirms
        // nothing was sent.
        settle(200);
        assertEquals("请完善所有信息，不能留空..T.T", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // each step's back button goes one step back
        a.findViewById(R.id.apply_info_back).performClick();
        settle(0);
        assertNull(a.findViewById(R.id.submit));
        assertFalse(a.findViewById(R.id.step_three_title).isSelected());
        assertTrue(a.findViewById(R.id.nextStep).isShown());
        a.findViewById(R.id.button_apply_back).performClick();
        settle(0);
        assertNull(a.findViewById(R.id.nextStep));
        assertFalse(a.findViewById(R.id.step_two_title).isSelected());
        assertTrue(a.findViewById(R.id.btn_apply_for_complete).isShown());
        // Neither refusal created an application row.
        assertTrue(server.backend.table("lect_apps").isEmpty());
        c.pause().stop().destroy();
    }
}
