/*
 * Walks a user profile edit from the 我 tab to the server and back. The test opens UpdataActivity
 * with the intent that MainActivity started for a result. It replaces the avatar through the
 * popup, gallery and crop intents, and sets the gender, birthday and city through their popup,
 * date dialog and wheel dialog. After saving, it compares the server's user record and its stored
 * avatar bytes with what the app wrote. Finally it feeds result code 7 back to MainActivity so
 * that the 我 tab shows the new nickname.
 */
package com.belrotro.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdataActivityTest extends AppTestBase {

    /**
     * Popups are tracked per application, so the latest one is whichever the activity opened last:
     * the photo popup first, then the gender picker.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void profileEditedThroughPickersAndAvatarUploaded() throws Exception {
        // A mounted SD card sends the avatar file to the external storage directory that is read
        // back under academy/bitmap.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login("13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        userClick(main, R.id.img_edit);
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        final UpdataActivity activity = Robolectric.buildActivity(UpdataActivity.class, edit.intent).setup().get();
        // The current nickname is shown as the field's hint, not as its text.
        assertEquals("小明", ((EditText) activity.findViewById(R.id.input_username)).getHint().toString());

        // avatar: the photo popup, the gallery (a PNG on the phone), then the system cropper
        activity.findViewById(R.id.user_movie).performClick();
        popup().getContentView().findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A blank 8x8 RGB PNG is written with the JVM's ImageIO, because Robolectric's
        // BitmapFactory can decode it for the crop answer.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Here -1 is Activity.RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(activity).receiveResult(crop.intent, -1,
                new Intent().putExtra("data", BitmapFactory.decodeFile(crop.intent.getData().getPath())));

        type(activity, R.id.input_username, "小明同学");
        // gender: the wheel turned to 女, confirmed
        activity.findViewById(R.id.updata_gender).performClick();
        View genders = popup().getContentView();
        // The picker's private setValueInternal is called with index 1 and notify set to true, so
        // its change listener fires as a user's turn would; this index shows 女.
        ReflectionHelpers.callInstanceMethod(genders.findViewById(R.id.id_gender_picker), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        genders.findViewById(R.id.id_gender_confirm).performClick();
        // birthday: 1990-03-07 set in the date dialog
        activity.findViewById(R.id.updata_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 2 is March; the app pads the month to
        // "03" but leaves the day unpadded as "7".
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // city: 广东省 / 深圳市 on the wheels
        activity.findViewById(R.id.updata_city).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) city.findViewById(R.id.id_city)).setCurrentItem(1);
        // Province and city are shown joined by two spaces.
        city.findViewById(R.id.id_confirm).performClick();
        assertEquals("女", text(activity, R.id.updata_gender));
        assertEquals("1990-03-7", text(activity, R.id.updata_birthday));
        assertEquals("广东省  深圳市", text(activity, R.id.updata_city));

        // Saving uploads the fields and the avatar, and the activity finishes when the server
        // answers.
        userClick(activity, R.id.main_text_right);
        waitForFinish(activity);
        Map<String, Object> user = server.backend.user("13900000000");
        assertEquals("小明同学", user.get("nickname"));
        assertEquals("女", user.get("sex"));
        assertEquals("1990-03-7", user.get("birthday"));
        assertEquals("广东省", user.get("province"));
        assertEquals("深圳市", user.get("city"));
        // the avatar file the app wrote is the one the server keeps
        File[] sent = new File(Environment.getExternalStorageDirectory(), "academy/bitmap").listFiles();
        // Exactly one avatar file is expected in that directory, and the server's logo path lies
        // under /upload/.
        assertEquals(1, sent.length);
        String logo = (String) user.get("logo");
        assertTrue(logo, logo.startsWith("/upload/"));
        assertTrue(sent[0].length() > 0);
        assertArrayEquals(Files.readAllBytes(sent[0].toPath()), serverBytes(logo));

        // back in the 我 tab: result 7 carries the new nickname
        assertEquals(7, shadowOf(activity).getResultCode());
        // Passing the edit activity's result back to MainActivity lets the 我 tab show the new name
        // without a reload.
        shadowOf(main).receiveResult(edit.intent, 7, shadowOf(activity).getResultIntent());
        assertEquals("小明同学", text(main, R.id.text_me_name));
    }
}
