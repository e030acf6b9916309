package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.UserMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DevTest {

	public static class Host extends android.support.v4.app.FragmentActivity {
		@Override
		protected void onCreate(android.os.Bundle b) {
			setTheme(com.lordenor.jyapp.R.style.AppTheme_NoTitle);
			super.onCreate(b);
			App.setRun(true);
			setContentView(R.layout.activity_main);
			com.lordenor.jyapp.util.FragmentUtils.addFragment(this, new UserMenuFragment(), R.id.fragment_container, false, false);
		}
	}

	static Activity host() {
		Activity a = org.robolectric.Robolectric.buildActivity(Host.class).setup().get();
		Me.idle(1000);
		return a;
	}

	@Test
	public void signIn() {
		Backend backend = TestSupport.startBackend();
		Activity main = Start.follow(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("class", UserMenuFragment.class.getName()));
		App.setRun(true);
		main.findViewById(R.id.tv_to_login).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + dialog + " " + Start.visibleTexts(dialog.getWindow().getDecorView()));
		dialog.findViewById(R.id.login_tencent).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		try { TestSupport.await(App::isLogin); } finally { System.out.println("USERS " + backend.rows("users")); }

		JsonObject user = backend.rows("users").stream().filter(u -> u.has("qq_openid") && u.get("userid").getAsInt() == App.getUserId()).findFirst().get();
		TestSupport.await(() -> user.get("username").getAsString().equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
		TestSupport.await(() -> !main.getString(R.string.loading).equals(((TextView) main.findViewById(R.id.user_level)).getText().toString()));
		System.out.println("TEXTS " + Start.visibleTexts(main));
	}
}
