package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.ui.InviteFriendActivity;
import com.lordenor.jyapp.ui.ShareInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** Inviting friends: the invite text, the share sheet and the invite link with the user's code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	@Test
	public void theInviteLinkCarriesTheUsersCode() throws IOException {
		Backend backend = TestSupport.startBackend();
		InviteFriendActivity invite = TestSupport.open(Flow.userPage(Flow.MOBILE, Flow.PASSWORD), R.id.tv_menu2);
		// The invite text is formatted with "0.5" and "20%".
		assertEquals(App.a(R.string.invite_friend_info, "0.5", "20%"), TestSupport.text(invite, R.id.tv_invite_info));

		ShareInviteActivity sheet = TestSupport.open(invite, R.id.cv_share);
		Intent intent = sheet.getIntent();
		// The default is true, so false proves the sheet was opened with isArticle set to false.
		assertFalse(intent.getBooleanExtra("isArticle", true));
		assertEquals(App.a(R.string.invite_title), ((ShareInfo) intent.getParcelableExtra("share_info")).title);
		ViewGroup platforms = (ViewGroup) sheet.findViewById(R.id.ll_platform_share);
		// The sheet shows four platform buttons.
		assertEquals(4, platforms.getChildCount());
		ViewGroup others = (ViewGroup) sheet.findViewById(R.id.ll_universal_share);
		assertEquals(App.a(R.string.share_item_copy), ((TextView) others.getChildAt(0).findViewById(R.id.tv_share_title)).getText());

		// The first universal item is copy; it shows a toast, finishes the sheet and puts the link
		// on the clipboard.
		others.getChildAt(0).performClick();
		assertEquals(App.a(R.string.copy_suc), TestSupport.toast());
		assertTrue(sheet.isFinishing());
		String link = TestSupport.clipboard();
		// The link carries user id 1 as the code, and platform=7 marks a copied link.
		assertEquals(backend.url() + "share/invite/1?platform=7", link);
		// The link is fetched from the backend to check that the page shows the same code.
		String page = new String(TestSupport.fetch(link), StandardCharsets.UTF_8);
		assertTrue(page.contains("Sign up with code 1"));
	}
}
