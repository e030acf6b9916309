/*
 * Message center with two tabs, each a MessageListFragment for type 1 or 2, titled from the
 * notify_items array. The starting tab comes from the "index" extra, and the "isRun" extra decides
 * what finish() does.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.a.OnCompleteListener;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.SimpleFragmentStatePagerAdapter;
import com.lordenor.jyapp.util.PackageHelper;
import com.lordenor.jyapp.widget.PagerSlidingTabStrip;

@TitleBarActivity.ToolBar(title = R.string.message_center)
public class MessageActivity extends TitleBarActivity {

    /**
     * Intent extra naming the tab to open first; the default is 0.
     */
    public static final String PARAMS1 = "index";

    @Id(id = R.id.ps_sliding)
    private PagerSlidingTabStrip pagerSlidingTabStrip;

    @Id(id = R.id.vp_pager)
    ViewPager viewPager;

    private boolean isAppRuning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ViewHelper.init(this);

        // Defaults to true, so callers that do not set "isRun" get a normal finish.
        isAppRuning = getIntent().getBooleanExtra("isRun", true);

        viewPager.setAdapter(new SimpleFragmentStatePagerAdapter(getSupportFragmentManager(), new Fragment[]{MessageListFragment.newInstance(1), MessageListFragment.newInstance(2)}, App.b(R.array.notify_items)));
        // The starting tab is selected only after the tab strip reports that its views are loaded,
        // which is why the listener is set before setViewPager; false turns off the scroll
        // animation.
        pagerSlidingTabStrip.setOnViewLoadListener(new OnCompleteListener() {
            @Override
            public void onComplete(Object... result) {
                viewPager.setCurrentItem(getIntent().getIntExtra(PARAMS1, 0), false);
            }
        });
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    /**
     * When started with isRun false, finishing goes through PackageHelper.startApp() instead of closing just this
     * screen.
     */
    @Override
    public void finish() {
        if (isAppRuning)
            super.finish();
        else
            PackageHelper.startApp();
    }
}
