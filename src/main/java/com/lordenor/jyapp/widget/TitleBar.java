package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;

/**
 * The screens' title bar: a home entry on the left (back icon and title; its click is the back
 * listener), a page title in the middle, menu items and a busy indicator on the right, and a divider
 * line along the sides that setDivideGravity names (flags 1 left, 2 top, 4 right, 8 bottom).
 */
public class TitleBar extends RelativeLayout {

	/**
	 * Flags combine with |, e.g. DIVIDE_TOP | DIVIDE_BOTTOM = 10 draws both lines.
	 */
	public static final int DIVIDE_LEFT = 1;
	public static final int DIVIDE_TOP = 2;
	public static final int DIVIDE_RIGHT = 4;
	public static final int DIVIDE_BOTTOM = 8;

	private TextView home;
	private TextView page;
	private LinearLayout option;
	private ProgressBar progress;
	private final SparseArray<View> menuItems = new SparseArray<>();

	private String title;
	private boolean displayHome;
	private int iconRes;
	private int itemSelector;

	private final Paint dividePaint = new Paint();
	private int divideGravity = DIVIDE_BOTTOM;
	private float divideWidth;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setWillNotDraw(false);
		setBackgroundResource(R.color.titlebar_bg);
		int padding = dp(8);

		home = new TextView(context);
		home.setId(R.id.titlebar_home);
		home.setGravity(Gravity.CENTER_VERTICAL);
		home.setPadding(padding, 0, padding, 0);
		home.setTextColor(getResources().getColor(R.color.titlebar_text));
		home.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		home.setCompoundDrawablePadding(padding / 2);
		home.setSingleLine(true);
		LayoutParams homeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		homeParams.addRule(ALIGN_PARENT_LEFT);
		addView(home, homeParams);

		page = new TextView(context);
		page.setId(R.id.titlebar_page);
		page.setGravity(Gravity.CENTER);
		page.setTextColor(getResources().getColor(R.color.titlebar_text));
		page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		page.setSingleLine(true);
		page.setVisibility(GONE);
		LayoutParams pageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		pageParams.addRule(CENTER_IN_PARENT);
		addView(page, pageParams);

		option = new LinearLayout(context);
		option.setId(R.id.titlebar_option);
		option.setOrientation(LinearLayout.HORIZONTAL);
		option.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams optionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		optionParams.addRule(ALIGN_PARENT_RIGHT);
		addView(option, optionParams);

		// The first child of option, so it stays left of every menu item added later.
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setIndeterminate(true);
		progress.setVisibility(GONE);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(20), dp(20));
		progressParams.rightMargin = padding;
		option.addView(progress, progressParams);

		dividePaint.setColor(getResources().getColor(R.color.titlebar_divide));
		// At least one pixel. At density 1.5, dp(1) is 1, halved to 0.5 and raised to 1; at
		// density 3 it gives 1.5.
		divideWidth = Math.max(1, dp(1) / 2f);
		dividePaint.setStrokeWidth(divideWidth);
		// Gives the home its initial text; displayHome starts false, so it starts not clickable.
		renderHome();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A wrap_content or unspecified height becomes titlebar_height; an exact height from the
		// layout is kept.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.titlebar_height),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Lines come after the children, so they lie over them. Each is inset by half the stroke
		// so all of it stays inside the view: with width 1.5 the bottom line runs at h - 0.75.
		super.dispatchDraw(canvas);
		float w = getWidth(), h = getHeight(), half = divideWidth / 2;
		if ((divideGravity & DIVIDE_LEFT) != 0)
			canvas.drawLine(half, 0, half, h, dividePaint);
		if ((divideGravity & DIVIDE_TOP) != 0)
			canvas.drawLine(0, half, w, half, dividePaint);
		if ((divideGravity & DIVIDE_RIGHT) != 0)
			canvas.drawLine(w - half, 0, w - half, h, dividePaint);
		if ((divideGravity & DIVIDE_BOTTOM) != 0)
			canvas.drawLine(0, h - half, w, h - half, dividePaint);
	}

	/** The home entry shows the title; with the back entry shown it is led by the icon (or "‹") and reads "Back" when there is no title. */
	private void renderHome() {
		String text = title == null ? "" : title;
		if (displayHome) {
			if (TextUtils.isEmpty(text)) {
				text = getResources().getString(R.string.titlebar_back);
			}
			// iconRes is 0 until set and -1 after setIcon(-1), and both count as no icon. In that
			// case "‹ " leads instead, e.g. with no title the text is "‹ " plus the back string.
			if (iconRes <= 0) {
				text = "\u2039 " + text;
			}
		}
		home.setText(text);
		home.setCompoundDrawablesWithIntrinsicBounds(displayHome && iconRes > 0 ? iconRes : 0, 0, 0, 0);
		// Must come after the text and drawable, and after any setOnClickListener, because only
		// this call decides whether the home reacts to taps.
		home.setClickable(displayHome);
	}

	public void setTitle(String title) {
		this.title = title;
		renderHome();
	}

	public void setTitle(int titleRes) {
		// A resource id of 0 or less clears the title instead of being looked up.
		setTitle(titleRes > 0 ? getResources().getString(titleRes) : null);
	}

	/** Shows or hides the back entry of the home. */
	public void setDisplayHome(boolean show) {
		displayHome = show;
		renderHome();
	}

	/** The back icon; -1 hides the back entry. */
	public void setIcon(int drawableRes) {
		iconRes = drawableRes;
		// Any other value, 0 included, shows the back entry; 0 then leads with "‹" instead of a
		// drawable.
		displayHome = drawableRes != -1;
		renderHome();
	}

	/** The home's click; it shows the back entry. */
	public void setBackListener(OnClickListener listener) {
		home.setOnClickListener(listener);
		// Runs after setOnClickListener, which makes the view clickable, so that renderHome has
		// the last word on clickability.
		setDisplayHome(true);
	}

	public void showIndeterminate(boolean show) {
		progress.setVisibility(show ? VISIBLE : GONE);
	}

	public void setPageTitle(String text) {
		page.setText(text);
		// Setting text always shows the page title, even after setPageTitleVisible(false).
		page.setVisibility(VISIBLE);
	}

	public void setPageTitle(int textRes) {
		setPageTitle(getResources().getString(textRes));
	}

	public void setPageTitleVisible(boolean visible) {
		page.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setPageTitleColor(int color) {
		page.setTextColor(color);
	}

	public void setPageCompoundDrawables(Drawable left, Drawable top, Drawable right) {
		// The bottom drawable is always cleared.
		page.setCompoundDrawablesWithIntrinsicBounds(left, top, right, null);
	}

	/** A menu item showing an image; textRes (or -1) describes it. */
	public void addImageMenu(int itemId, int drawableRes, int textRes, OnClickListener listener) {
		ImageView item = new ImageView(getContext());
		item.setImageResource(drawableRes);
		item.setScaleType(ImageView.ScaleType.CENTER);
		// -1 or 0 leaves the item without a content description.
		if (textRes > 0) {
			item.setContentDescription(getResources().getString(textRes));
		}
		addMenuItem(item, itemId, listener);
	}

	/** A menu item showing a text. */
	public void addTextMenu(int itemId, int textRes, OnClickListener listener) {
		TextView item = new TextView(getContext());
		item.setText(textRes);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(getResources().getColor(R.color.titlebar_text));
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addMenuItem(item, itemId, listener);
	}

	/** Same as {@link #addTextMenu(int, int, OnClickListener)}. */
	public void a(int itemId, int textRes, OnClickListener listener) {
		addTextMenu(itemId, textRes, listener);
	}

	private void addMenuItem(View item, int itemId, OnClickListener listener) {
		// itemId is both the view id and the menuItems key. Reusing an itemId adds a second view,
		// and the map then keeps only the newer one, so setMenuItemVisible reaches only that one.
		item.setId(itemId);
		int padding = dp(10);
		item.setPadding(padding, 0, padding, 0);
		// 0 means no selector has been set. Items added after setItemSelector get it here; earlier
		// ones get it in setItemSelector.
		if (itemSelector != 0) {
			item.setBackgroundResource(itemSelector);
		}
		item.setOnClickListener(listener);
		// Appended after the progress bar and earlier items, so items show in the order they were
		// added.
		option.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		menuItems.put(itemId, item);
	}

	public void setMenuItemVisible(int itemId, boolean visible) {
		// An unknown itemId is ignored.
		View item = menuItems.get(itemId);
		if (item != null) {
			item.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	/** Background of the home entry and the menu items. */
	public void setItemSelector(int drawableRes) {
		itemSelector = drawableRes;
		// The home and the existing items change at once; the page title never gets the selector.
		home.setBackgroundResource(drawableRes);
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.valueAt(i).setBackgroundResource(drawableRes);
		}
	}

	public void setDivideGravity(int gravity) {
		divideGravity = gravity;
		// The flags are read only in dispatchDraw, so a redraw is needed.
		invalidate();
	}

	public void setDivideColor(int color) {
		dividePaint.setColor(color);
		invalidate();
	}

	/** The divider colour as a colour resource. */
	public void setDivierColor(int colorRes) {
		setDivideColor(getResources().getColor(colorRes));
	}
}
