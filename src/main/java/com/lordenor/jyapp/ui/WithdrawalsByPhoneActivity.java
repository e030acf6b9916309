/*
 * Withdraws balance to a phone number. It loads a list of [amount, price] pairs from preferences,
 * or four built-in pairs, and draws one grid tab per pair. Once the callback hands over the
 * UserInfo balance, it wires tab selection and the OK button. The chosen index is kept in
 * position. The price (item[1]) is checked against the balance, and the amount (item[0]) is sent
 * with the phone number. A successful request saves the number under key 48, which onCreate puts
 * back into the editor next time.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.InitUserEvent;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.ErrorCode;
import com.lordenor.jyapp.rxhttp.HttpAction;
import com.lordenor.jyapp.rxhttp.HttpException;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.StringHelper;
import com.lordenor.jyapp.util.SpanHelper;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.widget.CardTextView;
import com.lordenor.jyapp.widget.FixedGridLayout;
import com.lordenor.jyapp.widget.OnTabSelectListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

@TitleBarActivity.ToolBar(title = R.string.phone_withdrawals)
public class WithdrawalsByPhoneActivity extends TitleBarActivity{
	@Id(id = R.id.tl_cold)
	private FixedGridLayout mTabLayout;
	/**
	 * Index of the last tab selected with p >= 0. It starts at 0, which matches the tab
	 * addToldValue preselects.
	 */
	private int position;
	@Id(id = R.id.et_phone_editor)
	private EditText mPhoneEditor;
	@Id(id = R.id.tv_ok)
	private CardTextView mOk;
	private MyProgressDialog dialog;
	/**
	 * Indices line up with tab positions in mTabLayout, because addToldValue adds one tab per
	 * entry in order.
	 */
	private ArrayList<float[]> alipayList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_withdrawals);
		ViewHelper.init(this);
		dialog = new MyProgressDialog(this, R.string.commiting);
		mPhoneEditor.setText(Preference.getString(48));
		// each entry is [amount, price]
		alipayList = JsonHelper.parseList(Preference.getString(41, "[[\"10\",\"10\"],[\"30\",\"29.90\"],[\"50\",\"49.87\"],[\"100\",\"99.69\"]]"), float[].class);
		// A stored list that fails to parse, is empty, or has fewer than 3 entries is replaced by
		// the four defaults. For example, a stored list of two pairs yields 10/30/50/100.
		if (alipayList == null || alipayList.isEmpty()|| 3> alipayList.size() ) {
			alipayList =  new ArrayList<float[]>();
			alipayList.addAll(JsonHelper.parseList("[[\"10\",\"10\"],[\"30\",\"29.90\"],[\"50\",\"49.87\"],[\"100\",\"99.69\"]]",float[].class));
		}
	    App.a(new Action1() {
		   @Override
		   public void call(Object o) {
				// The balance is captured as a final local here. Later checks compare against this
				// snapshot, not a fresh value.
				final UserInfo info = (UserInfo) o;
				final float money = info.money;
				TextView tv  = (TextView) findViewById(R.id.tv_gold_value);
				tv.setText(App.a(R.string.withdrawals_phone_value,money));
				SpanHelper.setColorSpan(tv, App.getResourcesColor(R.color.holo_red_light),true,money + "元");
				SpanHelper.setRelativeSize(tv, 1.2f,money);
				addToldValue(alipayList,money,0);
				mTabLayout.setOnSelectListener(new OnTabSelectListener(){
					@Override
					public void onSelectTab(int p, int i) {
						// Example with the default list: p = 1 gives price 29.90, and a balance of
						// 20 shows the warning. The position is still stored, so the OK check
						// blocks it later.
						if (p >= 0) {
							float value = getGoldValueByLocal(alipayList, p);
							if (money < value) {
								ResultToast.showFailure(App.a(R.string.money_phone_so_little, value));
							}
							position = p;
						}
					}
				});
				mOk.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Matches 11 digits: a leading 1, then a digit from 3 to 9, then nine more
						// digits.
						final Pattern pattern = Pattern.compile("(1(3|4|5|6|7|8|9)\\d{9})");
						if (money < getGoldValueByLocal(alipayList, position)) {
							ResultToast.showFailure(R.string.gold_short);
						} else {
							// Observable.just emits the current text once and synchronously on
							// subscribe, so validation runs on this click only.
							Observable.just(mPhoneEditor.getText()).distinctUntilChanged()
							.subscribe(new Action1() {
								@Override
								public void call(Object o) {
									Editable t = (Editable) o;
									if (TextUtils.isEmpty(t)) {
										mPhoneEditor.setError(App.a(R.string.phone_empty, new Object[0]));
									}else if (pattern.matcher(t).matches() == false) {
										mPhoneEditor.setError(App.a(R.string.phone_error, new Object[0]));
									} else if (11> t.length()) {
										mPhoneEditor.setError(App.a(R.string.phone_error, new Object[0]));
									}  else {
										withDraw(info,alipayList);
									}
								}
							}, new Action1() {
								
								@Override
								public void call(Object o) {
									((Throwable) o).printStackTrace();
								}
							});
						}
					}
				});
		   }
	  });
	}
	/**
	 * Returns the price (item[1]) at index i. An out-of-range index, a null item or an item whose
	 * length is not 2 yields 0. The hard-coded prices are used only when an exception is thrown.
	 */
	private float getGoldValueByLocal(ArrayList<float[]> list, int i){
		float value = 0;
		try {
			if (i >= 0) {
				if (list != null && list.size() > i) {
					float[] item = list.get(i);
					if (item != null) {
						if (item.length == 2) {
							  value = item[1];
						}
					}
				}
			}
		} catch (Exception e) {
			if (i < 4) {
				float[] va = new float[]{10,29.90f,49.87f,99.69f};
				value = va[i];
			}
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Same lookup as getGoldValueByLocal but returns the amount (item[0]). This is the value sent
	 * to the server in withDraw.
	 */
	private float getGoldValueByServer(ArrayList<float[]> list, int i){
		float value = 0;
		try {
			if (i >= 0) {
				if (list != null && list.size() > i) {
					float[] item = list.get(i);
					if (item != null) {
						if (item.length == 2) {
							  value = item[0];
						}
					}
				}
			}
		} catch (Exception e) {
			if (i < 4) {
				float[] va = new float[]{10,30,50,100};
				value = va[i];
			}
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Per-item form of the amount lookup, used while building the tabs.
	 */
	private float getGoldTitle(float[] item,int i){
		float value = 0;
		try {
			if (item != null) {
				if (item.length == 2) {
					value = item[0];
				}
			}
		} catch (Exception e) {
			if (i < 4) {
				float[] va = new float[]{10,30,50,100};
				value = va[i];
			}
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Per-item form of the price lookup. Its fallback table repeats the default prices.
	 */
	private float getGoldValue(float[] item,int i){
		float value = 0;
		try {
			if (item != null) {
				if (item.length == 2) {
					value = item[1];
				}
			}
		} catch (Exception e) {
			if (i < 4) {
				float[] va = new float[]{10,29.9f,49.87f,99.69f};
				value = va[i];
			}
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Builds one tab per entry. The index given in selected is preselected only if its price is
	 * within the balance.
	 */
	private void addToldValue(ArrayList<float[]> list,float value, int selected){
		
		for (int i = 0; i < list.size(); i++) {
			LinearLayout item = (LinearLayout) View.inflate(this, R.layout.withdrawals_text_item, null);
			float goldTitle = getGoldTitle(list.get(i),i);
			float goldVlaue = getGoldValue(list.get(i),i);
			TextView goldTitleView = ((TextView) (item.findViewById(R.id.tv_gold_value)));
			goldTitleView.setText(App.a(R.string.gold_value, StringHelper.formatNumber(goldTitle+"")));
			TextView tv_gold_flag = ((TextView) (item.findViewById(R.id.tv_gold_flag)));
			// A price equal to the amount, as in [10,10], shows the gold_value2 label. Otherwise,
			// as in [30,29.90], the price is shown through gold_value1.
			if (goldTitle == goldVlaue) {
				tv_gold_flag.setText(App.a(R.string.gold_value2, new Object[0]));
				tv_gold_flag.setVisibility(View.VISIBLE);
			} else {
				tv_gold_flag.setText(App.a(R.string.gold_value1, StringHelper.formatNumber(goldVlaue+"")));
				tv_gold_flag.setVisibility(View.VISIBLE);
			}
			mTabLayout.addView(item); 
			if (i == selected && goldVlaue <= value) {
				mTabLayout.setSelectPosition(selected);
			}
		}
	}
	
	/**
	 * Shows the progress dialog, then calls "phone_cash" with the amount at the current position
	 * and the editor text.
	 */
	public void withDraw(final UserInfo v, ArrayList<float[]> list){
		  dialog.show();
		  RxHttp.call("phone_cash", new Action1() {
			@Override
		    public void call(Object t) {
			   // Posted before the isDestory check, so it is sent even if the screen has already
			   // closed.
			   BusProvider.post(new InitUserEvent()); // the user page shows the new balance
			   if (!isDestory()) {
				   dialog.dismiss();
				   ResultToast.showSuccess(R.string.withdraw_phone_send_complete);
				   Preference.setString(48, mPhoneEditor.getText().toString());
				   finish();
			   }
			 }
		   }, new HttpAction() {
			   @Override
			   public void call(boolean isApiError, HttpException e) {
				   if (!isDestory()) {
					   dialog.dismiss();
					   // Error codes 201003 and 201022 get their own messages. Any other error
					   // shows withdraw_phone_fail.
					   new ErrorCode.Builder(R.string.withdraw_phone_fail, e).addInfo(R.string.mobileNum_not_support,201003).addInfo(R.string.not_sufficient_funds,201022).check();
				   }
			   }
		   }, getGoldValueByServer(list,position),mPhoneEditor.getText());
	}
	@Override
	protected void onDestroy() {
		// Dismisses the dialog so its window is not left attached to a destroyed activity.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}
}
