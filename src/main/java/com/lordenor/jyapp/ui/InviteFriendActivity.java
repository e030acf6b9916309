/*
 * Shows the invite screen: a share image, an invite text whose two figures come from preferences
 * with built-in defaults, and a card that opens the share screen. The figure bi is highlighted in
 * the text by color and size.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.util.ArticleShareUtils;
import com.lordenor.jyapp.util.BitmapLoader;
import com.lordenor.jyapp.util.SpanHelper;
import com.lordenor.jyapp.util.UserActionUtils;
import com.lordenor.jyapp.widget.CardImageView;
import com.lordenor.jyapp.widget.TitleBar;

/**
 * 邀请好友
 *
 */
@TitleBarActivity.ToolBar(title = R.string.invite_friend)
public class InviteFriendActivity extends TitleBarActivity {
    @Id(id = R.id.iv_share_thumb)
    private CardImageView mQRcode;
    @Id(id = R.id.tv_invite_info)
    private TextView mInviteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_friend);
        ViewHelper.init(this);

        // When App.e() is false, the open is recorded under the id "1".
        if (!App.e())
            UserActionUtils.recordOpen("1");


        TitleBar titleBar = getTitleBar();
        titleBar.setDivideGravity(0x08);
        titleBar.setDivideColor(App.getResourcesColor(R.color.red));

        // The image address comes from a stored preference and falls back to a fixed address when
        // empty; the bitmap is set on the view when loading finishes.
        String qrcode_url = Preference.getString(23);
        if (TextUtils.isEmpty(qrcode_url))
            qrcode_url = "http://www.share-site.example/Public/Home/images/ewm.jpg?ver=20160303";

        BitmapLoader.load(qrcode_url, bitmap -> {
            mQRcode.setImageBitmap(bitmap);
        });
        // Empty preferences fall back to "0.5" and "20%", so the text always has both figures.
        String bi = Preference.getString(20);
        if(TextUtils.isEmpty(bi))
            bi = "0.5";
        String ratio = Preference.getString(21);
        if(TextUtils.isEmpty(ratio))
            ratio = "20%";
        mInviteInfo.setText(App.a(R.string.invite_friend_info, bi, ratio));
        // The spans are applied after setText because they work on the text already shown; with
        // the defaults, "0.5" turns yellow and 1.2 times larger.
        SpanHelper.setColorSpan(mInviteInfo, App.getResourcesColor(R.color.yellow), new Object[]{bi});
        SpanHelper.setRelativeSize(mInviteInfo, 1.2f, bi);
        // The logo thumbnail is preloaded before the share screen starts. Title and description
        // come from preferences 32 and 33, with string resources as defaults, and the extras name
        // an array resource of share items to hide.
        findViewById(R.id.cv_share).setOnClickListener(view -> {
            ArticleShareUtils.preloadThumb("http://www.share-site.example/Public/Home/images/logo.jpg");

            Intent intent = new Intent(this, ShareInviteActivity.class);
            intent.putExtra("isArticle", false);
            intent.putExtra("hideArrayStr", R.array.hide_share_item);
            intent.putExtra("share_info",
                    new ShareInfo(null, Preference.getString(32, App.a(R.string.invite_title, new Object[0])),
                            "http://www.share-site.example/Public/Home/images/logo.jpg",
                            Preference.getString(33, App.a(R.string.invite_des, new Object[0]))));
            startActivity(intent);
        });
    }

}
