/*
 * Drives the image steps of a teacher application: a chooser popup, then a gallery pick or a
 * camera shot, then the system crop, and finally display and hand-off. Each step starts an
 * activity from the given Fragment, so the steps connect only through that Fragment's results, and
 * the caller sets the order: pick or take, then crop, then showCroppedPhoto. The camera writes to
 * the fixed file from getPhotoUri. The cropped Bitmap comes back inside the result and reaches the
 * callback through cutPhotoComplete, which a subclass can override.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.ApplyIdCallback;
import com.belrotro.popup.PhotoPopup;
import com.belrotro.utils.ToastUtil;

import java.io.File;

/**
 * 申请讲师时的图片处理：选图或拍照、裁剪、显示。结果回到传入的Fragment的onActivityResult。
 */
public class ApplyIdPresenter extends ActivityHelper {

    /**
     * Receives the cropped bitmap. It is null in ApplyInfoPresenter, which overrides
     * cutPhotoComplete instead.
     */
    ApplyIdCallback callback;

    public ApplyIdPresenter(Activity activity, ApplyIdCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * 拍照/相册选择框，选择结果由PhotoPopup通过EventBus发出
     */
    public void showPhotoDialog() {
        new PhotoPopup(getActivity()).showAtLocation(getActivity());
    }

    public void pickPhoto(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 相机把照片写到getPhotoUri的位置
     */
    public void takePhoto(Fragment fragment, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this file rather than returning
        // it, so the result Intent may carry no data; the file is reached again through
        // getPhotoUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(null));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照的临时文件 temp.jpg，Fragment销毁时删除；data不读
     */
    public Uri getPhotoUri(Intent data) {
        // The same path on each call, so a new photo overwrites the previous one.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "temp.jpg"));
    }

    /**
     * 1:1裁剪成view的大小，裁剪后的图片放在结果的"data"里
     */
    public void cropPhoto(Fragment fragment, Uri uri, ImageView imageView, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Uses the ImageView's current size in pixels, which is 0 if the view has not been laid
        // out yet.
        intent.putExtra("outputX", imageView.getWidth());
        intent.putExtra("outputY", imageView.getHeight());
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示裁剪结果并交给回调；新图显示后oldBitmap才被回收，没有图时提示重新选择
     */
    public void showCroppedPhoto(Intent data, ImageView imageView, Bitmap oldBitmap) {
        if (data != null) {
            try {
                // A wrong extra type throws ClassCastException, which the catch below logs,
                // leaving the view unchanged.
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    ToastUtil.show2(getActivity(), "请重新选择图片");
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // Only a different bitmap is recycled, and only after the new one is shown, so the
                // displayed bitmap stays usable.
                if (oldBitmap != null && oldBitmap != bitmap) {
                    oldBitmap.recycle();
                }
                cutPhotoComplete(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show2(getActivity(), "请重新选择图片");
        }
    }

    void cutPhotoComplete(Bitmap bitmap) {
        // Package-private hook so ApplyInfoPresenter can redirect the result; callback is null
        // there, so this body must not run for that subclass.
        callback.cutPhotoComplete(bitmap);
    }
}
