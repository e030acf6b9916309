/*
 * Shows review items one at a time and sends each user decision back to the server. createView
 * must run first to bind the views, and setCallBack must be set before any load finishes, because
 * both network paths and NextView call mCallBack. setDelayed shows the loading animation and
 * fetches a ReviewList after two seconds. On success with status 1, the handler calls NextView(-1)
 * to show the first item. Each later NextView(mode) reports mode for the item just shown and then
 * shows the next; when the list runs out, it is cleared, false is reported and a new fetch starts.
 */
package com.lordenor.jyapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.ReviewList;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;

//审核主页面类
public class AuditView {

	private Context paramContext;
	private ImageView mCover;
	private TextView mUserName, mContent;
	private ImageView mLevel, mImg;
	private View mView = null;

	/**
	 * Index of the next item to show. After an item is displayed it points one past that item, so
	 * ListFlag - 1 is the item on screen.
	 */
	private int ListFlag = 0;

	ReviewList list;
	CallBack mCallBack = null;

	LinearLayout animLayout;
	private ImageView animImg;
	AnimationDrawable animationDrawable;
	TextView animTV;
	ScrollView mScrollview;

	/**
	 * Message 200 hands the first NextView call from the network callback to this handler, which
	 * is bound to the thread that created this AuditView.
	 */
	@SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				NextView(-1);
			}
		}
	};

	public AuditView(Context paramContext) {
		this.paramContext = paramContext;
	}

	final void getNET() {
		NetWorkManager.getReviewList(new SimpleRequestCallback<String>() {
			// On failure the loading area stays visible and the animation stops. The no-network
			// text is shown with a coloured word formatted into it through Html, and tapping
			// animTV retries.
			public void onFailure(final b error, final String msg) {
				mScrollview.setVisibility(View.INVISIBLE);
				animLayout.setVisibility(View.VISIBLE);
				animTV.setText(R.string.no_network);
				final String l_String = animTV.getText().toString();
				animTV.setText(Html.fromHtml(String.format(l_String, "<font color=#f13641>点击</font>")));
				animationDrawable.stop();
			}

			@Override
			public void onSuccess(final h<String> responseInfo) {
				super.onSuccess(responseInfo);
				list = JsonUtils.getObject(responseInfo.a,ReviewList.class);
				if (list != null && list.status == 1) {
					final Message l_msg = hand.obtainMessage();
					l_msg.what = 200;
					hand.sendMessage(l_msg);
				} else {
					mCallBack.callback(false);

					mScrollview.setVisibility(View.INVISIBLE);
					animLayout.setVisibility(View.VISIBLE);
					animTV.setText(R.string.tip);
					animationDrawable.stop();
				}
			}
		});
	}

	/**
	 * Sends mode, article id and catid for one item, then shows a toast with the text
	 * JsonUtils.getToastMoney derives from the response.
	 */
	private void setClick(final int mode, final int article_id, final int catid) {
		NetWorkManager.setReviewClick(mode, article_id, catid,new SimpleRequestCallback<String>() {

			@Override
			public void onSuccess(final h<String> responseInfo) {
				super.onSuccess(responseInfo);
				JsonUtils.initResponseData(responseInfo.a,new Task<String>() {
					@Override
					public void run(String result) {
						ToastUtils.showToast(JsonUtils.getToastMoney(result));
					}
				}, null);
			}

		});

	}

	final void setDelayed() {
		mScrollview.setVisibility(View.INVISIBLE);
		animLayout.setVisibility(View.VISIBLE);
		animationDrawable.start();
		animTV.setText(R.string.loading);

		// postDelayed runs the fetch on animTV's thread after 2000 ms, and the loading animation
		// stays visible meanwhile.
		animTV.postDelayed(new Runnable() {
			public void run() {
				getNET();
			}
		}, 2000L);
	}

	public void NextView(int paramInt) {

		// Any value other than -1 is a user decision for the item shown before this call, at
		// ListFlag - 1.
		if (-1 != paramInt) {
			if (list != null && list.data != null
					&& ListFlag - 1 < list.data.size()) {
				setClick(paramInt, list.data.get(ListFlag - 1).id,
						list.data.get(ListFlag - 1).catid);
			}
		}
		if (list != null && list.data != null && ListFlag < list.data.size()) {
			// The first item of a batch replaces the loading area with the scroll view.
			if (ListFlag == 0) {
				animLayout.setVisibility(View.INVISIBLE);
				mScrollview.setVisibility(View.VISIBLE);
				animationDrawable.stop();

			}
			ImageLoaderHelper.disPlayCover(mCover,list.data.get(ListFlag).avatar);
			mUserName.setText(list.data.get(ListFlag).username);

			if (!TextUtils.isEmpty(list.data.get(ListFlag).description)) {
				mContent.setVisibility(View.VISIBLE);
				mContent.setText(list.data.get(ListFlag).description);
			} else {
				mContent.setVisibility(View.GONE);
			}

			mLevel.getDrawable();
			mLevel.setImageLevel(list.data.get(ListFlag).level);

			// Clearing the image first keeps the previous item's picture from showing while the
			// new thumb loads.
			mImg.setImageBitmap(null);
			if (!TextUtils.isEmpty(list.data.get(ListFlag).thumb)) {
				mImg.setVisibility(View.VISIBLE);

				final ViewGroup.LayoutParams params = mImg.getLayoutParams();
				// The image is scaled to the screen width minus 40dp, keeping the thumb's aspect
				// ratio. With sWidth 1080, 120px for the margin and thumb_w 480, the scale is 2,
				// so a 480x300 thumb is laid out at 960x600.
				final float mImageScale = (float) ((App.sWidth - UnitUtils
						.dip2px(App.getAppContext(), 40f)) / (float) list.data.get(
						ListFlag).thumb_w);
				params.width = (int) (list.data.get(ListFlag).thumb_w * mImageScale);
				params.height = (int) (list.data.get(ListFlag).thumb_h * mImageScale);

				ImageLoaderHelper.disPlayImage(mImg,NetWorkConfig.getImageThumb(list.data.get(ListFlag).thumb));
			} else {
				mImg.setVisibility(View.GONE);
			}
			ListFlag++;
			mCallBack.callback(true);

		} else {// 网络看是否有新数据

			// Out of items: the index resets and the list is dropped, and if list is already null
			// the exception is swallowed. Reporting false and then calling setDelayed starts the
			// next fetch.
			ListFlag = 0;
			try {
				list.data.clear();
				list = null;

			} catch (final Exception e) {

			}
			mCallBack.callback(false);

			setDelayed();
		}

	}

	public View createView() {
		mView = View.inflate(paramContext, R.layout.list_item_joke_audit, null);
		mCover = (ImageView) mView.findViewById(R.id.imgcover);
		mUserName = (TextView) mView.findViewById(R.id.tvusername);
		mContent = (TextView) mView.findViewById(R.id.tvcontent);
		mImg = (ImageView) mView.findViewById(R.id.imgphoto);
		mLevel = (ImageView) mView.findViewById(R.id.imglevel);
		mScrollview = (ScrollView) mView.findViewById(R.id.sv);

		animLayout = (LinearLayout) mView.findViewById(R.id.shibie_anim_layout);
		animImg = (ImageView) mView.findViewById(R.id.shibie_anim);
		animTV = (TextView) mView.findViewById(R.id.tv_shibie_anim);
		animationDrawable = (AnimationDrawable) animImg.getBackground();

		animTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setDelayed();
			}
		});
		return mView;
	}

	public void setCallBack(CallBack pCallBack) {
		this.mCallBack = pCallBack;
	}

	public interface CallBack {
		void callback(boolean paramBoolean);
	}

}
