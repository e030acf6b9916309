/*
 * Shows a toast-like view by adding it straight to the WindowManager and removing it after a
 * delay. The makeText factories build an instance, store the text and delay, and init fills one
 * set of window layout params per instance. show detaches any view still attached, then inflates
 * the default layout unless setView supplied one. It adds the view and posts a DismissRunnable on
 * a Handler created on first use. That runnable calls removeView, which also cancels any dismissal
 * still pending, and setters return this so calls can be chained before show.
 */
package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;

public class ToastHelper
{

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;
	public static final int LENGTH_LONG = 3500;
	public static final int LENGTH_SHORT = 1000;
	private Context mContext;
	private String mToastContent = "";
	/**
	 * Milliseconds before dismissal; left at 0 the view is removed on the Handler's next turn.
	 */
	private int duration = 0;
	/**
	 * Created lazily with the calling thread's Looper, so show must run on a thread that has one,
	 * such as the main thread.
	 */
	private Handler mHandler;
	private int animStyleId = android.R.style.Animation_Toast;
	/**
	 * Either the view given to setView or the default inflated by the first show, reused by later
	 * shows.
	 */
	private View toastView ;

	private ToastHelper()
	{
		Context context = App.getAppContext();
		if (context != null)
		{
			mContext = context;
			this.mWindowManager = ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE));
			init(); 
		}
	}

	private ToastHelper(Context paramContext)
	{
		// Prefers the application context so the helper does not keep an Activity alive; falls
		// back to the given context if none is returned.
		Context applicationContext = paramContext.getApplicationContext();
		this.mContext = (applicationContext != null ? applicationContext : paramContext);
		this.mWindowManager = ((WindowManager) this.mContext
				.getSystemService(Context.WINDOW_SERVICE));
		init();
	}

	/**
	 * One instance is kept so that removeCallbacks in removeView cancels exactly the dismissal
	 * that show posted.
	 */
	private final Runnable timerRunnable = new DismissRunnable(this);

	
	private View getDefaultToastView()
	{
		// Inflated without a parent because the window manager becomes its parent in show.
		View localView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_toast, null);
		TextView localTextView = (TextView) localView.findViewById(R.id.tv_toast_score);
		// Content is prefixed with a plus sign, e.g. content "5" displays as "+5".
		localTextView.setText("+" + this.mToastContent);
		return localView;
	}

	private void init()
	{
		this.mWindowParams = new WindowManager.LayoutParams();
		// keep screen on, not focusable, not touchable
		this.mWindowParams.flags = 152;
		this.mWindowParams.alpha = 1.0f;
		this.mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.mWindowParams.gravity = 81;
		this.mWindowParams.format = PixelFormat.TRANSLUCENT;
		this.mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		this.mWindowParams.setTitle("ToastHelper");
		this.mWindowParams.packageName = this.mContext.getPackageName();
		this.mWindowParams.windowAnimations = this.animStyleId;
	}

	public static ToastHelper makeText(int tid, int duration)
	{
		ToastHelper toastHelper = new ToastHelper();
		toastHelper.setDuration(duration);
		// The int is shown as its decimal digits, not looked up as a string resource as the
		// Context overload does.
		toastHelper.setContent(String.valueOf(tid));
		return toastHelper;
	}

	public static ToastHelper makeText(Context context, int tid, int duration)
	{
		ToastHelper toastHelper = new ToastHelper(context);
		toastHelper.setDuration(duration);
		toastHelper.setContent(context.getString(tid));
		return toastHelper;
	}

	public static ToastHelper makeText(Context context, String text, int duration)
	{
		ToastHelper toastHelper = new ToastHelper(context);
		toastHelper.setDuration(duration);
		toastHelper.setContent(text);
		return toastHelper;
	}

	public void removeView()
	{
		// A view with no parent is not attached, so nothing is removed and no callback is
		// cancelled.
		if ((this.toastView != null) && (this.toastView.getParent() != null))
		{
			this.mWindowManager.removeView(this.toastView);
			// Cancelling here stops a timer from an earlier show from removing a view that a later
			// show re-adds.
			this.mHandler.removeCallbacks(this.timerRunnable);
		}
	}

	public ToastHelper setAnimation(int id)
	{
		this.animStyleId = id;
		this.mWindowParams.windowAnimations = this.animStyleId;
		return this;
	}

	public ToastHelper setContent(String paramString)
	{
		this.mToastContent = paramString;
		return this;
	}

	public ToastHelper setDuration(int paramInt)
	{
		this.duration = paramInt;
		return this;
	}

	public ToastHelper setView(View paramView)
	{
		this.toastView = paramView;
		return this;
	}

	public void show()
	{
		removeView();
		if (this.toastView == null)
		{
			this.toastView = getDefaultToastView();
		}
		// Resolves the relative gravity constant against the view's layout direction, so start and
		// end map to the correct absolute sides.
		this.mWindowParams.gravity = GravityCompat.getAbsoluteGravity(81, ViewCompat.getLayoutDirection(this.toastView));
		removeView();
		this.mWindowManager.addView(this.toastView, this.mWindowParams);
		if (this.mHandler == null)
		{
			this.mHandler = new Handler();
		}
		// After duration milliseconds DismissRunnable calls removeView.
		this.mHandler.postDelayed(this.timerRunnable, this.duration);
		return;
	}

}
