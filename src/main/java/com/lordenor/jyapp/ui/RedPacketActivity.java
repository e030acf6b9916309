/*
 * A screen where one button tap opens a red packet. The tap starts an endless Y-axis spin of the
 * button and sends a "job_packet" request, and the request callbacks fill `result`. The spin's
 * repeat listener checks `result` once per cycle. Once `result` is set, the listener stops the
 * spin and shows the amount and message. A layout listener resizes the packet image to match the
 * button's position.
 */
package com.lordenor.jyapp.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.a.DebouncedClickListener;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.InitUserEvent;
import com.lordenor.jyapp.model.RedPacket;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.StringHelper;

public class RedPacketActivity extends MyActivity {
	ObjectAnimator rotationY;
	@Id(id = R.id.tv_gold_value)
	TextView goldValue;
	@Id(id = R.id.iv_red_packet)
	ImageView rebPacket;
	@Id(id = R.id.tv_packet_info)
	TextView packetInfo;
	@Id(id = R.id.btn_view)
	View btnView;
	@Id(id = R.id.iv_close_packet)
	private ImageView closePacket;
	@Id(id = R.id.tv_packet_title)
	private TextView packetTitle;

	/**
	 * Stays null until the request succeeds or gives up, and the spin keeps going while it is
	 * null.
	 */
	RedPacket result;
	private int retryCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_red_packet);
		ViewHelper.init(this);
		initRedpacketHeight();
		// Preference 47 falls back to "4" when it is unset.
		packetTitle.setText(App.a(R.string.day_packet_count, Preference.getString(47, "4")));
		btnView.setOnClickListener(new DebouncedClickListener(v -> {
			retryCount = 0;
			// The button stays disabled afterwards, so a packet is requested at most once per
			// screen.
			btnView.setEnabled(false);
			if (result == null) {
				startAnim();
				jobPacket();
				btnView.setSelected(true);
			}
		}));
		closePacket.setOnClickListener(v -> {
			finish();
		});

	}

	private void jobPacket() {
		RxHttp.callItem("job_packet", RedPacket.class, data -> {
			result = data;
		}, (isCached, err) -> {
			// Error code 201030 ends the attempt at once with the server message, without
			// retrying. Any other error retries. With retryCount starting at 0, the first and
			// second failures each trigger another call, and the third failure (count 2) stores
			// the message. That makes three requests at most.
			if (201030 == err.code) {
				result = new RedPacket();
				result.message = err.message;
			} else {
				if (retryCount < 2) {
					jobPacket();
				} else {
					result = new RedPacket();
					result.message = err.message;
				}
				retryCount++;
			}
		});
	}

	private void startAnim() {
		rotationY = ObjectAnimator.ofFloat(btnView, "rotationY", 180F);
		rotationY.setDuration(800L);
		rotationY.setInterpolator(new LinearInterpolator());
		// -1 is an infinite repeat count and 1 is the RESTART mode. Each 800 ms cycle fires
		// onAnimationRepeat, so a result is shown up to 800 ms after it arrives.
		rotationY.setRepeatCount(-1);
		rotationY.setRepeatMode(1);
		rotationY.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator anim) {
				super.onAnimationRepeat(anim);
				if (result != null) {
					rotationY.cancel();
					if (result != null) {
						// Both the gold amount and the InitUserEvent post happen only when money
						// is positive. A zero amount still shows the message.
						if (0 < result.money) {
							goldValue.setText(String.valueOf(result.money));
							BusProvider.post(new InitUserEvent());
						}
						packetInfo.setVisibility(View.VISIBLE);
						String message = result.message;
						if (!StringHelper.isEmpty(message)) {
							// The message is rendered as HTML, not as plain text.
							packetInfo.setText(Html.fromHtml(message));
						}
					}
				}
			}
		});
		rotationY.start();
	}

	private void initRedpacketHeight() {
		if (Build.VERSION.SDK_INT >= 11) {
			btnView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);//让硬件加速无效
		}
		btnView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				int top = btnView.getTop();
				int height = btnView.getHeight();
				// A top of 0 means the button has not been laid out yet, so the listener stays
				// registered until a real position arrives. For example, a top of 600 and a height
				// of 100 set the image height to 650, which reaches the button's vertical middle.
				if(top != 0) {
					btnView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					rebPacket.getLayoutParams().height = top + height / 2;
					rebPacket.requestLayout();
				}
			}
		});
	}

	@Override
	protected void onStop() {
		if(rotationY != null && rotationY.isRunning()) {
			// The listeners are removed before cancel, so a result that arrives after the screen
			// stops is not displayed by this animator.
			rotationY.removeAllListeners();
			rotationY.cancel();
		}
		super.onStop();
	}
}
