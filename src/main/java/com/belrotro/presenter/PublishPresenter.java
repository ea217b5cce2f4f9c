/*
 * Helps a publish screen collect images and upload a post. Images come from the gallery picker, or
 * from the camera, which writes to a numbered temp file under external storage. publish packs the
 * post's text fields and image paths into name/value pairs and runs them in a RequestTask that
 * reports to the StringView callback. The task is kept so that cancelUpload can stop it.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.PublishBean;
import com.belrotro.inteface.StringView;
import com.belrotro.popup.PhotoPopup;
import com.belrotro.task.RequestTask;
import com.belrotro.utils.UriPathUtil;
import com.belrotro.widget.ActionbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishPresenter extends ActivityHelper {


    private StringView callback;
    private RequestTask downloadTask;

    public PublishPresenter(Activity myContext, StringView callback) {
        super(myContext);
        this.callback = callback;
    }

    /**
     * 获取存储图像的uri
     */
    public Uri getTempImageUri(Intent data, int index) {
        File tempFile = null;
        // Builds the same path that captureImage writes to, so a given index finds the photo taken
        // for that index.
        tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sample_app/bitmap" + File.separator + "temp" + index + ".jpg");
        return Uri.fromFile(tempFile);
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Before the first publish call no task exists, and this does nothing.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * 选择图片
     */
    public void pickImage(int requestCode) {
        // ACTION_PICK on the external images URI opens an image chooser. The choice comes back in
        // the activity's onActivityResult with this request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照
     */
    public void captureImage(int requestCode, int index) {
        Uri photoUri = null;
        //指定拍照后存储的路径
        File outputImage = null;
        try {
            outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sample_app/bitmap" + File.separator + "temp" + index + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoUri = Uri.fromFile(outputImage);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT tells the camera app to write the full image to the temp file instead of
        // returning only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void openShareDialog(ActionbarView rightAction) {
        PhotoPopup photoPopup = new PhotoPopup(getActivity());
        photoPopup.showAtLocation(getActivity());
    }

    public void publish(String postUrl, PublishBean publishBean) {
        List<String[]> contentList = new ArrayList<String[]>();
        // Each entry is a {field name, value} pair, and the field names are constants from
        // PublishBean.
        contentList.add(new String[]{publishBean.POST_CONTENT, publishBean.getContent()});
        contentList.add(new String[]{publishBean.POST_CHARGE, publishBean.getCharge()});
        List<String[]> picList = new ArrayList<String[]>();
        List<String> filePathList = publishBean.getBitFiles();
        // A null or empty image list sends the post with its text fields only.
        if (filePathList != null && filePathList.size() != 0) {
            for (String filePath : filePathList) {
                // Each stored string is parsed as a Uri and turned into a file path by
                // UriPathUtil, all under the same picture field name.
                String strImagePath = UriPathUtil.getPath(getActivity(), Uri.parse(filePath));
                picList.add(new String[]{publishBean.POST_PRIC, strImagePath});
            }
        }
        // Replacing downloadTask means cancelUpload reaches only the most recent upload.
        downloadTask = new RequestTask(contentList, picList, callback);
        downloadTask.execute(postUrl);
    }
}
