/*
 * Ripple text view that can draw a small red dot just after its text, toggled by setShowBadger.
 * onDraw lets the parent draw first. When the flag is set, it estimates where the text ends and
 * paints a circle with a 3dp radius near the top padding.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.UnitUtils;

public class NewTextView extends RippleTextView {

    private int radius;
    private boolean isShow;
    private Paint paint;

    public NewTextView(Context context) {
        this(context, null);
    }

    public NewTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = UnitUtils.dip2px(context, 3);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.red));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isShow) {
            return;
        }
        // Estimated text end is the left padding plus the measured width of the whole text plus
        // the drawable padding, plus the left drawable's width if there is one.
        float centerX = getPaddingLeft() + getPaint().measureText(getText().toString()) + getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null) {
            centerX += drawables[0].getIntrinsicWidth();
        }
        // Only an exact CENTER or CENTER_HORIZONTAL gravity value moves the dot halfway across the
        // remaining width; for example, width 200 and centerX 80 give 80 + 60 = 140.
        switch (getGravity()) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER:
                centerX += (getWidth() - centerX) / 2;
                break;
            default:
                break;
        }
        // The dot's centre sits one diameter below the top padding.
        float centerY = getPaddingTop() + radius * 2;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void setShowBadger(boolean isShow) {
        this.isShow = isShow;
        // Redraws so the change shows right away.
        invalidate();
    }
}
