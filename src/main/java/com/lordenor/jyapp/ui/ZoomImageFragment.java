/*
 * Shows one joke's image full screen with pinch zoom, along with its like, comment, collect and
 * share counts and a title-bar download button. The TextJoke that instance() stores under "joke"
 * drives everything. onCreateView inflates and binds the annotated views, then onActivityCreated
 * runs initData, which sets up the title bar, the zoom attacher and the count views and starts the
 * image load. The loaded bitmap is kept in zoomBitmap; the download action saves it and
 * onDestroyView recycles it. When the share dialog reports a result, the counts change in place on
 * the same TextJoke object.
 */
package com.lordenor.jyapp.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageLoaderHelper;
import com.lordenor.jyapp.util.ImageUtils;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.MD5Utils;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.widget.ProgressWheel;
import com.lordenor.jyapp.widget.TitleBar;
import com.lordenor.jyapp.widget.photoview.PhotoView;
import com.lordenor.jyapp.widget.photoview.PhotoViewAttacher;

public class ZoomImageFragment extends Fragment implements View.OnClickListener,
		OperatListener {

	/**
	 * Id given to the download menu item in initData; onClick compares v.getId() against it to
	 * start saving the image.
	 */
	private static final int DOWN_LOAD = 1;

	@ID(id = R.id.isGood)
	private TextView isGood;

	@ID(id = R.id.comment_count)
	private TextView commentCount;

	@ID(id = R.id.collect_count)
	TextView collectCount;

	@ID(id = R.id.share_count)
	TextView shareCount;

	@ID(id = R.id.photo_view)
	private PhotoView photoView = null;

	@ID(id = R.id.wheel)
	ProgressWheel wheel = null;

	@ID(id = R.id.layout_root)
	private View layout;

	@ID(id = R.id.titleBar)
	private TitleBar titleBar;

	/**
	 * Null until the image load completes; the download case needs it non-null, and onDestroyView
	 * recycles it and clears it again.
	 */
	Bitmap zoomBitmap = null;

	/**
	 * Created in initData only when an arguments bundle exists; onDestroyView calls cleanup on it
	 * only when a bitmap was loaded.
	 */
	PhotoViewAttacher attacher;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView runs before this callback, so the views it inflated and passed to
		// ViewHelper.init are already in place for initData.
		initData();
	}

	@SuppressLint("ResourceAsColor")
	private void initData() {
		Bundle arguments = getArguments();
		// Without arguments nothing is set up, not even the title bar, and no image is loaded.
		if (arguments == null) {
			return;
		}
		titleBar.setBackListener(this);
		titleBar.setIcon(R.drawable.allround_icon_back_hl);
		titleBar.setDivierColor(R.color.list_divider);
		titleBar.addImageMenu(DOWN_LOAD, R.drawable.edit_ic_download,
				R.string.down_load_image, this);
		titleBar.setItemSelector(R.drawable.selector_tab_bg);
		attacher = new PhotoViewAttacher(photoView);
		attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final TextJoke parcelable = arguments.getParcelable("joke");
		// A missing joke still leaves the title bar and zoom attacher configured, but the count
		// views keep whatever the layout gives them and no image loads.
		if (parcelable == null) {
			return;
		}
		isGood.setSelected(parcelable.isGood);
		isGood.setText(String.valueOf(parcelable.ding));
		isGood.setOnClickListener(JokeInfoUtils.getReviewListener(isGood,
				parcelable, null));
		commentCount.setText(String.valueOf(parcelable.comment));
		commentCount.setOnClickListener(this);

		collectCount.setSelected(parcelable.isCollect);
		collectCount.setText(String.valueOf(parcelable.love));
		collectCount.setOnClickListener(JokeInfoUtils.getCollectListener(
				getActivity(), collectCount, parcelable));
		shareCount.setText(String.valueOf(parcelable.shares));
		shareCount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PromptUtils.showShareDialog(getActivity(), parcelable,
						new MTask<Boolean, Boolean>() {

							@Override
							public void run(Boolean t, Boolean u) {
								// If t is true the joke counts as collected: love goes up by one
								// (5 becomes 6) and the collect view turns selected. If t is false
								// and u is true, shares goes up by one and needUpdate is set on
								// the joke. If both are false, love drops by one and the collect
								// view is deselected.
								if (t) {
									collectCount.setText(String
											.valueOf(++parcelable.love));
									collectCount.setSelected(t);
								} else if (u) {
									if (u) {
										shareCount
												.setText(String.valueOf(++parcelable.shares));
									}

									parcelable.needUpdate = true;
								} else {
									collectCount.setText(String
											.valueOf(--parcelable.love));
									collectCount.setSelected(t);
								}
							}
						});
			}
		});
		// The image URL is the joke's thumb with every occurrence of the text thumb_320_wap_
		// removed and the ends trimmed, passed through NetWorkConfig.getImageThumb.
		ImageLoaderHelper.disPlayImage(photoView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// A null bitmap leaves the progress wheel showing and zoomBitmap null, so download
				// stays inactive.
				if (loadedImage != null) {
					wheel.setVisibility(View.GONE);
					zoomBitmap = loadedImage;
					ImageView iv = (ImageView) view;
					iv.setImageBitmap(zoomBitmap);
					attacher.onDrag(((float) App.sWidth) / 2, 9999f);
				}
			}

		}, new ImageLoadingProgressListener() {

			@Override
			public void onProgressUpdate(String imageUri, View view,
					int current, int total) {
				// Maps progress to degrees of a full circle: 50 of 200 gives 0.25 * 360 = 90. A
				// total of 0 is a float division by zero, which does not throw.
				wheel.setProgress(
						(int) (current / (float) (total * 1.0) * 360), true);
			}
		}, NetWorkConfig.getImageThumb(parcelable.thumb.replace(
				"thumb_320_wap_", "").trim()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_image, container, false);
		// Must run before initData in onActivityCreated, which uses the annotated view fields.
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case DOWN_LOAD:

			// Does nothing until an image has loaded, and nothing while the fragment is detached,
			// since saving needs getActivity.
			if (zoomBitmap != null && isAdded()) {
				Bundle arguments = getArguments();
				if (arguments != null) {
					// The file name is the MD5 of the joke's description, so saving the same joke
					// twice produces the same name.
					String name = MD5Utils.getMD5(((TextJoke) arguments
							.getParcelable("joke")).description);
					ImageUtils.savePhotoToSDCard(
							getActivity(),
							zoomBitmap,
							PreferenceManager.downImage.getAbsolutePath(),
							name,
							App.getAppContext().getString(
									R.string.download_image,
									PreferenceManager.downImage.getAbsolutePath()));
				}
			}
			break;
		// The title bar's home view returns to the previous back-stack entry.
		case R.id.titlebar_home:
			getFragmentManager().popBackStack();
			break;
		case R.id.comment_count:
			// Opens the joke detail fragment in R.id.content with this fragment's own arguments,
			// so it gets the same joke and from flag.
			FragmentUtils.addFragment(getActivity(),
					JokeInfoFragment.instance(getArguments()),
					R.id.content, true);
			break;
		}
	}

	@Override
	public void onOperate(int icon, Bundle bundle) {
		// Ignored while detached; of all icon values, only 7 pops the back stack.
		if (isAdded()) {
			if (icon == 7) {
				getFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * The joke goes under "joke", which initData and the download case read back; from is stored
	 * under "from".
	 */
	public static Fragment instance(TextJoke joke, boolean from) {
		Fragment fragment = new ZoomImageFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("joke", joke);
		bundle.putBoolean("from", from);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		// Skipped when no image ever loaded or it is already recycled. After recycling, zoomBitmap
		// is set to null so its non-null check keeps meaning a usable image. Any exception from
		// cleanup or recycle is dropped so that view teardown still completes.
		if (zoomBitmap != null && !zoomBitmap.isRecycled()) {
			try {
				attacher.cleanup();
				zoomBitmap.recycle();
				zoomBitmap = null;
			} catch (Exception e) {

			}
		}
		super.onDestroyView();
	}
}
