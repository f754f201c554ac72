/*
 * Fills in the company registration form the way a user would. Picker answers, the area result,
 * the map spot and the cropped licence photo are fed back by handing each started activity's
 * result to the form. The test checks that the form refuses to submit without the agreement tick
 * and without a photo. It then registers and logs in through request 3 with the new account's
 * e-mail.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.ApiClient;
import org.selrivo.baidumap.GetLocationActivity;
import org.selrivo.crop.CropImage;

@RunWith(RobolectricTestRunner.class)
public class QiyeZhuceActivityTest {

	// pickers, map spot, licence photo from the gallery (cropped, uploaded) and the tick; then the new account logs in
	@Test
	public void registersCompanyThatCanThenLogIn() throws Exception {
		AppTestSupport.server();
		// These system properties supply fixed coordinates for the location screen; the latitude
		// reappears later as form.latitudeText.
		System.setProperty("baidu.location.latitude", "39.92");
		System.setProperty("baidu.location.longitude", "116.46");
		final QiyeZhuceActivity form = Robolectric.buildActivity(QiyeZhuceActivity.class).setup().get();
		final ShadowActivity screen = shadowOf(form);
		// Picker data arrives from the server, so the pickers are used only once titleArray is
		// filled.
		AppTestSupport.idleUntil(() -> form.app.titleArray.length > 0);
		pick(form, R.id.lobtn_leixing, 0);
		pick(form, R.id.lobtn_hangye, 0);
		pick(form, R.id.lobtn_xingzhi, 3);
		// The area picker's answer is injected straight into the form as its activity result,
		// without running that screen.
		form.findViewById(R.id.lobtn_suozaidi).performClick();
		screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("areaStr", "北京市朝阳区").putExtra("areaID", "0101"));

		form.findViewById(R.id.lobtn_map).performClick();
		Intent mapIntent = screen.getNextStartedActivity();
		// The map screen is really built, and its result after the option click is passed back to
		// the form.
		final GetLocationActivity map = Robolectric.buildActivity(GetLocationActivity.class, mapIntent).setup().get();
		AppTestSupport.idleUntil(() -> ((TextView) map.findViewById(R.id.tvLocation)).getText().length() > 0);
		map.findViewById(R.id.loOption).performClick();
		screen.receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertEquals("39.92", form.latitudeText);

		type(form, R.id.tvQiyeName, "示例新公司");
		type(form, R.id.tvZhizhaohao, "110105000000099");
		type(form, R.id.tvZhucejigou, "朝阳区市场监督管理局");
		type(form, R.id.tvLianshiren, "刘经理");
		type(form, R.id.tvDianshuo1, "010-00000009");
		type(form, R.id.tvYouxiang, "hr@new.example");
		form.findViewById(R.id.btnZhuce).performClick();
		// The agreement check comes before the photo check: the first submit fails on the missing
		// tick, and the second fails on the missing photo.
		assertEquals("您必须首先同意《示例招聘平台单位用户协议》才能继续注册！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.cbTongyi).performClick();
		form.findViewById(R.id.btnZhuce).performClick();
		assertEquals("请上传营业执照的照片！", ShadowToast.getTextOfLatestToast());

		File photo = new File(form.getFilesDir(), "licence.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		form.findViewById(R.id.ivUpload).performClick();
		// The chooser's answer, selected 1001, is fed back, after which the form starts an
		// ACTION_PICK gallery request.
		screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("selected", 1001));
		Intent gallery = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent cropIntent = screen.getNextStartedActivity();
		// The crop activity is only created, and whatever result it set by then is passed back to
		// the form.
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).create().get();
		screen.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		// photoPath is set once the cropped photo has been handled, so submitting before that
		// would hit the missing-photo check again.
		AppTestSupport.idleUntil(() -> form.photoPath != null);

		form.findViewById(R.id.btnZhuce).performClick();
		// A successful registration finishes the form and starts ZhuceHouActivity.
		AppTestSupport.idleUntil(form::isFinishing);
		assertEquals(ZhuceHouActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

		final String[] reply = new String[1];
		RequestParams login = new RequestParams();
		login.put("login_user", "hr@new.example");
		// The login uses the registered e-mail as the user name with 123456; content "0" is the
		// same success answer signIn checks.
		login.put("login_pass", "123456");
		new ApiClient().execute(form.getApplication(), 3, login, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.getData().getString("content");
			}
		});
		AppTestSupport.idleUntil(() -> reply[0] != null);
		assertEquals("0", reply[0]);
		// The photo was chosen through the gallery, so the choose-a-photo toast must never have
		// appeared.
		assertFalse(ShadowToast.showedToast("请选择营业执照的照片！"));
	}

	private static void pick(Activity form, int id, int which) {
		// Opens a picker dialog and clicks the item at index which in the latest alert dialog.
		form.findViewById(id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}
}
