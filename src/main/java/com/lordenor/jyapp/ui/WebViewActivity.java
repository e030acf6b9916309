/*
 * Generic host screen that shows a Fragment whose class name arrives in the intent extra "class".
 * onCreate sets the shell layout and then builds that fragment by reflection through its
 * no-argument constructor. All intent extras become the fragment arguments before
 * FragmentHelper.showAsContent displays it. The static launchers pack a class name and a bundle
 * into an Intent for this activity. toWebViewActivity uses them to open WebViewFragment with back,
 * share, title and URL values.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.FragmentHelper;

public class WebViewActivity extends MyActivity {

    public static final String CLASS_TAG = "class";

    private static final String PARAMS1 = "back";
    /**
     * Holds the isShare flag despite the key name "show".
     */
    private static final String PARAMS2 = "show";
    private static final String PARAMS3 = "title";
    private static final String PARAMS4 = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell);
        toFragmentManager();
    }

    private void toFragmentManager() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        // A missing intent or empty class name returns quietly and leaves the activity on its
        // empty shell layout.
        String className = intent.getStringExtra(CLASS_TAG);
        if (TextUtils.isEmpty(className))
            return;

        Fragment newFragment = null;
        try {
            Class<?> newClass = Class.forName(className);
            // newInstance needs a public no-argument constructor; if it is missing, the exception
            // is caught below and the activity finishes.
            Object object = newClass.newInstance();
            if (object instanceof Fragment)
                newFragment = (Fragment) object;
            else {
                // A class that is not a support Fragment closes the activity at once.
                finish();
                return;
            }

            if (newFragment != null) {
                // The whole extras bundle is passed on, so the fragment's arguments also hold the
                // "class" entry next to the caller's values.
                Bundle extras = getIntent().getExtras();
                if (extras != null)
                    newFragment.setArguments(extras);
                FragmentHelper.showAsContent(this, newFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public static void toWebViewActivity(FragmentActivity activity, String title, String url) {
        // Defaults to showing the back control and hiding sharing.
        toWebViewActivity(activity, true, false, title, url);
    }

    /**
     * @param isBack     是否需要返回键
     * @param isShare    是否有分享按钮
     * @param title      标题
     * @param url        链接
     */
    public static void toWebViewActivity(FragmentActivity activity, boolean isBack, boolean isShare, String title, String url) {
        Bundle bundle = new Bundle();
        // Every launch also carries the current time in milliseconds under "time", next to the
        // four named keys.
        bundle.putLong("time", System.currentTimeMillis());
        bundle.putBoolean(PARAMS1, isBack);
        bundle.putBoolean(PARAMS2, isShare);
        bundle.putString(PARAMS3, title);
        bundle.putString(PARAMS4, url);
        toActivity(activity, WebViewFragment.class, bundle);
    }

    /**
     * @param fragment 必须是无参的 , 不然无法取值
     */
    public static void toActivity(Activity activity, Fragment fragment) {

        if (activity == null || fragment == null) return;

        Intent intent = new Intent(activity, WebViewActivity.class);
        // Only the class name and the arguments cross to the new activity; the passed instance is
        // not reused, and a fresh one is built by reflection.
        intent.putExtra(CLASS_TAG, fragment.getClass().getName());

        Bundle bundle = fragment.getArguments();
        if (bundle != null)
            intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * @param clazz    必须是无参的 , 不然无法取值
     */
    public static void toActivity(FragmentActivity activity, Class<? extends Fragment> clazz, Bundle bundle) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Unlike the Fragment overload, clazz is not checked, so a null clazz throws here.
        intent.putExtra(CLASS_TAG, clazz.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

}
