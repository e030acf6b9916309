package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.HighPriceTaskActivity;
import com.lordenor.jyapp.ui.ShareAdvertorialActivity;
import com.lordenor.jyapp.ui.WebViewActivity;
import com.lordenor.jyapp.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** Paid share tasks: the list, a task's page, sharing it and being credited once. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	private Backend backend;
	/**
	 * The tests reopen the task list and reassign this field; list() always reads the current
	 * screen.
	 */
	private HighPriceTaskActivity tasks;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		tasks = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.tv_menu10);
		// The adapter is set only once the tasks have loaded from the backend.
		TestSupport.await(() -> list().getAdapter() != null);
	}

	private ListView list() {
		return (ListView) tasks.findViewById(R.id.lv_high_price_task);
	}

	/** Clicks the task's row (after the notice header) and starts the screen it opens. */
	private <T extends Activity> T openTask(int index) {
		ListView list = list();
		// index counts tasks only: with the one notice header, task 1 is list position 2.
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return TestSupport.next(tasks);
	}

	private JsonObject ada() {
		// Row 0 of users is seed user 1, who starts with 100 points.
		return backend.rows("users").get(0);
	}

	@Test
	public void aSharedTaskIsCreditedOnce() {
		assertEquals(1, list().getHeaderViewsCount());
		// getAdapter returns the header-wrapping adapter, so 3 is the notice header plus two
		// tasks.
		assertEquals(3, list().getAdapter().getCount());
		ShareAdvertorialActivity task = openTask(1);
		ViewGroup platforms = (ViewGroup) task.findViewById(R.id.ll_menu1);
		assertEquals(2, platforms.getChildCount());

		platforms.getChildAt(1).performClick(); // Qzone
		TestSupport.await(task::isFinishing);
		// The toast ends with the credited points, 10.
		assertEquals(App.a(R.string.share_score_suc) + 10, TestSupport.toast());
		// 100 seed points plus 10 for the share.
		assertEquals(110, ada().get("credit").getAsInt());
		List<JsonObject> incomes = backend.rows("incomes");
		assertEquals("0.1", incomes.get(incomes.size() - 1).get("money").getAsString());

		// back on the list, that platform shows as shared and takes no click
		tasks = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.tv_menu10);
		TestSupport.await(() -> list().getAdapter() != null);
		ShareAdvertorialActivity again = openTask(1);
		assertFalse(((ViewGroup) again.findViewById(R.id.ll_menu1)).getChildAt(1).hasOnClickListeners());
	}

	@Test
	public void aPlatformWithoutMoneyStillGetsItsButton() {
		// setUp has already loaded the list, so the changed data is seen only after the list is
		// reopened below.
		backend.rows("high_tasks").get(1).getAsJsonArray("share_list").get(0).getAsJsonObject().remove("money");
		tasks = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.tv_menu10);
		TestSupport.await(() -> list().getAdapter() != null);
		ShareAdvertorialActivity task = openTask(1);
		assertEquals(2, ((ViewGroup) task.findViewById(R.id.ll_menu1)).getChildCount());
	}

	@Test
	public void aWeChatShareIsCreditedWhenWeChatAnswers() {
		// The package is marked installed so the share at index 0 goes ahead.
		TestSupport.installApp("com.tencent.mm");
		ShareAdvertorialActivity task = openTask(1);

		((ViewGroup) task.findViewById(R.id.ll_menu1)).getChildAt(0).performClick(); // WeChat moments
		// peek leaves the started activity queued; get then takes it.
		TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Starting WXEntryActivity with that intent stands for the answer; the task screen then
		// finishes and the user is credited.
		TestSupport.start(answer);

		TestSupport.await(task::isFinishing);
		assertEquals(110, ada().get("credit").getAsInt());
	}

	@Test
	public void aWebPageTaskOpensThePage() {
		// Position 1 is the first task after the header; its page opens in WebViewActivity, with
		// no task screen.
		list().performItemClick(null, 1, 0);
		Intent web = shadowOf(tasks).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		String url = backend.url() + "share/article/11";
		// Any extra equal to the page URL is accepted, whatever its key.
		assertTrue(web.getExtras().keySet().stream().anyMatch(k -> url.equals(web.getExtras().get(k))));
	}
}
