/*
 * Routes touch events, saved-state bundles and listener registration to a fixed set of handlers
 * owned by one eagerly created instance. The constructor fills a vector in a set order. Every
 * typed method reaches its handler by position and casts it, so the order of the adds and the
 * HANDLER_INDEX constants must stay in step. Restored bundles go to a separate BundleHandler kept
 * outside the vector.
 */
package com.taobao.newxp.common.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.taobao.newxp.common.dispatch.handler.ViewStateListener;
import com.taobao.newxp.common.dispatch.handler.BundleHandler;
import com.taobao.newxp.common.dispatch.handler.OpenHandler;
import com.taobao.newxp.common.dispatch.handler.OpenHandler.OpenListener;
import com.taobao.newxp.common.dispatch.handler.TouchEventHandler;
import com.taobao.newxp.common.dispatch.handler.ScrollHandler;
import com.taobao.newxp.common.dispatch.handler.EventHandler;
import com.taobao.newxp.common.dispatch.handler.ScrollListener;
import com.taobao.newxp.common.dispatch.handler.NavigationHandler;
import com.taobao.newxp.common.dispatch.handler.TouchListener;
import com.taobao.newxp.common.dispatch.handler.TouchHandler;

import java.util.Vector;

public class EventDispatcher {

	/**
	 * Handler enum
	 */
	public static final int HANDLER_INDEX_0 = 0;
	/**
	 * Together with HANDLER_INDEX_0 above, each constant equals the position its handler gets in
	 * the constructor: 0 touch, 1 scroll, 2 navigation, 3 touch event, 4 open.
	 */
	public static final int HANDLER_INDEX_1 = 1;
	public static final int HANDLER_INDEX_2 = 2;
	public static final int HANDLER_INDEX_3 = 3;
	public static final int HANDLER_INDEX_4 = 4;

	/**
	 * only one
	 */
	private static EventDispatcher sInstance = new EventDispatcher();
	
	/**
	 * handlers
	 */
	private Vector<EventHandler> mHandlers;
	/**
	 * Static, yet assigned in the private constructor; only the creation of sInstance runs that
	 * constructor, so it is set once when the class initialises.
	 */
	private static BundleHandler mBundleHandler;
	
	private EventDispatcher() {
		mBundleHandler = new BundleHandler();
		mHandlers = new Vector<EventHandler>(4);
		mHandlers.add(new TouchHandler());
		mHandlers.add(new ScrollHandler());
		mHandlers.add(new NavigationHandler());
		mHandlers.add(new TouchEventHandler());
		mHandlers.add(new OpenHandler());
	}
	
	public static EventDispatcher getInstance() {
		return sInstance;
	}
	
	/**
	 * Runs the handler at the given index.
	 */
	public void runHandler(int index) {
		// Any index outside 0 to 4 makes Vector.get throw ArrayIndexOutOfBoundsException.
		mHandlers.get(index).run();
	}
	
	public void dispatchTouch(Context context, MotionEvent event) {
		// A null event is dropped. Otherwise the touch, scroll and touch event handlers get it in
		// that order, while the navigation and open handlers get nothing.
		if (event != null) {
			((TouchHandler) mHandlers.get(0)).handleMotionEvent(context, event);
			((ScrollHandler) mHandlers.get(1)).handleMotionEvent(context, event);
			((TouchEventHandler) mHandlers.get(3)).handleMotionEvent(context, event);
		}
	}
	
	public void restoreState(Bundle state) {
		if (state != null) {
			mBundleHandler.handleBundle(state);
		}
	}
	
	public void setViewStateListener(ViewStateListener viewStateListener) {
		// Each setter ignores null, so passing null leaves the earlier listener in place rather
		// than clearing it.
		if (viewStateListener != null) {
			((ScrollHandler) mHandlers.get(1)).setViewStateListener(viewStateListener);
		}
	}
	
	public void setOpenListener(OpenListener openListener) {
		if (openListener != null) {
			((OpenHandler) mHandlers.get(4)).setOpenListener(openListener);
		}
	}
	
	public void setScrollListener(ScrollListener scrollListener) {
		if (scrollListener != null) {
			((ScrollHandler) mHandlers.get(1)).setScrollListener(scrollListener);
		}
	}
	
	public void setTouchListener(TouchListener touchListener) {
		if (touchListener != null) {
			((TouchEventHandler) mHandlers.get(3)).setTouchListener(touchListener);
		}
	}

	public BundleHandler getBundleHandler() {
		return mBundleHandler;
	}
	
	public EventHandler getHandler(int index) {
		return mHandlers.get(index);
	}

	/**
	 * Goes to the navigation handler at index 2, not to the scroll handler that
	 * setViewStateListener feeds.
	 */
	public void setNavigationListener(ViewStateListener mViewStateListener) {
		if (mViewStateListener != null) {
			((NavigationHandler) mHandlers.get(2)).setViewStateListener(mViewStateListener);
		}
	}
}
