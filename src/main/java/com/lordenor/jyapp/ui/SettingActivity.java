/*
 * A settings screen with a display switch tied to boolean preference 7, plus items for update
 * checks, about, feedback and logout. On open, it configures the Umeng update agent (Wi-Fi only,
 * no automatic popup) and runs a silent check. That check's listener rewrites the version line in
 * red when an update exists. Switch changes also feed a MultiClick counter that can open the debug
 * ShareSetConfigActivity.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.update.UmengUpdateAgent;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ActivityStack;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.ui.debug.ShareSetConfigActivity;
import com.lordenor.jyapp.ui.user.LoginActivity;
import com.lordenor.jyapp.util.MultiClick;
import com.lordenor.jyapp.util.PackageHelper;
import com.lordenor.jyapp.util.PrivateFileUtils;

@TitleBarActivity.ToolBar(title = R.string.setting)
public class SettingActivity extends TitleBarActivity {
    @Id(id = R.id.tv_app_version)
    private TextView appVersion;
    @Id(id = R.id.sb_button)
    private SwitchButton displaySwitch;

    private MultiClick mClick = new MultiClick(5, 1000L) {
        @Override
        protected void toDo(Object[] values) {
            startActivity(new Intent(SettingActivity.this, ShareSetConfigActivity.class));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ViewHelper.init(this);
        displaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Preference.setBoolean(7, isChecked);
            mClick.nClick();
        });
        displaySwitch.setCheckedImmediately(Preference.getBoolean(7));
        // Tapping the whole row toggles the switch, which goes through the same change listener,
        // so row taps also write preference 7 and count toward the MultiClick.
        findViewById(R.id.dl_display_item).setOnClickListener(v -> displaySwitch.toggle());
        findViewById(R.id.tv_update_app).setOnClickListener(v -> {
            // Removing the "ignore" entry from the umeng_update preferences means the manual check
            // is not held back by an earlier ignore choice.
            SharedPreferences configure = App.a().getSharedPreferences("umeng_update", Context.MODE_PRIVATE);
            if (configure != null) {
                configure.edit().remove("ignore").commit();
            }
            // Auto popup is enabled only for this manual check, so its result appears as a dialog.
            // The next onCreate sets it back to false.
            UmengUpdateAgent.setUpdateAutoPopup(true);
            UmengUpdateAgent.update(this);
        });
        findViewById(R.id.tv_about_us).setOnClickListener(v -> {
            WebViewActivity.toWebViewActivity(this, App.a(R.string.about_us), "http://www.company.example/user/about");
        });
        appVersion.setText(App.a(R.string.app_version, PackageHelper.getVersionName()));
        findViewById(R.id.tv_feed_back).setOnClickListener(v -> {
            startActivity(new Intent(this, FeedBackActivity.class));
        });
        findViewById(R.id.tv_login_out).setOnClickListener(v -> {
            // Logout clears preference 15, calls App.h(), removes the token file and calls
            // ActivityStack.getInstance().finishAll() before opening login.
            Preference.setString(15, null);
            App.h();
            PrivateFileUtils.deleteFile("zsalary_token.dat");
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, LoginActivity.class));
        });
        // setDefault comes first so that it does not reset the options set after it.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setRichNotification(true);
        UmengUpdateAgent.setUpdateUIStyle(0);

        UmengUpdateAgent.setUpdateListener((status, updateInfo) -> {
            switch (status) {
                case 0: // has update
                    // The found version replaces the app version text and turns it red. Any other
                    // status leaves the current version text unchanged.
                    appVersion.setText(App.a(R.string.find_new_version, updateInfo.version));
                    appVersion.setTextColor(App.getResourcesColor(R.color.holo_red_light));
                    break;
                default:
                    break;
            }
        });
        // This automatic check runs on every open. Because auto popup is off, its outcome shows
        // only through the listener.
        UmengUpdateAgent.update(this);
    }
}
