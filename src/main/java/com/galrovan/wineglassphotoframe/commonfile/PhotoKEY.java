/*
 * Static fields share the last saved photo's bitmap, file and Uri, plus a temporary file name,
 * process-wide.
 */
package com.galrovan.wineglassphotoframe.commonfile;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class PhotoKEY {
    public static Bitmap finalSavedBitmap;
    public static File finalSavedFile;
    public static String tmpPhotoName = "tmp.png";

    public static Uri finalSavedPath;
}
