/*
 * Posts a teacher application with xUtils HttpUtils. The text fields and the access token go in as
 * query parameters. Up to three optional bitmaps are written out as PNG files and attached as
 * multipart body files. Each image goes to a fixed file name under the belrotro/bitmap storage
 * folder, so the FileOutputStream overwrites whatever an earlier application left there.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.belrotro.base.ActivityHelper;
import com.belrotro.eventBean.EventApplyTeacherBean;
import com.belrotro.inteface.StringListView;
import com.belrotro.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class TeacherApplyPresenter extends ActivityHelper {

	StringListView view;

	public TeacherApplyPresenter(Activity activity, StringListView view) {
		super(activity);
		this.view = view;
	}

	public void applyTeacher(String url, EventApplyTeacherBean applyMsg, String token) {

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("access_token", token);
		params.addQueryStringParameter("domain", applyMsg.getDomain());
		params.addQueryStringParameter("cardid", applyMsg.getCardId());
		params.addQueryStringParameter("name", applyMsg.getName());
		params.addQueryStringParameter("phone", applyMsg.getPhone());
		params.addQueryStringParameter("email", applyMsg.getEmail());
		params.addQueryStringParameter("intro", applyMsg.getIntro());

		Bitmap cardImg = applyMsg.getCardIdImg();
		// If a bitmap fails to write, the error is logged and the file is left out, and the
		// request is still sent without it.
		if (cardImg != null)
		{
			// 记录文件路径
			String filePath = FileUtils.getStoragePath() + "/belrotro/bitmap" + "/" + "cardId.png";
			File temFile = FileUtils.createFile(filePath);
			try {
				FileOutputStream out = new FileOutputStream(temFile);
				try {
					cardImg.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					// The finally block closes the stream even when compress throws, and the close
					// happens before the file is attached to the request.
					out.close();
				}
				params.addBodyParameter("valid_id_img", temFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Same write-then-attach steps as the card image, sent under the valid_qual_img field.
		Bitmap qualImg = applyMsg.getValidQualImg();
		if (qualImg != null)
		{
			// 记录文件路径
			String filePath = FileUtils.getStoragePath() + "/belrotro/bitmap" + "/" + "valid_qual.png";
			File temFile = FileUtils.createFile(filePath);
			try {
				FileOutputStream out = new FileOutputStream(temFile);
				try {
					qualImg.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
				params.addBodyParameter("valid_qual_img", temFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Same steps again for the logo, sent under the logo field.
		Bitmap logoImg = applyMsg.getLogo();
		if (logoImg != null)
		{
			// 记录文件路径
			String filePath = FileUtils.getStoragePath() + "/belrotro/bitmap" + "/" + "logo.png";
			File temFile = FileUtils.createFile(filePath);
			try {
				FileOutputStream out = new FileOutputStream(temFile);
				try {
					logoImg.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
				params.addBodyParameter("logo", temFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// SubmitCallback, built with this presenter, receives the reply to this POST.
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, params,
				new SubmitCallback(this));

	}

}
