/*
 * Decodes an image stream into a Bitmap and closes the stream in every case, even when decoding
 * throws; BitmapFactory returns null for data it cannot decode.
 */
package org.briviro.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class e {

	/** Decodes a Bitmap and closes the stream. */
	public static Bitmap g(InputStream in) throws IOException {
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
