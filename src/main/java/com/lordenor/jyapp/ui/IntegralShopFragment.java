/*
 * Shows the points shop: a title bar, an animated count of the user's credit, and a two-page pager
 * holding ExchangeGiftFragment and TurntableWheelFragment, kept in step with an option group.
 * setUserCold fetches the credit from the network and hands it to setValueWidthAnim, which counts
 * from the value held in the money field to the new one. Other screens drive this one through
 * onOperate with numeric action codes that pop the back stack, toggle the title bar spinner,
 * reload the credit or take 10 off it locally.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.anim.AnimValue;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.SimpleFragmentPagerAdapter;
import com.lordenor.jyapp.listener.OnCheckListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.NetWorkManager.UserIntegralListener;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.TextFontUtils;
import com.lordenor.jyapp.widget.OptionGroup;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * @ClassName: IntegralShopFragment
 * @Description: 积分商城
 */
@Navigation(title = R.string.integral_shop)
@ViewClick(ids = R.id.img_my_cold)
public class IntegralShopFragment extends Fragment implements OnPageChangeListener, View.OnClickListener, OperatListener {

    @ID(id = R.id.pager)
    ViewPager pager;
    @ID(id = R.id.titleBar)
    private TitleBar titleBar;
    @ID(id = R.id.my_group)
    private OptionGroup option;
    @ID(id = R.id.my_cold)
    TextView myCold;

    public static Fragment instance() {
        return new IntegralShopFragment();
    }

    /**
     * Requests the profile for App.getUserId(); on failure the credit label shows the data error
     * text, otherwise the stored credit is replaced and the label animates between the old and new
     * values.
     */
    private void setUserCold() {
        NetWorkManager.getUserProfile(App.getUserId(), new UserIntegralListener() {

            @Override
            public void onFail() {
                myCold.setText(R.string.data_error);
            }

            @Override
            public void getIntergreal(UserInfo info) {
                // The old value is saved before money is overwritten so the animation starts from
                // what was on screen; on the first load money is still 0, so the count runs up
                // from 0.
                int i = money;
                money = info.credit;
                setValueWidthAnim(i, info.credit);
            }
        });
    }

    /**
     * Last credit value shown, used as the next animation start and lowered locally by action 17.
     */
    int money;

    /**
     * Animates the label from value to val over 800 ms, rewriting the formatted text and colouring
     * the current number red on every frame. Given only an end value, ObjectAnimator reads the
     * start from its target, so the AnimValue built with value decides where counting begins.
     */
    final void setValueWidthAnim(int value, int val) {
        ObjectAnimator animator = ObjectAnimator.ofInt(new AnimValue(value), "v", val);
        animator.setDuration(800);
        animator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                myCold.setText(App.getAppContext().getString(R.string.my_cold_value, arg0.getAnimatedValue()));
                TextFontUtils.setWordColor(myCold, App.getResourcesColor(R.color.red), arg0.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserCold();
        titleBar.setTitle(R.string.integral_shop);
        titleBar.setBackListener(this);
        // The pages are nested inside this fragment, so they use the child fragment manager rather
        // than the activity's.
        pager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), new Fragment[] {
                new ExchangeGiftFragment(), new TurntableWheelFragment()
        }));
        pager.setOnPageChangeListener(this);
        // The option group and the pager update each other: checking an option moves the pager,
        // and selecting a page marks the matching option in onPageSelected.
        option.setOnCheckListener(new OnCheckListener() {

            @Override
            public void check(int pos, String type) {
                pager.setCurrentItem(pos);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        option.setCheck(pos);
    }

    @Override
    public void onClick(View v) {
        // titlebar_home clicks arrive through the back listener set in onActivityCreated;
        // img_my_cold opens MyLotterFragment inside MoreActivity.
        switch (v.getId()) {
            case R.id.titlebar_home:
                getFragmentManager().popBackStack();
                break;
            case R.id.img_my_cold:
                MoreActivity.toActivity(getActivity(), MyLotterFragment.class, null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_shop, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Leaving the view runs the same path as action 1, refetching the credit and sending
        // action 1 on to UserMenuFragment.
        onOperate(1, null);
        super.onDestroyView();
    }

    @Override
    public void onOperate(int action, Bundle bundle) {
        switch (action) {
            case 7:
                getFragmentManager().popBackStack();
                break;
            case 12:
                // titleBar belongs to the view, so spinner changes are dropped once the fragment
                // is no longer added.
                if (!isAdded()) break;
                titleBar.showIndeterminate(true);
                break;
            case 13:
                if (!isAdded()) break;
                titleBar.showIndeterminate(false);
                break;
            case 1:
                setUserCold();
                FragmentUtils.notifyAction(getActivity(), UserMenuFragment.class, 1, null);
                break;
            case 17:
                // The first argument is read before the compound assignment runs, so with money at
                // 50 this animates from 50 to 40 and leaves money at 40.
                setValueWidthAnim(money, money -= 10);
                break;
        }
    }

}
