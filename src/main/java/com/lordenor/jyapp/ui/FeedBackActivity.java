/*
 * Collects user feedback as text or as a single picked image and uploads it. A text-change stream
 * maps each edit to the editor's length, which drives the counter label and enables the confirm
 * button only while the length is within MAX_COUNT. The confirm button submits non-empty text. The
 * upload image opens a gallery picker, and a pick that resolves to an existing file is submitted
 * at once as a picture, with a progress dialog. submit sends the type, the files and the editor's
 * current text through RxHttp.upload; success finishes the activity, and an error dismisses the
 * dialog and shows a failure toast.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.rxhttp.HttpAction;
import com.lordenor.jyapp.rxhttp.HttpException;
import com.lordenor.jyapp.rxhttp.HttpResponse;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.PictureUtils;
import com.lordenor.jyapp.widget.CardTextView;

import java.io.File;

import rx.Observable;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;
import rx.functions.Action1;
import rx.functions.Func1;

/** 意见反馈 */
@TitleBarActivity.ToolBar(title = R.string.feed_back)
public class FeedBackActivity extends TitleBarActivity {

	/**
	 * A length of 140 still enables the button; 141 disables it and turns the counter red.
	 */
	private final static int MAX_COUNT = 140; // 最大的文字个数

	@Id(id = R.id.iv_upload)
	private ImageView mUpload;
	@Id(id = R.id.cv_confirmation)
	private CardTextView mConfirmation;
	@Id(id = R.id.tv_count)
	private TextView mCount;
	@Id(id = R.id.et_editor)
	private EditText mEditor;
	/**
	 * Request code matched in onActivityResult to recognise the gallery result.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 1;// 相册
	/**
	 * Path of the last picked image; cleared in openAlbum so an earlier pick never carries over.
	 */
	private String mPath;
	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		ViewHelper.init(this);
		dialog = new MyProgressDialog(this);

		// Each change maps to the editor's current Editable and then to its length as an Integer.
		Observable count = WidgetObservable.text(mEditor)
				.map(new Func1() {
					@Override
					public Object call(Object o) {
						OnTextChangeEvent textChangeEvent = (OnTextChangeEvent) o;
						return mEditor.getText();
					}
				})
				.map(new Func1() {
					@Override
					public Object call(Object o) {
						Editable s = (Editable) o;
						return s.length();
					}
				});
		count.subscribe(new Action1() {
			@Override
			public void call(Object o) {
				Integer num = (Integer) o;
				// Example: 150 characters gives false, so the button is disabled and the counter
				// shows 150 against 140 in red.
				mConfirmation.setEnabled(MAX_COUNT >= num);
				mCount.setText(App.a(R.string.text_count_value, num, MAX_COUNT));
				mCount.setTextColor(MAX_COUNT >= num ? App.getResourcesColor(R.color.text_color)
						: Color.RED);
			}
		});
		mConfirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps the current text in a one-item Observable, so the empty check runs
				// synchronously on each click.
				Observable.just(mEditor.getText()).subscribe(new Action1() {
					@Override
					public void call(Object o) {
						Editable text = (Editable) o;
						// Empty text only toasts; whitespace-only text counts as non-empty and is
						// sent.
						if (TextUtils.isEmpty(text)) {
							ResultToast.showFailure(R.string.feed_back_empty);
						} else {
							submit(text.toString());
						}
					}
				});
			}
		});

		mUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAlbum();
			}
		});
	}

	private void openAlbum() {
		mPath = null;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");

		// resolveActivity returns null when no installed app handles the pick intent, which would
		// otherwise make starting it throw.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent,
					PHOTO_REQUEST_GALLERY);
		} else {
			ResultToast.showFailure(App.a(R.string.no_album_app));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (PHOTO_REQUEST_GALLERY == requestCode) {
			// Only a non-null result Intent is handled.
			if (data != null) {
				mPath = PictureUtils.getPicturePath(data.getData());
				if (!TextUtils.isEmpty(mPath)) {
					File file = new File(mPath);
					// A path that no longer exists on disk is dropped without a message.
					if (file.exists()) {
						// Null text makes submit choose the picture type and show the progress
						// dialog.
						submit(null, file);
					}
				} else {
					ResultToast.showFailure(R.string.invalid_image);
				}
			}
		}
	}

	private void submit(String data, final File... files) {
		final String type;
		// Non-empty data means text, anything else means picture; only the picture path shows the
		// dialog, so the text path has nothing to dismiss.
		if (!TextUtils.isEmpty(data)) {
			type = "text";
		} else {
			type = "picture";
			dialog.show();
			dialog.setProgressInfo(App.a(R.string.image_uploading));
		}
		App.a(new Action1() {
			@Override
			public void call(Object o) {
				UserInfo info = (UserInfo) o;
				// The editor's current text goes with every upload, including picture submissions,
				// alongside the chosen files and type.
				RxHttp
						.upload(
								"feed_back",
								new Action1() {
									@Override
									public void call(Object o) {
										HttpResponse response = (HttpResponse) o;
										ResultToast.showSuccess(R.string.feed_back_complete);
										// Closing the screen leads to onDestroy, which dismisses
										// any dialog still showing.
										finish();
									}
								},
								new HttpAction() {
									@Override
									public void call(boolean z,
											HttpException exception) {
										// dialog is set to null in onDestroy, so a failure
										// arriving after that skips the dismiss.
										if (dialog != null) {
											dialog.dismiss();
										}
										ResultToast.showFailure(R.string.feed_back_fail);
									}
								}, files, type, mEditor.getText());
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a showing dialog from outliving the activity's window; nulling it
		// marks it as gone for the upload callbacks.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}
}
