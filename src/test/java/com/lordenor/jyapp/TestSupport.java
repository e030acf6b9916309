package com.lordenor.jyapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.preference.PreferencesUtils;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.receive.NetStatusReceiver;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.service.DownSerivce;
import com.lordenor.jyapp.util.MediaPlayerHelper;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/**
 * Shared test set-up and what a user does: a new start against the backend stand-in, signing in,
 * starting screens as Android does, taps, waiting, and what the screen shows.
 */
public final class TestSupport {

	/**
	 * One backend per process; startBackend stops the previous one before it starts the next.
	 */
	private static Backend backend;
	/**
	 * Weak keys let views of finished activities drop out. The values are the wall-clock time of
	 * each view's last tap.
	 */
	private static final Map<View, Long> taps = new WeakHashMap<>();

	private TestSupport() {
	}

	/**
	 * A new start, as of a new process: the app's static state reset, nobody signed in, a fresh
	 * backend (seed state) on a free port, and server_url (Preference key 1) pointing at it.
	 */
	public static Backend startBackend() {
		// Robolectric makes a new Application each test, but static fields live on: the preferences
		// object of the first test, PromptUtils' sign-in dialog, the bus's subscribers, nineoldandroids'
		// running animators (which then never schedule frames for new ones), DownSerivce's downloads,
		// the network state, the voice player's rows, and the app's folders, which PreferenceManager names once for the process.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		// Cleared before getPreferences runs, so PreferenceManager keeps an object made for this
		// test's Application context, not the first test's.
		setStatic(PreferencesUtils.class, "preferences", null);
		setStatic(PreferenceManager.class, "prefernceUtils", PreferencesUtils.getPreferences(App.getAppContext()));
		setStatic(PromptUtils.class, "loginDialog", null);
		try {
			// Only the subscriber map is emptied; the bus object stays the same one the app holds.
			Field bus = BusProvider.class.getDeclaredField("BUS");
			bus.setAccessible(true);
			Field handlers = com.squareup.otto.Bus.class.getDeclaredField("handlersByType");
			handlers.setAccessible(true);
			((Map<?, ?>) handlers.get(bus.get(null))).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// This has to follow the preferences reset above, so the theme is read from this test's
		// store.
		App.Theme = PreferenceManager.getTheme(); // what App.Main.onCreate reads, and saves on a first start
		// Walks the indexed map with valueAt and clears it only after the loop, so every entry is
		// reached first.
		for (int i = 0; i < DownSerivce.httpHandlers.size(); i++) {
			DownSerivce.httpHandlers.valueAt(i).httpHandler.c();
		}
		DownSerivce.httpHandlers.clear();
		// Both fields go back to 0, so no network state carries over from an earlier test.
		NetStatusReceiver.status = NetStatusReceiver.lastStatus = 0;
		// The fields are set by name, so renaming one in MediaPlayerHelper fails here at run time,
		// not at compile time.
		for (String holder : new String[] { "openJokeHolder", "jokeHolder", "jokeInfoHolder", "playJoke", "list" }) {
			ReflectionHelpers.setField(MediaPlayerHelper.getInstance(), holder, null); // the one player's last rows
		}
		// mkdirs comes first because listFiles returns null for a missing folder. Only the files
		// directly inside are deleted; delete fails on a subfolder that still has content.
		for (File dir : new File[] { PreferenceManager.imageCache, PreferenceManager.downImage, PreferenceManager.voiceFile,
				PreferenceManager.downFile, PreferenceManager.logFile }) {
			dir.mkdirs();
			for (File file : dir.listFiles()) {
				file.delete();
			}
		}
		App.clearUserInfo();
		// The old backend is stopped before a new one binds.
		if (backend != null) {
			backend.stop();
		}
		try {
			// Port 0 lets the system pick a free port, so two backends never clash.
			backend = new Backend().start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// This is set after start, so backend.url() carries the port that was actually chosen.
		Preference.setString(1, backend.url());
		return backend;
	}

	/**
	 * For static fields only (set on null). A wrong name fails the test as IllegalStateException.
	 */
	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Signs seed user userid in for the joke screens (what a social login stores). */
	public static void signInOld(int userid) {
		PreferenceManager.setUserId(userid);
		App.clearUserInfo();
	}

	/** Signs in for the newer screens as LoginActivity does: the user JSON under key 15, the token file. */
	public static void signInNew(String mobile, String password) {
		// The lambdas can only capture effectively final locals, so the flag lives in an array.
		final boolean[] done = new boolean[1];
		RxHttp.callParams("user_login", info -> {
			Preference.setString(15, info.get("items"));
			App.h();
			done[0] = true;
		}, (apiError, e) -> {
			// A failed login ends the test with the error's message.
			throw new AssertionError("login failed: " + e.getMessage());
		}, mobile, password);
		// Runs the main looper until the success callback has stored the user.
		await(() -> done[0]);
	}

	/** The body of the answer to an old-style request (NetWorkManager), null when it failed. */
	public static String body(Consumer<SimpleRequestCallback<String>> request) {
		final String[] body = new String[1];
		final boolean[] done = new boolean[1];
		request.accept(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				// super runs first, so the callback's own handling still happens.
				super.onSuccess(responseInfo);
				body[0] = responseInfo.a;
				done[0] = true;
			}

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				// done is set on failure too, so await ends and the method returns null.
				done[0] = true;
			}
		});
		await(() -> done[0]);
		return body[0];
	}

	// ---- starting screens

	/** Starts the app from its launcher icon and follows the screens it hands over to. */
	public static Activity launch() {
		return launch(null);
	}

	/** Starts the launcher activity (name null) or the manifest activity of that class name, and follows it. */
	public static Activity launch(String name) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = name == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, resolve(context, name));
		return follow(intent);
	}

	/**
	 * Starts intent's activity as Android would, lets it settle (8 s of simulated time, the splash
	 * included, the network real time), and does the same for each own activity it hands over to.
	 */
	public static Activity follow(Intent intent) {
		Activity activity = null;
		// At most 5 hand-overs, so screens that start each other in a loop still end. The walk
		// stops at the first intent that is not the app's own, or at no intent. If even the first
		// intent is foreign, null is returned.
		for (int hop = 0; own(intent) && hop < 5; hop++) {
			activity = start(intent);
			// Up to 8000 ms of simulated time in 100 ms steps (80 rounds). Each round also sleeps
			// 10 ms of real time, so network threads get about 800 ms.
			for (int t = 0; t < 8000 && !own(shadowOf(activity).peekNextStartedActivity()); t += 100) {
				idle(100);
				sleep(10);
			}
			// Unlike the peek above, this removes the intent from the queue.
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	/**
	 * Only intents with an explicit component in this app's package count. Implicit intents, such
	 * as the installer's, end the walk.
	 */
	private static boolean own(Intent intent) {
		return intent != null && intent.getComponent() != null
				&& intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static String resolve(Context context, String name) {
		try {
			for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities) {
				// Matches the full name or its last dotted part; the first manifest entry that
				// matches wins.
				if (info.name.equals(name) || info.name.endsWith("." + name)) {
					return info.name;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException("No activity " + name + " in the manifest");
	}

	/** Creates, starts and resumes intent's activity, as Android does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			// The intent has to name its component; an implicit intent cannot be started here.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() drives the activity through create, start, postCreate, resume and visible.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that from asked for last. */
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return start(intent);
	}

	/** Taps the view and starts the screen it asks for. */
	public static <T extends Activity> T open(Activity from, int id) {
		tap(from, id);
		return next(from);
	}

	/** MoreActivity showing a fragment of that class, as MoreActivity.toActivity starts it. */
	public static MoreActivity more(Class<? extends Fragment> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtra(MoreActivity.CLASS_TAG, type.getName()));
	}

	// ---- the device

	/** The network goes away. */
	public static void offline() {
		// A null active network is what ConnectivityManager reports when there is no connection.
		shadowOf((ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** An app is installed that answers intents like this one (a camera, a gallery). */
	public static void installHandler(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// The package only needs to differ from the app's, so the intent resolves to another app.
		info.activityInfo.packageName = "com.example.handler";
		info.activityInfo.name = "Handler";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** An app of that package is installed (WeChat: com.tencent.mm). */
	public static void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	public static String clipboard() {
		return String.valueOf(((ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
	}

	/** A file the server keeps, as a client downloads it. */
	public static byte[] fetch(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- what the user does

	/**
	 * A tap on a shown view. The app's click wrappers act 150 ms after it and drop a second tap of
	 * the same view within 500 ms of the wall clock, so a repeated tap waits that long first.
	 */
	public static void tap(View view) {
		assertTrue("not shown: " + view, view != null && view.isShown());
		Long last = taps.get(view);
		if (last != null) {
			// Waits until 550 ms after the last tap, 50 ms past the 500 ms window. A repeat 100 ms
			// later sleeps 450 ms; a negative wait becomes 0.
			sleep(last + 550 - System.currentTimeMillis());
		}
		// Taken after the wait, so the next tap measures from this one.
		taps.put(view, System.currentTimeMillis());
		assertTrue("takes no tap: " + view, view.performClick());
		// 300 ms of simulated time covers the 150 ms delay before the click acts.
		idle(300);
	}

	public static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	/** Types into the field as a keyboard does (the field keeps its text object). */
	public static void type(View root, int id, String text) {
		EditText editor = (EditText) root.findViewById(id);
		// replace keeps the same Editable, so listeners and anything holding it see the change, as
		// they would with typing.
		editor.getText().replace(0, editor.length(), text);
	}

	public static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	public static void type(Dialog dialog, int id, String text) {
		type(dialog.getWindow().getDecorView(), id, text);
	}

	/** A finger swipes the pager to its next page. */
	public static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		// Runs from 10 px inside the right edge to 10 px inside the left. For w = 480, that is 46
		// px per move, 10 moves over 100 ms, then UP at 110 ms.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w - 10 - i * (w - 20) / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
		idle(1000);
	}

	/** A finger drags the view down from its top and lets go. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// Eleven moves from y 40 to 640 in 60 px steps, each at t + y ms, so the drag lasts 700 ms
		// up to the UP.
		for (int y = 40; y <= 640; y += 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 640, 0));
		idle(100);
	}

	/** A finger scrolls the list until the item at position is wholly on screen. */
	public static void scrollTo(ListView list, int position) {
		// At most 200 scrolls, so a position the list never reaches ends without failing.
		for (int i = 0; i < 200; i++) {
			int first = list.getFirstVisiblePosition(), last = list.getLastVisiblePosition();
			// && binds tighter than ||, so each line is one case. A first or last row that is only
			// partly shown does not count.
			if (position > first && position < last || position == first && list.getChildAt(0).getTop() >= 0
					|| position == last && list.getChildAt(last - first).getBottom() <= list.getHeight()) {
				break;
			}
			// A third of the height per step, upward when the target is at or above the first
			// visible row.
			list.scrollListBy(position <= first ? -list.getHeight() / 3 : list.getHeight() / 3);
			idle(20);
		}
	}

	// ---- time

	/** Lets millis of simulated time pass on the main looper (delayed posts, animations). */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(Math.max(0, millis));
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of swallowing it.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs the main looper until condition holds (15 s at most): the simulated clock goes on (delays,
	 * animations) and network threads get real time.
	 */
	public static void await(BooleanSupplier condition) {
		// The limit is 15 s of wall clock, not simulated time. Each round sleeps 10 ms, so there
		// are at most about 1500 rounds, or about 30 s simulated.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(20);
			sleep(10);
		}
		// Runs whatever is already due, so work posted by what met the condition is done before
		// the method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- what the screen shows

	/** The last shown dialog of that type that is still showing, or null. */
	public static <T extends Dialog> T dialog(Class<T> type) {
		T found = null;
		// Dialogs come in the order they were shown, so the last match is the latest one still
		// showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				found = type.cast(dialog);
			}
		}
		return found;
	}

	/** The text of the latest toast, plain or in the app's toast view (ToastUtils.showView); null if none. */
	public static String toast() {
		// Runs pending posts first, since a toast may be shown from a posted task.
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// A toast with the app's own view is read from tv_toast_text; otherwise the text the
		// shadow recorded is used.
		View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_text);
		return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** The fragment of that class that the activity holds, itself (tagged by its simple name) or in a page. */
	public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		// Looks the fragment up by simple name first. Failing that, it searches one level of child
		// fragments in each added page, and the first match wins.
		Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
		if (f == null) {
			for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
				// The checks skip empty slots and pages that have no child list.
				if (page != null && page.isAdded() && page.getChildFragmentManager().getFragments() != null) {
					for (Fragment child : page.getChildFragmentManager().getFragments()) {
						if (type.isInstance(child)) {
							return type.cast(child);
						}
					}
				}
			}
		}
		// If a fragment with that tag exists but is of another class, the result is null and the
		// pages are not searched.
		return type.isInstance(f) ? type.cast(f) : null;
	}

	/** Waits until the activity shows a fragment of that class, and returns it. */
	public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
		// Looked up afresh each round, because the fragment may be replaced while the test waits.
		await(() -> fragment(activity, type) != null && fragment(activity, type).isVisible());
		return fragment(activity, type);
	}

	/** The list of a pull-to-refresh list view. */
	public static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The row of the list that shows the text, scrolled into view. */
	public static View rowWithText(ListView list, String text) {
		for (int position = 0; position < list.getCount(); position++) {
			scrollTo(list, position);
			// The child index is the position minus the first visible one. It is null when
			// scrolling did not bring the row in.
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			if (row != null && visibleTexts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The shown view under root whose text is text, or null. */
	public static View viewWithText(View root, String text) {
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/** The shown view under root with that id, or null. */
	public static View viewWithId(View root, int id) {
		return find(root, v -> v.getId() == id);
	}

	private static View find(View root, java.util.function.Predicate<View> match) {
		// Depth-first, parent before children; the first match in layout order wins.
		if (root.isShown() && match.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the view is the screen on top: it and each parent up to the window's content is its parent's last shown child. */
	public static boolean onTop(View view) {
		// The view must sit under android.R.id.content, or the walk runs past the root and fails.
		for (View v = view; v.getId() != android.R.id.content; v = (View) v.getParent()) {
			ViewGroup parent = (ViewGroup) v.getParent();
			// Only siblings after v are checked, since later children draw on top. Any VISIBLE one
			// covers v; invisible and gone ones do not.
			for (int i = parent.getChildCount() - 1; parent.getChildAt(i) != v; i--) {
				if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
					return false;
				}
			}
		}
		return true;
	}

	/** The non-empty texts of the TextViews on the activity's screen, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The non-empty texts of the TextViews under root that are shown and on the screen (not a pager's next page). */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// getGlobalVisibleRect is false for views off screen, such as a pager's next page, and
		// that page's children are then skipped too.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Texts are trimmed, and text made only of blanks is skipped.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
