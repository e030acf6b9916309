package com.lordenor.jyapp.share;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;

/**
 * The share targets of the share sheet, in the order they are shown. The name is the text under
 * the icon; hide lists (R.array.hide_share_item, SharePlatformControl) use that same text.
 */
public enum ShareEnum {

	WEIXIN_CIRCLE(R.drawable.joke_share_pyq_icon, R.string.share_item_weixin_circle, true),
	WEIXIN(R.drawable.joke_share_weixin_icon, R.string.share_item_weixin, true),
	QZONE(R.drawable.joke_share_kj_icon, R.string.share_item_qzone, true),
	QQ(R.drawable.joke_share_qq_icon, R.string.share_item_qq, true),
	/**
	 * Declaration order is the order on the sheet; the false flag sends this entry to the lower
	 * row.
	 */
	COPAY(R.drawable.joke_share_copy_icon, R.string.share_item_copy, false);

	private final int iconRes;
	private final int nameRes;
	private final boolean platform;

	ShareEnum(int iconRes, int nameRes, boolean platform) {
		this.iconRes = iconRes;
		this.nameRes = nameRes;
		this.platform = platform;
	}

	public int getIconRes() {
		return iconRes;
	}

	/**
	 * Read from resources on each call rather than stored. Hide lists compare this text, so
	 * renaming the string changes what they hide.
	 */
	public String getName() {
		return App.a(nameRes);
	}

	/** True for a share platform; false for the link copy, which goes in the lower row. */
	public boolean isPlatform() {
		return platform;
	}
}
