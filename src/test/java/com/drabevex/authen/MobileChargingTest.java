/*
 * Signs a user in, registers a mobile charging listener and opens a charge page for a game item.
 * The test then checks three things: the charge request the stub server received, the form the
 * page posted through the WebView shadow that records postUrl, and what getresult delivers to the
 * listener once the server has marked each charge paid. The transaction ID comes from
 * TDPGlobal.transactionID and is read after each openMobile. Answers arrive only after idle, and
 * the listener's list is checked at the end in arrival order.
 */
package com.drabevex.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevex.GetAll.MobileWebView;
import com.drabevex.api.ApiList;
import com.drabevex.callback.OnMobileChargingListener;
import com.drabevex.utility.Utility;
import com.drabevex.variable.DeveloperStatus;
import com.drabevex.variable.TDPGlobal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/** Mobile charging: TDP.openMobile's page, its close button and TDP.getresult. */
@RunWith(RobolectricTestRunner.class)
public class MobileChargingTest extends Screens {

	@Test
	public void chargeIsUnpaidUntilTheServerMarksItPaid() throws Exception {
		// The account stores the MD5 of the password, and authen signs in with that same MD5.
		server.tdp.addAccount("alice", Utility.md5("secret1"), "");
		tdp.authen("alice", Utility.md5("secret1"), "");
		// Applies the sign-in answer before the charge starts, so GUserID is "alice".
		idle();
		List<String> heard = new ArrayList<String>();
		tdp.setAuthenCallBackMobile(new OnMobileChargingListener() {
			public void onAuthenSuccess(String result) {
				heard.add(result);
			}

			public void onAuthenFail(String msg) {
				heard.add(msg);
			}
		});
		// Item G1, "Gems", 50 THB, reference REF-7. Production selects ApiList.mobilewebviewPro as
		// the page's URL.
		tdp.openMobile("G1", "Gems", "THB", 50, "REF-7", null, DeveloperStatus.Production);
		MobileWebView page = Screens.<MobileWebView>start(game).get();
		// The charge's JSON body is joined with "|" so that a single assertion checks all six
		// fields.
		JSONObject charge = new JSONObject(server.requests("SetMobileChargingByGame").get(0).body);
		assertEquals("alice|G1|Gems|THB|50|REF-7", charge.getString("GUserID") + "|" + charge.getString("gameCode") + "|"
				+ charge.getString("itemName") + "|" + charge.getString("currency") + "|" + charge.getInt("price") + "|" + charge.getString("ReferenceID"));
		// Shadow.extract returns the recording shadow that captured the posted URL and form.
		Screens.PostingWebView web = Shadow.extract(view(page, "MobileWebView"));
		assertEquals(ApiList.mobilewebviewPro, web.postedUrl);
		String tran = TDPGlobal.transactionID;
		// encryptMsg is the MD5 of appId|secret|tranID|referenceID; with the base's app "4501" and
		// secret "s3cret" that is md5("4501|s3cret|<tran>|REF-7").
		assertEquals("AppID=4501&AppSecret=s3cret&TranID=" + tran + "&referenceID=REF-7&encryptMsg=" + Utility.md5("4501|s3cret|" + tran + "|REF-7"),
				web.postedForm);
		// The close button finishes the charge page.
		click(page, "btCloseMobilewebView");
		assertTrue(page.isFinishing());
		// The charge is marked paid on the stub server before its result is asked for.
		server.tdpAccount.markPaid(tran);
		tdp.getresult("REF-7");
		idle();
		// A second charge whose reference holds a comma and braces, to check it is carried through
		// unchanged.
		tdp.openMobile("G1", "Gems", "THB", 50, "order 7, {2 gems}", null, DeveloperStatus.Production);
		// Starting the page registers it with the base, so tearDown closes it.
		Screens.<MobileWebView>start(game);
		// transactionID now holds the second charge's ID.
		server.tdpAccount.markPaid(TDPGlobal.transactionID);
		tdp.getresult("order 7, {2 gems}"); // a reference with a comma and braces comes back as it went
		idle();
		// The listener heard three answers in order: "Not paid" first, then the JSON of each paid
		// charge carrying its own ReferenceID.
		assertEquals("Not paid", heard.get(0));
		assertEquals("REF-7", new JSONObject(heard.get(1)).getString("ReferenceID"));
		assertEquals("order 7, {2 gems}", new JSONObject(heard.get(2)).getString("ReferenceID"));
	}
}
