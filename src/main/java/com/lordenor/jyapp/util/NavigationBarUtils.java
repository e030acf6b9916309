package com.lordenor.jyapp.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * The height of the soft navigation bar, from the screen's full size minus the part the app can use.
 */
public class NavigationBarUtils {

	/** The bar's height in px; 0 when the screen has none (or it is beside the content). */
	public static int getNavigationBarHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point real = new Point();
		Point usable = new Point();
		display.getRealSize(real);
		display.getSize(usable);
		// getSize leaves out the bar and getRealSize does not. 1920 real minus 1794 usable gives
		// 126 px, and a bar at the side changes only x.
		return Math.max(0, real.y - usable.y);
	}
}
