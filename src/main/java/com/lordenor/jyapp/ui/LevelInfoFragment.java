/*
 * Shows a static table of user levels and the experience each one needs, built in code from two
 * parallel string arrays. Each entry of user_level gives a row with a numbered label and an icon
 * looked up by that entry's name. The matching entry of user_level_experience is right-aligned in
 * the same row. A thin line view follows each row. The title bar's back button pops the back
 * stack.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.theme.ResolverResource;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.TitleBar;

public class LevelInfoFragment extends Fragment {

    /**
     * level is read with the same index as group, so user_level_experience must have at least as
     * many entries as user_level.
     */
    private void addLevelGroup(Context context, ViewGroup container) {
        String[] group = App.getStringArray(R.array.user_level);
        String[] level = App.getStringArray(R.array.user_level_experience);
        String levelValue = App.getAppContext().getString(R.string.lv_string);
        int len = group.length;
        for (int i = 0; i < len; i++) {
            LinearLayout l = new LinearLayout(context);
            l.setOrientation(LinearLayout.HORIZONTAL);
            l.setBackgroundResource(R.color.white);
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Two trailing spaces pad one-digit levels. i=0 gives the label plus "1  ", while i=9
            // gives the label plus "10" with no spaces.
            if (i < 9) {
                tv.setText(levelValue + (i + 1) + "  ");
            } else {

                tv.setText(levelValue + (i + 1));
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = UnitUtils.dip2px(context, 10);
            tv.setPadding(padding, 0, 0, 0);
            tv.setTextColor(App.getResourcesColor(R.color.text_content_color));
            // The array entry is a drawable name, resolved at run time and placed to the right of
            // the label text.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResolverResource.drawable(group[i]), 0);
            tv.setCompoundDrawablePadding(padding);
            TextView tv2 = new TextView(context);
            tv2.setText(level[i]);
            tv2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv2.setPadding(0, 0, padding, 0);
            tv2.setSingleLine();
            tv2.setTextColor(App.getResourcesColor(R.color.text_content_color));

            View v = new View(context);
            v.setBackgroundResource(R.color.line);

            l.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 lets the experience text take all the width the label
            // leaves.
            l.addView(tv2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils.dip2px(context, 50));
            // Only the first row gets a top margin and only the last a bottom margin, so the rows
            // read as one padded block. With a single level, the i == 0 branch wins and no bottom
            // margin is added.
            if (i == 0) {
                lp.setMargins(padding, padding, padding, 0);
            } else if (len - 1 == i) {
                lp.setMargins(padding, 0, padding, padding);
            } else {
                lp.setMargins(padding, 0, padding, 0);
            }
            container.addView(l, lp);
            // A 0.8dp line follows every row, the last one included.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils.dip2px(context, 0.8f));
            lp2.setMargins(padding, 0, padding, 0);
            container.addView(v, lp2);
        }
    }

    /**
     * Set in onCreateView, which runs before onActivityCreated uses it.
     */
    private TitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setBackListener(new ViewImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the pop if the fragment is no longer attached when the click arrives.
                if (isAdded()) {
                    getFragmentManager().popBackStack();
                }
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_info, container, false);
        ViewGroup parentView = (ViewGroup) view.findViewById(R.id.ll_level_layout);
        titleBar = (TitleBar) view.findViewById(R.id.frame_title_bar);
        // Rows are built in code inside the view with id R.id.ll_level_layout of the inflated layout.
        addLevelGroup(inflater.getContext(), parentView);
        return view;
    }
}
