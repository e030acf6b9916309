/*
 * RelativeLayout subclass that passes each of its three constructors straight to the platform ones
 * and adds no behaviour of its own.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(final Context context) {
        super(context);
    }

    public MyRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

}
