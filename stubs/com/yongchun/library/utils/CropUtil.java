package com.yongchun.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the third-party image picker's picture tools. */
public class CropUtil {

    /** Turns upright and halves a picture over 1280 pixels a side until it fits, in place. */
    public static void compressPic(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int scale = Integer.highestOneBit(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 1280 * 2);
        if (scale > 1) {
            rotateFileImgOrientation(path);
            bitmap = BitmapFactory.decodeFile(path);
            save(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, true), path);
        }
    }

    /** Turns the picture upright by its EXIF orientation, in place. */
    public static void rotateFileImgOrientation(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        // 6, 3 and 8 ask for one, two and three clockwise quarter turns
        int turns = orientation == 6 ? 1 : orientation == 3 ? 2 : orientation == 8 ? 3 : 0;
        if (turns > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            for (int turn = 0; turn < turns; turn++) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                int[] turned = new int[pixels.length];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < pixels.length; i++) {
                    turned[i % width * height + height - 1 - i / width] = pixels[i];
                }
                bitmap = Bitmap.createBitmap(turned, height, width, Bitmap.Config.ARGB_8888);
            }
            save(bitmap, path);
        }
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
