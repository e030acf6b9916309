package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.widget.TitleBar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An activity whose content sits under a TitleBar: the title comes from {@link ToolBar}, and the
 * back entry closes the activity.
 */
public class TitleBarActivity extends MyActivity {

	private TitleBar titleBar;
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new TitleBar(this);
		titleBar.setId(R.id.titlebar_container);
		// The title bar gets the fixed titlebar_height; content, with height 0 and weight 1, takes
		// the rest.
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.titlebar_height)));
		content = new FrameLayout(this);
		content.setId(R.id.titlebar_content);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// Goes through super, because this class's own setContentView overrides put views into
		// content rather than the window.
		super.setContentView(root);

		// Read at run time from the concrete class only; ToolBar is not @Inherited, so a subclass
		// of an annotated activity needs its own. A title of 0 leaves the title unset.
		ToolBar toolBar = getClass().getAnnotation(ToolBar.class);
		if (toolBar != null && toolBar.title() != 0) {
			titleBar.setTitle(toolBar.title());
		}
		titleBar.setDisplayHome(true);
		titleBar.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		// Only content is replaced; the title bar stays.
		content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, content, true);
	}

	@Override
	public void setContentView(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		content.removeAllViews();
		content.addView(view, params);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public void showIndeterminate(boolean show) {
		titleBar.showIndeterminate(show);
	}

	/** The title of a TitleBarActivity. */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ToolBar {
		int title();
	}
}
