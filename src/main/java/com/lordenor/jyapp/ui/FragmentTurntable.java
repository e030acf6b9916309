/*
 * Shows a prize turntable screen: it scales its decorative images to the screen width, asks the
 * server whether the user may spin, and runs the spin when that is allowed. checkLottery fills the
 * shared flags isInit, isdo and isShare from the server reply. checkInfo reads those flags on each
 * button tap and either starts the spin or explains why not. When a spin ends, isdo is cleared,
 * checkLottery runs again, and a prize or no-prize dialog appears. onOperate lets the host
 * re-check the state or close the screen.
 */
package com.lordenor.jyapp.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.ui.dialog.AlreadyThuntableDialog;
import com.lordenor.jyapp.ui.dialog.PrizeDialog;
import com.lordenor.jyapp.util.ImageUtils;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.TurntableView;

import java.util.Map;

/**
 * btThuntable is the only id registered for clicks, which matches the single case handled in
 * onClick.
 */
@Navigation(title = R.string.nav_lightning)
@ViewClick(ids = { R.id.btThuntable })
public class FragmentTurntable extends Fragment implements View.OnClickListener,
        OperatListener {

    @ID(id = R.id.turntableView)
    TurntableView turntableView;
    // isInit becomes true only after a reply with a data map arrives. isdo says a spin is allowed,
    // and isShare picks the message shown when it is not. All three are written from network
    // callbacks and read on taps.
    boolean isInit, isdo, isShare;

    // Gates a spin. With no network, only a toast appears. Before any state has loaded, it
    // requests the state and asks the user to try again, so the first tap before a reply never
    // spins. Once the state is loaded, run executes only when isdo is true; otherwise the
    // already-used dialog appears, using the share variant when isShare is set.
    private void checkInfo(Runnable run) {
        if (HttpManager.checkNetWork()) {
            if (isInit) {
                if (isdo && run != null) {
                    Logger.getLogger(this).i("isdo___run");
                    run.run();
                } else {
                    new AlreadyThuntableDialog(getActivity(),
                            isShare ? R.string.msg_already_thuntable_share
                                    : R.string.msg_already_thuntable, null).show();
                }
            } else {
                checkLottery(null);
                ToastUtils.toast(R.string.msg_rquest_thuntable);
            }
        } else {
            ToastUtils.toast(R.string.msg_no_network);
        }
    }

    // Requests the spin state. When data is non-null, it can carry a "msg" that is toasted after a
    // successful parse. A reply whose data map is null leaves all three flags as they were.
    final void checkLottery(final Bundle data) {
        NetWorkManager.checkLottery(new SimpleRequestCallback<String>() {

            @Override
            public void onFailure(b error, String msg) {
                super.onFailure(error, msg);
                // isdo and isInit are cleared, so no spin can start on stale state and the next
                // tap on the button requests the lottery state again.
                isdo = false;
                isInit = false;
            }

            @Override
            public void onSuccess(h<String> responseInfo) {
                super.onSuccess(responseInfo);
                JsonUtils.initResponseData(responseInfo.a,
                        new ITask<String>() {

                            @Override
                            public void run(String... params) {
                                Map<String, String> map = JsonUtils
                                        .getResonseDataMap(params[0]);
                                if (map != null) {
                                    isInit = true;
                                    // Both isdo and share arrive as strings; a parsed value above
                                    // zero turns the flag on, and anything else turns it off.
                                    isdo = JsonUtils
                                            .getRequestNumber(map.get("isdo")) > 0;
                                    isShare = JsonUtils.getRequestNumber(map
                                            .get("share")) > 0;

                                    if (data != null
                                            && !TextUtils.isEmpty(data
                                                    .getString("msg"))) {
                                        ToastUtils.toast(data.getString("msg"));
                                    }
                                }
                            }
                        }, null, false);
            }
        });
    }

    public static Fragment instance() {
        return new FragmentTurntable();
    }

    // Decodes imageRes and sets it on the view ids. The width is scaled by scale, and the height
    // by scale plus 0.3 when flag is true or minus 0.3 when false. Example: scale 2.0 gives a 2.0x
    // width with a 2.3x height when flag is true, or a 1.7x height when false. Nothing is set if
    // decoding or zooming returns null.
    private void setViewImage(int ids, int imageRes, float scale, View view,
            boolean flag) {
        ImageView imgView = (ImageView) view.findViewById(ids);
        Bitmap bit = BitmapFactory.decodeResource(App.getAppContext()
                .getResources(), imageRes);
        if (bit != null) {
            float scaleH = flag ? scale + 0.3f : scale - 0.3f;
            Bitmap bitmap = ImageUtils.zoomBitmap(bit,
                    (int) (bit.getWidth() * scale),
                    (int) (bit.getHeight() * scaleH));
            if (bitmap != null) {
                imgView.setImageBitmap(bitmap);
            }
        }
    }

    // Derives scale from the width of imageRes so the image spans App.sWidth, then applies it to
    // that image with the shorter height. With initTop, the top and bottom decorations use the
    // same scale, taken from imageRes rather than from their own widths, so all three share one
    // horizontal factor.
    private void setViewImage(int ids, int imageRes, View view,
            boolean initTop) {
        Bitmap bit = BitmapFactory.decodeResource(App.getAppContext()
                .getResources(), imageRes);
        if (bit != null) {
            float scale = App.sWidth / bit.getWidth();
            if (initTop) {
                setViewImage(R.id.topImage,
                        R.drawable.bg_turntable_change_6_top_1, scale, view,
                        true);
                setViewImage(R.id.bottomImage,
                        R.drawable.bg_turntable_change_6_bottom_1, scale, view,
                        true);
            }
            setViewImage(ids, imageRes, scale, view, false);
        }
    }

    // This runs after onCreateView, so getView returns the inflated layout here. The state request
    // goes out on each activity creation, so it is usually loaded before the first tap.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.background).setBackgroundResource(
                    R.drawable.bg_app);
            setViewImage(R.id.changeImage,
                    R.drawable.bg_turntable_change_6_change_0, view, true);
            setViewImage(R.id.btThuntable, R.drawable.bg_turntable_change_6_btn,
                    view, false);
        }
        checkLottery(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btThuntable:
                // This runnable executes only when checkInfo finds isInit and isdo both true.
                checkInfo(new Runnable() {

                    @Override
                    public void run() {
                        // The use is reported to the server before the wheel starts turning.
                        NetWorkManager.setUseTimes();
                        turntableView
                                .startPlay(new TurntableView.PlayCallback() {

                                    @Override
                                    public void playComplate(final int position,
                                            final String title, final int res) {
                                        // getActivity is null once the fragment is detached, so a
                                        // spin that finishes after the screen is gone changes
                                        // nothing.
                                        if (getActivity() != null) {
                                            // isdo is cleared before the refresh, so a tap made
                                            // while the new state is loading gets the already-used
                                            // dialog rather than a second spin. The refresh sets
                                            // isdo true again if the server still allows a spin.
                                            isdo = false;
                                            checkLottery(null);
                                            Logger.getLogger(this)
                                                    .i("playComplate:set isdo=false");
                                            // The dialogs are built on the UI thread, whatever
                                            // thread delivers playComplate.
                                            getActivity().runOnUiThread(
                                                    new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // An empty title means the wheel stopped on no
                                                            // prize. Otherwise, position and res describe the
                                                            // prize, and title is inserted into the prize text.
                                                            if (TextUtils
                                                                    .isEmpty(title)) {
                                                                AlreadyThuntableDialog dialog = new AlreadyThuntableDialog(
                                                                        getActivity(),
                                                                        R.string.msg_already_thuntable_more,
                                                                        null);
                                                                dialog.show();
                                                            } else {
                                                                PrizeDialog prizeDialog = new PrizeDialog(
                                                                        getActivity(),
                                                                        position);
                                                                prizeDialog
                                                                        .setPrizeIcon(res);
                                                                prizeDialog
                                                                        .setPrizeInfo(App
                                                                                .getAppContext()
                                                                                .getString(
                                                                                        R.string.msg_prize_text,
                                                                                        title));
                                                                prizeDialog
                                                                        .show();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                });
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_turntable, container,
                false);
        // ViewHelper.init receives the fragment and its content view. turntableView is not
        // assigned anywhere else in this class, so this must run before any tap.
        ViewHelper.init(this, contentView);
        return contentView;
    }

    // Code 7 closes the host activity. Code 14 reloads the spin state and passes data on, so its
    // "msg" is toasted once the reply is parsed. Other codes are ignored.
    @Override
    public void onOperate(int what, Bundle data) {
        if (7 == what && getActivity() != null) {
            getActivity().finish();
        } else if (14 == what) {
            checkLottery(data);
        }
    }

    // The home button closes the activity, and the superclass result is still returned.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId() && getActivity() != null) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
