/*
 * Shows one message passed in the "item" Parcelable extra: title, body and time. Title and body
 * are rendered as HTML, and missing values fall back to the "non" string resource or to the
 * current time.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.AppMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

@TitleBarActivity.ToolBar(title = R.string.message_center)
public class MessageDetailActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);

        AppMessage appMessage = getIntent().getParcelableExtra("item");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Without a message, placeholders are shown and the time is the current moment.
        if (appMessage == null) {
            tvTitle.setText(App.a(R.string.non, new Object[0]));
            tvContent.setText(App.a(R.string.non, new Object[0]));
            tvTime.setText(sdf.format(new Date(System.currentTimeMillis())));
        } else {
            // An empty title or body is swapped for the placeholder before HTML parsing.
            tvTitle.setText(Html.fromHtml(TextUtils.isEmpty(appMessage.title) ? App.a(R.string.non, new Object[0]) : appMessage.title));
            tvContent.setText(Html.fromHtml(TextUtils.isEmpty(appMessage.content) ? App.a(R.string.non, new Object[0]) : appMessage.content));
            // add_time is in seconds and is multiplied by 1000 for Date, so 1500 becomes 1,500,000
            // ms; 0 is treated as missing and replaced by now.
            long time = 0L == appMessage.add_time ? System.currentTimeMillis() : appMessage.add_time * 1000L;
            tvTime.setText(sdf.format(new Date(time)));
        }

    }
}
