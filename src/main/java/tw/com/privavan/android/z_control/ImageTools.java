package tw.com.privavan.android.z_control;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageTools {
	public static void saveImageToGallery(Context context, Bitmap bitmap) {}
}
