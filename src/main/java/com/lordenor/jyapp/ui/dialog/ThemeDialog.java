package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.preference.PreferenceManager;

/**
 * 主题选择: one row per theme of PreferenceManager.THEME_LIST, the current one marked; a tap
 * applies that theme (App.changeTheme, as StyleFragment does) and closes the dialog.
 */
public class ThemeDialog extends Dialog implements View.OnClickListener {

	/** The colour of each theme of PreferenceManager.THEME_LIST, in its order. */
	private static final int[] THEME_COLORS = { R.color.theme_red, R.color.theme_green, R.color.theme_purple,
			R.color.theme_blue };

	/**
	 * theme is the dialog's style resource, handed to Dialog unchanged.
	 */
	public ThemeDialog(Context context, int theme) {
		super(context, theme);
	}

	private void initView() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.theme_layout);
		String[] names = getContext().getResources().getStringArray(R.array.points_theme_names);
		int current = PreferenceManager.getThemePosition();
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getContext().getResources()
				.getDisplayMetrics());
		// THEME_COLORS and the points_theme_names array need an entry for every THEME_LIST entry,
		// in the same order; a shorter array throws here.
		for (int i = 0; i < PreferenceManager.THEME_LIST.size(); i++) {
			TextView item = new TextView(getContext());
			item.setText(i == current ? names[i] + " \u2713" : names[i]);
			// The row's index into THEME_LIST; onClick casts it back to Integer, so it must stay
			// an int.
			item.setTag(i);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(0xFFFFFFFF);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			item.setBackgroundResource(THEME_COLORS[i]);
			item.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			// Rows are spaced by a fifth of their height: at density 2.0, 44 dp gives 88 px and a
			// 17 px gap.
			params.topMargin = height / 5;
			layout.addView(item, params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_dialog);
		initView();
	}

	@Override
	public void onClick(View v) {
		App.changeTheme(PreferenceManager.THEME_LIST.get((Integer) v.getTag()));
		dismiss();
	}
}
