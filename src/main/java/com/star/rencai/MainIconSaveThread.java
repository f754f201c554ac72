/*
 * Background thread that sets MainActivity.appTitle to icon.png in the image directory and writes
 * the launcher icon there if that file does not exist yet.
 */
package com.star.rencai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.selrivo.base.MyGlobal;

class MainIconSaveThread extends Thread {
    final MainActivity activity;

    MainIconSaveThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.appTitle = MyGlobal.imageDir + "icon.png";
        File f = new File(MainActivity.appTitle);
        // Runs only when the file is absent, so an existing copy is kept.
        if (!f.exists()) {
            try {
                f.createNewFile();
                Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_launcher);
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                // On any failure the partly written file is deleted, so a later run tries again.
                f.delete();
            }
        }
    }
}
