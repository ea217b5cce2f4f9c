/*
 * Runs the profile-edit screen for one Activity: avatar capture, gallery pick and square crop,
 * local caching of the chosen image, opening the tag editor, and posting the edited profile. The
 * crop flow is captureImage or pickImage, then startCrop on the resulting Uri, then
 * handleCropResult, which passes the bitmap to AvatarCallback.cutPhotoComplete.
 * ProfileUpdateCallback later reports the update reply through the same listener.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.activity.AddTagActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.UpdataBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.AvatarCallback;
import com.belrotro.utils.FileUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;

public class UserProfilePresenter extends ActivityHelper {
    /**
     * Package-private so ProfileUpdateCallback can reach it.
     */
    AvatarCallback listener;

    public UserProfilePresenter(Activity activity, AvatarCallback avatarcallback) {
        super(activity);
        listener = avatarcallback;
    }

    public void captureImage(int i) {
        File file;
        try {
            // The path is the external storage root plus temp.jpg; getTempImageUri rebuilds
            // exactly this path to reach the camera's output.
            file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("temp.jpg").toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            file = null;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The "output" extra tells the camera where to write the full-size image.
        intent.putExtra("output", uri);
        getActivity().startActivityForResult(intent, i);
    }

    public Uri getTempImageUri(Intent intent) {
        // Always the fixed temp.jpg location that captureImage handed to the camera.
        return Uri.fromFile(new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("temp.jpg").toString()));
    }

    /**
     * The bitmap passed in is recycled once the "data" extra replaces it in the view, so the caller
     * must not reuse it. A null intent or a missing bitmap only shows a toast, and any exception is
     * printed and swallowed.
     */
    public void handleCropResult(Intent intent, RoundImageView roundimageview, Bitmap bitmap) {
        if (intent != null) {
            try {
                Bitmap cropped = (Bitmap) intent.getParcelableExtra("data");
                if (cropped == null) {
                    Toast.makeText(getActivity(), "\u8BF7\u91CD\u65B0\u9009\u62E9\u56FE\u7247", Toast.LENGTH_SHORT).show();
                    return;
                }
                roundimageview.setImageBitmap(cropped);
                // Skips recycling when the caller's bitmap is the one just placed in the view.
                if (bitmap != null && bitmap != cropped) {
                    bitmap.recycle();
                }
                listener.cutPhotoComplete(cropped);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        } else {
            Toast.makeText(getActivity(), "\u8BF7\u91CD\u65B0\u9009\u62E9\u56FE\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public void openAddTag() {
        Intent intent = new Intent(getActivity(), AddTagActivity.class);
        // Request code 4 is fixed here, so the Activity's result handler must treat 4 as the tag
        // editor's result and keep it apart from the codes passed to the image methods.
        getActivity().startActivityForResult(intent, 4);
    }

    public void pickImage(int i) {
        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, i);
    }

    public void saveIcon(Bitmap bitmap) {
        // Names the entry by current millis, e.g. 123456789 becomes
        // <storage>/academy/bitmap/123456789.png; nothing is written at that path here, it serves
        // as the cache key and stored icon path.
        String icon = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".png").toString();
        String s = (new StringBuilder(String.valueOf(FileUtils.getStoragePath()))).append("/academy/bitmap").append("/").append(icon).toString();
        MyApplication myapplication = (MyApplication)getActivity().getApplication();
        UserInfoBean userinfobean = myapplication.getInfoBean();
        UserBean userbean = myapplication.getUserBean();
        // Both MyApplication beans and the "icon" preference are updated before caching, so they
        // hold the new path even if the cache writes below fail.
        userinfobean.setLogo(s);
        userbean.setIcon(s);
        SharedPrefsHelper.getInstance().put(getActivity(), "icon", s);
        ImageLoader imageloader = ImageLoader.getInstance();
        try {
            // The disk and memory caches are keyed by the same path string that was just stored.
            imageloader.getDiskCache().save(s, bitmap);
            imageloader.getMemoryCache().put(s, bitmap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void startCrop(Uri uri, RoundImageView roundimageview, int i) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Square aspect, with the output size taken from the view's measured width and height,
        // which are 0 before the view is laid out.
        intent.putExtra("outputX", roundimageview.getWidth());
        intent.putExtra("outputY", roundimageview.getHeight());
        // return-data puts the cropped bitmap into the "data" extra that handleCropResult reads.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        getActivity().startActivityForResult(intent, i);
    }

    public void updateProfile(UpdataBean updatabean, String accessToken) {
        RequestParams requestparams = new RequestParams();
        // Only non-empty fields are sent
        String s = updatabean.getName();
        if (!TextUtils.isEmpty(s)) {
            // Sent as "name" here, whereas UserIconPresenter sends its name field as "nickname".
            requestparams.addQueryStringParameter("name", s);
        }
        s = updatabean.getGender();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("sex", s);
        }
        s = updatabean.getBirthday();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("birthday", s);
        }
        s = updatabean.getProvince();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("province", s);
        }
        s = updatabean.getCity();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("city", s);
        }
        s = updatabean.getEmail();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("email", s);
        }
        s = updatabean.getIntro();
        if (!TextUtils.isEmpty(s)) {
            // intro and domain are sent only by this presenter, not by
            // UserIconPresenter.updateProfile.
            requestparams.addQueryStringParameter("intro", s);
        }
        s = updatabean.getDomain();
        if (!TextUtils.isEmpty(s)) {
            requestparams.addQueryStringParameter("domain", s);
        }
        requestparams.addQueryStringParameter("access_token", accessToken);
        Bitmap bitmap = updatabean.getBitIcon();
        if (bitmap != null) {
            String s1 = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".png").toString();
            // Same PNG quality-100 export as the icon presenter: a timestamped file under
            // /academy/bitmap, attached as the multipart "logo" part.
            s1 = (new StringBuilder(String.valueOf(FileUtils.getStoragePath()))).append("/academy/bitmap").append("/").append(s1).toString();
            File file = FileUtils.createFile(s1);
            try {
                FileOutputStream fileoutputstream = new FileOutputStream(file);
                try {
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                } finally {
                    fileoutputstream.close();
                }
                requestparams.addBodyParameter("logo", file);
            } catch (Exception exception) {
                // If creating or writing the file fails, the logo part is skipped and the update
                // is still posted with the text fields.
                exception.printStackTrace();
            }
        }
        (new HttpUtils()).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "https://www.academy.example/app/user/update", requestparams, new ProfileUpdateCallback(this));
    }
}
