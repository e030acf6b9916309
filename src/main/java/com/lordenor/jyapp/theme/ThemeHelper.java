package com.lordenor.jyapp.theme;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies a theme resource to a view.
 */
public class ThemeHelper {

	/**
	 * How a resource is applied; the names are the option texts of layout_styles.xml.
	 * matrix tints (a colour: text colour of a TextView, colour filter of an ImageView's image and
	 * of a TextView's compound drawables), bg sets the background, text sets the text colour, src
	 * sets an ImageView's image.
	 */
	public enum ThemeOption {
		matrix, bg, text, src
	}

	/** Does nothing for a null view, an id of 0 or -1 or a null option. */
	public static void setStyle(View v, int resId, ThemeOption option) {
		// 0 is what ResolverResource returns for an unknown name and -1 is ThemeAttr's unresolved
		// value; both leave the view as it is.
		if (v == null || resId == 0 || resId == -1 || option == null) {
			return;
		}
		Resources res = v.getResources();
		try {
			switch (option) {
			case bg:
				v.setBackgroundResource(resId);
				break;
			case text:
				// text and src do nothing for a view of another type.
				if (v instanceof TextView) {
					((TextView) v).setTextColor(res.getColorStateList(resId));
				}
				break;
			case src:
				if (v instanceof ImageView) {
					((ImageView) v).setImageResource(resId);
				}
				break;
			case matrix:
				// getColor throws NotFoundException for an id that is not a colour; the catch
				// below handles it.
				int color = res.getColor(resId);
				if (v instanceof ImageView) {
					((ImageView) v).setColorFilter(color, PorterDuff.Mode.SRC_IN);
				} else if (v instanceof TextView) {
					TextView tv = (TextView) v;
					tv.setTextColor(color);
					for (Drawable d : tv.getCompoundDrawables()) {
						if (d != null) {
							// mutate keeps the filter off other users of the same drawable, since
							// drawables from one resource share state.
							d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
						}
					}
				}
				break;
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
