/*
 * Shows a swipeable, transition-animated pager over a list of jokes passed in the arguments under
 * "jokes", opened at "position", and keeps a bottom bar (title, likes, comments, shares, collects)
 * bound to the current page. Reaching the last page shows a spinner and sends action 14 to
 * DesktopFragment; the extra jokes come back through onOperate action 15 under "addjokes" and are
 * appended to the adapter. When the view is destroyed, a changed position is written into the
 * arguments and sent to DesktopFragment as action 16. Because the adapter is created 250 ms after
 * the activity is ready, every handler checks it for null first.
 */
package com.lordenor.jyapp.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.JokeInfoPagerAdapter;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.listener.ViewImageClickListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkConfig;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.ImageUtils;
import com.lordenor.jyapp.util.JokeInfoUtils;
import com.lordenor.jyapp.util.MD5Utils;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.widget.TitleBar;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager;
import com.lordenor.jyapp.widget.jazzyviewpager.JazzyViewPager.TransitionEffect;
import com.lordenor.jyapp.widget.share.ActivityChooserView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 可以轮播的笑话详细页面
 * @ClassName: JokeInfoWheelFragment
 */
public class JokeInfoWheelFragment extends Fragment implements OnPageChangeListener, View.OnClickListener, OperatListener {
    /**
     * Id of the download menu item; onClick compares the clicked view's id against it.
     */
    private static final int DOWN_LOAD = 0;
    @ID(id = R.id.container_layout)
    private RelativeLayout layout;
    @ID(id = R.id.pager)
    JazzyViewPager pager;
    @ID(id = R.id.joke_updateinfo)
    private TextView updateInfo;
    @ID(id = R.id.container)
    private View container;
    @ID(id = R.id.joke_practice_layout)
    private TextView isGood;
    @ID(id = R.id.comment_layout)
    private TextView commentCount;
    @ID(id = R.id.joke_collect)
    TextView collectCount;
    @ID(id = R.id.joke_share)
    TextView shareCount;

    @ID(id = R.id.titleBar)
    private TitleBar titleBar;

    @ID(id = R.id.activityChooserView)
    private ActivityChooserView activityChooserView;

    @ID(id = R.id.joke_title)
    private TextView title;

    @ID(id = R.id.divier)
    private View divier;
    JokeInfoPagerAdapter adapter;
    List<TextJoke> jokes;

    /**
     * Falls back to page 0 when the fragment was created without arguments.
     */
    final int getJokePosition() {
        return getArguments() != null ? getArguments().getInt("position") : 0;
    }

    /**
     * Returns null without arguments, which makes initData stop before any setup.
     */
    private List<TextJoke> getJokes() {
        return getArguments() != null ? getArguments().getParcelableArrayList("jokes") : null;
    }

    public static Fragment instance(Bundle bundle) {
        Fragment fragment = new JokeInfoWheelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens JokeInfoFragment for one joke with autoPlay and info set. For jokes whose catid is
     * 362, MediaPlayerHelper is given the position before the fragment is added.
     */
    private View.OnClickListener getToJokeInfoListener(final int position, final TextJoke joke) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("joke", joke);
                bundle.putInt("position", position);
                bundle.putBoolean("autoPlay", true);
                bundle.putBoolean("info", true);
                if (362 == joke.catid) {
                    MediaPlayerHelper.getInstance().setOpenPosition(position);
                }
                FragmentUtils.addFragment(getActivity(), JokeInfoFragment.instance(bundle), R.id.fragment_container, true);
            }
        };
    }

    @SuppressLint("ResourceAsColor")
    private void initData() {
        jokes = getJokes();
        if (jokes == null || jokes.isEmpty()) return;
        titleBar.setBackListener(new ViewImageClickListener(this));
        titleBar.setIcon(R.drawable.white_back__long_icon);
        titleBar.setDivierColor(R.color.transparent);
        titleBar.addImageMenu(DOWN_LOAD, R.drawable.joke_download, R.string.download, this);
        titleBar.setItemSelector(R.drawable.gray_item_selector);
        // The pager is built 250 ms later on its message queue; until then adapter is null, and
        // download, action 15 and loadJokeData all return early.
        pager.postDelayed(new Runnable() {

            @Override
            public void run() {
                int pos = getJokePosition();
                pager.setFadeEnabled(true);
                pager.setTransitionEffect(TransitionEffect.Tablet);
                adapter = new JokeInfoPagerAdapter(pager, jokes, pos);
                pager.setAdapter(adapter);
                // The listener is attached after the jump, so onPageSelected does not fire for the
                // starting page; loadJokeData is therefore called directly for it.
                pager.setCurrentItem(pos, false);
                pager.setOnPageChangeListener(JokeInfoWheelFragment.this);
                loadJokeData(pos);
            }
        }, 250);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (R.id.titlebar_home == v.getId()) {
            if (isAdded()) getFragmentManager().popBackStack();
        } else if (v.getId() == DOWN_LOAD) {// 下载
            // A joke without a thumbnail is copied as text; one with a thumbnail has its cached
            // share image decoded and saved under the MD5 of its description, and the bitmap is
            // recycled right after saving.
            if (adapter == null || !isAdded()) return;
            // 保存这个图片到sd卡上
            final TextJoke joke = adapter.getJoke(pager.getCurrentItem());
            if (TextUtils.isEmpty(joke.thumb)) {
                ShareManager.toCopy(joke);
            } else {
                String imageName = MD5Utils.getMD5(joke.description);
                File file = NetWorkConfig.getShareImage(joke.thumb);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ImageUtils.savePhotoToSDCard(getActivity(), bitmap, PreferenceManager.downImage.getAbsolutePath(),
                        imageName, App.getAppContext().getString(R.string.save_image_success,
                                PreferenceManager.downImage.getAbsolutePath())); // 图片下载到SD卡
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cycle_joke_item, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Without arguments preIndex stays -1, so any current page counts as a change. For
        // example, opened at 3 and left on 5, position becomes 5 and the bundle goes to
        // DesktopFragment as action 16; left on 3, nothing is sent.
        if (pager != null) {
            Bundle bundle = getArguments();
            int preIndex = -1;
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                preIndex = bundle.getInt("position");
                // The joke list is dropped from the arguments once the screen closes, so it is not
                // parcelled again with the notification or kept in the saved state; a view made
                // again (after a rotation) still needs it.
                if (isRemoving()) {
                    bundle.putParcelableArrayList("jokes", null);
                }
            }
            if (preIndex != pager.getCurrentItem()) {
                bundle.putInt("position", pager.getCurrentItem());
                FragmentUtils.notifyAction(getActivity(), DesktopFragment.class, 16,
                        bundle);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onOperate(int action, Bundle bundle) {
        // Action 15 appends the jokes sent back after the last-page request and hides the spinner
        // that onPageSelected turned on. Action 5 rebinds the bar for the current page, and action
        // 7 pops this fragment while it is still added.
        if (15 == action && adapter != null && bundle != null) {
            ArrayList<TextJoke> items = bundle.getParcelableArrayList("addjokes");
            adapter.addItems(items);
            if (titleBar != null) titleBar.showIndeterminate(false);
        } else if (5 == action && pager != null) {
            loadJokeData(pager.getCurrentItem());
        } else if (action == 7 && isAdded()) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Binds the bar to the joke at pos and replaces every click listener with ones closed over
     * that joke, so counts changed through them update that joke object and the labels together.
     */
    final void loadJokeData(int pos) {
        if (adapter == null) {
            return;
        }
        final TextJoke joke = adapter.getJoke(pos);
        if (joke == null) return;
        title.setText(joke.title);
        isGood.setSelected(joke.isGood);
        isGood.setText(String.valueOf(joke.ding));
        commentCount.setText(String.valueOf(joke.comment));
        shareCount.setText(String.valueOf(joke.shares));
        collectCount.setSelected(joke.isCollect);
        collectCount.setText(String.valueOf(joke.love));
        setReviewListener(isGood, joke);
        activityChooserView.setShareListener(JokeInfoUtils.getShareListener(joke));
        activityChooserView.setClickable(true);
        commentCount.setOnClickListener(getToJokeInfoListener(pos, joke));
        shareCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromptUtils.showShareDialog(getActivity(), joke, new MTask<Boolean, Boolean>() {

                    @Override
                    public void run(Boolean t, Boolean preSelect) {
                        // The dialog's callback has three outcomes: t true adds one to love and
                        // marks collected; t false with preSelect true adds one to shares and sets
                        // needUpdate; both false takes one from love and clears the collected
                        // mark.
                        if (t) {
                            collectCount.setText(String.valueOf(++joke.love));
                            collectCount.setSelected(t);
                        } else if (preSelect) {
                            if (preSelect) {
                                shareCount.setText(String.valueOf(++joke.shares));
                            }
                            joke.needUpdate = true;
                        } else {
                            collectCount.setText(String.valueOf(--joke.love));
                            collectCount.setSelected(t);
                        }
                    }
                });
            }
        });

        collectCount.setOnClickListener(JokeInfoUtils.getCollectListener(getActivity(), collectCount, joke));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Each selection rebinds the bar and asks the adapter to prepare that page. Landing on the
     * last index, for example 19 of 20, shows the spinner and requests more through action 14.
     */
    @Override
    public void onPageSelected(int posiion) {
        if (adapter != null) {
            loadJokeData(posiion);
            adapter.initData(posiion);
            if (adapter.getCount() - 1 == posiion) {
                titleBar.showIndeterminate(true);
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // The list is cleared from the arguments before they are sent, so the request
                    // carries only the remaining values such as position.
                    bundle.putParcelableArrayList("jokes", null);
                    FragmentUtils.notifyAction(getActivity(), DesktopFragment.class, 14, bundle);
                }
            }
        }
    }

    /**
     * The listener is built for isGood, which is also the only view passed in.
     */
    private void setReviewListener(TextView tv, final TextJoke joke) {
        tv.setOnClickListener(JokeInfoUtils.getReviewListener(isGood, joke, null));
    }
}
