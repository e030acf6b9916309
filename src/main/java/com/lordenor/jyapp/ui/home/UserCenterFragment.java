/*
 * Drives the personal-center screen. It fills in the header, the balance, the earnings lines and a
 * grid of menu entries, and wires each entry to another screen or to a SelectPageEvent on the bus.
 * User data flows from refreshUserInfo into initUserInfo, which renders once with animation, asks
 * the server for fresh data, then renders again without it. Notification messages come from the
 * "notify_list" request and are cached as JSON under Preference key 51. They feed
 * resolveNotifyMsg, which either pins one message or rotates several through the TextSwitcher on a
 * CountDownTimer.
 */
package com.lordenor.jyapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nineoldandroids.animation.ValueAnimator;
import com.squareup.otto.Subscribe;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.a.UserInfoScreen;
import com.lordenor.jyapp.ad.AdUtils;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.AppUpdateEvent;
import com.lordenor.jyapp.event.InitUserEvent;
import com.lordenor.jyapp.event.SelectPageEvent;
import com.lordenor.jyapp.model.AppMessage;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.BaiduWallActivity;
import com.lordenor.jyapp.ui.HighPriceTaskActivity;
import com.lordenor.jyapp.ui.InviteFriendActivity;
import com.lordenor.jyapp.ui.MessageActivity;
import com.lordenor.jyapp.ui.MessageDetailActivity;
import com.lordenor.jyapp.ui.MyFragment;
import com.lordenor.jyapp.ui.RedPacketActivity;
import com.lordenor.jyapp.ui.SettingActivity;
import com.lordenor.jyapp.ui.TotalIncomeActivity;
import com.lordenor.jyapp.ui.TotalInviteActivity;
import com.lordenor.jyapp.ui.UserWithdrawActivity;
import com.lordenor.jyapp.ui.WebViewActivity;
import com.lordenor.jyapp.ui.WithdrawalsActivity;
import com.lordenor.jyapp.ui.user.LoginActivity;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.CyclicList;
import com.lordenor.jyapp.util.SpanHelper;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.util.NavigationBarUtils;
import com.lordenor.jyapp.widget.BadgerImageView;
import com.lordenor.jyapp.widget.BadgerTextView;
import com.lordenor.jyapp.widget.CenterTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 个人中心界面
 */
public class UserCenterFragment extends MyFragment implements ViewSwitcher.ViewFactory, UserInfoScreen {

    /**
     * initUserInfo turns this badge on when the unread counts are positive, and opening
     * MessageActivity turns it off.
     */
    @Id(id = R.id.iv_message)
    private BadgerImageView badgerMessage;
    @Id(id = R.id.tv_gold_value)
    private TextView mGold;
    @Id(id = R.id.ts_message)
    TextSwitcher messageSwitcher;
    @Id(id = R.id.ll_message)
    View messageLayout;
    /**
     * menu3 and menu9 are shown as alternatives, picked by the wall ad config in onViewCreated;
     * menu7 and menu10 form the second such pair.
     */
    @Id(id = R.id.tv_menu3)
    private BadgerTextView menu3;
    @Id(id = R.id.tv_menu7)
    private CenterTextView menu7;
    @Id(id = R.id.tv_menu9)
    private CenterTextView menu9;
    /**
     * Visible when Preference key 18 is true or when an AppUpdateEvent arrives.
     */
    @Id(id = R.id.iv_update)
    private View updateFlag;
    @Id(id = R.id.tv_menu10)
	private CenterTextView menu10;
    @Id(id = R.id.ll_income)
	private LinearLayout ll_income;
    /**
     * Rotates notification titles; it is kept so that a new message list or onDestroy can cancel
     * the previous rotation.
     */
    private CountDownTimer timer;
    /**
     * The last animator started by initUserInfo, kept so the non-animated render can cancel it
     * before writing the exact balance.
     */
    private ValueAnimator goldAnim;

    /**
     * Static, so one count is shared by every instance of this fragment; loadNotifyMsgData only
     * increments it and nothing in this class resets it.
     */
    private static int msgRetryTimes = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // ViewHelper.init fills the @Id fields from the inflated view, so no annotated field may
        // be used before this returns.
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        badgerMessage.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MessageActivity.class));
            // Clears the badge locally at once; the next initUserInfo may set it again from the
            // server counts.
            badgerMessage.setBadgerEnable(false);
        });
        view.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });
        view.findViewById(R.id.tv_menu1).setOnClickListener(v -> {
            // Switches pages by posting on the bus rather than starting an Intent, so whatever
            // receives SelectPageEvent decides what index 1 selects.
            BusProvider.post(new SelectPageEvent(1));
        });
        view.findViewById(R.id.tv_menu2).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), InviteFriendActivity.class));
        });
        menu3.setOnClickListener(v -> {
            menu3.setBadgerEnable(false);
            startActivity(new Intent(getActivity(), BaiduWallActivity.class));
        });
        menu9.setOnClickListener(v -> {
            BusProvider.post(new SelectPageEvent(2));
        });
        view.findViewById(R.id.tv_menu4).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), RedPacketActivity.class));
        });
        view.findViewById(R.id.tv_menu5).setOnClickListener(v -> {
            WebViewActivity.toWebViewActivity(getActivity(), App.a(R.string.new_school, new Object[0]), "http://www.app.example/user/novice");
        });
        view.findViewById(R.id.tv_menu6).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WithdrawalsActivity.class));
        });
        view.findViewById(R.id.tv_menu7).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UserWithdrawActivity.class));
        });
        view.findViewById(R.id.tv_menu8).setOnClickListener(v -> {
            WebViewActivity.toWebViewActivity(getActivity(), App.a(R.string.user_sort, new Object[0]), "http://www.app.example/user/toplist");
        });
        view.findViewById(R.id.tv_menu10).setOnClickListener(v -> {
        	startActivity(new Intent(getActivity(), HighPriceTaskActivity.class));
        });
        // Loads user info and also starts a notify_list request; onActivityCreated starts another
        // one.
        refreshUserInfo();
        // A null config falls into both else branches, showing menu9 and menu7 and hiding menu3
        // and menu10, so each pair always has exactly one visible entry.
        AdUtils.loadAd(AdUtils.AdType.WALL, adConfig -> {
            if (adConfig != null && adConfig.showWall()) {
                menu3.setVisibility(View.VISIBLE);
                menu9.setVisibility(View.GONE);
            } else {
                 menu3.setVisibility(View.GONE);
                 menu9.setVisibility(View.VISIBLE);
            }
            if (adConfig != null && adConfig.showHighPrice()) {
            	menu10.setVisibility(View.VISIBLE);
            	menu7.setVisibility(View.GONE);
            }else{
            	menu10.setVisibility(View.GONE);
            	menu7.setVisibility(View.VISIBLE);
            }
        });
        // getDimension returns pixels as a float and the cast truncates. With a navigation bar,
        // half its height comes off both top and bottom padding, e.g. pd 40 and bar 48 give 40 -
        // 24 = 16 on each side.
        int pd = (int) App.a().getResources().getDimension(R.dimen.user_center_header_padding);
        if (NavigationBarUtils.getNavigationBarHeight(getActivity()) > 0) {
        	int pving = NavigationBarUtils.getNavigationBarHeight(getActivity());
			ll_income.setPadding(0, pd - pving / 2, 0, pd - pving / 2);
		}else {
			ll_income.setPadding(0, pd, 0, pd);
		}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setFactory must come before setCurrentText because it builds the switcher's child
        // TextViews through makeView; setCurrentText then shows the placeholder without running
        // the slide animations.
        messageSwitcher.setFactory(this);
        Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
        messageSwitcher.setInAnimation(in);
        messageSwitcher.setOutAnimation(out);
        messageSwitcher.setCurrentText(App.a(R.string.no_message_item, new Object[0]));
        loadNotifyMsgData();
    }

    /**
     * With isAnim true it starts the balance animator and then requests get_user_info. The
     * response path calls back with isAnim false, which cancels the animator and shows the exact
     * value. That second call makes no request of its own, so the refresh cannot loop.
     */
    private void initUserInfo(UserInfo info, boolean isAnim) {
        // Returns early when the fragment is detached, since the callbacks that reach this method
        // may arrive after the user left the screen.
        if (getActivity() == null) {
            return;
        }
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(App.a(R.string.user_info, info.userid));

        // The badge is on when the two counts sum above zero: 0 + 2 turns it on, 0 + 0 turns it
        // off.
        if(info.notice_point+info.notifi_point>0){
        	badgerMessage.setBadgerEnable(true);
        }else{
        	badgerMessage.setBadgerEnable(false);
        }
        // Always two decimals: 12.5 shows as "12.50" and 3 as "3.00".
        DecimalFormat curValueDf = new DecimalFormat("0.00");
        if (isAnim) {
            final float cv = info.money;
            // Stored in goldAnim so the later non-animated render can cancel it; each update
            // parses the animated value back from its string form before formatting.
            ValueAnimator animVal = goldAnim = ValueAnimator.ofFloat(cv, cv);
            animVal.setDuration(3000);// 动画的持续时间，执行多久？
            animVal.setInterpolator(new AccelerateDecelerateInterpolator());
            animVal.addUpdateListener(tempVal -> {
                Float value = Float.valueOf(tempVal.getAnimatedValue().toString());
                mGold.setText(App.a(R.string.cold_value, curValueDf.format(value)));
            });
            animVal.start();
        } else {
            // the fresh value from the server: the count-up of the old one stops
            if (goldAnim != null) {
                goldAnim.cancel();
            }
            mGold.setText(App.a(R.string.cold_value, curValueDf.format(info.money)));
        }
        int color = App.getResourcesColor(R.color.holo_red_light);
        TextView tvTotalCold = (TextView) view.findViewById(R.id.tv_total_cold);
        tvTotalCold.setText(App.a(R.string.user_total_cold, info.total_money));
        // Colors the amount inside the formatted text with the holo red light color.
        SpanHelper.setColorSpan(tvTotalCold, color, info.total_money);
        tvTotalCold.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), TotalIncomeActivity.class));
        });

        TextView tvInviteCold = (TextView) view.findViewById(R.id.tv_invite_cold);
        tvInviteCold.setText(App.a(R.string.user_invite_cold, info.invite_money));
        SpanHelper.setColorSpan(tvInviteCold, color, info.invite_money);
        tvInviteCold.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), TotalInviteActivity.class));
        });

        if (isAnim) {
            // Only a non-empty itemValue is stored under Preference key 15 and triggers the second
            // render; an empty response leaves the animated values on screen.
            RxHttp.call(null, "get_user_info", response -> {
                String itemValue = response.itemValue;
                if (!TextUtils.isEmpty(itemValue)) {
                    App.h();
                    Preference.setString(15, itemValue);
                    App.a(userInfo -> {
                        initUserInfo(userInfo, false);
                    }, () -> {
                    	startActivity(new Intent(getActivity(), LoginActivity.class));
                    });
                }
            });
        }
        // Read on every render, so a flag stored earlier survives refreshes.
        updateFlag.setVisibility(Preference.getBoolean(18) ? View.VISIBLE : View.GONE);
    }


    /**
     * On success it shows the list and stores it as JSON under Preference key 51, which the
     * failure callback reads back.
     */
    public void loadNotifyMsgData() {
        RxHttp.callItems(this, "notify_list", AppMessage.class, (ArrayList<AppMessage> items, Boolean isCache) -> {
            resolveNotifyMsg(items);
            Preference.setString(51, JsonHelper.toJson(items));
        }, (isCache, e) -> {
            // Falls back to the cached list when the result came from cache, the error code is
            // 200001, or the retry counter is above 2; otherwise it requests again and bumps the
            // counter.
            if (isCache || 200001 == e.code || msgRetryTimes > 2) {
                String temp = Preference.getString(51);
                ArrayList<AppMessage> list = JsonHelper.parseList(temp, AppMessage.class);
                // An empty or unparsable cache shows the placeholder string instead of calling
                // resolveNotifyMsg.
                if (TextUtils.isEmpty(temp) || list == null || list.size() == 0) {
                    messageSwitcher.setCurrentText(App.a(R.string.no_message_item, new Object[0]));
                } else {
                    resolveNotifyMsg(list);
                }
            } else {
                loadNotifyMsgData();
                msgRetryTimes++;
            }
        }, 2, 1);
    }

    /**
     * A single message is shown once and bound to the click. Any other count, including zero, goes
     * to the rotating branch, where an empty list makes every tick do nothing because of the size
     * check.
     */
    private void resolveNotifyMsg(ArrayList<AppMessage> items) {
        if (items.size() == 1) {
            AppMessage temp = items.get(0);
            if (temp != null) {
                // Titles are parsed as HTML; an empty title is replaced by the R.string.non text.
                messageSwitcher.setText(Html.fromHtml(TextUtils.isEmpty(temp.title) ? App.a(R.string.non, new Object[0]) : temp.title));
                // The click listener is replaced together with the text, so a tap opens the
                // message on display, passed as the "item" extra.
                messageLayout.setOnClickListener(l -> {
                    Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                    intent.putExtra("item", temp);
                    startActivity(intent);
                });
            }
        } else {
            final CyclicList<AppMessage> messages = new CyclicList<>();
            messages.addAll(items);
            // Cancelling the old timer keeps two rotations from writing to the same switcher.
            if (timer != null) {
                timer.cancel();
            }
            // Integer.MAX_VALUE milliseconds (about 24.8 days) with a 20000 ms interval makes the
            // timer effectively endless, switching titles every 20 seconds; onFinish does nothing.
            timer = new CountDownTimer(Integer.MAX_VALUE, 20000) {
                public void onTick(long millisUntilFinished) {
                    // Ticks are skipped while the fragment is detached or the activity lacks
                    // window focus, and the cycle only advances on ticks that show a message.
                    if (getActivity() != null && getActivity().hasWindowFocus() && messages.size() > 0) {
                        AppMessage temp = messages.next();
                        if (temp != null) {
                            messageSwitcher.setText(Html.fromHtml(TextUtils.isEmpty(temp.title) ? App.a(R.string.non, new Object[0]) : temp.title));
                            messageLayout.setOnClickListener(l -> {
                                Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                                intent.putExtra("item", temp);
                                startActivity(intent);
                            });
                        }
                    }
                }

                public void onFinish() {
                }
            };
            timer.start();
        }
    }

    /**
     * Builds each child of the TextSwitcher: single line, 14sp, with vertical padding from DipUtils.dip2px
     * for the value 12.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(App.getResourcesColor(R.color.text_color));
        int p = DipUtils.dip2px(getActivity(), 12);
        textView.setPadding(0, p, 0, p);
        textView.setSingleLine();
        return textView;
    }

    @Override
    public void onDestroy() {
        // Stops the rotation so its ticks no longer touch this fragment's views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onAppUpdateEvent(AppUpdateEvent event) {
        updateFlag.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onInitUserEvent(InitUserEvent event) {
        refreshUserInfo();
    }

    @Override
    public void refreshUserInfo() {
        App.a(userInfo -> {
            initUserInfo(userInfo, true);
        }, () -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        });
        loadNotifyMsgData();
    }
}
