/*
 * Stand-in for the android-gif-drawable library: the GIF view, a plain ImageView (shows a GifDrawable).
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
	public GifImageView(Context context, AttributeSet attrs) {
		// Unlike the library's view, XML src or background GIFs are not animated here.
		super(context, attrs);
	}
}
