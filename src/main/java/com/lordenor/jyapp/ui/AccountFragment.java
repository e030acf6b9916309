/*
 * Account screen fragment that shows the signed-in user's name, avatar and login source. It lets
 * the user log out, edit their name and signature, or replace the avatar. ViewHelper binds the @ID
 * fields in onCreateView, and initData fills them later in onActivityCreated. Avatar replacement
 * is a chain of activity results: a camera capture or a gallery pick leads to a square crop
 * request, and the cropped bitmap comes back in the extras and is shown in the cover view. The
 * shoot and chosePic cases in onClick start the camera or the gallery step.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.dialog.ChangeNameDialog;
import com.lordenor.jyapp.ui.dialog.SignatureDialog;
import com.lordenor.jyapp.util.BitmapHelper;
import com.lordenor.jyapp.util.FileUtils;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareOrLoginUtil;
import com.lordenor.jyapp.util.TextFontUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.MenuPopup;

import java.io.File;

@Navigation(title = R.string.account_title)
@ViewClick(ids = {R.id.account_logout, R.id.account_name_row, R.id.account_signature_row, R.id.account_cover_row })
public class AccountFragment extends Fragment implements View.OnClickListener,
		OperatListener {

	@ID(id = R.id.account_cover)
	private ImageView userCover;
	@ID(id = R.id.account_qq)
	private TextView qqName;
	@ID(id = R.id.account_sina)
	private TextView sinaName;
	@ID(id = R.id.account_name)
	private TextView userName;
	@ID(id = R.id.account_signature)
	private TextView userSignature;
	// These dialogs and the popup below are created on first use and reused on later taps.
	private SignatureDialog signatureDialog;
	private ChangeNameDialog changeNameDialog;

	// Request codes that onActivityResult switches on to tell which step of the avatar flow
	// returned.
	private final static int PHOTO_REQUEST_TAKEPHOTO = 11;
	private final static int PHOTO_REQUEST_GALLERY = 12;
	private final static int PHOTO_REQUEST_CUT = 13;
	private MenuPopup coverPopup;
	// Login source tag read in initData and passed, trimmed, to the logout call.
	String out;

	// Fills the views only when a login source is stored; otherwise they keep their layout
	// defaults. The source decides which account label shows the name in parentheses.
	private void initData() {
		// 设置用户头像和昵称
		if (!TextUtils.isEmpty(PreferenceManager.getFrom())) {
			out = PreferenceManager.getFrom();
			String name = PreferenceManager.getUserName();
			userName.setText(name);
			BitmapHelper.getBitmapHelper(R.drawable.login_line,
					R.drawable.login_line).a(userCover,
					PreferenceManager.getUserAvatar());
			// Coloring starts at index 1, just after the opening parenthesis, and spans the name's
			// length; for "Tom" the text is "(Tom)" and the range is 1 to 4.
			if (getString(R.string.sina_tag).equals(out.trim())) {
				sinaName.setText("(" + name + ")");
				TextFontUtils.setWordColor(sinaName, 1, name.length() + 1,
						getResources().getColor(R.color.ad_down_color));

			} else {
				// Any source other than the sina tag goes to the qq label.
				qqName.setText("(" + name + ")");
				TextFontUtils.setWordColor(qqName, 1, name.length() + 1,
						getResources().getColor(R.color.ad_down_color));

			}

		}
	}

	public static Fragment instance() {
		final Fragment fragment = new AccountFragment();
		return fragment;
	}

	// Command 7 closes the host activity; other commands are ignored.
	@Override
	public void onOperate(int _command, Bundle data) {
		switch (_command) {
		case 7:
			getActivity().finish();
			break;
		}

	}

	// Acts only after the user confirms. It then clears the stored login, calls the logout with
	// the source tag, and finishes the host with result code 3.
	private void loginOut() {
		PromptUtils.showDialog(getActivity(), R.string.dialog_logint_out_info,
				new View.OnClickListener() {
					public void onClick(View v) {
						Context context = App.getAppContext();
						ShareOrLoginUtil.loginClean();
						ShareOrLoginUtil
								.getUserLoginOut(context, out.trim());
						getActivity().setResult(3);
						getActivity().finish();
					}
				});
	}

	// Runs after onCreateView has bound the views, because initData writes to them.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	/**
	 * 打开手机摄像机拍照
	 */
	private void openCamera() {
		// Camera output needs external storage. Any old temp file is deleted first, so the
		// exists() check in onActivityResult only finds a fresh capture, and a cancelled capture
		// cannot crop a stale image.
		if (FileUtils.isAvailable()) {
			if (PreferenceManager.tempFile.exists()) {
				PreferenceManager.tempFile.delete();
			}
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The photo is written to the shared temp file rather than returned in the result
			// intent, so the result handler reads it from disk.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(PreferenceManager.tempFile));
			startActivityForResult(intentFromCapture, PHOTO_REQUEST_TAKEPHOTO);
		} else {
			ToastUtils.toast(R.string.no_sdcard);
		}
	}

	// Picks any image type; the chosen item's Uri comes back as data.getData() in
	// onActivityResult.
	private void openPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * 裁剪图片
	 */
	private void startPhotoZoom(Uri uri, int size) {
		// Hands the image to a crop activity through an implicit action. return-data asks for the
		// cropped bitmap in the result extras under "data", which the PHOTO_REQUEST_CUT case
		// reads. Called with 150, it gives a 150 by 150 square.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; each case instead tests for data, extras or the temp file
		// before acting.
		switch (requestCode) {
		// 如果是直接从相册获取
		case PHOTO_REQUEST_GALLERY:
			if (data != null) {
				startPhotoZoom(data.getData(), 150);
			}
			break;
		// 拍照
		case PHOTO_REQUEST_TAKEPHOTO:

			File tempFile = PreferenceManager.tempFile;
			// The temp file existing is the only sign of success here, since the capture is
			// written to it and no data is read from the result.
			if (tempFile.exists()) {
				startPhotoZoom(Uri.fromFile(tempFile), 150);
			}
			break;
		// 取得裁剪后的图片
		case PHOTO_REQUEST_CUT:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The cropped bitmap is only shown in the cover view; nothing in this method
					// saves or uploads it.
					Bitmap photo = extras.getParcelable("data");
					userCover.setImageBitmap(photo);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// The shoot and chosePic ids are not in the @ViewClick list, but they are also handled in
		// this switch.
		switch (v.getId()) {
		case R.id.account_logout:
			loginOut();
			break;
		case R.id.account_cover_row:
			if (null == coverPopup) {
				// Popup width is App.sWidth minus 20dp converted to pixels; at density 3 with 1080
				// px, that is 1080 - 60 = 1020.
				coverPopup = new MenuPopup(getActivity(),
						R.layout.image_item, (int) (App.sWidth - UnitUtils
								.dip2px(getActivity(), 20.0f)), this, null);
			}
			coverPopup.showAsDropDown(v);
			break;
		case R.id.shoot:
			openCamera();
			break;
		case R.id.chosePic:
			openPhoto();
			break;

		case R.id.account_signature_row:
			if (signatureDialog == null) {
				signatureDialog = new SignatureDialog(getActivity());
			}
			signatureDialog.show();

			break;
		case R.id.account_name_row:
			if (changeNameDialog == null) {
				changeNameDialog = new ChangeNameDialog(getActivity(), null);
			}
			changeNameDialog.show();
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater
				.inflate(R.layout.fragment_account, container, false);
		// Binds the @ID fields from the inflated view before onActivityCreated calls initData,
		// which reads them.
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// The home item finishes the activity, and the item is still passed on to the superclass.
		if (android.R.id.home == itemId) {
			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
