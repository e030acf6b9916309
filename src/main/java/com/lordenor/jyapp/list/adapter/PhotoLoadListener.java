/*
 * Image load listener for picture pages. Its parent handles the page's wheel; once the bitmap has
 * loaded, this listener calls update on the PhotoViewAttacher and then onDrag with half the screen
 * width and a fixed vertical value.
 */
package com.lordenor.jyapp.list.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.listener.AnimateFirstDisplayListener;
import com.lordenor.jyapp.widget.photoview.PhotoViewAttacher;

class PhotoLoadListener extends AnimateFirstDisplayListener {

    final JokeInfoPagerAdapter adapter;
    private final PhotoViewAttacher attacher;

    PhotoLoadListener(JokeInfoPagerAdapter adapter, ProgressBar wheel, PhotoViewAttacher attacher) {
        super(wheel);

        this.adapter = adapter;
        this.attacher = attacher;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        attacher.update();
        attacher.onDrag(App.sWidth / 2.F, 9999.F);
    }
}
