/*
 * Writes a bitmap as a JPEG at quality 90 into the shared Pictures directory. After a successful
 * write the media scanner is asked to add the file, so the gallery can list it. Failures are only
 * logged, and the caller gets no result.
 */
package tw.com.privavan.android.z_control;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {
	private static final String TAG = "ImageTools";

	/**
	 * Saves the bitmap as a JPEG in the public Pictures folder and has the media scanner add it
	 * to the gallery.
	 */
	public static void saveImageToGallery(Context context, Bitmap bitmap) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result is ignored: the call returns false when the directory already exists, and the
		// open below fails if it still cannot be made.
		dir.mkdirs();
		// Names files by the current millisecond, so two saves in the same millisecond write to
		// the same file.
		File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				// The stream closes even when compress throws.
				out.close();
			}
			// Reached only after the file is written and closed; any IOException skips the scan.
			MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, new String[] { "image/jpeg" }, null);
		} catch (IOException e) {
			Log.e(TAG, "Failed to save " + file, e);
		}
	}
}
