/*
 * Collects a text description for the recorded clip and uploads it together with the voice file
 * and compressed image left by RecordFragment. The editor is refilled from the saved voice draft
 * when the activity is created, validated by infoIsOK on done, and sent through
 * NetWorkManager.getSubmissionAudio with UserInfoJson.soundTime; the reply is parsed in
 * requestResult. Leaving with text present shows a DraftDialog, and the save, not-save and cancel
 * ids are handled in onClick. Setting result 4 before finishing tells RecordFragment to close as
 * well, which happens on success and on discard but not when a draft is saved.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.dialog.DraftDialog;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UserUtils;

import java.io.File;

@Navigation(hidden = true)
@ViewClick(ids = { R.id.back, R.id.done })
public class RecordInfoFragment extends Fragment implements
        View.OnClickListener, OperatListener {

    // Upper limit on description length in characters, compared with the untrimmed editor text.
    private static final int MAX_CONTENT_SIZE = 140;

    public static Fragment instance() {
        return new RecordInfoFragment();
    }

    @ID(id = R.id.content)
    private EditText editor;

    private DraftDialog draftDialog;

    // Rebuilt on each call from the image cache folder; pic_temp.jpg shares its base name with
    // what RecordFragment passes to compressImage.
    private File getFile() {
        return new File(PreferenceManager.imageCache,
                "pic_temp.jpg");
    }

    // 录音文件
    private File getSound() {
        // The same temp.amr in voiceFile that RecordFragment deletes when a press is too short.
        return new File(PreferenceManager.voiceFile,
                "temp.amr");
    }

    /**
     * @name 发布时检验信息是否完整
     */
    private boolean infoIsOK() {
        // Both checks always run, so each failing one shows its own toast; 141 characters exceeds
        // 140 and returns false, while exactly 140 passes.
        boolean isOK = true;
        if (UserUtils.isEmpty(editor)) {
            ToastUtils.toast(R.string.error_content);
            isOK = false;
        }
        if (MAX_CONTENT_SIZE < editor.getText().length()) {
            ToastUtils.toast(R.string.error_content_overload);
            isOK = false;
        }
        return isOK;
    }

    /**
     * @name 解析返回的结果
     */
    final void requestResult(String result) {
        // A null from JsonUtils.getObject, such as for an unparseable reply, falls to the failure
        // toast in the else branch.
        UserInfoJson json = JsonUtils.getObject(result,
                UserInfoJson.class);
        if (json != null) {
            switch (json.status) {
                case 1:// 成功
                    // Status 1 sets result 4 so RecordFragment also finishes; the activity check
                    // skips this when the fragment is detached.
                    if (getActivity() != null) {
                        ToastUtils.toast(R.string.toast_feedback_success);
                        getActivity().setResult(4);
                        getActivity().finish();
                    }
                    break;
                case 2:
                    ToastUtils.toast(R.string.toast_feedback_change_title);
                    // As in case 1, the activity is checked so a response after the fragment
                    // detaches is ignored.
                    if (getActivity() != null) {
                        getActivity().setResult(4);
                        getActivity().finish();
                    }
                    break;
                // Status -5 and any unlisted status only show a toast, leaving the screen open so
                // the user can send again.
                case -5:
                    ToastUtils.toast(R.string.toast_feedback_change_sound);
                    break;
                default:// 发布失败
                    ToastUtils.toast(R.string.toast_feedback_failed);
                    break;
            }
        } else {// 发布失败
            ToastUtils.toast(R.string.toast_feedback_failed);
        }
    }

    /**
     * @name 草稿提示框
     */
    private void showDialog() {
        if (getActivity() != null) {
            // Created once and reused on later calls.
            if (null == draftDialog) {
                draftDialog = new DraftDialog(getActivity(), this);
            }
            draftDialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so editor is already bound; the cursor is moved to the end of
        // the restored draft.
        String voiceDraft = PreferenceManager.getVoiceDraft();
        if (!TextUtils.isEmpty(voiceDraft)) {
            editor.setText(voiceDraft);
            editor.setSelection(voiceDraft.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                if (infoIsOK()) {
                    // 统计发布数
                    NetWorkManager.upload(0, 0, 0, 6);
                    // Sends the sound path, the image path, the whole-second length stored by
                    // RecordFragment and the trimmed text; the callback is built with the
                    // activity, true and a loading string.
                    NetWorkManager.getSubmissionAudio(
                            getSound().toString(),
                            getFile().toString(),
                            UserInfoJson.soundTime,
                            editor.getText().toString().trim(),
                            new SimpleRequestCallback<String>(getActivity(), true,
                                    R.string.record_info_loading) {
                                @Override
                                public void onFailure(b error,
                                                      String msg) {
                                    // After the base failure handling a generic failure toast is
                                    // shown.
                                    super.onFailure(error, msg);
                                    ToastUtils
                                            .toast(R.string.toast_feedback_failed);
                                }

                                @Override
                                public void onSuccess(h<String> data) {
                                    // Called before requestResult, which may finish the activity.
                                    colseProgressDialog();
                                    requestResult(data.a);
                                }
                            });
                }
                break;
            case R.id.back:
                // With no text there is nothing to keep, so it closes directly with result 4;
                // otherwise the draft dialog is shown first.
                if (!UserUtils.isEmpty(editor)) {
                    showDialog();
                } else {
                    if (getActivity() != null) {
                        getActivity().setResult(4);
                        getActivity().finish();
                    }
                }
                break;
            case R.id.tv_save_draft:// 添加草稿
                // Empty text is ignored and the screen stays open; saving finishes without
                // setResult(4), so RecordFragment's onActivityResult does not close the record
                // screen.
                if (!UserUtils.isEmpty(editor)) {
                    // 存储草稿
                    PreferenceManager.saveVoiceDraft(editor.getText().toString().trim());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.tv_draft_cancel:
                if (null != draftDialog) {
                    draftDialog.dismiss();
                }
                break;
            case R.id.tv_not_save:// 删除草稿
                // Null clears the stored draft before closing with result 4.
                PreferenceManager.saveVoiceDraft(null);
                if (getActivity() != null) {
                    getActivity().setResult(4);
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
        View root = inflater.inflate(R.layout.fragment_save_record, container, false);
        ViewHelper.init(this, root);
        return root;
    }

    @Override
    public void onOperate(int op, Bundle data) {
        // Op 7 follows the same path as the back button.
        if (7 == op) {
            if (!UserUtils.isEmpty(editor)) {
                showDialog();
            } else {
                if (getActivity() != null) {
                    getActivity().setResult(4);
                    getActivity().finish();
                }
            }
        }
    }

}
