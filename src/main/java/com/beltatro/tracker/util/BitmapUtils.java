/*
 * Static helpers that decode image files at reduced size, recompress bitmaps as JPEG, rotate them,
 * crop them to a centred circle, read an image's MIME type, and convert bitmaps to and from Base64
 * text. decodeScaledBitmap feeds its result into compressToSize; the other methods are independent
 * and keep no state.
 */
package com.beltatro.tracker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p/>
 * 说明：图片转换辅助类
 */
public class BitmapUtils {
    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the output is at most 100 KB or
     * quality reaches 0
     * (integer KB, so up to 101 KB - 1 byte passes), then decodes that output. The result has the
     * same pixel size; only JPEG artefacts are added.
     */
    public static Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int maxSize = 100;
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while ((baos.toByteArray().length / 1024) > maxSize && quality > 0) {
            // reset() empties the buffer so each pass holds only the newest encoding, not the
            // earlier attempts as well.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Decodes in two passes: a bounds-only read gets the pixel size, then a sampled decode runs,
     * and its result goes through compressToSize. Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, float height, float width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Read only the image bounds first.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        // Only the longer side sets the factor. Example: a 4000x3000 file with width 1000 gives 4,
        // and a 3000x4000 file with height 800 gives 5, which the decoder rounds down to the power
        // of two 4. A square image matches neither branch and keeps 1.
        int dimension = 1;
        if (options.outWidth > options.outHeight && options.outWidth > width) {
            dimension = (int) (options.outWidth / width);
        } else if (options.outWidth < options.outHeight && options.outHeight > height) {
            dimension = (int) (options.outHeight / height);
        }

        options.inSampleSize = dimension;
        // A negative width or height argument can yield a factor below 1, and the decoder needs at
        // least 1.
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }

        Bitmap bm = BitmapFactory.decodeFile(path, options);
        if (bm != null) {
            bm = compressToSize(bm);
        }

        return bm;
    }

    /**
     * The new bitmap keeps the source's width and height. Example: turning a 400x200 image by 90
     * degrees gives a 200x400 picture centred in that frame, so its top and bottom are clipped and
     * a 100-pixel strip on each side stays transparent.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        Canvas cs = new Canvas(bm);
        cs.drawBitmap(bitmap, matrix, paint); // 画图片

        return bm;
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0;
        int bottom = height;
        int right = width;
        float roundPx = height / 2;
        int top = 0;

        // Picks the centred square whose side is min(width, height). Example: 300x200 gives left
        // 50, right 250, top 0, bottom 200 and radius 100, so the rounded rectangle drawn below is
        // a full circle.
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        Paint paint = new Paint();
        Rect src = new Rect(left, top, right, bottom);
        RectF rectf = new RectF(src);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectf, roundPx, roundPx, paint);
        // With SRC_IN the bitmap is drawn only where the circle left alpha. The circle's colour
        // never shows, and everything outside it stays transparent across the full-size output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, src, paint);

        return output;
    }

    /**
     * A bounds-only decode allocates no pixels; outMimeType is null when the file cannot be
     * decoded as an image.
     */
    public static String getImageMimeType(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outMimeType;
    }

    /**
     * Returns null for a null bitmap. Base64.DEFAULT puts line breaks into the text.
     */
    public static String encodeToBase64(Bitmap bitmap){
        String result=null;
        ByteArrayOutputStream baos=null;
        try {
            if (bitmap != null) {

                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes=baos.toByteArray();
                result= Base64.encodeToString(bitmapBytes,Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(baos!=null)
                {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Flags 0 equal Base64.DEFAULT, the form encodeToBase64 writes. Malformed text throws
     * IllegalArgumentException, and a null return means the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] bytes = Base64.decode(input,0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
