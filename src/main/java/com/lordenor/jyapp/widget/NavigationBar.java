package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OnItemCheckListener;
import com.lordenor.jyapp.theme.ThemeReader;
import com.lordenor.jyapp.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable tab strip with an indicator that slides between tabs, unread dots and dividers.
 */
public class NavigationBar extends HorizontalScrollView {

    private static final int TAB_VIEW_TEXT_SIZE_SP = 15;
    private static final int DEFAULT_LINE_WIDTH = 1;
    private static final int INDICATOR_HEIGHT = 3;
    private static final int UN_RES = -1;
    private static final int DEFAULT_ITEM_PADDING = 15;

    private Paint paint = null;

    private boolean[] flags;
    List<TextView> views = null;
    private Bitmap indicatorBitmap = null;
    /**
     * 每个Item横向外边距 *
     */
    private int itemPadding;

    private boolean showDrog;
    private int drogRes;
    private int drogupRes;
    private int bottomDividerColor;//底部分隔线
    private int dividerColor;//项目间分隔线
    private int textSelector;

    private int length;
    private LinearLayout tabsContainer;
    int position;
    private float positionOffset;
    OnItemCheckListener listener;
    private int DEFAULT_COLOR;

    public NavigationBar(Context context) {
        super(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint = new Paint();
        views = new ArrayList<TextView>();
        DEFAULT_COLOR = this.getResources().getColor(R.color.nb_default_divider);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // All tabs live in tabsContainer, which is the only direct child of this view.
        LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(params);
        addView(tabsContainer);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.NavigationBar);
        /* 指示器 */
        setIndicatorRes(array.getResourceId(R.styleable.NavigationBar_indicator,
                UN_RES));
        /* 字体颜色 */
        setTextSelector(array.getResourceId(R.styleable.NavigationBar_textSelector,
                R.drawable.selector_navigation_text));
        /* 折叠图片 */
        setShowDrog(array.getBoolean(R.styleable.NavigationBar_showDrag, true));
        /* 分割线颜色 */
        setDivierColor(array.getResourceId(R.styleable.NavigationBar_dividerColor,
                UN_RES));
        /* 底线颜色 */
        setBottomLineColor(array.getResourceId(R.styleable.NavigationBar_bottomLIneColor,
                UN_RES));
        /* 横向外边距 */
        setItemPadding((int) array.getDimension(R.styleable.NavigationBar_itemPadding,
                UnitUtils.dip2px(context, DEFAULT_ITEM_PADDING)));
        /* 背景 */
        int bgRes = array.getResourceId(R.styleable.NavigationBar_backgroudColor, UN_RES);
        // With no background resource, UN_RES, that is -1, is used as the color, which gives
        // opaque white.
        int backgroudColor = UN_RES == bgRes ? UN_RES : this.getResources().getColor(
                bgRes);
        this.setBackgroundColor(backgroudColor);
        setNavigationBarByRes(array.getResourceId(R.styleable.NavigationBar_entries,
                UN_RES));
        array.recycle();
    }

    /**
     * 设置Item横向外边距 *
     */
    private void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public int getNavigationSize() {
        return length;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int borderSize = UnitUtils.dip2px(getContext(), INDICATOR_HEIGHT);
        /* 未读标签 */
        paint.setAntiAlias(true);
        // flags is null until setNavigationBar has run; length is 0 before that, so the loop is
        // skipped.
        for (int i = 0; i < length; i++) {
            if (flags[i]) {
                // getChildAt works on this view's children, and tabsContainer is the only one, so
                // only index 0 finds a view and that view is not a TextView.
                TextView tab = (TextView) getChildAt(i);
                float textSize = tab.getPaint().measureText(tab.getText().toString());
                paint.setColor(getResources()
                        .getColor(R.color.update_flag_red));
                canvas.drawCircle(
                        textSize + (tab.getRight() - tab.getWidth() / 2),
                        (tab.getHeight() - borderSize * 5) >> 1, borderSize, paint);
            }
        }
        /* 滚动条 */
        final int height = getHeight();
        // Same rule: position above 0 gives null, and position 0 gives the container.
        View currentTab = getChildAt(position);
        View nextTab = getChildAt(position + 1);
        if (currentTab != null) {

            int right = currentTab.getRight();
            int left = currentTab.getLeft();
            if (nextTab != null) {
                // Linear blend; example, left 0, next left 100, offset 0.25 gives 25.
                left =
                        (int) (left * (1.0f - positionOffset) + positionOffset * nextTab.getLeft());
                right =
                        (int) (right * (1.0f - positionOffset) + positionOffset
                                * nextTab.getRight());
            }
            paint.setColor(bottomDividerColor);
            // The line sits at y equal to height, on the bottom edge.
            canvas.drawLine(0, height, getWidth(), height, paint);

            if (indicatorBitmap != null)
                canvas.drawBitmap(
                        indicatorBitmap,
                        null,
                        new RectF(left, getHeight()
                                - UnitUtils.dip2px(getContext(), INDICATOR_HEIGHT),
                                right, getHeight()), paint);
            else {
                paint.setColor(ThemeReader.getAttrColor(R.attr.indicator));
                canvas.drawRect(left,
                        height - UnitUtils.dip2px(getContext(), INDICATOR_HEIGHT), right,
                        height, paint);
            }
        }
        /* 分隔线 */
        paint.setColor(dividerColor);
        paint.setStrokeWidth(UnitUtils.dip2px(getContext(), DEFAULT_LINE_WIDTH));// 分隔线宽度
        int topMargin = 10;
        int bottomMargin = height - 10;
        // count is 1, so no dividers are drawn between tabs.
        int count = getChildCount();
        for (int i = 0; i < count - 1; i++) {
            int right = getChildAt(i).getRight();
            canvas.drawLine(right, topMargin, right, bottomMargin, paint);
        }
    }

    /**
     * Called with pager scroll data; positionOffset runs from 0 to 1 toward the next tab.
     */
    public void scrollToPosition(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * 底线颜色
     *
     * @param colors
     */
    public void setBottomLineColor(int colors) {
        bottomDividerColor =
                UN_RES != colors ? getResources().getColor(colors) : DEFAULT_COLOR;
    }

    public void setCheckListener(OnItemCheckListener l) {
        this.listener = l;
    }

    /**
     * 分割线颜色
     *
     * @param colors
     */
    public void setDivierColor(int colors) {
        dividerColor =
                UN_RES != colors ? getResources().getColor(colors) : DEFAULT_COLOR;
        invalidate();
    }

    public void setDrogRes(int drogRes) {
        this.drogRes = drogRes;
    }

    public void setDrogUpRes(int drogupRes) {
        this.drogupRes = drogupRes;
    }

    /**
     * 指示器图片
     *
     * @param indicatorBitmapId
     */
    public void setIndicatorRes(int indicatorBitmapId) {
        if (UN_RES != indicatorBitmapId) {
            // The decoded bitmap is kept and drawn stretched over the active tab's span.
            indicatorBitmap =
                    BitmapFactory.decodeResource(getResources(), indicatorBitmapId);
            invalidate();
        }
    }

    public void setItemBackGround(int resId) {
        if (views == null || views.isEmpty()) {
            return;
        }
        for (TextView tv : views) {
            tv.setBackgroundResource(resId);
        }
    }

    public void setLine(int colors) {
        dividerColor = colors;
        paint.setColor(dividerColor);
        // Throws if the tab list is empty while showDrog is true.
        setSelected(position, true);
        invalidate();
    }

    /**
     * 设置标题
     */
    public void setNavigationBar(String[] tabs) {

        if (tabs == null) {
            return;
        }
        // The flags array is replaced on each call, but tabs are appended to views and the
        // container; calling this twice leaves stale tabs with flags sized to the new set.
        flags = new boolean[length = tabs.length];
        for (int i = 0, z = tabs.length; i < z; i++) {

            final CenterTextView view = new CenterTextView(getContext());
            view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
            view.setCompoundDrawablePadding(UnitUtils.dip2px(getContext(), 3));
            view.setTextColor(getResources().getColorStateList(textSelector));
            view.setPadding(itemPadding, 0, itemPadding, 0);
            view.setBackgroundResource(R.drawable.selector_navigation_background);
            view.setText(tabs[i]);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Tapping the current tab gives repeatCheck; other tabs give check with
                        // their index.
                        int index = views.indexOf(v);
                        if (index == position) {
                            listener.repeatCheck(views.get(position), position);
                        } else {
                            listener.check(index);
                        }
                    }
                }
            });
            views.add(view);
            LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(view, rparams);
        }
        invalidate();
    }

    public void setNavigationBarByRes(int arrRes) {
        if (UN_RES != arrRes) {
            setNavigationBar(getResources().getStringArray(arrRes));
        }
    }

    /**
     * 是否有丁丁
     *
     * @param index
     * @param isSelected
     */
    public void setSelected(int index, boolean isSelected) {
        if (showDrog) {
            views.get(index).setSelected(isSelected);
        }
    }

    /**
     * 是否显示丁丁
     *
     * @param showDrog
     */
    public void setShowDrog(boolean showDrog) {
        this.showDrog = showDrog;
    }

    /**
     * 文字颜色
     *
     * @param colors
     */
    public void setTextColor(int colors) {
        if (views == null || views.isEmpty()) {
            return;
        }
        for (TextView tv : views) {
            tv.setTextColor(getResources().getColorStateList(colors));
        }
    }

    /**
     * 文字颜色选择器
     *
     * @param textSelector
     */
    public void setTextSelector(int textSelector) {
        this.textSelector = textSelector;
    }

    /**
     * 清除未读标签
     *
     * @param postion
     * @param b
     */
    public void showFlag(int postion, boolean b) {
        // The flag is always cleared, whatever b is; a negative index would throw.
        if (postion < length) {
            flags[postion] = false;
            invalidate();
        }
    }
}
