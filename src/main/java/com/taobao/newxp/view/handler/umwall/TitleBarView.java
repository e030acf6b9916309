/*
 * Builds the wall screen's title bar, tab indicator and body inside three containers found in the
 * given root, choosing layouts by wall style. For ELECTRICITY_WALL it also wires a search bar
 * whose views, listeners and SearchController live in package fields that the small listener
 * classes read and write directly. The create methods must run before the rest: switchSearchMode,
 * search and onBackPressed rely on fields set by initSearchBar, while setTitle and addAction work
 * on the action bar that only the default style creates. search also needs a DataRequester from
 * setListener.
 */
package com.taobao.newxp.view.handler.umwall;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.newxp.DisplayStyle;
import com.taobao.newxp.UFPResType;
import com.taobao.newxp.common.Category;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.handler.actionbar.ActionBar;
import com.taobao.newxp.view.handler.actionbar.BackAction;
import com.taobao.newxp.view.handler.umwall.tab.TabPageIndicator;
import com.taobao.newxp.view.widget.KeyboardListenRelativeLayout;

public class TitleBarView {

    FragmentActivity activity;
    WallStyle style;
    private DataRequester listener;
    /**
     * Position stored by setIndex; it stays -1 until that is called.
     */
    int index = -1;
    ActionBar actionBar;
    View rootView, titleBarNormal, searchContent;
    SearchController searchController;
    InputMethodManager inputMethodManager;
    EditText searchEdit;
    FrameLayout searchFrame;
    TextView searchHint;
    View backButton, deleteButton, cancelButton;
    /**
     * Last state written by KeyboardStateListener; onBackPressed compares it with -3.
     */
    int keyboardState;
    ViewGroup titleLayout, contentLayout, indicatorLayout;

    /**
     * Log tag named after AlimamaWall, shared with KeyboardStateListener.
     */
    static final String TAG = AlimamaWall.class.getCanonicalName();

    /**
     * Only looks up the three containers; the root must contain them, since the create methods
     * clear and fill them without null checks.
     */
    public TitleBarView(View root, FragmentActivity activity, WallStyle style) {
        this.rootView = root;
        this.activity = activity;
        this.style = style;
        titleLayout = (ViewGroup)root.findViewById(UMWallRes.umeng_xp_ew_title_layout(activity));
        contentLayout = (ViewGroup)root.findViewById(UMWallRes.umeng_xp_content(activity));
        indicatorLayout = (ViewGroup)root.findViewById(UMWallRes.vp_indicator(activity));
    }

    /**
     * Swaps the normal title bar for the search content; both views come from initSearchBar, so it
     * must have run first.
     */
    void switchSearchMode(boolean goSearch) {
        if (!goSearch) {
            searchContent.setVisibility(View.GONE);
            titleBarNormal.setVisibility(View.VISIBLE);
        } else {
            searchContent.setVisibility(View.VISIBLE);
            titleBarNormal.setVisibility(View.GONE);
            searchEdit.requestFocus();
            // new Handler() binds to the calling thread's looper, so this must run on the UI
            // thread; the keyboard request follows the focus request by 300 ms.
            new Handler().postDelayed(new ShowKeyboardTask(this), 300);
        }
    }

    /**
     * Looks up views in rootView, so it must run after the search layout is inflated. It is called
     * from both createTitleView and createBody for ELECTRICITY_WALL, and each call replaces the
     * listeners and the SearchController.
     */
    private void initSearchBar() {
        inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // backButton is used without a null check, so the layout must define it, unlike searchHint
        // and searchEdit.
        backButton = rootView.findViewById(UMWallRes.action_back(activity));
        backButton.setOnClickListener(new BackClickListener(this));
        titleBarNormal = rootView.findViewById(UMWallRes.vp_title_bar_normal(activity));
        searchContent = rootView.findViewById(UMWallRes.vp_search_content(activity));
        searchEdit = (EditText)rootView.findViewById(UMWallRes.search_edit(activity));
        searchHint = (TextView)rootView.findViewById(UMWallRes.mirror_search_text(activity));
        deleteButton = rootView.findViewById(UMWallRes.search_delete(activity));
        searchFrame = (FrameLayout)rootView.findViewById(UMWallRes.vp_search_frame(activity));
        if (searchHint != null) {
            searchHint.setOnClickListener(new SearchClickListener(this));
        }
        // cancelButton is also used unchecked, and the next step casts the root to
        // KeyboardListenRelativeLayout, so the constructor's root must be of that type.
        cancelButton = rootView.findViewById(UMWallRes.cannel_button(activity));
        cancelButton.setOnClickListener(new ClearClickListener(this));
        ((KeyboardListenRelativeLayout)rootView).setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
        searchController = new SearchController(activity);
        // The controller is bound to the hint text and delete button, either of which may be null
        // here.
        searchController.bindSearchText(searchHint);
        searchController.bindDeleteButton(deleteButton);
        if (searchEdit != null) {
            searchEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
            // IME_ACTION_GO is one of the actions EditorActionListener handles.
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
            searchEdit.setOnEditorActionListener(new EditorActionListener(this));
        }
    }

    /**
     * Clears the title container and inflates the style's title. ELECTRICITY_WALL then wires the
     * search bar, while the default style builds an action bar with a back action and the default
     * wall title.
     */
    public View createTitleView(String title) {
        titleLayout.removeAllViews();
        switch (style) {
            case ELECTRICITY_WALL:
                // inflate title
                View.inflate(activity, UMWallRes.layout_title_tb(activity), titleLayout);
                initSearchBar();
                break;
            default:
                int resId = UMWallRes.layout_umeng_xp_cm_actionbar_title(activity);
                View.inflate(activity, resId, titleLayout);
                // init actionbar
                actionBar = (ActionBar)rootView.findViewById(UMWallRes.munion_actionbar(activity));
                BackAction actionInfo = new BackAction(activity);
                actionBar.setLeftAction(actionInfo);
                actionBar.setTitle(ExchangeConstants.DEFAULT_HANDLE_APP_WALL_TITLE);
                break;
        }
        return rootView;
    }

    // view controller
    public void onDestroy() {
    }

    /**
     * While the keyboard state is -3, or while the search panel is showing, hides the keyboard,
     * leaves search mode and dismisses the panel; otherwise finishes the activity. With no
     * SearchController, as in the default style, back finishes the activity unless the keyboard
     * state is -3.
     */
    public void onBackPressed() {
        // -3 is the keyboard state reported by KeyboardListenRelativeLayout
        if (keyboardState == -3) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0); // 强制隐藏键盘
            switchSearchMode(false);
            if (searchController != null) {
                searchController.dismiss();
            }
        } else if (searchController == null || !searchController.isShowing()) {
            // Reached only when no search panel is open.
            activity.finish();
        } else {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0); // 强制隐藏键盘
            switchSearchMode(false);
            if (searchController != null) {
                searchController.dismiss();
            }
        }
    }

    // controller slots
    public void setIndex(int position) {
        index = position;
    }

    /**
     * Ignores null or empty titles, and does nothing while no action bar exists, as in the
     * ELECTRICITY_WALL style.
     */
    public void setTitle(String title) {
        if (actionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Only logs that city switching is unsupported when the category carries the CITY attribute;
     * nothing else changes. cat must not be null once an action bar exists.
     */
    public void onCategoryChanged(Category cat) {
        if (actionBar != null) {
            if (cat.containsAttr(Category.Attribute.CITY)) {
                Log.i(TAG, "不支持城市切换.");
            }
        }
    }

    /**
     * Needs the action bar made by the default style's createTitleView, since actionBar is not
     * checked for null.
     */
    public void addAction(ActionBar.Action raa) {
        actionBar.addAction(raa, ActionBar.ActionType.NORMAL);
    }

    /**
     * Supplies the DataRequester that search uses to build its data service; it must be set before
     * any search.
     */
    public void setListener(DataRequester listener) {
        this.listener = listener;
    }

    /**
     * Inflates the style's indicator layout, then styles the TabPageIndicator it must contain:
     * colours for every style, plus text sizes, tab width and tab layout for ELECTRICITY_WALL.
     */
    public View createIndicator() {
        indicatorLayout.removeAllViews();
        switch (style) {
            case ELECTRICITY_WALL:
                View.inflate(activity, UMWallRes.layout_hl_indicator_tb(activity), indicatorLayout);
                break;
            default:
                View.inflate(activity, UMWallRes.layout_hl_indicator_default(activity), indicatorLayout);
                break;
        }
        TabPageIndicator indicator = (TabPageIndicator)indicatorLayout
                .findViewById(UMWallRes.umeng_xp_ew_pageIndicator(activity));
        Resources resources = activity.getResources();
        switch (style) {
            case ELECTRICITY_WALL:
                indicator.setTabTextDefault(resources.getColor(UMWallRes.color_tab_text_tb(activity)));
                indicator.setTabTextForce(resources.getColor(UMWallRes.color_tab_text_force_tb(activity)));
                // The focused size is passed first and the normal size second.
                indicator.setTabTextSizePair(resources.getInteger(UMWallRes.int_tab_text_size_force_tb(activity)),
                        resources.getInteger(UMWallRes.int_tab_text_size_tb(activity)));
                // getDimension gives pixels as a float and the cast truncates: 48.7 becomes 48,
                // and any result at or below zero, such as -3.2 becoming -3, is set to 0.
                int tabSize = (int)resources.getDimension(UMWallRes.dimen_tab_size_tb(activity));
                if (tabSize <= 0)
                    tabSize = 0;
                indicator.setTabWidth(tabSize);
                indicator.setTabResource(UMWallRes.layout_tbwall_tab_vp(activity));
                break;
            default:
                indicator.setTabTextDefault(resources.getColor(UMWallRes.color_tab_text_default(activity)));
                indicator.setTabTextForce(resources.getColor(UMWallRes.color_tab_text_force_default(activity)));
                break;
        }
        // Returns the root view, not the indicator.
        return rootView;
    }

    /**
     * Builds a waterfall TB_ITEM category with txt as both of its first two arguments and asks the
     * listener for a service configured with it. It hands both to the SearchController, then
     * leaves search mode, hides the keyboard and empties the field.
     */
    public void search(String txt) {
        Category query = new Category(txt, txt, "", UFPResType.TB_ITEM, DisplayStyle.WATERFALL);

        // listener must already be set through setListener, or this call throws
        // NullPointerException.
        ExchangeDataService ds = listener.createConfiguredService(2, query);

        searchController.search(txt, activity.getSupportFragmentManager(), ds);

        switchSearchMode(false);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0); // 强制隐藏键盘
        searchEdit.setText("");
    }

    /**
     * Clears the content container and inflates the style's body. For ELECTRICITY_WALL it reruns
     * initSearchBar so search views in the body layout are found too, which rebuilds the listeners
     * and the SearchController.
     */
    public View createBody() {
        contentLayout.removeAllViews();
        switch (style) {
            case ELECTRICITY_WALL:
                View.inflate(activity, UMWallRes.layout_hl_body_tb(activity), contentLayout);
                initSearchBar();
                break;
            default:
                View.inflate(activity, UMWallRes.layout_body_default(activity), contentLayout);
                break;
        }
        return rootView;
    }

}
