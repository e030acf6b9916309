// Stand-in for xUtils 2.x com.lidroid.xutils.bitmap.BitmapDisplayConfig: the display options handed to a
// BitmapLoadCallBack (the app only passes it on).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
