/*
 * Tracks a GIF download started by JokeInfoPagerAdapter. Progress updates drive the page's
 * ProgressBar, and a failure hides the bar and shows an error toast. On success the saved file is
 * handed back to JokeInfoPagerAdapter.playGif for display.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.photoview.PhotoView;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

class GifDownloadCallback extends SimpleRequestCallback<File> {

    private final ProgressBar wheel;
    private final TextJoke joke;
    private final File target;
    private final GifImageView gifView;
    private final PhotoView photoView;

    GifDownloadCallback(ProgressBar wheel, TextJoke joke, File target, GifImageView gifView, PhotoView photoView) {

        this.wheel = wheel;
        this.joke = joke;
        this.target = target;
        this.gifView = gifView;
        this.photoView = photoView;
    }

    @Override
    public void onFailure(b error, String msg) {
        super.onFailure(error, msg);
        wheel.setVisibility(View.GONE);
        ToastUtils.toast(R.string.error);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        if (-1 != total || -1 != current) {
            // setMax runs only when the size differs from the current maximum, so repeated updates
            // for the same download skip it; total is narrowed to int.
            if (total != wheel.getMax()) {
                wheel.setMax((int) total);
            }
        }
        // The bar is shown again on any progress update if it had been hidden.
        if (View.GONE == wheel.getVisibility()) {
            wheel.setVisibility(View.VISIBLE);
        }
        wheel.setProgress((int) current);
    }

    @Override
    public void onSuccess(h<File> responseInfo) {
        super.onSuccess(responseInfo);
        // If the file is missing at this point, playGif starts the download again.
        JokeInfoPagerAdapter.playGif(joke, target, gifView, wheel, photoView);
    }
}
