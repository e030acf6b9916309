package com.lordenor.jyapp.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Gives an ImageView pinch zoom, double-tap zoom and dragging. The image is first fitted to the
 * view by the chosen scale type (the base matrix); the user's zoom and drag go into a second
 * matrix, and the product is kept inside the view's bounds.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	/**
	 * All scales count on top of the base fit, so 1.0 is the image exactly as the scale type fits
	 * it.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;

	private ImageView mImageView;
	private ScaleType mScaleType = ScaleType.FIT_CENTER;

	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mDisplayRect = new RectF();
	private final float[] mValues = new float[9];

	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		if (imageView instanceof PhotoView) {
			PhotoView photoView = (PhotoView) imageView;
			// When taking over, keep the old attacher's scale type and detach it, so that only one
			// attacher listens to the view.
			if (photoView.attacher != null && photoView.attacher != this) {
				mScaleType = photoView.attacher.mScaleType;
				photoView.attacher.cleanup();
			}
			photoView.attacher = this;
		}
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float scale = getScale();
						// A bad factor would spoil the matrix for good, so the event is dropped.
						if (Float.isNaN(factor) || Float.isInfinite(factor)) {
							return false;
						}
						// Keeps the zoom between the minimum and the maximum scale.
						factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
						// At scale 2.5, a factor of 1.5 becomes 3 / 2.5 = 1.2, which ends the
						// pinch at exactly 3.
						mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						checkAndDisplayMatrix();
						return true;
					}
				});
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what makes the detector report scrolls and taps
				// afterwards.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// While pinching, scroll events are ignored so that the image does not move twice.
				if (!mScaleDetector.isInProgress()) {
					onDrag(-distanceX, -distanceY);
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// The touch listener takes every event, so the view's own click listener is run here.
				if (mImageView != null) {
					mImageView.performClick();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Double taps cycle 1 → 1.75 → 3 → 1; from 2.0 the next step is 3.0.
				float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
				setScale(target, e.getX(), e.getY());
				return true;
			}
		});
		// For a PhotoView, MATRIX goes past the attacher to ImageView itself.
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		imageView.setScaleType(ScaleType.MATRIX);
		update();
	}

	/** How the image is fitted to the view before any zoom; MATRIX is not allowed. */
	public void setScaleType(ScaleType scaleType) {
		// Setting the same type again would refit and drop the zoom, so it returns early.
		if (scaleType == null || scaleType == ScaleType.MATRIX || scaleType == mScaleType) {
			return;
		}
		mScaleType = scaleType;
		update();
	}

	/** Fits the current drawable again and drops any zoom; call it after the image changes. */
	public void update() {
		if (mImageView == null) {
			return;
		}
		// Resetting first makes the new fit start at zoom 1.
		mSuppMatrix.reset();
		updateBaseMatrix();
		checkAndDisplayMatrix();
	}

	/** Moves the image by dx, dy pixels, as far as its edges allow. */
	public void onDrag(float dx, float dy) {
		if (mImageView == null) {
			return;
		}
		mSuppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	/** Detaches from the ImageView; the attacher does nothing afterwards. */
	public void cleanup() {
		if (mImageView == null) {
			return;
		}
		mImageView.setOnTouchListener(null);
		mImageView.removeOnLayoutChangeListener(this);
		if (mImageView instanceof PhotoView && ((PhotoView) mImageView).attacher == this) {
			((PhotoView) mImageView).attacher = null;
		}
		mImageView = null;
	}

	public float getScale() {
		mSuppMatrix.getValues(mValues);
		// Taken from x scale and y skew, so the result does not depend on rotation.
		return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
				+ mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
	}

	private void setScale(float scale, float focusX, float focusY) {
		// The factor is relative to the current scale: 1.75 to 3 gives 3 / 1.75 ≈ 1.71.
		float factor = scale / getScale();
		mSuppMatrix.postScale(factor, factor, focusX, focusY);
		checkAndDisplayMatrix();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mImageView == null || mImageView.getDrawable() == null) {
			return false;
		}
		// Decided once per gesture, on the down event, from the zoom at that moment.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// A zoomed image keeps horizontal drags for itself instead of handing them to a pager.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
		}
		boolean handled = mScaleDetector.onTouchEvent(event);
		handled |= mGestureDetector.onTouchEvent(event);
		// Since onDown returns true, every gesture on an image is consumed here.
		return handled;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		// Only a change in size refits the image. The user's zoom is kept and then clamped to the
		// new bounds.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			updateBaseMatrix();
			checkAndDisplayMatrix();
		}
	}

	private int getViewWidth() {
		// The image matrix works inside the padding, so the padding is left out of every size.
		return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
	}

	private int getViewHeight() {
		return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
	}

	private void updateBaseMatrix() {
		mBaseMatrix.reset();
		Drawable d = mImageView.getDrawable();
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		// Before layout, or with no image, the base stays identity. onLayoutChange refits once a
		// size exists.
		if (d == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		int drawableWidth = d.getIntrinsicWidth();
		int drawableHeight = d.getIntrinsicHeight();
		// A drawable with no intrinsic size, such as a plain colour, gets no fit.
		if (drawableWidth <= 0 || drawableHeight <= 0) {
			return;
		}
		float widthScale = viewWidth / drawableWidth;
		float heightScale = viewHeight / drawableHeight;
		switch (mScaleType) {
		case CENTER:
			mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
			break;
		case CENTER_CROP: {
			// A 200×100 image in a 400×400 view: max(2, 4) = 4, giving 800×400 shifted by (-200,
			// 0).
			float scale = Math.max(widthScale, heightScale);
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
					(viewHeight - drawableHeight * scale) / 2f);
			break;
		}
		case CENTER_INSIDE: {
			// This never enlarges: a 200×100 image in a 400×400 view stays at 1 and is centred.
			float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
					(viewHeight - drawableHeight * scale) / 2f);
			break;
		}
		default: {
			RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			Matrix.ScaleToFit fit;
			switch (mScaleType) {
			case FIT_START:
				fit = Matrix.ScaleToFit.START;
				break;
			case FIT_END:
				fit = Matrix.ScaleToFit.END;
				break;
			case FIT_XY:
				fit = Matrix.ScaleToFit.FILL;
				break;
			default:
				// FIT_CENTER and any other type not handled above.
				fit = Matrix.ScaleToFit.CENTER;
				break;
			}
			mBaseMatrix.setRectToRect(src, dst, fit);
			break;
		}
		}
	}

	private Matrix getDrawMatrix() {
		// The base fit comes first, so zoom focus points and drags act in view pixels.
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		// The rect is shared and overwritten on every call, so callers must not keep it.
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(mDisplayRect);
		return mDisplayRect;
	}

	/**
	 * Keeps the image inside the view: an image smaller than the view along an axis is centred
	 * (or aligned as its scale type says), a larger one may not show a gap at either edge.
	 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return;
		}
		float height = rect.height(), width = rect.width();
		int viewHeight = getViewHeight();
		int viewWidth = getViewWidth();
		float deltaX = 0, deltaY = 0;
		// A 300-pixel-high image in a 500-pixel view: the default case moves its top to 100.
		if (height <= viewHeight) {
			switch (mScaleType) {
			case FIT_START:
				deltaY = -rect.top;
				break;
			case FIT_END:
				deltaY = viewHeight - height - rect.top;
				break;
			default:
				deltaY = (viewHeight - height) / 2 - rect.top;
				break;
			}
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		if (width <= viewWidth) {
			switch (mScaleType) {
			case FIT_START:
				deltaX = -rect.left;
				break;
			case FIT_END:
				deltaX = viewWidth - width - rect.left;
				break;
			default:
				deltaX = (viewWidth - width) / 2 - rect.left;
				break;
			}
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
		}
		mSuppMatrix.postTranslate(deltaX, deltaY);
	}

	private void checkAndDisplayMatrix() {
		if (mImageView == null) {
			return;
		}
		// Without a laid-out size the bounds would be measured against zero, so the check waits.
		if (getViewWidth() > 0 && getViewHeight() > 0) {
			checkMatrixBounds();
		}
		mImageView.setImageMatrix(getDrawMatrix());
	}
}
