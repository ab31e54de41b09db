/*
 * A dialog that shows a location and asks whether to switch to it. Confirming stores it as the
 * chosen location through LocationSaveUtils and posts an Intent with a fixed action on RxBus.
 * Either button dismisses the dialog. The constructor sets the content view first, then sizes the
 * window, then binds the views.
 */
package com.norrenia.lscms.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norrenia.core.rx.RxBus;
import com.norrenia.lscms.app.R;
import com.norrenia.lscms.app.util.LocationSaveUtils;

public class LocationChangeDialog extends Dialog implements View.OnClickListener {
    private Button btnCancel, btnOk;
    private TextView textLocation;
    private Activity activity;
    private String location;

    public LocationChangeDialog(@NonNull Context context, String location) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.location = location;
        // Tapping outside does not close the dialog, so the buttons are the way out.
        setCanceledOnTouchOutside(false);
        // This must come before init and initView, because findViewById only finds views after the
        // content is set.
        setContentView(R.layout.dialog_location_change);
        init();
        initView();
    }

    private void init() {
        Window win = this.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();//获取屏幕分辨率
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 80% of the display width. For example, a 1080-pixel display gives 864
        // pixels. The height is left as it was.
        lp.width = (int) (display.getWidth() * 0.8);
        win.setAttributes(lp);
    }

    private void initView() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        textLocation = findViewById(R.id.text_location);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        textLocation.setText(getString(location));
    }

    private String getString(String location) {
        StringBuilder stringBuilder = new StringBuilder();
        // The location sits between a fixed lead-in and a second line asking whether to switch.
        stringBuilder.append("当前获取您位置在").append(location).append("\n是否切以便获取相应资讯");
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        // Only OK saves and notifies; Cancel just falls through to dismiss.
        if (v == btnOk) {
            LocationSaveUtils.setChoseLocation(location);
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.TOPSPINNER_SELECT_type"));
        }
        dismiss();
    }
}
