/*
 * Draws a bitmap stretched to fill a fixed w by h rectangle through a BitmapShader. The
 * constructor builds a matrix that maps the bitmap's full size onto that rectangle, so draw only
 * fills the rectangle with the shaded paint. Alpha and color filter changes go to the same paint.
 */
package com.lordenor.jyapp.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class MyShapeDrawable extends Drawable {

    protected final RectF mRect = new RectF();
    protected final RectF mBitmapRect;
    protected final BitmapShader bitmapShader;
    protected final Paint paint;

    public MyShapeDrawable(Bitmap bitmap, int w, int h) {
        // Mirror tiling shows only outside the scaled bitmap area.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        mBitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint = new Paint();
        mRect.right = w;
        mRect.bottom = h;
        Matrix shaderMatrix = new Matrix();
        // FILL scales each axis independently: a 100x50 bitmap drawn into 200x200 is scaled x2
        // across and x4 down.
        shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
        bitmapShader.setLocalMatrix(shaderMatrix);
        paint.setShader(bitmapShader);
    }

    @Override
    public void draw(Canvas canvas) {
        // Zero corner radii draw a plain rectangle at mRect, which stays at 0,0 to w,h whatever
        // the bounds.
        canvas.drawRoundRect(mRect, 0, 0, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
