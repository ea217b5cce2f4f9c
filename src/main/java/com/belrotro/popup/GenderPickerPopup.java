/*
 * Popup with a three-value NumberPicker for choosing a gender label. init injects the picker,
 * restyles its divider by reflection and sets the values 男, 女 and 保密. Each scroll stores the
 * chosen label, and confirm passes it to the GenderSelectListener before closing. Cancel and the
 * background only close the popup.
 */
package com.belrotro.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BasePopup;
import com.belrotro.utils.WindowUils;

import java.lang.reflect.Field;

/**
 * 选择性别弹出框
 */
public class GenderPickerPopup extends BasePopup implements NumberPicker.OnValueChangeListener {
    @ViewInject(R.id.id_gender_picker)
    private NumberPicker genderPicker;
    private String[] genderNames;
    private GenderSelectListener listener;
    /**
     * Matches value 0, so confirming without scrolling sends 男.
     */
    private String gender = "男";

    public GenderPickerPopup(Activity activity, View view, int width, int height) {
        super(activity, view, width, height);

    }

    // 通过反射修改 NumberPicker 分割线的颜色与高度
    private void applyDividerStyle(NumberPicker genderPicker) {
        // Private fields are matched by name. A field the platform's NumberPicker lacks is simply
        // not found, and nothing changes for it.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(genderPicker, new ColorDrawable(getActivity().getResources().getColor(R.color.line_gray)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // Sizes are given in dp and converted to pixels: 1 dp for the divider line and
                    // 15 dp for the element height.
                    pf.set(genderPicker, WindowUils.dip2px(getActivity(), 1.0f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pf.getName().equals("mSelectorElementHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(genderPicker, WindowUils.dip2px(getActivity(), 15.0f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setupPopup() {
        genderPicker.setOnValueChangedListener(this);
    }

    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(View view) {
        ViewUtils.inject(this, view);
        applyDividerStyle(genderPicker);

        // Keeps the picker's inner text field from taking focus, so the values can't be typed
        // over.
        genderPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        genderNames = new String[]{"男", "女", "保密"};
        genderPicker.setDisplayedValues(genderNames);
        // The range 0 to 2 indexes genderNames, which onValueChange relies on.
        genderPicker.setMinValue(0);
        genderPicker.setMaxValue(2);
        genderPicker.setValue(0);
    }

    @OnClick({R.id.id_gender_cancel, R.id.id_gender_confirm, R.id.id_popup_background})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_gender_cancel:
                dismiss();
                break;
            case R.id.id_popup_background:
                dismiss();
                break;
            case R.id.id_gender_confirm:
                // Without a listener, confirm neither reports nor closes the popup.
                if (listener != null) {
                    listener.onGenderSelect(gender);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int old, int gender) {
        // The third argument is the new value, 0 to 2. For example, scrolling to 1 stores 女.
        this.gender = genderNames[gender];
    }
}
