/*
 * Shows a bottom-anchored sheet of share targets for an invite link and acts on the one the user
 * taps. initData reads the ShareInfo, the article flag and an optional string-array resource id
 * from the intent. It builds a list of names to hide and splits the ShareEnum constants into a
 * platform row and a universal row. Each row button clones the ShareInfo, gets the current user
 * through App.a, sets a per-platform invite URL and passes it to the WeChat or QQ share object, or
 * copies the link. A touch outside the window, the back key and any activity result close the
 * sheet, and every exit goes through finish, which plays the pop-out animation.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.ShareEvent;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.SharePlatformControl;
import com.lordenor.jyapp.model.ShareViewItem;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.NetUtils;
import com.lordenor.jyapp.share.AuthorizeManager;
import com.lordenor.jyapp.share.ShareEnum;
import com.lordenor.jyapp.share.impl.TencentImpl;
import com.lordenor.jyapp.share.impl.WeixinImpl;
import com.lordenor.jyapp.share.listener.AuthListener;
import com.lordenor.jyapp.util.ArticleShareUtils;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.DebugLog;
import com.lordenor.jyapp.util.StringHelper;
import com.lordenor.jyapp.util.ResultToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareInviteActivity extends MyActivity {

    @Id(id = R.id.ll_platform_share)
    private LinearLayout mPlatformShare;//主平台分享

    @Id(id = R.id.ll_universal_share)
    private LinearLayout mUniversalShare;//通用平台分享

    @Id(id = R.id.line)
    private View line;

    /**
     * Set in initData before initView runs, so getShare sees it; when the extra is missing, every
     * row gets a null listener.
     */
    private ShareInfo mInfo;
    /**
     * Defaults to true when the intent has no isArticle extra.
     */
    boolean shareArticle;//是否是文章的分享

    private TencentImpl mTentctenQQ;
    private WeixinImpl mWeixin;

    /**
     * Resource id of a string array of names to hide, or -1 when absent; read only when the
     * preference control does not parse.
     */
    private int hideArrayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ViewHelper.init(this);
        Window window = getWindow();
        // Full width with wrap-content height, placed at the bottom, so the window sits like a
        // sheet over the previous screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, no cancel listener is set and both rows stay empty.
        if (intent == null) {
            return;
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        // Both share objects come from AuthorizeManager with app ids read from preference slots 59
        // and 64, falling back to the given defaults.
        mTentctenQQ = (TencentImpl) AuthorizeManager.get().getInstance(this, TencentImpl.class, Preference.getString(59, "YOUR_QQ_APP_ID"));
        mWeixin = (WeixinImpl) AuthorizeManager.get().getInstance(this, WeixinImpl.class, Preference.getString(64, "YOUR_WX_APP_ID"));
        mInfo = intent.getParcelableExtra("share_info");
        shareArticle = intent.getBooleanExtra("isArticle", true);
        hideArrayStr = intent.getIntExtra("hideArrayStr", -1);
        // mQQItems collects the entries whose isPlatform is true and mTencentQQItems the rest.
        ArrayList<ShareViewItem> mQQItems = new ArrayList();
        ArrayList<ShareViewItem> mTencentQQItems = new ArrayList();


        // A non-null parse of preference slot 54 takes priority; only a null result falls back to
        // the intent's array resource.
        SharePlatformControl mControl = JsonHelper.parseObject(Preference.getString(54), SharePlatformControl.class);
        ArrayList<String> hideShareItem = mControl != null ? getHideItems(mControl) : getHideItems(hideArrayStr);
        // Rows follow the enum's declaration order, and the hide check compares display names from
        // getName, not constant names.
        for (ShareEnum item : ShareEnum.class.getEnumConstants()) {
            ShareViewItem viewItem = new ShareViewItem();
            viewItem.setIconRes(item.getIconRes());
            viewItem.setShareItem(item.getName());
            viewItem.setEnumName(item.name());
            if (!hideShareItem.contains(item.getName())) {
                if (item.isPlatform()) {
                    mQQItems.add(viewItem);
                } else {
                    mTencentQQItems.add(viewItem);
                }
            }
        }


        // The platform row is filled even when every platform entry is hidden, leaving it empty.
        initView(mPlatformShare, mQQItems);

        // The divider and universal row are shown only when at least one non-platform entry
        // survives the hide list.
        if (mTencentQQItems.size() > 0) {
            initView(mUniversalShare, mTencentQQItems);
            line.setVisibility(View.VISIBLE);
            mUniversalShare.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            mUniversalShare.setVisibility(View.GONE);
        }
    }

    /**
     * A flag equal to 0 hides its target and any other value keeps it; qq=0 with wx=1 gives a list
     * holding only the QQ name. Entries other than these four are never hidden on this path.
     */
    private ArrayList<String> getHideItems(SharePlatformControl control) {
        ArrayList<String> array = new ArrayList();
        if (control.qq == 0) {
            array.add(ShareEnum.QQ.getName());
        }
        if (control.qq_zone == 0) {
            array.add(ShareEnum.QZONE.getName());
        }
        if (control.wx == 0) {
            array.add(ShareEnum.WEIXIN.getName());
        }
        if (control.wx_pyq == 0) {
            array.add(ShareEnum.WEIXIN_CIRCLE.getName());
        }
        return array;
    }

    /**
     * Each item view is inflated without attaching, bound into a new ViewHolder by ViewHelper,
     * then added; a null item still adds an unbound view.
     */
    private void initView(LinearLayout layout, ArrayList<ShareViewItem> mItems) {
        for (ShareViewItem item : mItems) {
            View shareView = LayoutInflater.from(this).inflate(R.layout.item_share, layout, false);
            ViewHolder viewHolder = new ViewHolder(this);
            ViewHelper.init(viewHolder, shareView, false);
            if (item != null) {
                viewHolder.imageview.setImageResource(item.getIconRes());
                viewHolder.title.setText(item.getShareItem());
                // Only the constant name is captured here; ShareEnum.valueOf turns it back into
                // the enum on click.
                viewHolder.shareItem.setOnClickListener(getShare(item.getEnumName(), mInfo));
            }
            layout.addView(shareView);
        }
    }

    /**
     * The clone is made once per row when the sheet is built, so URL writes never reach mInfo, but
     * repeated taps on one row reuse and overwrite the same clone.
     */
    private View.OnClickListener getShare(String shareItem, ShareInfo info) {
        if (info == null) {
            return null;
        }
        ShareInfo shareInfo = (ShareInfo) info.clone();
        return v -> {
            // All share work runs inside the callback that App.a hands a UserInfo, because each
            // invite URL is built from userInfo.userid.
            App.a((UserInfo userInfo) -> {
                ShareEnum mEnum = ShareEnum.valueOf(shareItem);
                switch (mEnum) {
                    case WEIXIN_CIRCLE:
                        // The first argument of getInviteFriendUrl matches the platform code
                        // passed to the share call and to ArticleShareUtils.reportShare below, here 1 for Moments, 2 for
                        // WeChat, 5 for QQ and 4 for QZone; keep each pair in step.
                        shareInfo.url = NetUtils.getInviteFriendUrl(1,userInfo.userid);
                        // The activity is finished only inside the ArticleShareUtils.reportShare callback of an article
                        // share; for a non-article share it stays open after the platform reports
                        // success.
                        mWeixin.share(this, 1, shareInfo, () -> {
                            if (shareArticle) {
                                ArticleShareUtils.reportShare(shareInfo.id, 1, shareInfo.from, () -> {
                                    BusProvider.post(new ShareEvent(shareInfo.id));
                                    finish();
                                });
                            }
                        });
                        break;
                    case WEIXIN:
                        shareInfo.url = NetUtils.getInviteFriendUrl(2,userInfo.userid);
                        mWeixin.share(this, 2, shareInfo, () -> {
                            if (shareArticle) {
                                ArticleShareUtils.reportShare(shareInfo.id, 2, shareInfo.from, () -> {
                                    BusProvider.post(new ShareEvent(shareInfo.id));
                                    finish();
                                });
                            }
                        });
                        break;
                    case QQ:
                        shareInfo.url = NetUtils.getInviteFriendUrl(5,userInfo.userid);
                        // QQ shares pass a null callback, so the result arrives through this
                        // AuthListener; it is set on each tap and replaces the previous one.
                        // onFail does nothing, so a failed share leaves the sheet open.
                        mTentctenQQ.setAuthListener(new AuthListener() {
                            @Override
                            public void onComplete(Object response) {
                                if (shareArticle) {
                                    ArticleShareUtils.reportShare(shareInfo.id, 5, shareInfo.from, () -> {
                                        BusProvider.post(new ShareEvent(shareInfo.id));
                                        finish();
                                    });
                                }
                            }

                            @Override
                            public void onFail(boolean isTimer, Exception e) {
                            }
                        });
                        mTentctenQQ.share(this, 5, shareInfo, null);
                        break;
                    case QZONE:
                        shareInfo.url = NetUtils.getInviteFriendUrl(4,userInfo.userid);
                        mTentctenQQ.setAuthListener(new AuthListener() {
                            @Override
                            public void onComplete(Object response) {
                                if (shareArticle) {
                                    ArticleShareUtils.reportShare(shareInfo.id, 4, shareInfo.from, () -> {
                                        BusProvider.post(new ShareEvent(shareInfo.id));
                                        finish();
                                    });
                                }
                            }

                            @Override
                            public void onFail(boolean isTimer, Exception e) {

                            }
                        });
                        mTentctenQQ.share(this, 4, shareInfo, null);
                        break;
                    case COPAY:
                        // The copy target uses code 7 and reports nothing; copyLink closes the
                        // sheet whatever the outcome.
                        String shareUrl = NetUtils.getInviteFriendUrl(7,userInfo.userid);
                        copyLink(shareUrl);
                        break;
                    default:
                        break;
                }
            });
        };
    }

    /**
     * Returns an empty list for ids of 0 or less, such as the -1 default. An exception from
     * getStringArray is swallowed, which also yields an empty list, so nothing is hidden.
     */
    private ArrayList<String> getHideItems(int arrayResId) {
        ArrayList<String> array = new ArrayList<>();
        if (arrayResId > 0) {
            List<String> arrayString = null;
            try {
                arrayString = Arrays.asList(getResources().getStringArray(arrayResId));
            } catch (Exception e) {
            }
            if (arrayString != null && !arrayString.isEmpty()) {
                array.addAll(arrayString);
            }
        }
        return array;
    }

    //实现文本复制功能
    private void copyLink(String url) {
        // Uses the android.text ClipboardManager. An empty URL skips the copy and shows the
        // copy_error text through showSuccess.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!StringHelper.isEmpty(url)) {
            cm.setText(url);
            ResultToast.showSuccess(App.a(R.string.copy_suc));
        } else {
            ResultToast.showSuccess(App.a(R.string.copy_error));
        }
        this.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Only a press that starts outside the window bounds closes the sheet; moves and
            // releases go to the default handling. Any exception is logged and the event is
            // reported as unhandled.
            if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(
                    this, event)) {
                finish();
                return true;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            return false;
        }
    }

    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        // Event coordinates are relative to the window, so the bounds are 0 to the decor view size
        // widened by the touch slop; with slop 16 and width 1080, x=1096 is inside and x=1097 is
        // outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the QQ object can fire the AuthListener set in getShare; the
        // sheet then closes for every request code.
        if (mTentctenQQ != null) {
            mTentctenQQ.onActivityResult(requestCode, resultCode, data);
        }
        this.finish();
    }

    public static class ViewHolder {
        final ShareInviteActivity activity;

        public ViewHolder(ShareInviteActivity activity) {
            this.activity = activity;
        }


        @Id(id = R.id.ll_share_item)
        LinearLayout shareItem;

        @Id(id = R.id.iv_share_img)
        ImageView imageview;

        @Id(id = R.id.tv_share_title)
        TextView title;

        @Id(id = R.id.line)
        private View view;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one on every close
        // path.
        overridePendingTransition(R.anim.anim_not_change, R.anim.pop_out);
    }
}
