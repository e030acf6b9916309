package com.lordenor.jyapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.receive.NetStatusReceiver;
import com.lordenor.jyapp.ui.FindFragment;
import com.lordenor.jyapp.ui.JokeInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

/** Push messages (MyReceiver, PushMessageReceiver) and network changes (NetStatusReceiver). */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {

	/**
	 * The application is shared by every test in this class; each test drives it only through
	 * broadcasts and started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Starts the test backend before each test; the joke, topics and desktop data asserted
		// below come from its seed data.
		TestSupport.startBackend();
	}

	@Test
	public void openedPushNotificationShowsTheJokeUnlessPushIsOff() {
		// The same intent is sent twice, so the push preference is the only thing that differs
		// between the two halves.
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "m1")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":502}");
		// With push off, opening the notification must start no activity at all.
		PreferenceManager.setMessagePush(false);
		app.sendBroadcast(opened);
		// Broadcasts are delivered on the main looper, so it is idled before anything the receiver
		// did is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the activity it returns, so the check in the second half
		// sees only the second broadcast's activity.
		assertNull(shadowOf(app).getNextStartedActivity());

		PreferenceManager.setMessagePush(true);
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), shown.getComponent().getClassName());
		// MoreActivity hosts whichever fragment class name is passed in the "class" extra.
		assertEquals(JokeInfoFragment.class.getName(), shown.getStringExtra("class"));
		MoreActivity activity = TestSupport.start(shown);
		// The joke text is loaded from the backend after start, so it is awaited rather than
		// asserted at once.
		TestSupport.await(() -> TestSupport.visibleTexts(activity).contains("I asked for a light lunch. They gave me a lamp."));
	}

	@Test
	public void pushedNewMaxIdsReachTheDesktop() {
		// The app is launched first so the message arrives while the desktop is running.
		TestSupport.launch();

		// An "update" message carries a JSON array of {catid, maxid}; each maxid is stored under
		// its catid as a string key.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "update")
				.putExtra(JPushInterface.EXTRA_EXTRA, "[{\"catid\":37,\"maxid\":999999}]"));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(999999, PreferenceManager.getNewMaxId("37"));
	}

	@Test
	public void mobileDataComingBackMakesTheDesktopAndTheTopicsLoadAgain() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the receiver must classify the next change as NO_WORK.
		shadowOf(cm).setActiveNetworkInfo(null);
		FragmentActivity home = (FragmentActivity) TestSupport.launch();
		// Changing the shadow's network sends no broadcast, so the test sends CONNECTIVITY_ACTION
		// itself.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// status is static, so it holds the last classification seen by the receiver.
		assertEquals(NetStatusReceiver.NO_WORK, NetStatusReceiver.status);
		String offline = home.getString(R.string.repeat_info);
		assertTrue(TestSupport.visibleTexts(home).contains(offline));
		TestSupport.tap(home, R.id.tab_find);
		TestSupport.await(() -> TestSupport.visibleTexts(home).contains(home.getString(R.string.error_no_network)));

		// mobile data comes back (the platform names its type "MOBILE")
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// newInstance leaves the type name unset, so it is set to "MOBILE" here; the assertion
		// below expects status to become MOBILE.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf(cm).setActiveNetworkInfo(mobile);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(NetStatusReceiver.MOBILE, NetStatusReceiver.status);
		// MainActivity hands the change on (op 4): the topics and the desktop's list leave their no-network state and load
		ListView topics = TestSupport.list(TestSupport.shown(home, FindFragment.class).getView(), R.id.pull_refresh_listview);
		// The topics load from the backend; at least 3 rows shows they reloaded instead of keeping
		// the no-network message.
		TestSupport.await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() >= 3);
		TestSupport.tap(home, R.id.tab_desktop);
		assertTrue(!TestSupport.visibleTexts(home).contains(offline));
	}
}
