/*
 * Runs the screen where the user holds a button to record a voice clip over a picture, then opens
 * the screen that describes it. onCreateView binds the annotated views and calls initData, which
 * compresses and shows the image named by the arguments' "path" and wires the RepeatTextView's
 * press and repeat callbacks to start and stop MediaRecorderUtils. The isRecord flag, set only
 * when a press lasts at least MIN_RECORD_TIME, gates the done button and touch handling on the
 * scroll container. Result code 4 from the next screen, or op 7 from onOperate, finishes the host
 * activity.
 */
package com.lordenor.jyapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.dialog.DraftDialog;
import com.lordenor.jyapp.util.BitmapUtils;
import com.lordenor.jyapp.util.DateUtils;
import com.lordenor.jyapp.util.ImageUtils;
import com.lordenor.jyapp.util.MediaRecorderUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.RepeatTextView;
import com.lordenor.jyapp.widget.RepeatTextView.RepeatListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Navigation(hidden = true)
@ViewClick(ids = { R.id.done, R.id.back })
public class RecordFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener, OperatListener {

    // Shortest accepted recording in milliseconds: 6000 ms is six seconds, checked against the
    // press length when the press ends.
    protected static final long MIN_RECORD_TIME = 6000;

    public static Fragment instance() {
        return new RecordFragment();
    }

    @ID(id = R.id.top)
    ScrollView container;

    @ID(id = R.id.imgShare)
    private ImageView image = null;

    @ID(id = R.id.start)
    RepeatTextView startRecorder = null;

    @ID(id = R.id.sound)
    ImageView isPlay = null;

    // 录音的提示时间
    @ID(id = R.id.info)
    TextView recordInfo = null;

    // True only after a finished press lasted at least MIN_RECORD_TIME; reset to false at each new
    // press and read by onClick and onTouch.
    boolean isRecord;

    // Compresses the image off the UI thread; the output name pic_temp matches the pic_temp.jpg
    // that RecordInfoFragment uploads. Each call creates its own single-thread executor.
    private void compressImage(final String path) {
        final ExecutorService threadPool = Executors
                .newSingleThreadExecutor();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImageUtils.compressImage(path, "pic_temp");
            }
        });
    }

    /**
     * 初始化
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String path = bundle.getString("path");
            if (!TextUtils.isEmpty(path)) {
                compressImage(path);

                // Decodes the bitmap sized to the screen width and half the screen height, then
                // passes it with the path to getPositiveBitmap before display.
                Bitmap bb = BitmapUtils.getBitmapByPath(path, (int) App.sWidth, (int) App.sHeight / 2);
                bb = ImageUtils.getPositiveBitmap(path, bb);
                image.setImageBitmap(bb);
            }
        }
        container.setOnTouchListener(this);
        startRecorder.setRepeatListener(new RepeatListener() {
            private long startTimeMillis;// 录音开始的时间

            @Override
            public void onRepeat(View v, long duration, int repcnt) {
                // While the press lasts the timer shows repcnt * 1000 ms, so repcnt 4 shows the
                // progress time for 4000 ms.
                if (-1 != repcnt) {
                    recordInfo.setText(DateUtils.getProgressTime(repcnt * 1000));
                } else {
                    startRecorder.setText(R.string.CONTINUOUS_EXPOSURE);
                    MediaRecorderUtils.stopRecorder();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: a 4500 ms press is under 6000, so the timer resets, temp.amr is
                    // deleted, isRecord stays false and the user is told it was too short.
                    if (currentTimeMillis - startTimeMillis < MIN_RECORD_TIME) {
                        recordInfo.setText(DateUtils.getProgressTime(0));
                        File tempFile = new File(
                                PreferenceManager.voiceFile,
                                "temp.amr");
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        isRecord = false;
                        ToastUtils.toast(R.string.record_error_info);
                    } else {
                        // Once a clip is kept the container stops being clickable.
                        container.setClickable(false);
                        // Integer division truncates: an 8300 ms press stores 8 seconds, which
                        // RecordInfoFragment sends with the upload.
                        UserInfoJson.soundTime = (currentTimeMillis - startTimeMillis) / 1000;
                        isRecord = true;
                    }
                }
            }

            @Override
            public void startPress(View v) {
                startRecorder.setText(R.string.END_EXPOSURE);
                isPlay.setVisibility(View.VISIBLE);
                recordInfo.setVisibility(View.VISIBLE);
                MediaRecorderUtils.startRecorder();
                // The start time is taken after startRecorder returns, so the measured length
                // excludes recorder setup.
                startTimeMillis = System.currentTimeMillis();
                isRecord = false;
            }
        }, 1000);
    }

    /**
     * 草稿提示框
     */
    private void showDialog(Dialog dialog) {
        if (null == dialog) {
            if (getActivity() != null) {
                dialog = new DraftDialog(getActivity(), this);
            }
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RecordInfoFragment sets result 4 after a successful upload or a discard, so this screen
        // closes along with it.
        if (4 == resultCode && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //完成
            case R.id.done:
                // Passing false keeps the recording file; the next screen opens only when isRecord
                // holds, otherwise a toast explains why.
                isDelete(false);
                if (isRecord && getActivity() != null) {
                    MoreActivity.toActivityforResult(this, getActivity(), RecordInfoFragment.class, null);
                } else {
                    ToastUtils.toast(R.string.toast_record_info_error);
                }
                break;
            //取消
            case R.id.back:
                // Deletes PreferenceManager.tempFile before leaving the screen.
                isDelete(true);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_draft_cancel:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData runs after ViewHelper.init because it dereferences the @ID views, which start
        // as null.
        View root = inflater.inflate(R.layout.fragment_send_record, container, false);
        ViewHelper.init(this, root);
        initData();
        return root;
    }

    /**
     * 删除录音
     */
    private void isDelete(boolean isDelete) {
        if (isDelete) {
            PreferenceManager.tempFile.delete();
        }
    }

    @Override
    public void onOperate(int op, Bundle data) {
        if (7 == op && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the scroll container once a clip is kept, so it
        // no longer scrolls; before that, touches pass through.
        return isRecord;
    }

}
