/*
 * Lets the user write and submit a joke, restoring any saved draft when the activity is created.
 * Cancel and host command 7 close the activity at once when the editor is empty; otherwise they
 * open DraftDialog, which is given this fragment. onClick also handles the tv_draft_cancel,
 * tv_save_draft and tv_not_save ids, which dismiss the dialog, save the draft or discard it.
 * Posting checks length bounds of 10 to 500 before sending through NetWorkManager, and a
 * successful send clears the stored draft.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.dialog.DraftDialog;
import com.lordenor.jyapp.util.StatusUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UserUtils;

/**
 * 投稿
 *
 */
@Navigation(hidden = true)
@ViewClick(ids = { R.id.submission_cancel, R.id.submission_post })
public class SubmissionFragment extends Fragment implements OnClickListener,
		OperatListener {
	// Created on first need and reused by later calls to showDialog.
	private DraftDialog draftDialog;
	@ID(id = R.id.joke_edit)
	private EditText editor;
	// Both bounds are compared with the untrimmed editor length.
	private static final int MIN_TEXT_LENGTH = 10;
	private static final int MAX_TEXT_LENGTH = 500;

	public static Fragment instance() {
		return new SubmissionFragment();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_draft_cancel:
			if (draftDialog != null)
				draftDialog.dismiss();
			break;
		case R.id.tv_save_draft:
			// Saves the trimmed text and closes only when the editor is not empty; otherwise
			// nothing happens.
			if (!UserUtils.isEmpty(editor)) {
				PreferenceManager.saveJokeDraft(editor.getText().toString()
						.trim());
				setFinish();
			}
			break;
		case R.id.tv_not_save:
			// Passing null clears the stored draft before finishing.
			PreferenceManager.saveJokeDraft(null);
			setFinish();
			break;
		case R.id.submission_cancel:
			if (UserUtils.isEmpty(editor)) {
				setFinish();
			} else {
				showDialog();
			}

			break;
		case R.id.submission_post:// 投稿
			submissionJoke();
			break;

		default:
			break;
		}
	}

	private void setFinish() {
		if (getActivity() != null)
			getActivity().finish();
	}

	private void showDialog() {
		if (draftDialog == null) {
			draftDialog = new DraftDialog(getActivity(), this);
		}
		draftDialog.show();
	}

	private void submissionJoke() {
		// The checks run in order: under 10 characters, then empty per UserUtils, then over 500.
		// For example, 9 characters gets the length toast, 501 gets the maximum-length toast, and
		// 10 to 500 non-empty characters are sent.
		if (editor.getText().length() < MIN_TEXT_LENGTH) {
			ToastUtils.toast(R.string.submission_toast_length);
		} else if (UserUtils.isEmpty(editor)) {
			ToastUtils.toast(R.string.submission_hint);
		} else if (editor.getText().length() > MAX_TEXT_LENGTH) {
			ToastUtils.toast(R.string.submission_length_title);
		} else {
			NetWorkManager.upload(0, 0, 0, 6);
			NetWorkManager.getSubmission(true, editor.getText().toString()
					.trim(), null,
					new SimpleRequestCallback<String>(getActivity(), true,
							R.string.lable_send) {
						@Override
						public void onFailure(b error, String msg) {
							colseProgressDialog();
							ToastUtils.toast(R.string.login_3th_fail);
						}

						@Override
						public void onSuccess(h<String> info) {
							super.onSuccess(info);
							// The draft is cleared only on success, so a failed send keeps
							// whatever draft was stored.
							PreferenceManager.saveJokeDraft(null);
							StatusUtils.setActionClose(getActivity(),
									info.a);
						}
					});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String str = PreferenceManager.getJokeDraft();
		// Restores the draft and puts the cursor at its end.
		if (!TextUtils.isEmpty(str)) {
			editor.setText(str);
			editor.setSelection(str.length());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_submission, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onOperate(int command, Bundle data) {
		// Command 7 with text in the editor offers the draft dialog. Any other command, or command
		// 7 with an empty editor, finishes the activity.
		if (7 == command && !UserUtils.isEmpty(editor)) {
			showDialog();
		} else {
			setFinish();
		}

	}

}
