/*
 * Copies every byte from input to output in 8 KB chunks until end of stream; neither stream is
 * closed or flushed.
 */
package org.selrivo.crop;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropUtil {

	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = input.read(buffer)) != -1) {
			output.write(buffer, 0, count);
		}
	}
}
