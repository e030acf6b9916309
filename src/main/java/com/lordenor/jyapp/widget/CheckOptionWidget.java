/*
 * A clickable settings row made of a text label that takes the remaining width and a check box at
 * the end, with an optional divider along the bottom. The constructor builds both children in
 * code, then styles them from XML attributes. A click anywhere on the row toggles the box and
 * reports the new state to the listener, while setCheck changes the state silently.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class CheckOptionWidget extends RippleLinearLayout {

	CheckBox checkBox;
	private TextView optionText = null;

	private int dividerColor;
	private float dividerWidth;
	private boolean showDivider;

	/**
	 * Set through setCheckListener; while it is null, clicks only toggle the box.
	 */
	OnCheckChangeListener listener;

	public static final int DEFAULT_TEXT_SIZE = 15;

	public CheckOptionWidget(final Context context, AttributeSet attrs) {
		super(context, attrs);
		optionText = new TextView(context);
		optionText.setGravity(Gravity.CENTER_VERTICAL);

		optionText.setPadding(UnitUtils.dip2px(context, 10), 0, 0, 0);
		// Zero width with weight 1 lets the label fill whatever space the check box leaves.
		LinearLayout.LayoutParams optiongParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(optionText, optiongParams);

		checkBox = new CheckBox(context);

		LinearLayout.LayoutParams checkViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		boolean isAndroid4_2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
		if (isAndroid4_2)
			checkViewParams.setMargins(0, 0, UnitUtils.dip2px(context, 10), 0);

		checkBox.setGravity(Gravity.CENTER_VERTICAL);
		// The box neither takes focus nor handles clicks itself, so touches fall through to the
		// row's click listener, the only place that toggles and notifies.
		checkBox.setFocusable(false);
		checkBox.setClickable(false);
		checkBox.setButtonDrawable(R.drawable.checkbox_selector);
		addView(checkBox, checkViewParams);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckOptionWidget);

		checkBox.setChecked(typedArray.getBoolean(R.styleable.CheckOptionWidget_checked, false));

		int drawableSelector = typedArray.getResourceId(R.styleable.CheckOptionWidget_checkedImageSeletor, -1);
		if (-1 != drawableSelector)
			checkBox.setBackgroundResource(drawableSelector);

		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener receives the row itself and the state after the toggle.
				checkBox.setChecked(!checkBox.isChecked());
				if (null != listener)
					listener.checked(v, checkBox.isChecked());
			}

		});

		int textResId = typedArray.getResourceId(R.styleable.CheckOptionWidget_checkedText, -1);

		if (-1 != textResId)
			optionText.setText(textResId);

		int textColorResId = typedArray.getResourceId(R.styleable.CheckOptionWidget_checkedTextColor, -1);
		optionText.setTextColor(-1 == textColorResId ? Color.BLACK : getResources().getColor(textColorResId));

		// Read as a plain integer and applied in sp, so the attribute is a number, not a
		// dimension; the default is 15.
		optionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, typedArray.getInt(R.styleable.CheckOptionWidget_txtSize, DEFAULT_TEXT_SIZE));

		showDivider = typedArray.getBoolean(R.styleable.CheckOptionWidget_showDivider, true);
		// Drawing is enabled and the colour and width are read only when the divider is on;
		// otherwise both stay 0.
		if (showDivider) {
			setWillNotDraw(false);
			int dividerColorRes = typedArray.getResourceId(R.styleable.CheckOptionWidget_dividerColor, -1);
			dividerColor = -1 == dividerColorRes ? getResources().getColor(R.color.divider_grery) : getResources().getColor(dividerColorRes);
			dividerWidth = UnitUtils.dip2px(context, typedArray.getFloat(R.styleable.CheckOptionWidget_dividerWidth, 1));
		}

		int mainSeletor = typedArray.getResourceId(R.styleable.CheckOptionWidget_mainSelector, -1);
		setBackgroundResource(-1 == mainSeletor ? R.drawable.card_selector : mainSeletor);

		int drawableLeftSeletor = typedArray.getResourceId(R.styleable.CheckOptionWidget_drawableLeft, -1);
		int drawableRightSeletor = typedArray.getResourceId(R.styleable.CheckOptionWidget_drawableRight, -1);

		// Resource ids pass through as given: 0 means no drawable on that side, and with neither
		// attribute set, no drawables are applied.
		if (-1 != drawableLeftSeletor && -1 != drawableRightSeletor)
			optionText.setCompoundDrawablesWithIntrinsicBounds(drawableLeftSeletor, 0, drawableRightSeletor, 0);
		else if (-1 != drawableLeftSeletor)
			optionText.setCompoundDrawablesWithIntrinsicBounds(drawableLeftSeletor, 0, 0, 0);
		else if (-1 != drawableRightSeletor)
			optionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRightSeletor, 0);
		typedArray.recycle();
	}

	/**
	 * Whether the row's check box is checked.
	 */
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showDivider) {
			Paint paint = new Paint();
			paint.setColor(dividerColor);
			paint.setStrokeWidth(dividerWidth);
			// The line is centred on y = getHeight(), so only its upper half lies inside the view.
			canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
			paint.reset();
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
	}

	public void setCheck(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setCheckListener(OnCheckChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The new colour is visible only if showDivider was true when the row was built.
	 */
	public void setLine(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	/**
	 * Takes a colour state list resource id, not a colour value.
	 */
	public void setTextColor(int colorId) {
		optionText.setTextColor(getResources().getColorStateList(colorId));
	}

	public interface OnCheckChangeListener {

		void checked(View checkOptionWidget, boolean isSelected);

	}
}
