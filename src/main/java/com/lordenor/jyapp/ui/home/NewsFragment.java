/*
 * Shows a paged news feed with one tab and one list page per channel, plus a drop-down panel for
 * choosing which channels are in use and in what order. Channels are read from the ChannelItem
 * table by ascending sort. If none are stored, they are fetched over HTTP, or read from a bundled
 * JSON asset if the fetch fails, then numbered, marked in use and stored. setChannelAdapter splits
 * them into the pager and tabs and the two panel grids. Closing the panel through toggleMenu
 * leaves sort mode and calls syncItems, which realigns tabs and pages with the used grid and
 * writes every channel's new sort back.
 */
package com.lordenor.jyapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.db.DbHelper;
import com.lordenor.jyapp.event.ListLoadEvent;
import com.lordenor.jyapp.event.MenuStatusChangeEvent;
import com.lordenor.jyapp.list.SimpleFragmentStatePagerAdapter;
import com.lordenor.jyapp.list.UnusedChannelAdapter;
import com.lordenor.jyapp.list.ChannelTabAdapter;
import com.lordenor.jyapp.list.UsedChannelAdapter;
import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.MyFragment;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.ChannelPanelHelper;
import com.lordenor.jyapp.util.AssetUtils;
import com.lordenor.jyapp.widget.DragGridView;
import com.lordenor.jyapp.widget.FullyGridView;
import com.lordenor.jyapp.widget.RecyclerTabLayout;
import com.lordenor.jyapp.widget.OnItemDragListener;

import java.util.ArrayList;

public class NewsFragment extends MyFragment implements ViewPager.OnPageChangeListener {

    /**
     * Delay in milliseconds for the first page selection and for each ListLoadEvent post; a new
     * selection within this window cancels the pending post.
     */
    private static final int DELAY_LOAD_TIME = 300;

    /**
     * Each annotated field names the layout view id it binds to; onCreateView passes this fragment
     * and the inflated view to ViewHelper.init.
     */
    @Id(id = R.id.rl_tab_layout)
    private RecyclerTabLayout mTabLayout;

    @Id(id = R.id.vp_pager)
    private ViewPager mPager;

    @Id(id = R.id.view_crouton)
    private FrameLayout mCrouton;

    @Id(id = R.id.ll_tab_container)
    private LinearLayout mTabContainer;

    @Id(id = R.id.iv_add_category)
    private ImageView mAddCategory;

    @Id(id = R.id.sv_edit_panel)
    ScrollView mEditPanel;

    @Id(id = R.id.view_block)
    View mViewBlock;

    @Id(id = R.id.dv_sort_items)
    private DragGridView mEditGridView;

    @Id(id = R.id.dv_add_items)
    private FullyGridView mAddGridView;

    @Id(id = R.id.tv_sort_item)
    private TextView mSortView;

    @Id(id = R.id.tv_channel_tip)
    private TextView mChannelTip;

    private ChannelTabAdapter mTabAdapter;
    UsedChannelAdapter mChannelAdapter;
    private UnusedChannelAdapter mAddAdapter;
    /**
     * True while the used-channel grid is in sort/delete mode; it is flipped by mSortView and
     * cleared by exitSortMode.
     */
    private boolean mSortStatus;
    private SimpleFragmentStatePagerAdapter mPagerAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the add icon toggles the panel with no target channel, so syncItems keeps the
        // current channel's page instead of jumping.
        view.findViewById(R.id.iv_add_category).setOnClickListener((v) -> toggleMenu(null));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel's height watcher is set up before channels load, whichever source they come
        // from.
        setUpMenu();
        ChannelItem mChannelItem = new ChannelItem();
        // A non-empty stored list is used as it is and the network is skipped.
        ArrayList<ChannelItem> lists = mChannelItem.getLists(null, null, "sort ASC");
        if (lists != null && !lists.isEmpty()) {
            setChannelAdapter(lists);
            return;
        }

        RxHttp.callItems("app_channel", ChannelItem.class, (items, isSuccess) -> {
            if (null != items) {
                // A channel with id 0 is put at index 0, then all are numbered. For example, three
                // fetched channels become four with sort 0 to 3, the id-0 channel first, all with
                // is_use 1.
                items.add(0, new ChannelItem(0, "推荐", 0));
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ChannelItem item = items.get(i);
                    item.sort = i;
                    item.is_use = 1;
                }
                // Storing the list means the next launch takes the database path above.
                DbHelper.bindInsert(items);
                setChannelAdapter(items);
            }
        }, (isSuccess, exception) -> {
            // fall back to the bundled channel list
            DbHelper.bindInsert(() -> {
                // The first lambda parses the asset and its result is handed to the second lambda.
                // Unlike the success path, no id-0 channel is added, and a null parse result is
                // returned unchanged.
                ArrayList<ChannelItem> items = JsonHelper.parseList(AssetUtils.readText(App.c(), "config/channel.json"), ChannelItem.class);
                if (null != items) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        ChannelItem item = items.get(i);
                        item.sort = i;
                        item.is_use = 1;
                    }
                }
                return items;
            }, (items) -> setChannelAdapter(items));
        });
    }

    /**
     * Channels with is_use 1 go to sorts and all others to adds, keeping input order; the same
     * sorts list is passed to the tab adapter and the used grid adapter.
     */
    private void setChannelAdapter(ArrayList<ChannelItem> items) {
        ArrayList<ChannelItem> sorts = new ArrayList<>();
        ArrayList<ChannelItem> adds = new ArrayList<>();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            ChannelItem item = items.get(i);
            if (1 == item.is_use)
                sorts.add(item);
            else
                adds.add(item);
        }
        size = sorts.size();
        // One NewsListFragment per used channel, built from its id as a string and its name, in
        // list order, so page i matches tab i.
        NewsListFragment[] fragments = new NewsListFragment[size];
        for (int i = 0; i < size; i++) {
            ChannelItem item = sorts.get(i);
            fragments[i] = NewsListFragment.newInstance(String.valueOf(item.id), item.name);
        }
        mPagerAdapter = new SimpleFragmentStatePagerAdapter(getChildFragmentManager(), fragments);
        mPager.setAdapter(mPagerAdapter);

        mTabLayout.setUpWithAdapter(mTabAdapter = new ChannelTabAdapter(mPager, sorts));
        mTabLayout.setOnPageChangeListener(this);

        // onPageSelected(0) is called by hand after the delay so the first channel's ListLoadEvent
        // is posted and pages beyond index 1 are recycled.
        mTabLayout.postDelayed(() -> onPageSelected(0), DELAY_LOAD_TIME);

        mEditGridView.setAdapter(mChannelAdapter = new UsedChannelAdapter(getActivity(), sorts));
        mAddGridView.setAdapter(mAddAdapter = new UnusedChannelAdapter(getActivity(), adds));
        // Toggles sort mode: dragging is enabled only while it is on, the label switches between
        // complete and sort/delete, and the tip fades in or out.
        mSortView.setOnClickListener(v -> {
            if (null != mChannelAdapter) {
                mSortStatus = !mSortStatus;
                mChannelAdapter.setSortMode(mSortStatus);
                mEditGridView.setDragEnable(mSortStatus);
                mSortView.setText(mSortStatus ? R.string.complete : R.string.channel_sort_delete);
                ChannelPanelHelper.fadeInOrHide(mChannelTip, mSortStatus);
            }
        });
        // In sort mode a tap marks the channel unused, but only while more than four are in use:
        // with five in use a tap leaves four, and with four the tap does nothing. Outside sort
        // mode the tap closes the panel with that channel as target.
        mEditGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mSortStatus) {
                if (null != mAddAdapter) {
                    // keep at least four channels in use
                    if (4 < mChannelAdapter.getCount()) {
                        ChannelItem item = mChannelAdapter.b(position);
                        item.is_use = 0;
                        mAddAdapter.a(item);
                    }
                } else {
                    ResultToast.showFailure(R.string.data_init);
                }
            } else {
                ChannelItem item = mChannelAdapter.getItem(position);
                toggleMenu(item);

            }
        });
        // Each finished drag calls syncItems(null), so the new order is applied while the panel is
        // still open; intermediate drag positions are ignored.
        mEditGridView.setOnDragListener(new OnItemDragListener() {
            @Override
            public void onDrag(int oldPosition, int newPosition) {
            }

            @Override
            public void onComplete() {
                syncItems(null);
            }
        });
        // A tapped unused channel is set back to is_use 1; this has no sort-mode check and no
        // limit on the count.
        mAddGridView.setOnItemClickListener((parent, view, position, id) -> {
            ChannelItem item = mAddAdapter.b(position);
            item.is_use = 1;
            mChannelAdapter.a(item);
        });
    }

    /**
     * On every height report the dim block is hidden and the icon rotation reset. When isFirst is
     * set, the panel is hidden and made transparent; otherwise it is moved up by its own height,
     * out of view.
     */
    private void setUpMenu() {
        ChannelPanelHelper.watchHeight(mEditPanel, (isFirst, height) -> {
            com.nineoldandroids.view.ViewHelper.setAlpha(mViewBlock, 0.0f);
            mViewBlock.setVisibility(View.GONE);
            com.nineoldandroids.view.ViewHelper.setRotation(mAddCategory, 0.0f);
            if (isFirst) {
                mEditPanel.setVisibility(View.GONE);
                com.nineoldandroids.view.ViewHelper.setAlpha(mEditPanel, 0.0f);
            } else {
                com.nineoldandroids.view.ViewHelper.setTranslationY(mEditPanel, -mEditPanel.getHeight());
            }
        });
    }

    /**
     * Same end state as turning sort mode off through mSortView. It uses mChannelAdapter without a
     * null check, so callers test it first.
     */
    private void exitSortMode() {
        mSortStatus = false;
        mChannelAdapter.setSortMode(false);
        mEditGridView.setDragEnable(false);
        mSortView.setText(R.string.channel_sort_delete);
        ChannelPanelHelper.fadeInOrHide(mChannelTip, false);
    }

    /**
     * A VISIBLE dim block means the panel is open, so this call closes it; otherwise it opens it.
     * isAnim chooses fading by alpha, else sliding by translationY. When closing, sort mode is
     * left and syncItems(item) runs only once the close animation ends.
     */
    private void toggleMenu(ChannelItem item) {
        ChannelPanelHelper.callWithLastHeight((isAnim, height) -> {
            int visible = (mViewBlock.getVisibility() == View.VISIBLE) ? 1 : 0;
            ViewPropertyAnimator.animate(mAddCategory).rotation(visible != 0 ? 360.0f : 180.0f);
            // The event carries true when the panel is opening and false when it is closing.
            BusProvider.post(new MenuStatusChangeEvent(visible != 0 ? false : true));
            if (isAnim) {
                // Both views are made visible first so either the fade-in or the fade-out can be
                // seen.
                mViewBlock.setVisibility(View.VISIBLE);
                mEditPanel.setVisibility(View.VISIBLE);
                if (visible != 0) {
                    com.nineoldandroids.view.ViewHelper.setAlpha(mViewBlock, 1.0f);
                    com.nineoldandroids.view.ViewHelper.setAlpha(mEditPanel, 1.0f);
                    ViewPropertyAnimator.animate(mViewBlock).alpha(0.0f).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            mViewBlock.setVisibility(View.GONE);
                        }
                    });

                    com.nineoldandroids.view.ViewHelper.setRotation(mAddCategory, 0.0f);
                    // The fade-out end listener applies the edits before hiding the panel, so tabs
                    // and pages change only after the panel has gone.
                    ViewPropertyAnimator.animate(mEditPanel).alpha(0.0f).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            if (null != mChannelAdapter) {
                                exitSortMode();
                                syncItems(item);
                            }
                            mEditPanel.setVisibility(View.GONE);
                        }
                    });
                } else {
                    com.nineoldandroids.view.ViewHelper.setAlpha(mViewBlock, 0.0f);
                    com.nineoldandroids.view.ViewHelper.setAlpha(mEditPanel, 0.0f);
                    // The listeners are cleared because a ViewPropertyAnimator keeps its listener,
                    // so a close listener would otherwise run again at the end of this fade-in.
                    ViewPropertyAnimator.animate(mViewBlock).alpha(1.0f).setListener((AnimatorListener) null);
                    ViewPropertyAnimator.animate(mEditPanel).alpha(1.0f).setListener((AnimatorListener) null);
                }
            } else {
                mViewBlock.setVisibility(View.VISIBLE);
                if (visible != 0) {
                    com.nineoldandroids.view.ViewHelper.setAlpha(mViewBlock, 1.0f);
                    // On slide close the panel moves up by its height, and the sync runs when the
                    // dim block finishes fading out.
                    ViewPropertyAnimator.animate(mEditPanel).translationY(-mEditPanel.getHeight());
                    com.nineoldandroids.view.ViewHelper.setRotation(mAddCategory, 0.0f);
                    ViewPropertyAnimator.animate(mViewBlock).alpha(0.0f).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            if (null != mChannelAdapter) {
                                exitSortMode();
                                syncItems(item);
                            }
                            mViewBlock.setVisibility(View.GONE);
                        }
                    });

                } else {
                    com.nineoldandroids.view.ViewHelper.setAlpha(mViewBlock, 0.0f);
                    ViewPropertyAnimator.animate(mViewBlock).alpha(1.0f).setListener((AnimatorListener) null);
                    // On slide open the panel returns to translation 0 and the stored close
                    // listeners are cleared for the same reason as in the fade branch.
                    ViewPropertyAnimator.animate(mEditPanel).translationY(0.0f).setListener((AnimatorListener) null);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the last page handled while tabs were not being edited; syncItems resets it to the
     * page it selects.
     */
    private int lastPosition = 0;

    /**
     * The pending ListLoadEvent post, kept so a newer selection can cancel it.
     */
    private Runnable mNotifyAction;

    /**
     * While the tab adapter reports editing, no load is posted. Otherwise only the last selection
     * within the delay posts: swiping from page 0 to page 2 inside 300 ms loads only page 2.
     */
    @Override
    public void onPageSelected(int position) {
        if (null != mTabAdapter) {
            if (!mTabAdapter.isEditing()) {
                ChannelItem item = mTabAdapter.getChannel(position);
                if (null != item) {
                    if (null != mNotifyAction) {
                        mTabLayout.removeCallbacks(mNotifyAction);
                    }
                    mTabLayout.postDelayed(mNotifyAction = () -> {
                        BusProvider.post(new ListLoadEvent(String.valueOf(item.id), item.name));
                    }, DELAY_LOAD_TIME);
                }
                lastPosition = position;
            }
        }
        if (null != mPagerAdapter) {
            int count = mPagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                NewsListFragment fragment = (NewsListFragment) mPagerAdapter.getItem(i);
                // Pages within one of the selected page are kept. For position 3 of 6 pages, pages
                // 2, 3 and 4 are kept and recycler() runs on 0, 1 and 5. The cast needs every page
                // to be a NewsListFragment.
                if (i + 1 != position && i != position && i - 1 != position) {
                    fragment.recycler();
                }
            }
            //主动回收内存
            System.gc();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reconciles tabs and pages with the used grid's order, matching channels with equals. A tab
     * found at another index is moved, a missing channel is inserted, and tabs past the new size
     * are removed, with the pager adapter changed at the same steps. With tabs [A,B,C] and new
     * [C,A], C moves from 2 to 0 and the tail from index 2 is removed, if the tab list follows
     * each move.
     */
    public void syncItems(ChannelItem channelItem) {
        ArrayList<ChannelItem> newItems = mChannelAdapter.d();
        ArrayList<ChannelItem> oldItems = mTabAdapter.getChannels();
        boolean isChange = isChange(newItems, oldItems);
        if (isChange) {
            int oldPosition = mPager.getCurrentItem();
            ChannelItem oldItem = mTabAdapter.getChannel(oldPosition);

            // If the current channel was removed, indexOf gives -1 and page 0 is selected.
            int newPosition = newItems.indexOf(oldItem);
            mPager.setCurrentItem(newPosition < 0 ? 0 : newPosition,false);

            ArrayList<ChannelItem> tabItems = mTabAdapter.getChannels();
            int size = newItems.size();

            for (int i = 0; i < size; i++) {
                ChannelItem item = newItems.get(i);
                int position = tabItems.indexOf(item);

                if (-1 != position) {
                    if (i != position) {
                        mTabAdapter.moveTab(position, i);
                        mPagerAdapter.a(position, i);
                    }
                } else {
                    mTabAdapter.insertTab(i, item);
                    mPagerAdapter.a(i, item);
                }
            }
            if (size < tabItems.size()) {
                mTabAdapter.removeTabsFrom(size);
                mPagerAdapter.a(size);
            }
            // With a target channel, its index becomes the selected page, falling back to 0 if it
            // is not in use; without one, the page stays on the previously shown channel.
            if (null != channelItem) {
                newPosition = newItems.indexOf(channelItem);
                lastPosition = newPosition < 0 ? 0 : newPosition;
                mTabAdapter.applyChanges();
                mPagerAdapter.notifyDataSetChanged();
                mPager.setCurrentItem(lastPosition, false);
                onPageSelected(lastPosition);
            } else {
                newPosition = newItems.indexOf(oldItem);
                newPosition = newPosition < 0 ? 0 : newPosition;
                lastPosition = newPosition;
                mTabAdapter.applyChanges();
                mPagerAdapter.notifyDataSetChanged();
                onPageSelected(lastPosition);
            }

            // Unused channels come first, followed by the list taken from mTabAdapter at the start
            // of this call. Sort is renumbered 0 to n-1 in that order before the write.
            ArrayList<ChannelItem> adds = mAddAdapter.d();
            ArrayList<ChannelItem> merges = new ArrayList<>();
            if (null != adds) {
                merges.addAll(adds);
            }

            merges.addAll(oldItems);
            size = merges.size();
            for (int i = 0; i < size; i++) {
                ChannelItem item = merges.get(i);
                item.sort = i;
            }
            DbHelper.bindInsert(true, merges);
        } else if (null != channelItem) {
            int index = newItems.indexOf(channelItem);
            mPager.setCurrentItem(index < 0 ? 0 : index);
        }

    }

    /**
     * Returns false if either list is null. It returns true when the sizes differ or at the first
     * index whose items are not equal: [A,B] against [B,A] is a change, and [A,B] against [A,B] is
     * not.
     */
    public boolean isChange(ArrayList<ChannelItem> news, ArrayList<ChannelItem> olds) {
        boolean isChange = false;
        if (null == news || null == olds) {
            return isChange;
        }
        int size = news.size();
        isChange = size != olds.size() ? true : false;
        if (!isChange) {
            for (int i = 0; i < size; i++) {
                if (!news.get(i).equals(olds.get(i))) {
                    isChange = true;
                    break;
                }
            }
        }
        return isChange;
    }
}
