package com.yongchun.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the third-party image picker's picture tools. */
public class CropUtil {

    /** Turns upright and halves a picture over 1280 pixels a side until it fits, in place. */
    public static void compressPic(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Integer.highestOneBit(Math.max(options.outWidth, options.outHeight) / 1280 * 2);
        if (options.inSampleSize > 1) {
            options.inJustDecodeBounds = false;
            rotateFileImgOrientation(path);
            save(BitmapFactory.decodeFile(path, options), path);
        }
    }

    /** Turns the picture upright by its EXIF orientation, in place. */
    public static void rotateFileImgOrientation(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        // 6, 3 and 8 are EXIF's quarter, half and three-quarter turns
        int degrees = orientation == 6 ? 90 : orientation == 3 ? 180 : orientation == 8 ? 270 : 0;
        if (degrees > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            save(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), path);
        }
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
