package com.lordenor.jyapp.model;

/**
 * One entry of the share sheet: icon, shown text and the name of its share.ShareEnum constant.
 */
public class ShareViewItem {

	private int iconRes;
	private String shareItem;
	/**
	 * Only a name is held. A renamed constant no longer matches entries set with the old name.
	 */
	private String enumName;

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getShareItem() {
		return shareItem;
	}

	public void setShareItem(String shareItem) {
		this.shareItem = shareItem;
	}

	public String getEnumName() {
		return enumName;
	}

	public void setEnumName(String enumName) {
		this.enumName = enumName;
	}
}
