/*
 * Drives the avatar and profile-edit flow for one Activity: it starts camera, gallery and crop
 * activities, shows the cropped result, caches the chosen image and posts profile changes. The
 * usual order is captureImage or pickImage, then startCrop on the resulting Uri (getTempImageUri
 * for the camera), then handleCropResult, which hands the bitmap to
 * AvatarCallback.cutPhotoComplete. IconUpdateCallback reports the updateProfile reply through the
 * same listener.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.UpdataBean;
import com.belrotro.bean.UserBean;
import com.belrotro.inteface.AvatarCallback;
import com.belrotro.popup.PhotoPopup;
import com.belrotro.utils.FileUtils;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;

public class UserIconPresenter extends ActivityHelper {
    /**
     * Package-private so IconUpdateCallback can report commit results to it.
     */
    AvatarCallback listener;

    public UserIconPresenter(Activity activity, AvatarCallback avatarcallback) {
        super(activity);
        listener = avatarcallback;
    }

    public void captureImage(int i) {
        File file;
        try {
            // The same temp.jpg path in the external storage root is used on every capture, and
            // getTempImageUri rebuilds exactly this path.
            file = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("temp.jpg").toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            file = null;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The "output" extra asks the camera app to write the full image to that file.
        intent.putExtra("output", uri);
        getActivity().startActivityForResult(intent, i);
    }

    public Uri getTempImageUri(Intent intent) {
        // Rebuilds the temp.jpg path that captureImage gave the camera, so the crop step can be
        // pointed at the capture.
        return Uri.fromFile(new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("temp.jpg").toString()));
    }

    /**
     * Expects the cropped bitmap in the "data" extra, which startCrop requests through
     * return-data. The bitmap passed in is recycled once the new one is shown, so the caller must
     * not draw it again. A null intent or a missing bitmap only shows a toast, and any exception
     * is printed and swallowed.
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
                // The identity check keeps the bitmap now on screen from being recycled when the
                // caller passes that same object.
                if (bitmap != null && bitmap != cropped) {
                    bitmap.recycle();
                }
                listener.cutPhotoComplete(cropped);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "\u8BF7\u91CD\u65B0\u9009\u62E9\u56FE\u7247", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadIcon(RoundImageView roundimageview) {
        Intent intent = getActivity().getIntent();
        // The icon address comes from the "icon" extra of the Intent that started the Activity;
        // without it the view keeps its current image.
        String s = intent.getStringExtra("icon");
        if (s != null) {
            DisplayImageOptions options = ImageOptions.buildOptions(0x7f0200b2, 0x7f0200b2);
            ImageLoader.getInstance().displayImage(s, roundimageview, options);
        }
    }

    public void pickImage(int i) {
        // Opens the system picker over external media images; the chosen image's Uri comes back in
        // onActivityResult under request code i.
        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, i);
    }

    /**
     * Saves under a timestamped name, e.g. millis 123456789 gives
     * <storage>/academy/bitmap/123456789.png, records that path as the user's icon in UserBean and
     * the "icon" preference, and puts the bitmap in ImageLoader's disk and memory caches under the
     * same key.
     */
    public void saveIcon(Bitmap bitmap) {
        String s = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".png").toString();
        String s1 = (new StringBuilder(String.valueOf(FileUtils.getStoragePath()))).append("/academy/bitmap").append("/").append(s).toString();
        UserBean userbean = ((MyApplication) getActivity().getApplication()).getUserBean();
        // With no UserBean in MyApplication nothing is stored, including the caches; a cache
        // failure is only printed after the path has been recorded.
        if (userbean != null) {
            userbean.setIcon(s1);
            SharedPrefsHelper.getInstance().put(getActivity(), "icon", s1);
            ImageLoader imageloader = ImageLoader.getInstance();
            try {
                imageloader.getDiskCache().save(s1, bitmap);
                imageloader.getMemoryCache().put(s1, bitmap);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void setupActionbar(ActionbarView actionbarview) {
        (new PhotoPopup(getActivity())).showAtLocation(getActivity());
    }

    public void startCrop(Uri uri, RoundImageView roundimageview, int i) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 lock the crop frame to a square, and the output size follows
        // the view's measured size, which is 0 before layout.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", roundimageview.getWidth());
        intent.putExtra("outputY", roundimageview.getHeight());
        // return-data asks for the cropped bitmap in the result's "data" extra, which
        // handleCropResult reads.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        getActivity().startActivityForResult(intent, i);
    }

    public void updateProfile(UpdataBean updatabean, String accessToken) {
        RequestParams requestparams = new RequestParams();
        // Only non-empty fields are sent
        String s = updatabean.getNewName();
        if (!TextUtils.isEmpty(s)) {
            // This presenter sends the name as "nickname", while UserProfilePresenter sends
            // getName as "name".
            requestparams.addQueryStringParameter("nickname", s);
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
        requestparams.addQueryStringParameter("access_token", accessToken);
        Bitmap bitmap = updatabean.getBitIcon();
        if (bitmap != null) {
            s = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".png").toString();
            // The avatar is written as a PNG at quality 100 to a timestamped file under
            // /academy/bitmap and attached as the multipart "logo" part.
            s = (new StringBuilder(String.valueOf(FileUtils.getStoragePath()))).append("/academy/bitmap").append("/").append(s).toString();
            File file = FileUtils.createFile(s);
            try {
                FileOutputStream fileoutputstream = new FileOutputStream(file);
                try {
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                } finally {
                    fileoutputstream.close();
                }
                requestparams.addBodyParameter("logo", file);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        (new HttpUtils()).send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "https://www.academy.example/app/user/update", requestparams, new IconUpdateCallback(this));
    }
}
