/*
 * Builds the settings screen. onCreateView inflates the layout and calls ViewHelper.init, and then
 * initData fills each option from PreferenceManager and attaches listeners that write every change
 * straight back to PreferenceManager. Taps arrive in onClick, which handles back navigation,
 * clearing the image and voice caches plus the joke table on a background task, logging in or out,
 * and opening help, feedback, the market page and an update check. Image-mode and font-size
 * changes are pushed to DesktopFragment, and login changes to UserMenuFragment, both through
 * FragmentUtils.notifyAction. The host can pop this fragment through onOperate.
 */
package com.lordenor.jyapp.ui;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.MoreActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.db.JokeTable;
import com.lordenor.jyapp.listener.OnCheckListener;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.FileUtils;
import com.lordenor.jyapp.util.FragmentUtils;
import com.lordenor.jyapp.util.Logger;
import com.lordenor.jyapp.util.MyAsyncTask;
import com.lordenor.jyapp.util.MyTask.OperateResultListener;
import com.lordenor.jyapp.util.PackageUtil;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.CheckOptionWidget;
import com.lordenor.jyapp.widget.OptionGroup;
import com.lordenor.jyapp.widget.TextOptionWidget;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * Settings screen. The ids listed here get this fragment as their click listener, and loginOut
 * also gets it through click = true on its field, so every branch in onClick must match one of
 * them or R.id.titlebar_home, which is wired in initData.
 */
@ViewClick(ids = {
		R.id.cacheLength, R.id.help, R.id.sharefriend, R.id.feedback,
		R.id.version })
public class SettingFragment extends Fragment implements OnClickListener,
		OperatListener {

	@ID(id = R.id.title_bar)
	private TitleBar titleBar;

	@ID(id = R.id.version)
	private TextOptionWidget version = null;

	@ID(id = R.id.cacheLength)
	TextOptionWidget cacheLength = null;

	@ID(id = R.id.autoDown)
	private OptionGroup autoDownOptiop = null;

	@ID(id = R.id.fontSize)
	private OptionGroup fontSizeOption = null;

	@ID(id = R.id.autoSaveHistrory)
	private CheckOptionWidget saveHistoryOption = null;

	@ID(id = R.id.tv_send)
	private CheckOptionWidget messagePush = null;

	@ID(id = R.id.gif_wifi)
	private CheckOptionWidget gifPlay = null;

	@ID(id = R.id.loginOut, click = true)
	TextView loginOut;

	// Selects checkId before the listener is attached, so restoring the saved choice cannot reach
	// this listener, re-save the value or notify DesktopFragment. Each later tap stores the tapped
	// index in the preference chosen by the group's id.
	private void initCheck(final OptionGroup group, int checkId) {

		group.setCheck(checkId);
		group.setOnCheckListener(new OnCheckListener() {

			@Override
			public void check(int index, String text) {
				switch (group.getId()) {
				case R.id.autoDown:
					PreferenceManager.setDownImageMode(index);
					break;
				case R.id.fontSize:
					PreferenceManager.setFontSize(index);
					break;
				case R.id.autoSaveHistrory:
					PreferenceManager.setAutoSave(index == 0);
					break;
				}
				// Sends command 5 to DesktopFragment after every tap, including taps on a group
				// whose id matches no case above.
				FragmentUtils.notifyAction(getActivity(),
						DesktopFragment.class,
						5, null);
			}
		});
	}

	// Uses the same order as initCheck: the stored state is set before the listener exists. Each
	// toggle is saved under the preference chosen by the view id, and no other fragment is
	// notified, unlike initCheck.
	private void initCheckData(CheckOptionWidget option, boolean isCheck) {
		option.setCheck(isCheck);
		option.setCheckListener(new CheckOptionWidget.OnCheckChangeListener() {
			@Override
			public void checked(View view, boolean isCheck) {
				switch (view.getId()) {
				case R.id.autoSaveHistrory:
					PreferenceManager.setAutoSave(isCheck);
					break;
				case R.id.tv_send:
					PreferenceManager.setMessagePush(isCheck);
					break;
				case R.id.gif_wifi:
					PreferenceManager.setGifPlay(isCheck);
					break;
				}
			}
		});
	}

	private void initData(View view) {
		titleBar.setBackListener(this);

		version.setInvicatorText(getString(R.string.setting_version,
				PackageUtil.getAppVersoin()));

		// The cache size is the sum of the image cache and voice file lengths. onClick recomputes
		// the same sum on each tap instead of trusting this value.
		long length = FileUtils.getFileLength(PreferenceManager.imageCache)
				+ FileUtils.getFileLength(PreferenceManager.voiceFile);

		String cacheLen = FileUtils.FormetFileSize(length);
		// An empty formatted size shows the "nothing to clean" text. onClick uses the same empty
		// check to skip the confirm dialog.
		cacheLength.setInvicatorText(TextUtils.isEmpty(cacheLen) ? getString(R.string.setting_clean_none)
				: cacheLen);

		initCheck(autoDownOptiop, PreferenceManager.getDownImageMode());
		initCheck(fontSizeOption, PreferenceManager.getFontSize());
		initCheckData(saveHistoryOption, PreferenceManager.isAutoSaveHistrory());
		initCheckData(messagePush, PreferenceManager.messagePush());
		initCheckData(gifPlay, PreferenceManager.gifPlay());
		// The label reflects App.isLogin only at view creation. The loginOut branch of onClick
		// swaps it after each change.
		loginOut.setText(App.isLogin() ? R.string.setting_outLogin
				: R.string.setting_inLogin);
	}

	public static Fragment instance() {
		return new SettingFragment();
	}

	// Asks for confirmation first. Only when the dialog's button is tapped is the login data for
	// PreferenceManager.getFrom() cleared, command 2 sent to UserMenuFragment, and then the
	// optional runnable run.
	private void loginOut(final Runnable runnable) {
		PromptUtils.showDialog(getActivity(), R.string.dialog_logint_out_info,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ShareUtils.loginClean(App.getAppContext(),
								PreferenceManager.getFrom());
						FragmentUtils.notifyAction(getActivity(),
								UserMenuFragment.class,
								2, null);
						if (runnable != null) {
							runnable.run();
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_home:
			getFragmentManager().popBackStack();
			break;
		case R.id.cacheLength:
			// Recomputed here rather than read from the label, so the tap sees the current size on
			// disk.
			String cacheLen = FileUtils.FormetFileSize(FileUtils
					.getFileLength(PreferenceManager.imageCache)
					+ FileUtils.getFileLength(PreferenceManager.voiceFile));
			if (TextUtils.isEmpty(cacheLen)) {
				ToastUtils.toast(R.string.empty_clean);
				return;
			}
			// Nothing is deleted until the dialog is confirmed. The work then goes through
			// MyAsyncTask: operate does the deleting, and result updates the label and shows the
			// toast.
			PromptUtils.showDialog(getActivity(), R.string.dialog_clean_info,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							MyAsyncTask
									.executor(new OperateResultListener<Void>() {

										@Override
										public Void operate() {
											FileUtils
													.clearFile(PreferenceManager.imageCache);
											FileUtils
													.clearFile(PreferenceManager.voiceFile);
											// The joke rows and the first-load flag are cleared
											// only while an activity is attached; the two cache
											// files are cleared either way.
											if (getActivity() != null) {
												ContentResolver cr = getActivity()
														.getContentResolver();
												cr.delete(JokeTable.JOKE_URI,
														null, null);
												PreferenceManager
														.clearFirstLoad();

											}
											return null;
										}

										@Override
										public void result(Void result) {
											// Uses the application context rather than the
											// fragment's getString, which throws once the fragment
											// is detached.
											cacheLength
													.setInvicatorText(App
															.getAppContext()
															.getString(
																	R.string.setting_clean_none));
											ToastUtils
													.toast(R.string.clean_success);
										}
									});

						}
					});
			break;
		case R.id.loginOut:
			if (App.isLogin()) {
				loginOut(new Runnable() {

					@Override
					public void run() {
						// The confirm dialog can be answered after this fragment is detached, so
						// isAdded guards the view and toast.
						if (isAdded()) {
							loginOut.setText(R.string.setting_inLogin);
							ToastUtils.showToastView(R.string.setting_out_success);
						}
					}
				});
			} else {
				// In the logged-out branch, runActionCheckLogin is given a runnable that flips the
				// label to "log out" and sends command 1 to UserMenuFragment.
				PromptUtils.runActionCheckLogin(getActivity(), new Runnable() {
					@Override
					public void run() {
						loginOut.setText(R.string.setting_outLogin);
						// Here `this` is the anonymous Runnable, not the fragment.
						Logger.getLogger(this).i(
								"bindAlias:" + PreferenceManager.getDeviceID());
						FragmentUtils.notifyAction(getActivity(),
								UserMenuFragment.class,
								1, null);
					}
				});
			}
			break;
		case R.id.sharefriend:
			PackageUtil.installFromMarket(getActivity());
			break;
		case R.id.feedback:
			// Feedback and help both open WebFragment inside MoreActivity with "title" and "url"
			// arguments; only the string resource and page differ.
			Bundle b = new Bundle();
			b.putString("title", getString(R.string.setting_menu_feedback));
			b.putString("url", "http://m.jokeapp.example/connect.html");
			MoreActivity.toActivity(getActivity(), WebFragment.class, b);
			break;
		case R.id.help: {
			Bundle helpArgs = new Bundle();
			helpArgs.putString("title", getString(R.string.setting_menu_help));
			helpArgs.putString("url", "http://m.jokeapp.example/help.html");
			MoreActivity.toActivity(getActivity(), WebFragment.class, helpArgs);
			break;
		}
		case R.id.version:
			UmengUpdateAgent.setDefault();
			UmengUpdateAgent.forceUpdate(getActivity());
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_setting, container, false);
		// Must run before initData, which dereferences the @ID-annotated fields.
		ViewHelper.init(this, view);
		initData(view);
		return view;
	}

	@Override
	public void onOperate(int command, Bundle data) {
		switch (command) {
		// Command 7 pops the back stack, but only while an activity is attached; any other command
		// is ignored.
		case 7:
			if (getActivity() != null) {
				getFragmentManager().popBackStack();
			}
			break;
		default:
			break;
		}
	}
}
