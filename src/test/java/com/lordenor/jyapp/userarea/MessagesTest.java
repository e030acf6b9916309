package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.UserMessageFragment;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import backend.Backend;

/** My messages from the "me" tab: the list, and deleting the ones I select. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * A messages row in the server's shape, with id and maxid equal. uid 1 gives it to the user
	 * signed in below.
	 */
	private static JsonObject message(int id, String title) {
		return JsonParser.parseString("{\"id\":" + id + ",\"maxid\":" + id + ",\"uid\":1,\"type\":\"system_msg\",\"contentid\":0,"
				+ "\"title\":\"" + title + "\",\"note\":\"\",\"dateline\":1420000000,\"isnew\":1,\"author\":\"Bo\",\"authorid\":2,"
				+ "\"avatar\":\"files/avatar2.png\"}")
				.getAsJsonObject();
	}

	@Test
	public void myMessagesListedAndTheSelectedOnesDeleted() {
		Backend backend = TestSupport.startBackend();
		// With these two, the tab counts 3, so one more message of user 1 comes from the backend's
		// own rows.
		backend.rows("messages").add(message(702, "Second"));
		backend.rows("messages").add(message(703, "Third"));
		TestSupport.signInOld(1);
		Activity main = Me.openMeTab();
		TestSupport.await(() -> TestSupport.text(main, R.id.user_message).equals(main.getString(R.string.user_message_, 3)));

		TestSupport.tap(main, R.id.message_item);
		View page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("UserMessageFragment").getView();
		ListView list = TestSupport.list(page, R.id.listView1);
		// Waits for the adapter, all three items and laid-out children before getChildAt is read.
		TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3 && list.getChildCount() > 0);
		// Children start after the header views, so this index is the first message.
		ImageView avatar = (ImageView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_message_avatar);
		TestSupport.await(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable); // the sender's avatar

		// "Edit" checks every message; a tap on the newest ("Third") takes it out again
		TestSupport.tap(page.findViewById(R.id.nb_title_bar).findViewById(0));
		TestSupport.tap(list.getChildAt(list.getHeaderViewsCount()));
		TestSupport.tap(page.findViewById(R.id.delete));
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.btn_ok));

		// Every checked message goes, so only "Third" is left for user 1.
		TestSupport.await(() -> backend.rows("messages").stream().noneMatch(m -> m.get("id").getAsInt() == 702));
		assertEquals("Third", backend.rows("messages").stream().filter(m -> m.get("uid").getAsInt() == 1)
				.map(m -> m.get("title").getAsString()).collect(Collectors.joining(",")));
		// The adapter count includes headers and footers, hence the subtraction.
		TestSupport.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		// the "me" tab counts again
		TestSupport.await(() -> TestSupport.text(main, R.id.user_message).equals(main.getString(R.string.user_message_, 1)));

		// with none selected, Delete deletes nothing and claims no network error
		TestSupport.tap(page.findViewById(R.id.nb_title_bar).findViewById(0));
		TestSupport.tap(list.getChildAt(list.getHeaderViewsCount()));
		TestSupport.tap(page.findViewById(R.id.delete));
		TestSupport.tap(TestSupport.dialog(Dialog.class).findViewById(R.id.btn_ok));
		// Only the absence of the network-error toast is checked here. The row count must stay 1.
		assertNotEquals(main.getString(R.string.network_error), TestSupport.toast());
		assertEquals(1, backend.rows("messages").stream().filter(m -> m.get("uid").getAsInt() == 1).count());
	}
}
