/*
 * Shows a screen for the joke passed in the arguments under "joke". The title bar carries that
 * joke's username, a back button and an option button. A bar with report and delete options is
 * added below; the option button slides that bar down by its own height and back. All clicks go
 * through onClick and are told apart by view id. The option views use the small constants below as
 * their ids.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.JokeUtils;
import com.lordenor.jyapp.util.UnitUtils;
import com.lordenor.jyapp.widget.DivierLinearLayout;
import com.lordenor.jyapp.widget.RippleTextView;
import com.lordenor.jyapp.widget.TitleBar;

@ViewClick(ids = { R.id.tv_send_message })
public class MyMessageFramment extends Fragment implements View.OnClickListener {
    @ID(id = R.id.ll_info_container)
    private LinearLayout container;
    // Used as view ids for the option button and the options, and compared against the view id in
    // onClick.
    private static final int OPTION_ITEM = 1;
    private static final int REPORT_ITEM = 2;
    private static final int DELETE_ITEM = 3;

    private DivierLinearLayout layout;
    private TextJoke joke;
    @ID(id = R.id.frame_title_bar)
    private TitleBar titleBar;

    // id is the string resource for the text, and itemId becomes the view id that onClick switches
    // on. Weight 1 with zero width gives each option an equal share of the bar.
    private void addMenuOption(DivierLinearLayout layout, int id, int itemId) {
        RippleTextView view = new RippleTextView(getActivity());
        view.setId(itemId);
        view.setText(id);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(App.getResourcesColor(R.color.red));
        view.setOnClickListener(this);
        layout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public static Fragment instance(Bundle bundle) {
        Fragment fragment = new MyMessageFramment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        joke = (TextJoke) JokeUtils.getArgsParcelabel(getArguments(), "joke");
        // Without a joke, the title bar is left without a back button, title or option button.
        if (joke != null) {
            titleBar.setDisplayHome(true);
            titleBar.setBackListener(this);
            titleBar.setTitle(joke.username);
            titleBar.addImageMenu(OPTION_ITEM, R.drawable.triangle_bg, -1, this);
        }

        FragmentActivity context = getActivity();
        layout = new DivierLinearLayout(context);
        layout.setOrientation(DivierLinearLayout.HORIZONTAL);
        layout.showDivier(true);
        addMenuOption(layout, R.string.report, REPORT_ITEM);
        addMenuOption(layout, R.string.delete, DELETE_ITEM);
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils.dip2px(context, 50)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_home:
            getFragmentManager().popBackStack();
            break;
        case OPTION_ITEM:
            // Toggles by position: at 0 the bar moves down by its own height over 500 ms, e.g. a
            // 150 px bar ends at 150; otherwise it returns to 0.
            if (0 == ViewHelper.getTranslationY(layout)) {
                ViewPropertyAnimator.animate(layout).setDuration(500).translationY(layout.getHeight());
            } else {
                ViewPropertyAnimator.animate(layout).setDuration(500).translationY(0);
            }
            break;
        case REPORT_ITEM:
            // The report screen gets the same arguments bundle as this one.
            FragmentUtils.addFragment(getActivity(), ReportFragment.instance(getArguments()), R.id.fragment_container, true);
            break;
        // DELETE_ITEM has no case of its own and ends up here.
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_edit_list, container, false);
        // The full name is needed because the nineoldandroids ViewHelper imported above has the
        // same simple name.
        com.lordenor.jyapp.annotation.util.ViewHelper.init(this, view);
        return view;
    }
}
