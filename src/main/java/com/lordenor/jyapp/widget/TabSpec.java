/*
 * Builds a single tab from three children in a RelativeLayout: a full-size tag image, a centred
 * text label with an optional top icon, and a small badge image at the top right. The TabSpec
 * styleable attributes are read by index to fill them. A tag image hides the label; optional
 * attributes also set a background, a selected state, a position and an initial badge visibility.
 * A red dot at the label's right edge can be drawn on top through setShowReference.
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
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class TabSpec extends RelativeLayout {
	/**
	 * Default passed to getResourceId, so an attribute that is absent leaves that part unchanged.
	 */
	private static final int UN_RES = -1;

	private TextView tabText = null;

	private ImageView badgerView;

	private Paint paint = null;

	private float radius;
	private boolean showReference;
	private float topPadding;
	private int position;

	public TabSpec(Context context) {
		this(context, null);
	}

	public TabSpec(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabSpec(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip onDraw by default; without this call the red dot would never be drawn.
		setWillNotDraw(false);
		// Children are added in this order, so the tag image sits underneath and the badge is
		// drawn over the label.
		ImageView tagIv = addTagImage(context);
		addTabView(context);
		addFlagView(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabSpec);
		// Attribute index 0 is the icon, shown above the label text.
		int iconId = typedArray.getResourceId(0, UN_RES);
		if (UN_RES != iconId) {
			tabText.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
		}
		int labelId = typedArray.getResourceId(1, UN_RES);
		if (UN_RES != labelId) {
			tabText.setText(labelId);
		}
		// Index 2 is a tag image that replaces the text label completely.
		int tagId = typedArray.getResourceId(2, UN_RES);
		if (UN_RES != tagId) {
			tabText.setVisibility(View.GONE);
			tagIv.setVisibility(View.VISIBLE);
			tagIv.setImageResource(tagId);
		}
		int backgroundId = typedArray.getResourceId(3, UN_RES);
		if (UN_RES != backgroundId) {
			setBackgroundResource(backgroundId);
		}
		radius = UnitUtils.dip2px(context, 3);
		topPadding = UnitUtils.dip2px(context, 5);
		// Index 6 is the initial badge state. When false the badge starts invisible at alpha 0,
		// even though it is already in the layout.
		boolean isShowBadger = typedArray.getBoolean(6, false);
		showBadger(isShowBadger);
		boolean isActivited = typedArray.getBoolean(4, false);
		setSelected(isActivited);
		// Index 5 is the tab's position, or -1 when not given; getItemPosition returns it.
		position = typedArray.getInt(5, -1);

		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		typedArray.recycle();
	}

	private void addFlagView(Context context) {
		badgerView = new ImageView(context);
		LayoutParams lp = null;
		// The badge is 8dp square, with a 4dp top margin and an 8dp right margin from the parent's
		// right edge.
		int w = UnitUtils.dip2px(context, 8);
		lp = new LayoutParams(w, w);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.topMargin = w / 2;
		lp.rightMargin = w;
		badgerView.setImageResource(R.drawable.rss_has_new_icon);
		addView(badgerView, lp);
	}

	private void addTabView(Context context) {
		tabText = new TextView(context);
		tabText.setGravity(Gravity.CENTER_HORIZONTAL);
		tabText.setCompoundDrawablePadding(UnitUtils.dip2px(getContext(), 2));
		tabText.setTextColor(getResources().getColorStateList(R.drawable.ga_white_orange_text_color));
		tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(tabText, lp);
	}

	private ImageView addTagImage(Context context) {
		ImageView iv = new ImageView(context);
		int padding = UnitUtils.dip2px(context, 5);
		iv.setPadding(padding, padding, padding, padding);
		iv.setScaleType(ScaleType.FIT_CENTER);
		addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return iv;
	}

	public int getItemPosition() {
		return position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showReference) {
			// The dot is centred on the label's right edge, 5dp from the top, with a 3dp radius.
			canvas.drawCircle(tabText.getRight(), topPadding, radius, paint);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}

	public void setShowReference(boolean show) {
		showReference = show;
		// invalidate schedules onDraw, so the dot appears or disappears on the next frame.
		invalidate();
	}

	public void showBadger(boolean show) {
		if (show) {
			// Showing fades the badge to full alpha and grows it to 1.2 times its size over 300
			// ms.
			ViewPropertyAnimator.animate(badgerView).alpha(1).scaleX(1.2f).scaleY(1.2f).setDuration(300).setInterpolator(new LinearInterpolator());
		} else {
			// Hiding resets alpha and scale at once, with no animation, so a later show starts
			// again from scale 1.
			ViewHelper.setAlpha(badgerView, 0);
			ViewHelper.setScaleX(badgerView, 1);
			ViewHelper.setScaleY(badgerView, 1);
		}
	}
}
