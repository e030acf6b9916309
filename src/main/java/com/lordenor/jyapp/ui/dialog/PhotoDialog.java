/*
 * Lets the user choose between taking a picture and picking one from the album. Each choice hands
 * the fragment and a request code to SelectPicUtils, then closes the dialog.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.SelectPicUtils;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * The two request codes tell camera and album requests apart; code that handles the results
     * must compare against these same values.
     */
    private static final int PHOTO_REQUEST_CAMERA = 11;// 拍照
    private static final int PHOTO_REQUEST_PHOTO = 12;// 从相册中选择
    private TextView labCamera;
    private TextView labPhoto;
    /**
     * Only handed to SelectPicUtils on each choice; the dialog makes no other use of it.
     */
    private Fragment fragment;
    public PhotoDialog(Context context, int theme, Fragment fragment) {
        super(context, theme);
        this.fragment = fragment;
    }
    private void initView() {
        labCamera = (TextView) findViewById(R.id.labCamera);
        labCamera.setOnClickListener(this);
        labPhoto = (TextView) findViewById(R.id.labPhoto);
        labPhoto.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.labCamera:
                SelectPicUtils.openCamera(fragment, PHOTO_REQUEST_CAMERA);
                dismiss();
                break;
            case R.id.labPhoto:
                SelectPicUtils.openPhoto(fragment, PHOTO_REQUEST_PHOTO);
                dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_photo);
        // initView must follow setContentView so that both labels can be found.
        initView();
    }
}
