/*
 * Full-screen pager of images whose URLs, starting index and save-button visibility come from the
 * launching intent extras "urls", "position" and "show". The pager adapter is built from those
 * URLs and the start position. A counter label shows the current page as one-based index over
 * total, and each page change is also reported to adapter.a. Saving takes the bitmap returned by
 * adapter.a() and writes it with PictureUtils, or shows a failure toast when it is null.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.ImagePagerAdapter;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.PictureUtils;

@MyActivity.SystemBar(R.color.black)
public class WebImageActivity extends MyActivity {

    @Id(id = R.id.image_viewpager)
    private ViewPager pager;

    ImagePagerAdapter adapter;
    @Id(id = R.id.tv_count)
    TextView textView;
    private int mPosition;

    String[] mUrl;

    @Id(id = R.id.tv_down)
    private View mSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Lays the window out over the whole screen, and the FLAG_FULLSCREEN flag added below
        // hides the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);
        setContentView(R.layout.fragment_image_pager);
        ViewHelper.init(this);

        // Uses the same view id as mSave, so the button hidden by the "show" extra is the one that
        // saves.
        findViewById(R.id.tv_down).setOnClickListener(v -> saveImage());

        Intent intent = getIntent();
        mUrl = intent.getStringArrayExtra("urls");
        mPosition = intent.getIntExtra("position", 0);

        mSave.setVisibility(intent.getBooleanExtra("show", true) ? View.VISIBLE : View.GONE);

        pager.setAdapter(adapter = new ImagePagerAdapter(this, mUrl, mPosition));
        // The lambda passed here finishes the activity whenever the adapter invokes it.
        adapter.a(v -> finish());

        pager.setCurrentItem(mPosition);

        // One-based display: position 0 with five URLs shows "1/5".
        textView.setText((mPosition + 1) + "/" + mUrl.length);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                adapter.a(position);
                textView.setText((position + 1) + "/" + mUrl.length);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The page listener is registered after setCurrentItem, so the starting page gets its
        // adapter.a call explicitly here.
        adapter.a(mPosition);
    }

    public void saveImage() {
        if (adapter != null) {
            Bitmap bmp = adapter.a();
            if (bmp != null) {
                // A null bitmap leads to the failure toast instead of a save attempt.
                PictureUtils.savePicture(App.a(), bmp, true);
            } else {
                ResultToast.showFailure(R.string.image_loaded);
            }
        }
    }
}
