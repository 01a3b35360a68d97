package com.galteno.omundodospassaros.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: JPEG bytes, scaling, rounded corners and blur.
 */
public class BitmapUtils {

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Scales to the given percentage of the original size, at least one pixel each way.
     */
    public static Bitmap resize(Bitmap bitmap, int percent) {
        int width = Math.max(1, bitmap.getWidth() * percent / 100);
        int height = Math.max(1, bitmap.getHeight() * percent / 100);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a copy whose pixels outside the rounded corners of the given radius are transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distance from the centre of the nearest corner's circle, on the axes outside it.
                int dx = Math.max(0, Math.max(radius - x, x - (width - 1 - radius)));
                int dy = Math.max(0, Math.max(radius - y, y - (height - 1 - radius)));
                if (dx * dx + dy * dy > radius * radius) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rounded.setPixels(pixels, 0, width, 0, 0, width, height);
        return rounded;
    }

    /**
     * Box blur: each pixel becomes the mean of the square of the given radius around it, in one
     * horizontal and one vertical pass.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxPass(pixels, width, height, radius, 1, width);
        pixels = boxPass(pixels, width, height, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages along lines whose pixels lie step apart; lines start lineStep apart.
     */
    private static int[] boxPass(int[] in, int width, int height, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? height : width;
        int length = step == 1 ? width : height;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[start + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }
}
