/*
 * Builds an option row from XML attributes: a label that fills the spare width on the left and an
 * indicator text on the right with an optional drawable. Each attribute is read once in the
 * constructor, and absent resource ids (-1) fall back to black text, a default background or no
 * drawable. When the divider flag is on, which is the default, onDraw draws a line along the
 * bottom edge in the stored color and width.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class TextOptionWidget extends RippleLinearLayout{
	private TextView optionText = null;
	private TextView indicatorView = null;

	private boolean showDivider;
	private int dividerColor;
	private float dividerWidth;
	public static final int DEFAULT_TEXT_SIZE = 15;
	public static final int DEFAULT_INDICATOR_SIZE = 13;

	public TextOptionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		optionText = new TextView(context);
		optionText.setGravity(Gravity.CENTER_VERTICAL);
		optionText.setPadding(UnitUtils.dip2px(context, 10), 0, 0, 0);
		// Width 0 with weight 1 lets the label take all width not used by the indicator.
		addView(optionText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

		indicatorView = new TextView(context);
		indicatorView.setGravity(Gravity.CENTER_VERTICAL);
		// Gap between the indicator text and the drawable set to its right.
		indicatorView.setCompoundDrawablePadding(UnitUtils.dip2px(context, 10));
		LinearLayout.LayoutParams indparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		indparams.setMargins(0, 0, UnitUtils.dip2px(context, 10), 0);
		addView(indicatorView, indparams);

		final TypedArray attrArray = context.obtainStyledAttributes(attrs,
				R.styleable.TextOptionWidget);
		int indicator = attrArray
				.getResourceId(
						R.styleable.TextOptionWidget_to_indicator_drawable, -1);
		if (-1 != indicator) {
			indicatorView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					indicator, 0);
		}

		int text = attrArray.getResourceId(R.styleable.TextOptionWidget_to_text,
				-1);
		if (-1 != text) {
			optionText.setText(text);
		}

		int textColor = attrArray.getResourceId(
				R.styleable.TextOptionWidget_to_text_color, -1);
		optionText.setTextColor((-1 == textColor) ? Color.BLACK: getResources().getColor(textColor));

		// Read as a plain integer taken as sp, e.g. 15 gives 15sp, not as a dimension.
		optionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,attrArray.getInt(R.styleable.TextOptionWidget_to_text_size,DEFAULT_TEXT_SIZE));

		int indicatorText = attrArray.getResourceId(
				R.styleable.TextOptionWidget_to_indicator_text, -1);
		if (-1 != indicatorText) {
			indicatorView.setText(indicatorText);
		}

		indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrArray.getInt(
				R.styleable.TextOptionWidget_to_indicator_text_size,DEFAULT_INDICATOR_SIZE));

		int textColorIndicator = attrArray.getResourceId(
				R.styleable.TextOptionWidget_to_indicator_text_color, -1);
		indicatorView.setTextColor((-1 == textColorIndicator) ? Color.BLACK: getResources().getColor(textColorIndicator));

		showDivider = attrArray
				.getBoolean(R.styleable.TextOptionWidget_to_show_divider, true);// 分割线默认开启
		if (showDivider) {
			// onDraw is enabled only when the divider is shown.
			setWillNotDraw(false);
			int dividerColorId = attrArray.getResourceId(
					R.styleable.TextOptionWidget_to_item_divider_color, -1);
			dividerColor = (-1 == dividerColorId) ? getResources().getColor(R.color.feed_list_division_line_color_day)
					: getResources().getColor(dividerColorId);
			// The width attribute is a float in dp, converted to pixels, e.g. 1 becomes dip2px(1).
			float width = attrArray.getFloat(R.styleable.TextOptionWidget_to_item_divider_width, 1f);
			dividerWidth = UnitUtils.dip2px(context, width);
		}

		int backgroundId = attrArray.getResourceId(R.styleable.TextOptionWidget_to_background, -1);
		setBackgroundResource(-1 == backgroundId ? R.drawable.bg_line_transparent : backgroundId);
		//设置文本左右图标
		int text_drawable_left = attrArray.getResourceId(R.styleable.TextOptionWidget_to_text_drawable_left, -1);
		int text_drawable_right = attrArray.getResourceId(R.styleable.TextOptionWidget_to_text_drawable_right, -1);
		// Sets both icons, or only the one given; with neither, the label's drawables are left
		// untouched.
		if(-1 != text_drawable_left && -1 != text_drawable_right){
			optionText.setCompoundDrawablesWithIntrinsicBounds(text_drawable_left, 0, text_drawable_right, 0);
		}else if(-1 != text_drawable_left){
			optionText.setCompoundDrawablesWithIntrinsicBounds(text_drawable_left, 0, 0, 0);
		}else if(-1 != text_drawable_right){
			optionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, text_drawable_right, 0);
		}

		attrArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showDivider) {
			// A new Paint is created on each draw from the stored color and width.
			Paint paint = new Paint();
			paint.setColor(dividerColor);
			paint.setStrokeWidth(dividerWidth);
			// The line lies on the bottom edge, so only the upper half of the stroke is visible.
			canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
			paint.reset();
		}
	}

	/**
	 * Replaces only the text; the indicator drawable stays.
	 */
	public void setInvicatorText(String indicatorText) {
		indicatorView.setText(indicatorText);
	}

	/**
	 * Takes a color value, not a resource id, and has an effect only when showDivider is true.
	 */
	public void setLine(int color) {
		dividerColor = color;
		invalidate();
	}

	/**
	 * colorId is a color state list resource, applied to both label and indicator.
	 */
	public void setTextColor(int colorId) {
		optionText.setTextColor(getResources().getColorStateList(colorId));
		indicatorView.setTextColor(getResources().getColorStateList(colorId));
	}
}
