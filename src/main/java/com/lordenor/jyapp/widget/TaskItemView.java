/*
 * Builds a bordered task row: a top strip holding a single-line title that takes the spare width,
 * a detail text, and a fixed-width state column, with a red remark line below that hides when it
 * is empty. The constructor creates the child views first and then reads XML attributes, so the
 * attribute setters can style TextViews that already exist. onDraw draws divider lines around the
 * row with one shared Paint whose color is set from attributes. The top line is drawn only after
 * setDrawTopDivier(true). The resource-id setters treat -1 as "no value".
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class TaskItemView extends LinearLayout {
	/**
	 * Value returned for an absent attribute; the setters compare against -1 to pick a default
	 * color or size, or to leave text unchanged.
	 */
	private static final int UN_RES = -1;

	private static final float DEFAULT_DIVIER_HEIGHT = 1.0f;// 默认分割线高度

	private static final float DEFAULT_PADDING = 12.0f;

	private static final int DEFAULT_TEXT_SIZE = 15;

	private TextView titleView;
	private TextView infoView;
	private TextView stateView;
	private TextView remarkView;

	private Paint paint;// 画笔

	private float divierHeight;// 分割线高度
	private boolean drawTopDivier;

	public TaskItemView(Context context) {
		this(context,null);
	}

	public TaskItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView must run before initAttr, because the attribute setters call into titleView,
		// infoView and stateView and would fail on null views otherwise.
		initView(context);
		initAttr(context, attrs);
	}

	private void initAttr(Context context, AttributeSet attrs) {
		// LinearLayout skips onDraw by default, so this is needed for the divider lines to be
		// drawn at all.
		setWillNotDraw(false);
		paint = new Paint();

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaskItemView);
		// getDimension returns pixels, so the 1dp default is converted to pixels too, keeping
		// divierHeight in pixels in both cases.
		setDivierHeight(array.getDimension(R.styleable.TaskItemView_divierHeight, UnitUtils.dip2px(context, DEFAULT_DIVIER_HEIGHT)));
		// 设置分割线颜色
		setDivierColor(array.getResourceId(R.styleable.TaskItemView_divierColor, UN_RES));
		// 设置详情字颜色
		setTitleTextColor(array.getResourceId(R.styleable.TaskItemView_titleTextColor, UN_RES));
		// 设置详情字大小
		setTitleTextSize(array.hasValue(R.styleable.TaskItemView_titleTextSize) ? array.getDimension(R.styleable.TaskItemView_titleTextSize, UN_RES) / context.getResources().getDisplayMetrics().scaledDensity : UN_RES);
		// 设置详情字
		setTitle(array.getResourceId(R.styleable.TaskItemView_title, UN_RES));
		// 设置详情
		setTitleInfo(array.getResourceId(R.styleable.TaskItemView_titleInfo, UN_RES));
		// 设置状态字颜色
		setStateTextColor(array.getResourceId(R.styleable.TaskItemView_stateTextColor, UN_RES));
		// 设置状态字大小
		setStateSize(array.hasValue(R.styleable.TaskItemView_stateSize) ? array.getDimension(R.styleable.TaskItemView_stateSize, UN_RES) / context.getResources().getDisplayMetrics().scaledDensity : UN_RES);

		// Recycled only after every attribute has been read; later reads on the array are not
		// allowed.
		array.recycle();
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Inner horizontal strip that holds title, detail and state side by side; the outer view
		// stacks it above the remark.
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		//创建标题
		int padding = UnitUtils.dip2px(context, DEFAULT_PADDING);
		titleView = new TextView(context);
		titleView.setSingleLine();
		titleView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		titleView.setPadding(padding, padding, 0, padding);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		//创建详情
		infoView = new TextView(context);
		// No text size is set here; setTitleTextSize sets it together with the title.
		infoView.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL);
		infoView.setSingleLine();
		infoView.setPadding(0, padding, padding, padding);
		//创建状态
		stateView = new TextView(context);
		stateView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		stateView.setPadding(0, padding, padding, padding);
		stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		//创建进度备注
		remarkView = new TextView(context);
		remarkView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// Top padding is 0 because the strip above already pads its bottom edge.
		remarkView.setPadding(padding, 0, padding, padding);
		remarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		remarkView.setLineSpacing(UnitUtils.dip2px(context, 6), 1.0f);
		remarkView.setTextColor(Color.RED);
		// Width 0 with weight 1 gives the title whatever is left after the detail text (wrap
		// content) and the 80dp state column.
		layout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		layout.addView(infoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(stateView, new LinearLayout.LayoutParams(UnitUtils.dip2px(context, 80), ViewGroup.LayoutParams.MATCH_PARENT));
		
		this.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		// The remark stays visible, with its bottom padding, until setRemarkInfo is called with
		// empty text.
		this.addView(remarkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置分割线颜色
	 * 
	 * @param divierColor
	 */
	private void setDivierColor(int divierColor) {
		// A divider color resource overrides the day division-line color used as the fallback.
		paint.setColor((-1 != divierColor) ? getResources().getColor(divierColor) : getResources().getColor(R.color.feed_list_division_line_color_day));
	}

	/**
	 * 设置分割线高度
	 * 
	 * @param divierHeight
	 */
	private void setDivierHeight(float divierHeight) {
		this.divierHeight = divierHeight;
	}

	/**
	 * 设置详情字颜色
	 * 
	 * @param titleTextColor
	 */
	private void setTitleTextColor(int titleTextColor) {
		// Title and detail always share one color.
		int color = (-1 != titleTextColor) ? getResources().getColor(titleTextColor) : getResources().getColor(R.color.task_detail_title_color);
		titleView.setTextColor(color);
		infoView.setTextColor(color);
	}

	/**
	 * 设置详情字大小(sp)
	 * 
	 * @param titleTextSize
	 */
	private void setTitleTextSize(float titleTextSize) {
		// The fallback compares the float against -1. initAttr converts the pixel value from
		// getDimension to sp before passing it here.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (-1 != titleTextSize) ? titleTextSize : DEFAULT_TEXT_SIZE);
		// Same fallback as the title size, written with the test inverted.
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (-1 == titleTextSize) ? DEFAULT_TEXT_SIZE : titleTextSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// A stroke is centred on its line, so the top and left lines are shifted in by half the
		// width to stay inside the view; with divierHeight 2 the top line sits at y=1 and covers 0
		// to 2.
		paint.setStrokeWidth(divierHeight);
		if(drawTopDivier){
			canvas.drawLine(0, divierHeight / 2, w, divierHeight / 2, paint);// 画上线
		}
		canvas.drawLine(divierHeight / 2, 0, divierHeight / 2, h, paint);// 画左线
		// The bottom and right lines lie exactly on the edges, so half of each stroke falls
		// outside the view; doubling the width leaves about divierHeight visible, e.g. a 4px
		// stroke at y=h shows 2px.
		paint.setStrokeWidth(divierHeight * 2);// 下线和右线加粗一倍
		canvas.drawLine(0, h, w, h, paint);// 画下线
		canvas.drawLine(w, 0, w, h, paint);// 画右线
	}
	
	public void setDrawTopDivier(boolean draw){
		drawTopDivier = draw;
		// Redraws so the top line appears or disappears at once.
		invalidate();
	}

	/**
	 * 设置进度备注
	 * @param remarkInfo
	 */
	public void setRemarkInfo(String remarkInfo) {
		// Null or "" uses GONE, so the remark row takes no space.
		remarkView.setVisibility(!TextUtils.isEmpty(remarkInfo)?View.VISIBLE:View.GONE);
		remarkView.setText(remarkInfo);
	}
	/**
	 * 设置状态字大小(sp)
	 * 
	 * @param size
	 */
	public void setStateSize(float size) {
		// initAttr passes attribute sizes already converted to sp, e.g. 28px at scaledDensity 2
		// arrives as 14.
		stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (-1 == size) ? DEFAULT_TEXT_SIZE : size);
	}

	/**
	 * 设置状态字颜色
	 * 
	 * @param resId
	 */
	public void setStateTextColor(int resId) {
		stateView.setTextColor((-1 != resId) ? getResources().getColor(resId) : getResources().getColor(R.color.task_state_default_color));
	}

	/**
	 * 设置状态字
	 * 
	 * @param resId
	 */
	public void setStatusInfo(int resId) {
		// -1 keeps the current text.
		if (-1 != resId) {
			stateView.setText(resId);
		}
	}

	/**
	 * 设置状态字
	 * 
	 * @param status
	 */
	public void setStatusInfo(String status) {
		// Unlike the resource overload, this one sets the text directly, including null.
		stateView.setText(status);
	}

	/**
	 * 任务已完成
	 */
	public void setTaskComplate() {
		if (null != stateView) {
			stateView.setText(null);
			// The completion icon replaces the text and is not cleared by the setStatusInfo
			// overloads.
			stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_complate_state, 0);
		}
	}

	/**
	 * 设置详情字
	 * 
	 * @param resId
	 */
	public void setTitle(int resId) {
		if (-1 != resId) {
			titleView.setText(resId);
		}
	}

	/**
	 * 设置详情字
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置详情
	 * 
	 * @param resId
	 */
	public void setTitleInfo(int resId) {
		if (-1 != resId) {
			infoView.setText(resId);
		}
	}

	/**
	 * 设置详情
	 * 
	 * @param info
	 */
	public void setTitleInfo(String info) {
		infoView.setText(info);
	}
}
