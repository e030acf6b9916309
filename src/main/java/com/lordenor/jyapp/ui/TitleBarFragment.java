package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.widget.TitleBar;

import rx.functions.Action0;

/**
 * A fragment whose view sits under a TitleBar. The back key, while the focus is in the fragment's
 * view, goes to the back listener when one is set.
 */
public abstract class TitleBarFragment extends Fragment {

	private TitleBar titleBar;
	private Action0 onBack;

	public abstract View onCreateView(Context context, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				// With a back listener set, both down and up are consumed but the listener runs
				// only on up, so one press calls it once.
				if (onBack != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						onBack.call();
					}
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
		};
		root.setOrientation(LinearLayout.VERTICAL);
		// The root takes focus so that key events pass through its dispatchKeyEvent while the
		// focus is in this view tree.
		root.setFocusableInTouchMode(true);
		titleBar = new TitleBar(context);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.titlebar_height)));
		// The subclass gets root as container but must not attach its view; it is added here with
		// weight 1. A null view leaves only the title bar.
		View content = onCreateView(context, inflater, root, savedInstanceState);
		if (content != null) {
			root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
		root.requestFocus();
		return root;
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public void setTitle(String title) {
		// titleBar exists only after onCreateView; a call before it throws.
		titleBar.setTitle(title);
	}

	/** What the back key does while this fragment has the focus. */
	public void setOnBackListener(Action0 onBack) {
		this.onBack = onBack;
	}
}
