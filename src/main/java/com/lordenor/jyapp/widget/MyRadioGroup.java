/*
 * Builds a grid of radio buttons from a string array named in XML attributes. Each row is a
 * horizontal RadioGroup, and the rows are stacked vertically. Because each row is its own
 * RadioGroup, the platform enforces exclusivity only within a row, so the row listeners uncheck
 * the previously checked button by hand and record the new index. initAttr reads the attributes
 * once and then builds the rows; getCheckPosition and setCheck read or change that shared
 * selection state.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.UnitUtils;

public class MyRadioGroup extends LinearLayout {
    /**
     * Index of the checked item. Button ids equal item indexes, so the listener can store
     * checkedId directly.
     */
    int mCheckPosition;
    /**
     * Last checked button in any row, shared by every row listener.
     */
    RadioButton mLastCheckButton;

    public MyRadioGroup(final Context context) {
        this(context, null);
    }

    public MyRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    private void addRadioButton(final Context context, final int column, final int id, final float v, final int position, final int arrayId) {
        // With no entries attribute, nothing is built.
        if (-1 == arrayId) {
            return;
        }
        String[] items = getResources().getStringArray(arrayId);
        RadioGroup mRadioGroup = null;
        for (int i = 0; i < items.length; i++) {
            // A new row starts every column items; with column 2, rows start at i = 0, 2 and 4.
            if (i % column == 0) {
                mRadioGroup = new RadioGroup(context);
                mRadioGroup.setOrientation(HORIZONTAL);
                RadioGroup.LayoutParams childParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                childParams.topMargin = (int) v;
                // The bottom margin goes only on a row started with fewer than column items left:
                // with 5 items and 2 columns, the row at i = 4 gets it because 5 - 4 < 2.
                if (items.length - i < column) {
                    childParams.bottomMargin = (int) v;
                }
                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Marks the new button, then unchecks the previous one, which may sit in
                        // another row.
                        RadioButton result = (RadioButton) group.findViewById(checkedId);
                        result.setChecked(true);
                        // mLastCheckButton is set only if positionChecked matched an item
                        // index or a button was tapped before.
                        if (mLastCheckButton != null) {
                            mLastCheckButton.setChecked(false);
                        }
                        mLastCheckButton = result;
                        mCheckPosition = checkedId;
                        Logger.getLogger(this).i("position:" + mCheckPosition);
                    }
                });
                addView(mRadioGroup, childParams);
            }
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(id);
            // Ids are item indexes, so findViewById in the listener relies on each row holding
            // distinct ids.
            radioButton.setId(i);
            radioButton.setPadding(UnitUtils.dip2px(context, 5), 0, 0, 0);
            radioButton.setText(items[i]);
            // Zero width with weight 1 splits each row evenly among its buttons.
            RadioGroup.LayoutParams rparams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rparams.gravity = Gravity.CENTER;
            mRadioGroup.addView(radioButton, rparams);
            // Pre-checks the item given by positionChecked, which defaults to 0.
            if (position == i) {
                mCheckPosition = i;
                mLastCheckButton = radioButton;
                mLastCheckButton.setChecked(true);
            }
        }
    }

    private void initAttr(final Context context, final AttributeSet attrs) {
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyRadioGroup);
        // Defaults are 2 columns, the settings radio drawable, 10dp spacing and item 0 checked.
        int column = array.getInt(R.styleable.MyRadioGroup_myColumn, 2);
        int id = array.getResourceId(R.styleable.MyRadioGroup_myButtonDrawable, R.drawable.select_setting_radiobutton);
        float v = array.getDimension(R.styleable.MyRadioGroup_myVerticalSpace, UnitUtils.dip2px(context, 10));
        int position = array.getInteger(R.styleable.MyRadioGroup_positionChecked, 0);
        int arrayId = array.getResourceId(R.styleable.MyRadioGroup_entries, -1);
        array.recycle();
        addRadioButton(context, column, id, v, position, arrayId);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shifts all child drawing 30dp to the right without changing layout sizes.
        canvas.translate(UnitUtils.dip2px(getContext(), 30), 0);
        super.dispatchDraw(canvas);
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    /**
     * Affects only the last checked button and does nothing if none has been checked.
     */
    public void setCheck(boolean b) {
        if (mLastCheckButton != null) {
            mLastCheckButton.setChecked(b);
        }
    }

}
