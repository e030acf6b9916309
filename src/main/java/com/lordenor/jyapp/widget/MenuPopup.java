/*
 * Shows an inflated layout as a focusable popup that closes on outside touch. Every direct child
 * of the layout routes clicks back to the popup, which forwards them to an optional caller
 * listener and then closes itself. A caller-supplied Task can adjust the root view before click
 * wiring, and an optional Runnable runs after the popup is shown with offsets. Each show call
 * reapplies the theme to the root through ViewHelper.
 */
package com.lordenor.jyapp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.util.UnitUtils;

public class MenuPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Caller's handler for item clicks; when null, a click only closes the popup.
     */
    private View.OnClickListener listener;
    private Runnable runnable;
    private ViewGroup root;

    public MenuPopup(Context context, int layoutId, int itemClick, View.OnClickListener listener, Task<View> task) {
        // Delegates with a 200dp width and no post-show Runnable.
        this(context, layoutId, UnitUtils.dip2px(context, 200), listener, task, null);
    }

    public MenuPopup(Context context, int layoutId, int width, View.OnClickListener listener, Task<View> task, Runnable runnable) {
        // The layout's root must be a ViewGroup because it is cast to one below; height wraps
        // content.
        super(View.inflate(context, layoutId, null), width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent background, so only the inflated layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.listener = listener;
        this.runnable = runnable;
        root = (ViewGroup) getContentView();
        // The Task runs before listeners are attached, so children it adds or changes are still
        // wired by the loop below.
        if (task != null) {
            task.run(root);
        }
        // Only direct children of the root get listeners; views nested inside them do not.
        for (int i = 0; i < root.getChildCount(); ++i) {
            root.getChildAt(i).setOnClickListener(new ViewImageClickListener(this));
        }
    }

    public MenuPopup(Context context, int layoutId, View.OnClickListener listener, Task<View> task) {
        this(context, layoutId, UnitUtils.dip2px(context, 200), listener, task, null);
    }

    public MenuPopup(Context context, int layoutId, View.OnClickListener listener, Task<View> task, Runnable runnable) {
        this(context, layoutId, UnitUtils.dip2px(context, 200), listener, task, runnable);
    }

    public View getRooView() {
        return root;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // The caller's listener has already run; dismissal is posted 100 ms later on a Handler
        // bound to the calling thread's Looper, so the popup stays visible briefly after the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // The theme is applied after the window is shown, on every show.
        ViewHelper.initTheme(MenuPopup.this, root,null);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        ViewHelper.initTheme(MenuPopup.this, root,null);
        // Optional hook from the constructor; it runs after theming on each call of this overload.
        if (runnable != null) {
            runnable.run();
        }
    }
}
