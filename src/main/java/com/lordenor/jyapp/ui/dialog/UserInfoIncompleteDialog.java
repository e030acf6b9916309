package com.lordenor.jyapp.ui.dialog;

import android.content.Context;

import com.lordenor.jyapp.R;

/**
 * 资料不完整: a prize of the wheel (named by prize) is sent to the name, phone, QQ and address of
 * the profile, which are not all there yet. OK opens the profile, as in {@link UserInfoDialog}.
 */
public class UserInfoIncompleteDialog extends UserInfoDialog {

	private String prize;

	public UserInfoIncompleteDialog(Context context, int theme, String prize) {
		super(context, theme);
		this.prize = prize;
	}

	@Override
	String getMessage() {
		return getContext().getString(R.string.points_prize_info, prize);
	}
}
