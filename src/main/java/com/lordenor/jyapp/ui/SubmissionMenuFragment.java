/*
 * A bottom menu of submission actions that animates its grid items into view once the layout has
 * been measured, and animates them back out before removing itself. Opening and closing both go
 * through setViewLocal, which computes a vertical offset from the grid's measured size and hands
 * it to translationView for a staggered alpha and translation animation. The close path also fades
 * the root view and pops the fragment back stack. Item clicks open other screens behind a login
 * check, or start an image picker whose result is forwarded as a file path.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.listener.SimpleAnimatorListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.BitmapUtils;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.SelectPicUtils;
import com.lordenor.jyapp.widget.gridlayout.GridLayout;

@ViewClick(ids = { R.id.floatButton })
public class SubmissionMenuFragment extends Fragment implements
		OnClickListener {

	@ID(id = R.id.layout, childClick = true)
	GridLayout layout;

	// Centres the rows vertically, e.g. a 900 px grid with 2 rows of 150 px gives showY 300, and a
	// top of 100 gives an offset of 200 (600 when closing, sending items three times as far).
	// Every row is assumed to be as tall as child 0, and the childCount check keeps getChildAt(0)
	// from returning null.
	final void setViewLocal(final boolean floatButton) {
		if (layout.getChildCount() > 0) {
			int count = layout.getRowCount();
			int height = layout.getChildAt(0).getHeight();
			int contentHeight = count * height;
			int showY = (layout.getHeight() - contentHeight) / 2;
			int currentHeight = showY - layout.getTop();
			final int offset = floatButton ? currentHeight * 3 : currentHeight;
			translationView(layout.getChildCount(), offset, floatButton);
		}
	}

	// Request codes handed to SelectPicUtils and matched again in onActivityResult.
	private static final int PHOTO_REQUEST_TAKEPHOTO = 11;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 12;// 从相册中选择

	private static final int DURATION = 300;

	// Each child is made visible and given a start alpha (1 when closing, 0 when opening), then
	// animated to the opposite alpha and to the absolute translationY. Delays are staggered by
	// index, at 100 ms per item when closing and 150 ms when opening.
	private void translationView(final int childNum, final int translationY,
			final boolean float_) {
		for (int i = 0; i < childNum; i++) {
			final View view = layout.getChildAt(i);
			view.setVisibility(View.VISIBLE);
			ViewHelper.setAlpha(view, float_ ? 1.0f : 0.0f);

			ViewPropertyAnimator.animate(layout.getChildAt(i)).setDuration(300)
					.setStartDelay((float_ ? 100 : 150) * i)
					.alpha(float_ ? 0.0f : 1.0f)
					.setInterpolator(new OvershootInterpolator())
					.translationY(translationY);
		}
		if (float_) {
			// fade out the whole menu once the items have started leaving, then pop the fragment
			layout.postDelayed(new Runnable() {
				public void run() {
					final View rootView = getView();
					if (rootView != null) {
						ViewPropertyAnimator.animate(rootView).alpha(0.2f)
								.setDuration(300)
								.setInterpolator(new AccelerateDecelerateInterpolator())
								.setListener(new SimpleAnimatorListener() {
											@Override
											public void onAnimationEnd(
													Animator animation) {
												// The fragment may have been detached during the
												// delay and fade, and popping from a fragment
												// manager it no longer belongs to is skipped.
												if (isAdded()) {
													getFragmentManager()
															.popBackStack();
												}
											}
										});
					}
				}
			}, childNum * 100);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Child heights and the grid's top are zero before the first layout pass. The listener
		// therefore waits for it, and removes itself so the opening animation runs only once.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					public void onGlobalLayout() {
						setViewLocal(false);
						layout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		switch (requestCode) {
		// The camera writes to the shared temp file, so the file's existence is what decides
		// whether to continue. resultCode is not consulted.
		case PHOTO_REQUEST_TAKEPHOTO:
			if (PreferenceManager.tempFile.exists()
					&& PreferenceManager.tempFile.exists()) {
				bundle = new Bundle();
				bundle.putString("path",
						PreferenceManager.tempFile.getAbsolutePath());
				MoreActivity.toActivity(getActivity(), RecordFragment.class,
						bundle);
			}
			break;
		case PHOTO_REQUEST_GALLERY:
			// A cancelled pick can deliver null data or a null URI, and both are skipped.
			if (data != null) {
				if (data.getData() != null) {
					bundle = new Bundle();
					String path  = BitmapUtils.getUriPath(getActivity(),
							data.getData());
					bundle.putString("path", path); 
					MoreActivity.toActivity(getActivity(), RecordFragment.class,
							bundle);
				}
			}
			break;
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.floatButton:
			setViewLocal(true);
			break;
		case R.id.pic:
			// Each submission action runs only through the login check, which receives the
			// navigation as a Runnable.
			PromptUtils.runActionCheckLogin(getActivity(), new Runnable() {

				public void run() {
					MoreActivity.toActivity(getActivity(), SubmissionPicFragment.class,
							null);
				}
			});
			break;
		case R.id.text:
			PromptUtils.runActionCheckLogin(getActivity(), new Runnable() {

				public void run() {
					MoreActivity.toActivity(getActivity(), SubmissionFragment.class,
							null);
				}
			});
			break;
		case R.id.speech:
			PromptUtils.runActionCheckLogin(getActivity(), new Runnable() {
				
				public void run() {
					SelectPicUtils.showSelectImageDialog(SubmissionMenuFragment.this, PHOTO_REQUEST_TAKEPHOTO,
							PHOTO_REQUEST_GALLERY);
				}
			});
			break;
		case R.id.tab_action_review:
			PromptUtils.runActionCheckLogin(getActivity(), new Runnable() {
				
				@Override
				public void run() {
					MoreActivity.toActivity(getActivity(), ReviewFragmentNew.class, null);
				}
			});
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sub_menu, container,
				false);
		// Runs on the inflated view before it is returned, because onActivityCreated, which runs
		// later, reads the annotated layout field.
		com.lordenor.jyapp.annotation.util.ViewHelper.init(this, view);
		return view;
	}
}
