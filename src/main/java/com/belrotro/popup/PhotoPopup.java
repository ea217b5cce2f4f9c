/*
 * Popup with two choice buttons, btn_camera and btn_photo. Each posts an EventPhoto2MeBean holding
 * the clicked view on the default EventBus and then closes, so subscribers tell the choice apart
 * by that view. The close button and the background only close the popup. Nothing needs wiring, so
 * setupPopup is empty.
 */
package com.belrotro.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TableRow;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BasePopup;
import com.belrotro.eventBean.EventPhoto2MeBean;
import com.ypy.eventbus.EventBus;

public class PhotoPopup extends BasePopup {
    public PhotoPopup(Activity activity) {
        // MATCH_PARENT for both width and height makes the popup fill its parent.
        super(activity, View.inflate(activity, R.layout.popup_camera_select, null), TableRow.LayoutParams
                .MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setupPopup() {

    }

    @Override
    public void init(View view) {
        ViewUtils.inject(this, view);
    }

    @OnClick({R.id.id_popup_background, R.id.camera_close, R.id.btn_camera, R.id.btn_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_close:
            case R.id.id_popup_background:
                dismiss();
                break;
            case R.id.btn_camera:
                EventBus.getDefault().post(new EventPhoto2MeBean(view));
                dismiss();
                break;
            case R.id.btn_photo:
                EventBus.getDefault().post(new EventPhoto2MeBean(view));
                dismiss();
                break;
        }
    }
}
