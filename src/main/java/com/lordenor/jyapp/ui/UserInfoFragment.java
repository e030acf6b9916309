/*
 * Lets the signed-in user view and edit their profile. onActivityCreated fills the rows from
 * values cached in PreferenceManager. Tapping a row opens an input dialog through
 * UserIntegralUtils.isInfo, whose callback checks the entry and writes it back into the row. The
 * save button sends the text of every row to the server through NetWorkManager.setUserInfo. A new
 * avatar from the camera or the album goes through the system crop activity and comes back as an
 * 80×80 bitmap. That bitmap is kept in photo, written as a JPEG into the image cache and uploaded
 * by its file path.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.EditClickListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.MatchesUtils;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.StatusUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UserIntegralUtils;
import com.lordenor.jyapp.widget.BothTextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@ViewClick(ids = { R.id.save, R.id.tv_user_cover, R.id.user_nickName, R.id.user_name, R.id.user_mobile,
		R.id.user_qq, R.id.bt_user_address, R.id.tv_bind_sina, R.id.tv_bind_qq})
public class UserInfoFragment extends ProgressFragment implements View.OnClickListener, OperatListener {


    // The annotated view fields are bound by ViewHelper.init(this, viewContainer) in onCreateView,
    // so they can only be used after that call has run.
    @ID(id = R.id.cover)
    private ImageView userCover;
    @ID(id = R.id.user_nickName)
    BothTextView nickName;
    @ID(id = R.id.user_boy)
    private RadioButton userBoy;
    @ID(id = R.id.user_girl)
    private RadioButton userGirl;
    @ID(id = R.id.user_name)
    BothTextView userName;
    @ID(id = R.id.user_mobile)
    BothTextView userMobile;
    @ID(id = R.id.user_address)
    TextView userAddress;
    @ID(id = R.id.user_qq)
    BothTextView userQQ;
    @ID(id =R.id.user_sina_info)
    private TextView bindSinaInfo;
    @ID(id =R.id.user_qzone_info)
    private TextView bindQzoneInfo;
    @ID(id = R.id.save)
    TextView save;
    // Holds the cropped bitmap from the crop result until saveFile writes it. saveFile reads this
    // field, so it must be set before saveFile is called.
    private Bitmap photo;
    
    // onActivityResult matches 11 and 12 as the camera and album results. Code 10 is the crop
    // request that startPhotoZoom starts, and its result carries the cropped bitmap.
    private static final int PHOTO_REQUEST_PHOTO = 12;	//从相册中选择
	private static final int PHOTO_REQUEST_CAMERA = 11;	// 拍照
	private static final int PHOTO_REQUEST_SD = 10;

	// Uploads the image at path. Status 1 shows the success toast and status 7 the failure toast.
	// A network failure or any other status shows the net-error toast.
	private void setUserAvatar(String path) {
		NetWorkManager.setUserCover(path, new SimpleRequestCallback<String>() {
			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				ToastUtils.toast(R.string.setuser_edit_cover_net_error);
				
			}
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				
				// If the response body does not parse into StatusUtils, no toast is shown at all.
				StatusUtils info = JsonUtils.getObject(responseInfo.a, StatusUtils.class);
				if (info == null) {
					return;
				}
				switch (info.status) {
				case 1:
					ToastUtils.toast(R.string.setuser_edit_cover_succeed);
					break;
				case 7:
					ToastUtils.toast(R.string.setuser_edit_cover_failure);
					break;
				default:
					ToastUtils.toast(R.string.setuser_edit_cover_net_error);
					break;
				}
			}

		});
	}
	

	/** The row's text, or "" while it shows its placeholder. */
	private String valueOf(CharSequence text, int placeholder) {
		// contentEquals compares characters whatever the CharSequence type is. A row showing
		// exactly the info_user6 text gives "", while any other text, even text that only starts
		// with the placeholder, is returned unchanged.
		return getString(placeholder).contentEquals(text) ? "" : text.toString();
	}

	// Shows the progress indicator until either callback runs. Both callbacks hide it and
	// re-enable save, which onClick disabled just before this call, so only one save is in flight
	// at a time. Sex is sent as "1" when boy is checked and "2" when girl is checked. When neither
	// is checked it is also sent as "1".
	private void setUserInfoNet() {
		titleBar.showIndeterminate(true);
		// The text sent is whatever the rows show, except that the placeholder strings set in
		// setUserInfoState are sent as empty values.
		NetWorkManager.setUserInfo(nickName.getRightText().toString(),
				valueOf(userQQ.getRightText(), R.string.info_user6).trim(),
				valueOf(userAddress.getText(), R.string.info_user2),valueOf(userMobile.getRightText(), R.string.no_bind_mobile).trim(), 
				valueOf(userName.getRightText(), R.string.info_user1), 
				userBoy.isChecked() ? "1" : (userGirl.isChecked()? "2" : "1"),new SimpleRequestCallback<String>() {
					@Override
					public void onFailure(b error, String msg) {
						super.onFailure(error, msg);
						titleBar.showIndeterminate(false);
						save.setEnabled(true);
					}
					@Override
					public void onSuccess(h<String> responseInfo) {
						titleBar.showIndeterminate(false);
						save.setEnabled(true);
						super.onSuccess(responseInfo);
						StatusUtils info = JsonUtils.getObject(responseInfo.a, StatusUtils.class);
						if (info == null) {
							ToastUtils.toast(R.string.user_info_error);
							return;
						}
						// Status 1 also caches the new values through ShareUtils.saveUserInfo.
						// Statuses 10 and 11 share one message and 12 has its own. Any other
						// status, or a body that does not parse, shows the generic error.
						switch (info.status) {
						case 1:
							ToastUtils.toast(R.string.userinfo_revise_succeed);
							// 缓存数据
							ShareUtils.saveUserInfo();
							break;
						case 10:
							ToastUtils.toast(R.string.user_info_error1);
							break;
						case 11:
							ToastUtils.toast(R.string.user_info_error1);
							break;
						case 12:
							ToastUtils.toast(R.string.user_info_error12);
							break;
						default:
							ToastUtils.toast(R.string.user_info_error);
							break;
						}
					}
				});
	}

	// Fills every row from PreferenceManager. Each empty cached value is replaced by a placeholder
	// string, which valueOf maps back to "" on save. A sex value other than 1 or 2 leaves both
	// radio buttons as the layout set them. A bind state of 1 shows the bound text in colorOK, and
	// any other value shows the unbound text in colorNO.
	private void setUserInfoState() {
		//设置上一次的图片为删除
		ShareUtils.setDeleteFile(NetWorkConfig.getImage(PreferenceManager
				.getUserAvatar()));
		ImageLoaderHelper.disPlayCover(userCover,PreferenceManager.getUserAvatar());
		nickName.setRightText(PreferenceManager.getUserName());
		int sex = PreferenceManager.getUserSex();
		//  1：男 2：女
		if(sex == 1 ){
			userBoy.setChecked(true);
		} else if(sex == 2 ){
			userGirl.setChecked(true);
		}
		String RealName = PreferenceManager.getUserReceiptName();
		userName.setRightText(TextUtils.isEmpty(RealName) ? getString(R.string.info_user1): RealName);
		String phoneNum = PreferenceManager.getUserMobile();
		userMobile.setRightText(TextUtils.isEmpty(phoneNum) ? getString(R.string.no_bind_mobile):phoneNum);
		String qqNum = PreferenceManager.getUserContactQQ();
		userQQ.setRightText(TextUtils.isEmpty(qqNum) ? getString(R.string.info_user6):qqNum);
		String addess = PreferenceManager.getUserAddess();
		userAddress.setText(TextUtils.isEmpty(addess) ?getString(R.string.info_user2):addess);
		int sinaState = PreferenceManager.getUserBindSina();
		int qzoneState = PreferenceManager.getUserBindQzone();
		int colorNO = this.getResources().getColor(R.color.text_title);
		int colorOK  = this.getResources().getColor(R.color.a_C_2745);
		bindSinaInfo.setText(sinaState == 1 ?  R.string.sinabind :R.string.no_sinabind);
		bindSinaInfo.setTextColor(sinaState == 1 ? colorOK : colorNO);
		bindQzoneInfo.setText(qzoneState == 1 ? R.string.sinabind : R.string.no_sinabind);
		bindQzoneInfo.setTextColor(qzoneState == 1 ? colorOK : colorNO);
		
	}

	// Runs after onCreateView, so the bound views exist here. The back listener is this fragment,
	// so a tap on titlebar_home reaches onClick.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleShown(true);
		titleBar.setTitle(R.string.user_center_information);
		titleBar.setDisplayHome(true);
		titleBar.setBackListener(this);
		setUserInfoState();
	}


     

	// The crop result has its bitmap under the "data" extra because startPhotoZoom sets
	// return-data. That bitmap is shown, stored in photo, then saved and uploaded by saveFile.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_REQUEST_SD:
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
					&& data.getExtras().getParcelable("data") != null) {
				photo = data.getExtras().getParcelable("data");
				userCover.setImageBitmap(photo);
				saveFile();
			}
			break;
		// The camera result is read from PreferenceManager.tempFile instead of the returned
		// intent, and is cropped only if that file exists.
		case PHOTO_REQUEST_CAMERA:
			if (PreferenceManager.tempFile.exists()) {
				Uri uri = Uri.fromFile(PreferenceManager.tempFile);
				
				startPhotoZoom(uri);
			}
		case PHOTO_REQUEST_PHOTO:
			// An album pick returns the chosen image as the intent's data Uri, which is handed to
			// the crop step.
			if (data != null && data.getData() != null) {
				startPhotoZoom(data.getData());
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_home:
			// The back arrow goes through onOperate(7), which clears the user info and finishes
			// the activity with result 1.
			onOperate(7, null);
			break;
		case R.id.tv_user_cover:
			//确定拍照或者选图
			UserIntegralUtils.isUserInfoPhoto(getActivity(),this);
			break;
		case R.id.user_qq:
			UserIntegralUtils.isInfo(getActivity(), R.string.input_user_num,
					R.string.input_user_hint, userQQ.getRightText(),new EditClickListener() {
						@Override
						public void onClick(String message) {
							// Accepts numeric entries of at most 14 characters, since the check is
							// length < 15.
							if(MatchesUtils.isNumericA(message) && message.length() < 15) {
								userQQ.setRightText(message);
							} else {
								ToastUtils.toast(R.string.qq_input);
							}
						}
					});
			break;
		case R.id.save:
			// Both the mobile and QQ rows must pass MatchesUtils.isNumericA before save is
			// disabled and the request is sent.
			if(MatchesUtils.isNumericA(userMobile.getRightText().toString().trim())) { 
				if(MatchesUtils.isNumericA(userQQ.getRightText().toString().trim())) {
					save.setEnabled(false);
					setUserInfoNet();
				} else {
					ToastUtils.toast(R.string.qq_eror);
				}
			} else {
				ToastUtils.toast(R.string.pone_eror);
			}
			break;
		case R.id.user_name:
			UserIntegralUtils.isInfo(getActivity(), R.string.input_name, R.string.input_name_hint, userName.getRightText(),new EditClickListener() {
				
				@Override
				public void onClick(String message) {
					// Names up to 5 characters are accepted. A 6-character name is rejected with
					// the name_lone toast.
					if(message.length() < 6) {
					userName.setRightText(message);
				} else {
					ToastUtils.toast(R.string.name_lone);
				}
				}
			});
			break;
		case R.id.user_mobile:
			UserIntegralUtils.isInfo(getActivity(), R.string.input_pone, R.string.user_mobile_hint, userMobile.getRightText(), new EditClickListener() {
				
				@Override
				public void onClick(String message) {
					// Numeric input of at most 11 characters is accepted, since the check is
					// length < 12.
					if(MatchesUtils.isNumericA(message)&&message.length() < 12) {
						userMobile.setRightText(message);
					}
					else {
						ToastUtils.toast(R.string.user_mobile_max);	
					}
				}
			});
			break;
		case R.id.user_nickName:
			UserIntegralUtils.isInfo(getActivity(), R.string.input_nickname, R.string.input_nicename_hint, nickName.getRightText(),new EditClickListener() {
				
				@Override
				public void onClick(String message) {
					// Nicknames of up to 11 characters are accepted.
					if(message.length() < 12) {
					nickName.setRightText(message);
					} else {
					ToastUtils.toast(R.string.input_nicke_hint);
					}
				}
			});
			break;
		case R.id.bt_user_address:
			UserIntegralUtils.isInfo(getActivity(), R.string.input_address, R.string.user_address_hint,  userAddress.getText().toString(),new EditClickListener() {
				
				@Override
				public void onClick(String message) {
					// The address is taken as entered, with no length or format check.
					userAddress.setText(message);
				}
			});
			break;
		default:
			break;
		}
		
	}

	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is stored in the inherited viewContainer and the annotated fields are bound
		// before this method delegates to super.onCreateView. The view that super returns is the
		// one this method returns.
		viewContainer = inflater.inflate(R.layout.act_userinfo_fragment,
				container, false);
		ViewHelper.init( this, viewContainer );
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onOperate(int type, Bundle datas) {
		// Only type 7 is handled. The isAdded check returns early when the fragment is detached,
		// because getActivity() would then give no activity to set a result on or finish.
		if (7 == type) {
			if (!isAdded()) return;
			App.clearUserInfo();
			this.getActivity().setResult(1);
			this.getActivity().finish();
		}
		
	}
	
	// Writes photo as a quality-100 JPEG to imageCache/userCover.jpg, replacing any earlier file,
	// and uploads that path. If the file cannot be opened, the error is only printed and nothing
	// is uploaded. The finally block flushes and closes the stream only if it was opened.
	public void saveFile() {
		String filename = "userCover.jpg";
		FileOutputStream b = null;
		try {
			b = new FileOutputStream(PreferenceManager.imageCache + "/"
					+ filename);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, b);
			setUserAvatar(PreferenceManager.imageCache + "/" + filename.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (b != null) {
					b.flush();
					b.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	// Requests a 1:1 crop scaled to 80×80 pixels, with the bitmap returned in the result extras.
	// The result comes back to onActivityResult as PHOTO_REQUEST_SD.
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_SD);
	}

}
