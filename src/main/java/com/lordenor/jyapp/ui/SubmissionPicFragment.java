/*
 * A screen for posting a picture with up to 140 characters of text. It takes an image from the
 * camera or gallery, previews it scaled to the screen, and compresses it in the background. Two
 * flags gate publishing: choosePic records that a preview was decoded, and compressResult records
 * that compression produced a file. Publish checks the text, preview, length and both flags in
 * that order, then uploads the text with the fixed temp file path. Closing with text opens a draft
 * dialog, while saved drafts are restored into the editor when the activity is created.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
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
import com.lordenor.jyapp.util.BitmapUtils;
import com.lordenor.jyapp.util.FileUtils;
import com.lordenor.jyapp.util.ImageUtils;
import com.lordenor.jyapp.util.MyAsyncTask;
import com.lordenor.jyapp.util.MyTask;
import com.lordenor.jyapp.util.StatusUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UserUtils;

import java.io.File;

@Navigation(hidden = true)
@ViewClick(ids = { R.id.btn_action_close, R.id.btn_action_publish, R.id.tab_action_photo, R.id.tab_action_picture })
public class SubmissionPicFragment extends Fragment implements OnClickListener,OperatListener {

	// Request codes for the two intents this fragment starts, matched in onActivityResult.
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	@ID(id = R.id.tab_action_content)
	private EditText editor;
	@ID(id = R.id.layout_pic)
    private RelativeLayout layout;
	@ID(id = R.id.tab_action_pic)
    private ImageView preView;
    @ID(click = true, id = R.id.tab_action_clear)
    private ImageView deletePic;
	// Checked at publish with <=, so 140 characters are accepted and 141 are refused.
	private static final int MAX_TEXT_LENGTH = 140;
	
	// Created on first use in showDialog and reused afterwards.
	private DraftDialog draftDialog;
	
	
    // Set only once a preview bitmap decodes successfully, and cleared by the clear button.
    // Publish refuses to upload while it is false.
    private boolean choosePic;
    

	public static Fragment instance() {
		return new SubmissionPicFragment();
	}

    // Upload sends this fixed path rather than the string returned by compression. The clear and
    // discard actions delete it.
    private File getFile(){
        return new File(PreferenceManager.imageCache,"pic_temp.jpg");
    }

    
    private void openCamera() {
		if (FileUtils.isAvailable()) {
			// Stale photos are removed before capture, because onActivityResult treats the file's
			// existence as proof of a new photo.
			if (PreferenceManager.tempFile.exists()) {
				PreferenceManager.tempFile.delete();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(PreferenceManager.tempFile));
			startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		} else {
			ToastUtils.toast(R.string.error_sdcard_no_exist);
		}
	}
    
	private void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

    
    // False while a compression is pending or after it failed. Publish waits for it to become
    // true.
    boolean compressResult;
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = "";
		Bitmap bitmap;
		switch (requestCode) {
		// For a 1080x1920 screen the decode is bounded to 1080 wide and 960 high (half the
		// height). Compression runs asynchronously, in parallel with this decode.
		case PHOTO_REQUEST_TAKEPHOTO:
            File tempFile  = PreferenceManager.tempFile;
			if (tempFile.exists()) {
			    compressImage(tempFile.getAbsolutePath());
                layout.setVisibility(View.VISIBLE);
                int scale = (int) App.sHeight;
                int screenWidth = (int) App.sWidth;
                bitmap = BitmapUtils.getBitmapByPath(tempFile.getAbsolutePath(),screenWidth,scale/2);
                bitmap = ImageUtils.getPositiveBitmap(tempFile.getAbsolutePath(), bitmap);
                if(bitmap!=null){
                    choosePic = true;
                    deletePic.setVisibility(View.VISIBLE);
                    preView.setImageBitmap(bitmap);
                }
			}
			break;
		case PHOTO_REQUEST_GALLERY:
			// The preview area is shown as soon as data arrives, even if the URI resolves to an
			// empty path and nothing is decoded.
			if (data != null) {
                layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(path = BitmapUtils.getUriPath(getActivity(), data.getData()))) {
                   
                    compressImage(path);
		            
		            int scale = (int) App.sHeight;
		            int screenWidth = (int) App.sWidth;
		            bitmap = BitmapUtils.getBitmapByPath(path,screenWidth,scale/2);
		            bitmap = ImageUtils.getPositiveBitmap(path, bitmap);
		           
		            if(bitmap!=null){
		                choosePic = true;
		                deletePic.setVisibility(View.VISIBLE);
                        preView.setImageBitmap(bitmap);
		            }
                }   
			}
			break;
		}
	}
	
	private void compressImage(final String path){
	    // The reset comes first, so a publish tapped while this compression is still running is
	    // refused, even if an earlier compression had succeeded.
	    compressResult = false;
	    MyAsyncTask.executor(new MyTask.OperateResultListener<String>() {
            public String operate() {
                return ImageUtils.compressImage(path, "pic_temp");
            }
            public void result(String result) {
                 ImageUtils.savePhoto(result); 
                 // Success requires a non-empty returned path that names an existing file.
                 compressResult = !TextUtils.isEmpty(result) && new File(result).exists();
            }
        });
	   
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String imageDraft = PreferenceManager.getImageDraft();
		if(!TextUtils.isEmpty(imageDraft)){
		    editor.setText(imageDraft);
		    editor.setSelection(imageDraft.length());
		}
		
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_action_photo:
		    openCamera();
			break;
		case R.id.tab_action_picture:
			openAlbum();
			break;
		case R.id.tab_action_clear:
		    // The preview becomes a transparent drawable, not null, so the getDrawable check at
		    // publish still passes. Resetting choosePic is what blocks publishing without a
		    // picture.
		    compressResult = false;
		    choosePic = false;
            preView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            view.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            getFile().delete();
			break;
		case R.id.btn_action_close:
			if (!UserUtils.isEmpty(editor)) {
			    showDialog();
			} else {
				getActivity().finish();
			}
			break;
		case R.id.btn_action_publish:
			// Checks run in this order and each failure shows its own toast: empty text, no
			// drawable, text too long, no picture chosen, compression not finished.
			if (!UserUtils.isEmpty(editor)) {
				if (preView.getDrawable() != null) {
					if (editor.getText().length() <= MAX_TEXT_LENGTH) {
					    if(choosePic){
					        if(compressResult){
					            NetWorkManager.upload(0, 0, 0, 6);
					            upload(editor.getText().toString().trim(),getFile().toString());
					        }else{
	                            ToastUtils.toast(R.string.pic_quer_processing);
					        }
					    }else{
					        ToastUtils.toast(R.string.pic_add_null);
					    }
					} else {
						ToastUtils.toast(R.string.pic_too_long);
					}
				} else {
					ToastUtils.toast(R.string.pic_add_null);
				}
			} else {
				ToastUtils.toast(R.string.pic_type_null);
			}
			break;
		// Empty text does nothing here, and the screen stays open.
		case R.id.tv_save_draft:
		    // keep the text as a draft and leave
		    if (!UserUtils.isEmpty(editor)) {
		        PreferenceManager.saveImageDraft(editor.getText().toString().trim());
		        getActivity().finish();
		    }
		    break;
		// Discarding clears both the saved text draft and the temp image before leaving.
		case R.id.tv_not_save:
		    PreferenceManager.saveImageDraft(null);
	        getFile().delete();
	        getActivity().finish();
		    break;
		case R.id.tv_draft_cancel:
		    if(draftDialog !=null){
		        draftDialog.dismiss();
		    }
		    break;
		}
	}
	
	
	private void showDialog() {
        // Built once, with this fragment as its listener.
        if(draftDialog == null){
            draftDialog = new DraftDialog(getActivity(), this);
        }
        draftDialog.show();
    
    }

    private void upload(String text,String path) {
		// The request shows a progress dialog and closes it in both callbacks. On success the
		// saved draft is cleared, and on failure the draft and screen are left as they were.
		NetWorkManager.getSubmission(false,text, path,
				new SimpleRequestCallback<String>(getActivity(), true,R.string.text_upload_ing) {
					@Override
					public void onFailure(b error, String message) {
						colseProgressDialog();
						ToastUtils.toast(R.string.submission_failure);
					}

					@Override
					public void onSuccess(h<String> responseInfo) {
						colseProgressDialog();
						PreferenceManager.saveImageDraft(null);
						StatusUtils.setActionClose(getActivity(), responseInfo.a);
					}

				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sub_pic, container,
				false);
		ViewHelper.init(this, view);
		return view;
	}

    @Override
    public void onOperate(int operateId, Bundle parcelable) {
        // Only operateId 7 with non-empty text shows the draft dialog; every other case finishes
        // the activity.
        if(7==operateId && !UserUtils.isEmpty(editor)){
            showDialog();
        }else{
            getActivity().finish();
        }
    }
}
