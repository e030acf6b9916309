/*
 * Shows one paid sharing task handed in through the launching Intent, either as a block of text or
 * as a screen-wide image, and builds a row of share buttons from the task's platform list.
 * onCreate reads the task, builds a ShareInfo from its share data, and gets the QQ and WeChat
 * sharers. It then calls initContent and initSharePlatform, in that order. The image listener
 * later writes a cached file path into shareInfo.thumb, so the same ShareInfo object changes after
 * the buttons are built. Each enabled button shares through a sharer, then shareCallBack reports
 * the share to the server; on a successful report an event is posted and the screen closes.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.ShareEvent;
import com.lordenor.jyapp.model.HighPriceTask;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.SharePlatform;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.share.AuthorizeManager;
import com.lordenor.jyapp.share.impl.TencentImpl;
import com.lordenor.jyapp.share.impl.WeixinImpl;
import com.lordenor.jyapp.share.listener.AuthListener;
import com.lordenor.jyapp.ui.dialog.SavePicDialog;
import com.lordenor.jyapp.util.BitmapFileUtil;
import com.lordenor.jyapp.util.DensityUtil;
import com.lordenor.jyapp.util.NumberUtils;
import com.lordenor.jyapp.util.ShareImageUtil;
import com.lordenor.jyapp.util.ToastUtil;
import com.lordenor.jyapp.widget.CenterTextView;
import com.lordenor.jyapp.widget.DivideLinearLayout;
import com.lordenor.jyapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.Map;

@TitleBarActivity.ToolBar(title = R.string.share_detail)
public class ShareAdvertorialActivity extends TitleBarActivity {

    /**
     * Extra key that go uses to store the task and onCreate uses to read it back; both sides must
     * use this same key.
     */
    private static final String HIGH_PRICE_TASK = "highPriceTask";
    @Id(id = R.id.iv_share_txt)
    private TextView mShareTxt;
    @Id(id = R.id.iv_share_img)
    ImageView mShareImg;
    @Id(id = R.id.sc_img)
    private ScrollView sc_img;
    @Id(id = R.id.ll_menu1)
    private DivideLinearLayout ll_menu1;
    @Id(id = R.id.ll_menu2)
    private LinearLayout ll_menu2;

    /**
     * Design size for the content image. Only the ratio between the two values affects the result,
     * because setImageItemSize takes the width from App.a and scales the height by BIG_HEIGHT /
     * BIG_WIDTH.
     */
    public static final float BIG_WIDTH = 640;
    public static final float BIG_HEIGHT = 780;

    /**
     * HighPriceTask has to be Parcelable, since onCreate reads it back with getParcelableExtra.
     */
    public static void go(Activity from, HighPriceTask high_price_task) {
        Intent intent = new Intent(from, ShareAdvertorialActivity.class);
        intent.putExtra(HIGH_PRICE_TASK, high_price_task);
        from.startActivity(intent);
    }

    /**
     * Cache file path returned by BitmapFileUtil.save for the last loaded image; it is also copied
     * into shareInfo.thumb when shareInfo exists.
     */
    String save2Cache;
    private TencentImpl mTentctenQQ;
    private WeixinImpl mWeixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_advertorial);
        ViewHelper.init(this);
        TitleBar mToolBar = getTitleBar();
        mToolBar.setDivideGravity(8);
        mToolBar.setDivideColor(App.getResourcesColor(R.color.red));

        // Reads back the task that go stored under HIGH_PRICE_TASK.
        HighPriceTask high_price_task = getIntent().getParcelableExtra(HIGH_PRICE_TASK);
        if (high_price_task.share != null) {
            String content = null;
            // For text tasks (type 1) the share's thumb becomes the third ShareInfo argument; for
            // any other type the task content, which initContent loads as an image URL for type 2,
            // is passed instead.
            if (high_price_task.content_type == 1) {
                content = high_price_task.share.thumb;
            } else {
                content = high_price_task.content;
            }
            // shareInfo stays null when the task has no share data, and initSharePlatform then
            // hides the button area.
            shareInfo = new ShareInfo(high_price_task.share.url, high_price_task.share.title, content,
                    high_price_task.share.description);
        }
        //QQ分享appid
        mTentctenQQ = AuthorizeManager.get().getInstance(this, TencentImpl.class,
                Preference.getString(59, "QQ_APP_ID"));
        //微信分享appid
        mWeixin = AuthorizeManager.get().getInstance(this, WeixinImpl.class,
                Preference.getString(62, "WX_APP_ID"));

        // The image load in initContent is asynchronous, so its cache path may arrive after the
        // buttons exist. This still reaches the share calls, because every click lambda holds the
        // same shareInfo object, not a copy of thumb.
        initContent(high_price_task);

        initSharePlatform(this, high_price_task, shareInfo);

    }

    /**
     * Type 1 shows only the text and type 2 shows only the scrollable image; any other type
     * changes neither view and loads nothing.
     */
    private void initContent(final HighPriceTask high_price_task) {
        if (high_price_task.content_type == 1) {
            mShareTxt.setVisibility(View.VISIBLE);
            sc_img.setVisibility(View.GONE);
            mShareTxt.setText(high_price_task.content); //分享的内容文案，是一段长文本字符串
        } else if (high_price_task.content_type == 2) {
            mShareTxt.setVisibility(View.GONE);
            sc_img.setVisibility(View.VISIBLE);
            // A sizeRate of 1 makes the image exactly App.a wide, with the height following the
            // 640:780 design ratio.
            setImageItemSize(mShareImg, BIG_WIDTH, BIG_HEIGHT, 1);
            // loadImage is not bound to a view, so the listener itself must put each placeholder
            // or bitmap into mShareImg.
            ImageLoader.getInstance().loadImage(high_price_task.content, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    mShareImg.setImageDrawable(getResources().getDrawable(R.drawable.img_default));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    mShareImg.setImageDrawable(getResources().getDrawable(R.drawable.img_default));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        mShareImg.setImageBitmap(loadedImage);
                        // The file name is the current time in milliseconds, so each completed
                        // load writes a new file instead of overwriting the previous one.
                        save2Cache = BitmapFileUtil.save(ShareAdvertorialActivity.this, System.currentTimeMillis()
                                + "", loadedImage);

                        // When the task had no share data, shareInfo is null and the path is kept
                        // only in save2Cache.
                        if (null != shareInfo) {
                            shareInfo.thumb = save2Cache;
                        }
                    } else {
                        // A null bitmap is handled like a failed load and keeps the default image.
                        mShareImg.setImageDrawable(getResources().getDrawable(R.drawable.img_default));
                    }
                }

                // On cancel, the placeholder set in onLoadingStarted stays in place.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
            // Tapping the image opens SavePicDialog with the original image URL, not the cached
            // file path.
            mShareImg.setOnClickListener(v -> new SavePicDialog(this, high_price_task.content).show());
        }
    }

    /**
     * Null until onCreate builds it from task.share; the image listener updates its thumb, and
     * initSharePlatform and every click handler read it.
     */
    ShareInfo shareInfo;

    /**
     * @param view     需求设置大小的view
     * @param baseW    设计图获取尺寸
     * @param baseH    设计图获取尺寸
     * @param sizeRate 缩放比例
     */
    public void setImageItemSize(ImageView view, float baseW, float baseH, float sizeRate) {
        //根据屏幕比例调整大小 + （float）0.5 进行4舍5入
        float rate = App.a / baseW;
        // The view's existing layout params are changed in place, and requestLayout makes the new
        // size take effect.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, if App.a were
        // 1080, rate = 1080 / 640 = 1.6875, so the width is 1080 and the height is 1.6875 × 780 =
        // 1316.25, which rounds to 1316.
        params.width = (int) (App.a * sizeRate + (float) 0.5);
        params.height = (int) (rate * baseH * sizeRate + (float) 0.5);
        view.requestLayout();
    }

    /**
     * 根据获取的服务器数据，动态加载可分享项目
     *
     * @param context         当前界面
     * @param high_price_task 分享任务
     * @param shareInfo       分享内容
     */
    private void initSharePlatform(final Activity context, @NonNull final HighPriceTask high_price_task,
                                   @NonNull final ShareInfo shareInfo) {
        ArrayList<SharePlatform> share_list = high_price_task.share_list;

        // An empty or missing list, or missing share content, hides the whole menu area, and the
        // old views in ll_menu1 are then kept.
        if (shareInfo != null && share_list != null && share_list.size() > 0) {

            ll_menu2.setVisibility(View.VISIBLE);
            // Old buttons are removed first, so rebuilding the menu does not add duplicates.
            ll_menu1.removeAllViews();
            for (SharePlatform sharePlatform : share_list) {
                // Only platform ids 1, 2, 4 and 5 set an icon; any other id leaves resId at -1,
                // and no view is added for it.
                int type = sharePlatform.getId();

                CenterTextView text = new CenterTextView(context);

                // -1 marks "no icon chosen", which the check before addView relies on.
                int resId = -1;
                int color;
                String text_desc = "";

                switch (type) {
                    //微信朋友圈
                    case 1:
                        // Preloads the current thumb for WeChat. At this moment it may still be
                        // the value set in onCreate, because the cached image path is filled in
                        // asynchronously.
                        ShareImageUtil.preload(shareInfo != null ? shareInfo.thumb : "");
                        // Status 1 marks a platform as already shared. It gets the pressed icon
                        // and no click listener, so it cannot be shared again.
                        if (sharePlatform.getStatus() == 1) {
                            resId = R.drawable.share_pzy_icon_task_press;
                        } else {
                            resId = R.drawable.share_pzy_task_icon;
                            // Image tasks share with mode 6 and text tasks with mode 1, but both
                            // report share_mode 1 to the server.
                            if (high_price_task.content_type == 2) {
                                text.setOnClickListener(v -> mWeixin.share(ShareAdvertorialActivity.this, 6, shareInfo, () -> shareCallBack(high_price_task.id, 1, () -> {
                                    BusProvider.post(new ShareEvent(shareInfo.id));
                                    finish();
                                })));
                            } else {
                                text.setOnClickListener(v -> mWeixin.share(ShareAdvertorialActivity.this, 1, shareInfo, () -> shareCallBack(high_price_task.id, 1, () -> {
                                    BusProvider.post(new ShareEvent(shareInfo.id));
                                    finish();
                                })));
                            }
                        }
                        // Only image tasks get platform-name labels; text tasks get price labels
                        // further down.
                        if (high_price_task.content_type == 2) {
                            text_desc = "朋友圈";
                        }
                        break;

                    //微信好友
                    case 2:
                        ShareImageUtil.preload(shareInfo != null ? shareInfo.thumb : "");
                        if (sharePlatform.getStatus() == 1) {
                            resId = R.drawable.share_weichat_icon_task_press;
                        } else {
                            resId = R.drawable.share_weichat_task_icon;
                            // WeChat friends share with mode 2 and report share_mode 2.
                            text.setOnClickListener(v -> mWeixin.share(ShareAdvertorialActivity.this, 2, shareInfo, () -> shareCallBack(high_price_task.id, 2, () -> {
                                BusProvider.post(new ShareEvent(shareInfo.id));
                                finish();
                            })));
                        }
                        if (high_price_task.content_type == 2) {
                            text_desc = "微信好友";
                        }
                        break;

                    //QQ空间
                    case 4:
                        if (sharePlatform.getStatus() == 1) {
                            resId = R.drawable.share_qzone_icon_task_press;
                        } else {
                            resId = R.drawable.share_qzone_task_icon;
                            // QQ reports the outcome through the AuthListener set just before
                            // sharing, not through the share call's last argument, which is null.
                            // Because each click sets a new listener on the one shared
                            // mTentctenQQ, the listener from the latest click is the one in
                            // effect.
                            text.setOnClickListener(v -> {
                                mTentctenQQ.setAuthListener(new AuthListener() {
                                    @Override
                                    public void onComplete(Object info) {
                                        shareCallBack(high_price_task.id, 4, () -> {
                                            BusProvider.post(new ShareEvent(shareInfo.id));
                                            finish();
                                        });
                                    }

                                    @Override
                                    public void onFail(boolean isInstall, Exception info) {
                                        ToastUtil.showFailure(App.a(R.string.share_failed, new Object[0]));
                                    }
                                });
                                // The QQ result comes back through onActivityResult, which passes
                                // it on to mTentctenQQ.
                                mTentctenQQ.share(context, 4, shareInfo, null);
                            });

                        }
                        if (high_price_task.content_type == 2) {
                            text_desc = "QQ空间";
                        }
                        break;
                    //QQ
                    case 5:
                        if (sharePlatform.getStatus() == 1) {
                            resId = R.drawable.share_qq_icon_task_press;
                        } else {
                            resId = R.drawable.share_qq_task_icon;
                            // Same flow as QQ zone, but it shares and reports with mode 5.
                            text.setOnClickListener(v -> {
                                mTentctenQQ.setAuthListener(new AuthListener() {
                                    @Override
                                    public void onComplete(Object info) {
                                        shareCallBack(high_price_task.id, 5, () -> {
                                            BusProvider.post(new ShareEvent(shareInfo.id));
                                            finish();
                                        });
                                    }

                                    @Override
                                    public void onFail(boolean isInstall, Exception info) {
                                        ToastUtil.showFailure(App.a(R.string.share_failed, new Object[0]));
                                    }
                                });
                                mTentctenQQ.share(context, 5, shareInfo, null);
                            });
                        }
                        if (high_price_task.content_type == 2) {
                            text_desc = "QQ";
                        }
                        break;
                }
                // Grey is the default; only a priced text task that has not been shared yet
                // switches to red.
                color = context.getResources().getColor(R.color.zhonghui_color);
                double unit_price = 0;
                // A missing or non-numeric money value leaves unit_price at 0, so a text task then
                // shows the 爱心分享 label.
                try {
                    unit_price = Double.parseDouble(sharePlatform.getMoney());
                } catch (NumberFormatException | NullPointerException e) {
                }
                // The 已分享 label for a shared platform replaces any label set in the switch.
                if (sharePlatform.getStatus() == 1) { //已分享
                    text_desc = "已分享";
                    color = context.getResources().getColor(R.color.zhonghui_color);
                } else {
                    // For example, money "1.5" gives the label "+1.5元", and "2" parses to 2.0,
                    // giving "+2.0元". A negative price keeps the empty label for text tasks.
                    if (high_price_task.content_type == 1) {
                        if (unit_price > 0) {
                            color = context.getResources().getColor(R.color.holo_red_light);
                            text_desc = String.valueOf("+" + unit_price + "元");
                        } else if (unit_price == 0) {
                            text_desc = "爱心分享";
                        }
                    }
                }
                text.setText(text_desc);
                text.setTextColor(color);
                // Zero width with weight 1 gives every added button an equal share of the row.
                if (resId != -1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    text.setLayoutParams(params);
                    text.setSizeMode(2);
                    text.setDrawableMode(1);
                    text.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
                    text.setCompoundDrawablePadding(16);
                    text.setCenter(true);
                    // Padding and icon size are given in dp and converted to pixels, while the
                    // drawable padding of 16 is passed as raw pixels.
                    int padding = DensityUtil.dipToPx(context, 16);
                    text.setPadding(padding, padding, padding, padding);
                    text.setDrawableHeight(DensityUtil.dipToPx(context, 44));
                    text.setDrawableWidth(DensityUtil.dipToPx(context, 44));
                    text.setTextSize(12);
                    ll_menu1.addView(text);
                }
            }
        } else {
            ll_menu2.setVisibility(View.GONE);
        }
    }

    /**
     * Forwarding the result to mTentctenQQ is what lets the QQ AuthListener set in the click
     * handlers receive the share result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTentctenQQ != null) {
            mTentctenQQ.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reports a finished share to the back_task endpoint with taskId and share_mode. On success it
     * shows a toast and then runs runnable. On error it shows a failure toast and never runs
     * runnable, so the screen stays open. When App.g() returns null, nothing is sent and runnable
     * never runs.
     */
    final void shareCallBack(String taskId, int share_mode, @Nullable final Runnable runnable) {
        if (App.g() != null) {
            RxHttp.callParams(null, "back_task", o -> {
                        // The response is used as a string map, and its score entry is parsed with
                        // NumberUtils.parseInt.
                        Map<String, String> m = (Map<String, String>) o;
                        int score = NumberUtils.parseInt(m.get("score"));
                        // A score of 0 or less shows the plain success toast; a positive score is
                        // appended to the score message, for example 5 gives that message followed
                        // by "5".
                        if (score > 0) {
                            ToastUtil.showShareScore(App.a(R.string.share_score_suc, new Object[0]) + score);
                        } else {
                            ToastUtil.showSuccess(App.a(R.string.share_success, new Object[0]));
                        }
                        //任务分享以后的回调
                        if (runnable != null) {
                            runnable.run();
                        }
                    }, (code, msg) -> {
                        ToastUtil.showFailure(App.a(R.string.share_failed, new Object[0]));
                    }
                    , taskId, share_mode);
        }
    }
}
