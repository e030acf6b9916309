package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.AnimateFirstDisplayListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import rx.functions.Action1;

/**
 * Loads images into views with Universal-Image-Loader, which it sets up on first use. Downloaded
 * images are kept in the disk cache folder PreferenceManager.imageCache; {@link #getCacheFile}
 * names the file an image URL is kept in (network.NetWorkConfig.getShareImage uses it for share
 * thumbnails and "save image"). A local path may be given instead of a URL.
 */
public class ImageLoaderHelper {

	/**
	 * Built once in init and null until then. Every display call goes through getLoader, so they
	 * are set before use.
	 */
	private static DisplayImageOptions imageOptions;
	private static DisplayImageOptions coverOptions;
	private static DisplayImageOptions roundedOptions;
	private static DisplayImageOptions noneOptions;

	private static ImageLoader getLoader() {
		// init does nothing after the first call, so a display call needs no setup done
		// beforehand.
		init(App.getAppContext());
		return ImageLoader.getInstance();
	}

	/**
	 * Sets up the image loader (App.onCreate calls it, since some screens use ImageLoader directly);
	 * later calls do nothing.
	 */
	public static synchronized void init(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// Only the first call builds the configuration and the options. The context of any later
		// call is never used.
		if (!loader.isInited()) {
			// The application context is kept, not the caller's, so an activity passed in is not
			// held. Loading threads run two steps below normal priority. Disk files are named by
			// the MD5 of the URI, with the app's cache dir as the reserve folder. LIFO loads the
			// latest request first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCache(new UnlimitedDiskCache(PreferenceManager.imageCache, context.getCacheDir(),
							new Md5FileNameGenerator()))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
			loader.init(config);

			imageOptions = base().showImageOnLoading(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default)
					.showImageOnFail(R.drawable.img_default).build();
			coverOptions = base().showImageOnLoading(R.drawable.default_user_cover)
					.showImageForEmptyUri(R.drawable.default_user_cover).showImageOnFail(R.drawable.default_user_cover)
					.displayer(new CircleBitmapDisplayer()).build();
			// The corner radius is 6 dp turned into px.
			roundedOptions = base().showImageOnLoading(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default)
					.showImageOnFail(R.drawable.img_default)
					.displayer(new RoundedBitmapDisplayer(UnitUtils.dip2px(context, 6))).build();
			noneOptions = base().build();
		}
	}

	private static DisplayImageOptions.Builder base() {
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 1000x1000 image takes 2
		// MB instead of 4 MB, and transparent parts turn opaque.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}

	/** A local path becomes a file:// URI; URLs and other URIs stay. */
	private static String toUri(String url) {
		if (TextUtils.isEmpty(url)) {
			// Null and empty stay as they are, and the loader shows the empty-URI image for them.
			return url;
		}
		return url.startsWith("/") ? "file://" + url : url;
	}

	public static void disPlayImage(ImageView imageView, String url) {
		ImageLoader loader = getLoader();
		loader.displayImage(toUri(url), imageView, imageOptions);
	}

	/**
	 * Shows the wheel while the image loads and hides it when done or failed.
	 */
	public static void disPlayImage(ImageView imageView, ProgressBar wheel, String url) {
		ImageLoader loader = getLoader();
		// The wheel is optional. A null wheel is passed on as it is.
		if (wheel != null) {
			wheel.setVisibility(View.VISIBLE);
		}
		loader.displayImage(toUri(url), imageView, imageOptions, new AnimateFirstDisplayListener(wheel));
	}

	/**
	 * Loads with the caller's listeners; progressListener may be null.
	 */
	public static void disPlayImage(ImageView imageView, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener, String url) {
		ImageLoader loader = getLoader();
		loader.displayImage(toUri(url), imageView, imageOptions, listener, progressListener);
	}

	/** A user's avatar, cut round, with the default avatar while loading or missing. */
	public static void disPlayCover(ImageView imageView, String url) {
		ImageLoader loader = getLoader();
		loader.displayImage(toUri(url), imageView, coverOptions);
	}

	/** An icon with rounded corners. */
	public static void disPlayRoundedImageView(ImageView imageView, String url) {
		ImageLoader loader = getLoader();
		loader.displayImage(toUri(url), imageView, roundedOptions);
	}

	/** The image alone: no placeholder while loading or on failure (e.g. a splash ad). */
	public static void disPlayNoneImage(ImageView imageView, String url) {
		ImageLoader loader = getLoader();
		loader.displayImage(toUri(url), imageView, noneOptions);
	}

	/**
	 * Loads the bitmap of the URL (through the caches) and hands it to onLoaded; nothing is handed
	 * on failure.
	 */
	public static void loadBitmap(String url, final Action1<Bitmap> onLoaded) {
		ImageLoader loader = getLoader();
		// No view takes this image, so noneOptions is used, with no placeholders.
		loader.loadImage(toUri(url), noneOptions, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// A failed load never reaches onLoadingComplete, and a null bitmap is skipped too,
				// so onLoaded only ever gets a bitmap.
				if (loadedImage != null && onLoaded != null) {
					onLoaded.call(loadedImage);
				}
			}
		});
	}

	/**
	 * The disk cache file for the image URL (it exists once the image has been loaded).
	 */
	public static File getCacheFile(String url) {
		ImageLoader loader = getLoader();
		return loader.getDiskCache().get(url == null ? "" : toUri(url));
	}
}
