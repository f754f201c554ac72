package org.selrivo.crop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropImageTest {

	@Test
	public void cropsToTheAskedAspectAndReturnsTheWrittenFile() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		File photo = new File(dir, "mxh_temp.jpg");
		File dest = new File(dir, "news_image.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// the extras QiyeZhuceActivity.startCrop sends
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class);
		intent.putExtra("image-path", photo.getPath());
		intent.putExtra("dest-path", dest.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("originalEnabled", false);
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		ShadowActivity crop = Shadows.shadowOf(Robolectric.buildActivity(CropImage.class, intent).create().get());

		assertEquals(Activity.RESULT_OK, crop.getResultCode());
		assertEquals(dest.getPath(), crop.getResultIntent().getStringExtra("image-path"));
		Bitmap cropped = BitmapFactory.decodeFile(dest.getPath());
		assertEquals(400, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
	}
}
