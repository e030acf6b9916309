/*
 * TextView whose int setTextColor treats its argument as a color resource id and applies the
 * ColorStateList that id resolves to.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(final Context context) {
        super(context);
    }

    public MyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTextColor(int colors) {
        // Calls the ColorStateList overload, so this does not recurse; a raw ARGB value passed
        // here would be looked up as a resource id.
        setTextColor(getResources().getColorStateList(colors));
    }
}
