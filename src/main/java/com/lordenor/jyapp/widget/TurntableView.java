package com.lordenor.jyapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lordenor.jyapp.R;

import java.util.Random;

/**
 * Lottery wheel. Its sectors are the prizes of R.array.luck_data (an empty title is a sector
 * without a prize) with the icons of R.array.luck_res. {@link #startPlay(PlayCallback)} spins the
 * wheel to a randomly drawn sector, which ends under the pointer at the top, and then reports it.
 */
public class TurntableView extends View {

	public interface PlayCallback {
		/**
		 * @param position index of the sector won
		 * @param title    its prize, empty when it has none
		 * @param res      its icon
		 */
		void playComplate(int position, String title, int res);
	}

	private static final int TURNS = 6;
	private static final long DURATION = 4000;
	/**
	 * Sectors alternate these two colours. With an odd count, the first and last sectors share a
	 * colour.
	 */
	private static final int[] SECTOR_COLORS = { 0xFFFFF3E0, 0xFFFFE0B2 };

	private final String[] titles;
	private final int[] icons;
	private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final Path pointer = new Path();
	private final Random random = new Random();

	/** Rotation of the wheel in degrees; sector 0 starts at the top at rotation 0. */
	private float rotation;
	private boolean playing;

	public TurntableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		titles = getResources().getStringArray(R.array.luck_data);
		TypedArray res = getResources().obtainTypedArray(R.array.luck_res);
		// Sized by titles, so icons line up with titles by position. An entry with no resource
		// gives 0, which onDraw skips.
		icons = new int[titles.length];
		for (int i = 0; i < icons.length; i++) {
			icons[i] = res.getResourceId(i, 0);
		}
		res.recycle();
		textPaint.setColor(0xFF5D4037);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		pointerPaint.setColor(0xFFE53935);
	}

	/** Spins to a drawn sector and calls back when the wheel stops; ignored while it spins. */
	public void startPlay(final PlayCallback callback) {
		// A call while the wheel spins is dropped, and its callback never runs.
		if (playing || titles.length == 0) {
			return;
		}
		playing = true;
		final int position = random.nextInt(titles.length);
		float sweep = 360f / titles.length;
		// the middle of the sector has to end up at the top, where the pointer is
		float target = 360f - (position * sweep + sweep / 2);
		// Starting from the current angle mod 360 avoids a jump at the start, and start < 360 <=
		// end always holds, so the wheel turns forward.
		float start = rotation % 360f;
		// Example: 8 sectors, position 2, sweep 45, target = 360 - (90 + 22.5) = 247.5, end
		// 2407.5, which is 247.5 mod 360.
		float end = TURNS * 360f + target;
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.setDuration(DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The final value stays as is; the next spin reduces it mod 360.
				rotation = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Cleared before the callback, so the callback may start the next spin.
				playing = false;
				if (callback != null) {
					callback.playComplate(position, titles[position], icons[position]);
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Prefers 280dp and stays square at the smaller resolved side.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
		int width = resolveSize(size, widthMeasureSpec);
		int height = resolveSize(size, heightMeasureSpec);
		int side = Math.min(width, height);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = titles.length;
		if (count == 0) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The 0.92 leaves a margin of 4% of the size around the rim, where the pointer's base
		// sits.
		float radius = size / 2f * 0.92f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float sweep = 360f / count;
		// Icons are a fifth of the radius wide and high.
		int iconSize = (int) (radius / 5);

		int save = canvas.save();
		canvas.rotate(rotation, cx, cy);
		for (int i = 0; i < count; i++) {
			// sector i spans from i * sweep clockwise from the top
			float startAngle = -90 + i * sweep;
			sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
			canvas.drawArc(oval, startAngle, sweep, true, sectorPaint);

			int sectorSave = canvas.save();
			// Turning to the sector's middle puts it at the top, so text and icon are drawn
			// upright at cx. For example, sector 1 of 8 turns by 67.5.
			canvas.rotate(i * sweep + sweep / 2, cx, cy);
			// Only the drawn label uses turntable_no_prize; the callback still gets the empty
			// title.
			String title = TextUtils.isEmpty(titles[i]) ? getResources().getString(R.string.turntable_no_prize) : titles[i];
			canvas.drawText(title, cx, cy - radius * 0.78f, textPaint);
			if (icons[i] != 0) {
				Drawable icon = getResources().getDrawable(icons[i]);
				int top = (int) (cy - radius * 0.7f);
				icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
				icon.draw(canvas);
			}
			canvas.restoreToCount(sectorSave);
		}
		// After the restore the pointer is drawn unrotated.
		canvas.restoreToCount(save);

		// the fixed pointer at the top
		float tip = size / 2f - radius;
		pointer.reset();
		// The base sits half a margin above the rim and the tip reaches two margins plus 8% of the
		// radius into the wheel, so it points down at the top sector.
		pointer.moveTo(cx, cy - radius + tip * 2 + radius * 0.08f);
		pointer.lineTo(cx - radius * 0.06f, cy - radius - tip * 0.5f);
		pointer.lineTo(cx + radius * 0.06f, cy - radius - tip * 0.5f);
		pointer.close();
		canvas.drawPath(pointer, pointerPaint);
		canvas.drawCircle(cx, cy, radius * 0.12f, pointerPaint);
	}
}
