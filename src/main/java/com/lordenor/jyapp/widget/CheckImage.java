/*
 * An ImageView that paints a small check badge in its bottom-right corner while checked. The badge
 * bitmap is decoded and scaled once per instance at construction. setCheck and reverseChecked flip
 * the state and invalidate, so onDraw adds or omits the badge.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

/**
 * 选中状态时在右下角显示勾选图片。
 * 缩放后的图片保存在内存中
 * 
 */
public class CheckImage extends ImageView {

	private Bitmap bitmap;
	private boolean isChecked;
	private Paint paint;

	public CheckImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		Bitmap original = BitmapFactory.decodeResource(getResources(), R.drawable.image_check_bg);
		int width = original.getWidth();
		int height = original.getHeight();
		int outWidth = UnitUtils.dip2px(context, 10);
		int outHeight = UnitUtils.dip2px(context, 10);
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the source to exactly 10dp square, whatever its aspect
		// ratio.
		matrix.postScale((float) outWidth / width, (float) outHeight / height);
		bitmap = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
	}

	public CheckImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckImage(Context context) {
		this(context, null, 0);
	}

	public boolean isChecked() {
		return isChecked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The offsets equal the badge size, so its right and bottom edges sit flush with the
		// view's.
		if (null != bitmap&&isChecked)
			canvas.drawBitmap(bitmap, getWidth() - UnitUtils.dip2px(getContext(), 10), getHeight() - UnitUtils.dip2px(getContext(), 10), paint);
	}

	public void reverseChecked() {
		setCheck(!isChecked);
	}

	public synchronized void setCheck(boolean checked) {
		isChecked = checked;
		invalidate();
	}
}
