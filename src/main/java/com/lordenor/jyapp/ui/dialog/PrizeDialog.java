/*
 * Dialog that shows a prize icon and text and, when its share button is clicked, grants the prize
 * for the slot given by position. The click dismisses the dialog. It runs onReceive at once when a
 * user id is stored, and otherwise only after ThirdLoginDialog reports a successful login.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.AnimationUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.ShareManager;

/**
 * 领取奖励对话框
 */
@ViewClick(ids = R.id.share)
public class PrizeDialog extends MyDialog {

	/**
	 * activity
	 */
	Activity activity;

	/**
	 * 当前所处的位置
	 */
	private int mPosition;

	/**
	 * 图标的资源
	 */
	private int res;

	/**
	 * 奖品信息
	 */
	private String info;

	/**
	 * 领取-分享
	 */
	@ID(id = R.id.checked)
	private CheckBox checked;

	/**
	 * 奖品图标
	 */
	@ID(id = R.id.prize_icon)
	private ImageView prizeIcon;

	/**
	 * 奖品信息
	 */
	@ID(id = R.id.win_info)
	private TextView winInfo;

	public PrizeDialog(Context con, int position) {
		super(con, null);
		activity = (Activity) con;
		mPosition = position;
	}

	/**
	 * 根据不同位置领取
	 */
	final void onReceive() {

		// cold stays -1 unless the position maps to an amount shown in a ReceiveDialog, and status
		// stays 1 unless the position is 10 or 11. For example, position 4 sets cold to 30 and
		// opens a ReceiveDialog with 30. Position 8 leaves cold at -1, calls
		// NetWorkManager.addUserCold(100) directly and opens no dialog.
		int cold = -1;
		int status = 1;
		switch (mPosition) {
		case 0:
		case 1:
			break;
		case 2:
			cold = 100;
			break;
		case 3:
			cold = 50;
			break;
		// 30个金币
		case 4:
			cold = 30;
			break;
		// 20个金币
		case 5:
			cold = 20;
			break;
		// 10个金币
		case 6:
			cold = 10;
			break;
		// 5个金币
		case 7:
			cold = 5;
			break;
		case 8:
			NetWorkManager.addUserCold(100);
			break;
		case 9:
			NetWorkManager.addUserCold(50);
			break;
		case 10:
		case 11:
			status = 2;
			break;
		default:
			break;
		}

		if (-1 != cold) {
			// 积分奖励对话框
			new ReceiveDialog(getContext(), info, cold).show();
		}

		// The share runs only when the checkbox is ticked, after any reward step, and info is
		// inserted into the shared text.
		if (checked.isChecked()) {
			Context context = getContext();
			Logger.getLogger().i("mPosition:" + mPosition + " status:" + status);
			ShareManager.toWXEntry(context,
					context.getString(R.string.share_title),
					context.getString(R.string.receive_prize_share, info),
					status, false);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public int layoutId() {
		return R.layout.dlg_prize_week;
	}

	@Override
	public void onClick(View v) {
		if (R.id.share == v.getId()) {
			dismiss();
			// 已经登录
			if (-1 != PreferenceManager.getUserId()) {
				onReceive();
			}
			// 未登录
			else {
				final ThirdLoginDialog dialog = new ThirdLoginDialog(activity);
				dialog.setLoginListener(new OnLoginListener() {

					@Override
					public void sucListener() {
						onReceive();
					}

					@Override
					public void failListener() {
						dialog.show();
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// This runs on every dismissal of the login dialog, but the host activity
						// is finished only if a user id has been stored by then.
						if (-1 != PreferenceManager.getUserId() && activity != null) {
							activity.finish();
						}
					}
				});
				dialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
		// The @ID fields are assigned nowhere else in this class, so they are read only after
		// ViewHelper.init. res and info come from the setters, which must be called before the
		// first show.
		prizeIcon.setImageResource(res);
		winInfo.setText(info);
	}

	/**
	 * 设置奖品图标
	 * 
	 * @param resid
	 */
	public void setPrizeIcon(int resid) {
		res = resid;
	}

	/**
	 * 设置数据
	 * 
	 * @param info
	 *            信息
	 */
	public void setPrizeInfo(String info) {
		this.info = info;
	}

	@Override
	public void show() {
		super.show();
		if (null != prizeIcon) {
			AnimationUtils.startAlphaAnimation(prizeIcon, 0.4f, 1.0f);
		}
	}
}
