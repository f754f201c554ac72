package org.selrivo.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at "image-path" to its largest centred area of aspectX:aspectY, writes it as
 * JPEG to "dest-path" and returns RESULT_OK with that path as "image-path". A picture that cannot
 * be read or written returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String destPath = intent.getStringExtra("dest-path");
		int aspectX = intent.getIntExtra("aspectX", 1);
		int aspectY = intent.getIntExtra("aspectY", 1);
		Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("image-path"));
		if (source != null) {
			// e.g. 400x400 at 4:3 gives 400x300
			int height = Math.min(source.getHeight(), source.getWidth() * aspectY / aspectX);
			int width = height * aspectX / aspectY;
			Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
			try {
				FileOutputStream out = new FileOutputStream(destPath);
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("image-path", destPath));
			} catch (IOException e) {
				Log.e("CropImage", "cannot write " + destPath, e);
			}
		}
		finish();
	}
}
