/*
 * Drives the company screens against the stub server: the hub reached from DatingActivity, the
 * profile form Qi_XiugaiZiliao, and the recharge flow. That flow runs from Qi_Chongzhi through the
 * package type and package lists to a payment channel and the three tabs of payment records. The
 * channel chosen in Qi_Chongzhi travels on from screen to screen in the fromWhere extra, as
 * "zhifubao", "weixin" or "yinhang". Robolectric only queues the intents a screen starts, so each
 * next screen is started here from the intent its predecessor queued, and replies to
 * started-for-result screens are fed back with receiveResult. Records are seeded by posting forms
 * straight to the server URL held in the rencai.server system property.
 */
package com.star.rencai.qiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.DatingActivity;
import com.star.rencai.PayActivity;
import com.star.rencai.R;
import com.star.rencai.model.RechargeRecord;
import com.star.rencai.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selrivo.baidumap.GetLocationActivity;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;
import org.json.simple.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class QiyueTest {

	@Before
	public void signIn() throws Exception {
		AppTestSupport.server();
		AppTestSupport.signIn();
		// Clears dialogs left by earlier tests, so alert() sees only this test's dialogs.
		ShadowAlertDialog.reset();
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static Intent next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so each call gives the next
		// started screen, or null when no screen was started.
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String last(java.util.List rows) {
		// Gives the commodity of the last row, the one reached furthest down after paging.
		return ((RechargeRecord) rows.get(rows.size() - 1)).getCommodity();
	}

	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown since the reset.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	// posts one form to the stub server as the signed-in company, as the app's ApiClient does
	static void post(String action, String... kv) throws Exception {
		// The body starts with userid and oauth_token, then adds the given pairs with their values
		// URL-encoded as UTF-8; the keys are sent as they are.
		StringBuilder b = new StringBuilder("userid=" + AppUtils.getUserId(RuntimeEnvironment.getApplication()) + "&oauth_token="
				+ AppUtils.getOauthToken(RuntimeEnvironment.getApplication()));
		for (int i = 0; i < kv.length; i += 2)
			b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		// The action is placed between /Api/ and .ashx, so "Hr/GetTradeNo" becomes
		// <server>/Api/Hr/GetTradeNo.ashx.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rencai.server") + "/Api/" + action + ".ashx").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(b.toString().getBytes("UTF-8"));
		}
		// Reading the response sends the request and waits for the reply, so the record exists
		// before any screen loads.
		c.getInputStream().close();
	}

	// reached from the home page's 企业 button
	@Test
	public void hubOpensProfileAndRecharge() {
		DatingActivity home = start(DatingActivity.class, null);
		home.findViewById(R.id.btnQiye).performClick();
		Qiyue_Xinxi hub = start(Qiyue_Xinxi.class, next(home));
		hub.findViewById(R.id.xiugai).performClick();
		assertEquals(Qi_XiugaiZiliao.class.getName(), next(hub).getComponent().getClassName());
		hub.findViewById(R.id.chongzhi).performClick();
		assertEquals(Qi_Chongzhi.class.getName(), next(hub).getComponent().getClassName());
	}

	// the profile loads, area and map spot are picked, an empty required field is refused, the save is kept with
	// the address still public
	@Test
	public void profileIsEditedAndSaved() {
		Qi_XiugaiZiliao form = start(Qi_XiugaiZiliao.class, null);
		ShadowActivity screen = shadowOf(form);
		AppTestSupport.idleUntil(() -> text(form, R.id.tvCOMPNAME).equals("示例科技有限公司"));
		form.findViewById(R.id.lobtn_suozaidi).performClick();
		// The area picker is not run; its answer is fed straight back to the form.
		screen.receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("areaID", "370200").putExtra("areaStr", "青岛市"));
		form.findViewById(R.id.lobtn_map).performClick();
		Intent mapIntent = next(form);
		// The map screen does run: once it shows a location, loOption finishes it, and its result
		// code and data are handed back to the form.
		GetLocationActivity map = start(GetLocationActivity.class, mapIntent);
		AppTestSupport.idleUntil(() -> text(map, R.id.tvLocation).length() > 0);
		map.findViewById(R.id.loOption).performClick();
		screen.receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		String address = text(form, R.id.tvCOMPADDR);
		assertTrue(address.contains("朝阳区"));

		((EditText) form.findViewById(R.id.tvCOMPER_IN)).setText("");
		form.findViewById(R.id.btnXiugai).performClick();
		assertEquals("请输入内部联系人！", alert());
		((EditText) form.findViewById(R.id.tvCOMPER_IN)).setText("赵六");
		((EditText) form.findViewById(R.id.tvCOMPTEL_IN)).setText("010-00000002");
		form.findViewById(R.id.btnXiugai).performClick();
		AppTestSupport.idleUntil(form::isFinishing);

		// A new form reloads the profile from the server, so the area name, the map address and
		// the ticked cbCOMPADDR must all have been saved.
		Qi_XiugaiZiliao again = start(Qi_XiugaiZiliao.class, null);
		AppTestSupport.idleUntil(() -> text(again, R.id.tvCOMPER_IN).equals("赵六"));
		assertEquals("青岛市", text(again, R.id.tvCOMPAREANAME));
		assertEquals(address, text(again, R.id.tvCOMPADDR));
		assertTrue(((CheckBox) again.findViewById(R.id.cbCOMPADDR)).isChecked());
	}

	// a company registered with no map spot has empty coordinates
	@Test
	public void profileWithNoMapSpotOpens() {
		JSONObject account = AppTestSupport.server().db.get("acct").get(0);
		// put returns the previous value, which the finally block writes back for the other tests.
		Object latitude = account.put("COMPLATITUDE", "");
		try {
			Qi_XiugaiZiliao form = start(Qi_XiugaiZiliao.class, null);
			// The test passes once the form shows the company name despite the empty COMPLATITUDE.
			AppTestSupport.idleUntil(() -> text(form, R.id.tvCOMPNAME).equals("示例科技有限公司"));
		} finally {
			account.put("COMPLATITUDE", latitude);
		}
	}

	@Test
	public void rechargeNamesTheChannel() {
		Qi_Chongzhi recharge = start(Qi_Chongzhi.class, null);
		recharge.findViewById(R.id.zhifubao).performClick();
		Intent i = next(recharge);
		assertEquals(Qi_ZhifuXiangxi.class.getName(), i.getComponent().getClassName());
		assertEquals("zhifubao", i.getStringExtra("fromWhere"));
		recharge.findViewById(R.id.jilu).performClick();
		assertEquals(Qi_ZhifuJiluMain.class.getName(), next(recharge).getComponent().getClassName());
	}

	@Test
	public void packageTypeKeepsTheChannel() {
		Qi_ZhifuXiangxi types = start(Qi_ZhifuXiangxi.class, new Intent().putExtra("fromWhere", "weixin"));
		types.findViewById(R.id.zhonggaoji).performClick();
		Intent i = next(types);
		assertEquals(Qiye_Zhonggaoji.class.getName(), i.getComponent().getClassName());
		assertEquals("weixin", i.getStringExtra("fromWhere"));
	}

	// prices listed, "0" is negotiated, Alipay ends unpaid
	@Test
	public void packagesListPricesAndAlipayEndsUnpaid() {
		Intent alipay = new Intent().putExtra("fromWhere", "zhifubao");
		Qiye_Jingjixing cheap = start(Qiye_Jingjixing.class, alipay);
		Qiye_Xianchang onsite = start(Qiye_Xianchang.class, alipay);
		Qiye_Zhonggaoji senior = start(Qiye_Zhonggaoji.class, alipay);
		Qiye_Niandu annual = start(Qiye_Niandu.class, alipay);
		// Two screens keep their rows in items and two in dataList, and all four must be filled
		// before their adapters are read.
		AppTestSupport.idleUntil(() -> cheap.items.size() == 2 && onsite.dataList.size() == 2 && senior.dataList.size() == 1
				&& annual.dataList.size() == 1);
		// getView with a null parent builds the row for index 1 just to read its price text.
		assertEquals("1000", ((TextView) cheap.adapter.getView(1, null, null).findViewById(R.id.tvPrice)).getText().toString());
		assertEquals("800", ((TextView) onsite.adapter.getView(1, null, null).findViewById(R.id.tvPrice)).getText().toString());
		assertEquals("3000", ((TextView) annual.adapter.getView(0, null, null).findViewById(R.id.tvPrice)).getText().toString());
		assertTrue(((TextView) annual.footerView.findViewById(R.id.tvContent)).getText().toString().contains("年度套餐"));

		// Position 1 is the only package in senior's one-row list, since list positions are offset
		// by one.
		senior.listView.performItemClick(null, 1, 0);
		assertEquals("该套餐是价格面议的，请联系工作人员！(请联系客服：0000-00000000)", alert());
		assertEquals(null, next(senior));

		annual.listView.performItemClick(null, 1, 0);
		// On the zhifubao channel the payment ends with an unpaid alert, and accepting it finishes
		// the package screen.
		AppTestSupport.idleUntil(() -> "支付未完成！".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.idleUntil(() -> annual.isFinishing());
	}

	@Test
	public void bankTransferIsReported() {
		Qiye_Jingjixing cheap = start(Qiye_Jingjixing.class, new Intent().putExtra("fromWhere", "yinhang"));
		AppTestSupport.idleUntil(() -> cheap.items.size() == 2);
		cheap.listView.performItemClick(null, 1, 0);
		Intent i = next(cheap);
		// Position 1 is items index 0, the 600 package, not the index-1 row priced 1000 above; its
		// price travels as a string in feiyong.
		assertEquals("600", i.getStringExtra("feiyong"));

		Qi_Yinhang bank = start(Qi_Yinhang.class, i);
		bank.findViewById(R.id.huichu).performClick();
		// clickOnItem(2) picks the third entry of the bank choice list, which the result screen
		// later shows as the paying bank.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		((EditText) bank.findViewById(R.id.etZhanghao)).setText("6217000000000001");
		((EditText) bank.findViewById(R.id.etFukuanren)).setText("李四");
		bank.findViewById(R.id.btnNext).performClick();

		Qi_YinhangResult result = start(Qi_YinhangResult.class, next(bank));
		AppTestSupport.idleUntil(() -> result.receiveBankText.getText().toString().equals("中国工商银行北京分行"));
		assertEquals("中国银行", result.payBankText.getText().toString());
		// The amount is shown with a decimal part, so only its start is compared.
		assertTrue(result.receiveAmountText.getText().toString().startsWith("600."));
		result.findViewById(R.id.btnReport).performClick();
		AppTestSupport.idleUntil(() -> alert() != null && alert().startsWith("现在您可以"));
		AppTestSupport.confirm();
		// Confirming the report's alert finishes both the bank form and the package list behind
		// it.
		AppTestSupport.idleUntil(() -> bank.isFinishing() && cheap.isFinishing());

		Qi_ZhifuJiluMain records = start(Qi_ZhifuJiluMain.class, null);
		AppTestSupport.idleUntil(() -> records.fragments.get("0") != null && ((RechargeRecordFragment) records.fragments.get("0")).items.size() > 0);
		// The transfer made in this test is the first row of tab 0, so newer records come first.
		assertEquals("经济型套餐 3个月", ((RechargeRecord) ((RechargeRecordFragment) records.fragments.get("0")).items.get(0)).getCommodity());
	}

	// the WeChat channel pays through PayActivity and the entry activity reports it unpaid
	@Test
	public void weixinEndsUnpaid() {
		Qiye_Xianchang onsite = start(Qiye_Xianchang.class, new Intent().putExtra("fromWhere", "weixin"));
		AppTestSupport.idleUntil(() -> onsite.dataList.size() == 2);
		onsite.listView.performItemClick(null, 1, 0);
		AppTestSupport.idleUntil(() -> shadowOf(onsite).peekNextStartedActivity() != null);
		PayActivity pay = start(PayActivity.class, next(onsite));
		pay.findViewById(R.id.btnStart).performClick();
		AppTestSupport.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
		start(WXPayEntryActivity.class, next(pay));
		assertEquals("支付结果：null;code=-2", alert());
	}

	// the three tabs list and page on scrolling; the oldest record, from the seed, is on the last page
	@Test
	public void recordTabsListAndPage() throws Exception {
		// Ten new records per tab fill a first page of ten and push the older seeded records onto
		// page 2.
		for (int n = 0; n < 10; n++) {
			post("Users/SetBankPay", "price", "100", "sendAccount", "1", "recvAccount", "2", "commodity", "经济型套餐 6个月");
			post("Hr/GetTradeNo", "type", "0", "price", "3000", "commodity", "年度套餐 年度会员");
			post("Hr/GetTradeNo", "type", "1", "price", "3000", "commodity", "年度套餐 年度会员");
		}
		Qi_ZhifuJiluMain records = start(Qi_ZhifuJiluMain.class, null);
		((ViewPager) records.findViewById(R.id.noticePager)).setCurrentItem(2);
		// The wait needs all three fragments registered before they are read by key.
		AppTestSupport.idleUntil(() -> records.fragments.size() == 3);
		RechargeRecordFragment bank = (RechargeRecordFragment) records.fragments.get("0");
		SendRecordFragment alipay = (SendRecordFragment) records.fragments.get("1");
		MealListFragment weixin = (MealListFragment) records.fragments.get("2");
		AppTestSupport.idleUntil(() -> bank.items.size() == 10 && alipay.items.size() == 10 && weixin.dataList.size() == 10);
		// onScroll gets first visible 5, 6 visible and 11 in total, so 5 + 6 reaches the last row,
		// the point where these lists ask for the next page.
		weixin.pullListView.onScroll(weixin.listView, 5, 6, 11);
		bank.refreshListView.onScroll(bank.listView, 5, 6, 11);
		alipay.refreshListView.onScroll(alipay.listView, 5, 6, 11);
		AppTestSupport.idleUntil(() -> bank.items.size() > 10 && alipay.items.size() > 10 && weixin.dataList.size() > 10);
		assertEquals("经济型套餐", last(bank.items));
		assertEquals("现场招聘", last(alipay.items));
		assertEquals("现场招聘", last(weixin.dataList));

		// a pull-down after paging asks for page 1 and replaces the rows (it appended them before)
		new RechargeRecordRefreshListener(bank).onRefresh(bank.refreshListView);
		AppTestSupport.idleUntil(() -> !bank.isLoading());
		assertEquals(10, bank.items.size());
	}

	// Zhonggaoji's pulls sent nothing, so its spinner and loading flag never stopped
	@Test
	public void seniorPullDownReloads() {
		Qiye_Zhonggaoji senior = start(Qiye_Zhonggaoji.class, new Intent().putExtra("fromWhere", "yinhang"));
		AppTestSupport.idleUntil(() -> !senior.loading);
		new ZhonggaojiRefreshListener(senior).onPullDownToRefresh(senior.pullListView);
		// loading is set as soon as the pull starts and cleared when the reply arrives, which
		// brings back one package.
		assertTrue(senior.loading);
		AppTestSupport.idleUntil(() -> !senior.loading);
		assertEquals(1, senior.dataList.size());
		// hasMore is set by hand so the pull-up has a next page to ask for; the wait then checks
		// that loading ends.
		senior.hasMore = true;
		new ZhonggaojiRefreshListener(senior).onPullUpToRefresh(senior.pullListView);
		AppTestSupport.idleUntil(() -> !senior.loading);
	}

	@Test
	public void annualPullsReload() {
		Qiye_Niandu annual = start(Qiye_Niandu.class, new Intent().putExtra("fromWhere", "yinhang"));
		AppTestSupport.idleUntil(() -> !annual.loading);
		new NianduRefreshListener(annual).onPullDownToRefresh(annual.pullListView);
		AppTestSupport.idleUntil(() -> !annual.loading);
		annual.hasMore = true;
		new NianduRefreshListener(annual).onPullUpToRefresh(annual.pullListView);
		AppTestSupport.idleUntil(() -> !annual.loading);
	}

	// 35-38 kept no paging flag of their own, so a list paged before left the package list "more" to load
	@Test
	public void packageListKeepsNoStalePaging() {
		((MyGlobal) RuntimeEnvironment.getApplication()).flagOne = true;
		Qiye_Jingjixing cheap = start(Qiye_Jingjixing.class, new Intent().putExtra("fromWhere", "yinhang"));
		AppTestSupport.idleUntil(() -> cheap.items.size() == 2);
		assertFalse(cheap.hasMore);
	}
}
