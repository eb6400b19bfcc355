package com.beltatro.tracker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Captcha generator
 * 1. Singleton
 * 2. Configurable image size & captcha length
 * 3. Random captcha text (digits only)
 * 4. Random character style (color/bold/skew)
 * 5. Random noise lines
 */
public class CaptchaGenerator {
    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

    // Default config (can be overridden via params)
    private static final int DEFAULT_WIDTH = 100;
    private static final int DEFAULT_HEIGHT = 50;
    private static final int DEFAULT_CODE_LENGTH = 6;
    private static final int BACKGROUND_GRAY = 223;
    private static final int TEXT_SIZE = 18; // Character size
    private static final int MARGIN = 20; // Horizontal margin
    private static final int CHAR_SPACING_MIN = 10; // Min random spacing between chars
    private static final int COLOR_CHANNELS = 3; // RGB color channels
    private static final int Y_MIN = 30; // Min random Y position for characters
    private static final int Y_SPAN = 30;

    // Draw cursor (track character position)
    private int cursorX, cursorY;
    // Generated captcha code (for validation)
    private String code;

    // StringBuilder reused for code and color strings
    private StringBuilder codeBuilder = new StringBuilder();
    private Context context;

    // Random source for code, colors and positions
    private Random random = new SecureRandom();

    // Singleton instance
    private static CaptchaGenerator instance;


    /**
     * Singleton initialization with context
     *
     * @param context context used for size conversion
     * @return CaptchaGenerator instance
     */
    public static CaptchaGenerator getInstance(Context context) {
        // Only the context of the first call is kept. Later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new CaptchaGenerator(context);
        }
        return instance;
    }

    /**
     * Private constructor with context (singleton pattern)
     */
    private CaptchaGenerator(Context context) {
        this.context = context;
    }

    /**
     * Create captcha bitmap
     *
     * @param width Bitmap width (dp, default: 100)
     * @param height Bitmap height (dp, default: 50)
     * @param code Fixed captcha code (leave empty for random code)
     * @return Captcha bitmap
     */
    public Bitmap createBitmap(int width, int height, String code) {
        // The cursor is reset so each bitmap starts its characters from the left edge. Within one
        // call cursorX only grows, while cursorY is set fresh for each character as the text
        // baseline.
        cursorX = 0;
        cursorY = 0;

        // Set default size if 0 is passed
        width = width == 0 ? DEFAULT_WIDTH : width;
        // Only 0 selects a default. A negative size reaches Bitmap.createBitmap, which rejects it.
        height = height == 0 ? DEFAULT_HEIGHT : height;

        // Convert dp to px
        int widthPx = DensityUtils.dp2px(context, width);
        int heightPx = DensityUtils.dp2px(context, height);

        // Create bitmap and canvas
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Generate random code if empty
        if (TextUtils.isEmpty(code)) {
            // null and "" both count as empty. The stored code is what getCode returns for
            // checking input.
            code = generateCode(DEFAULT_CODE_LENGTH);
        }

        this.code = code;
        // 1. Draw gray background
        canvas.drawColor(Color.rgb(BACKGROUND_GRAY, BACKGROUND_GRAY, BACKGROUND_GRAY));

        // 2. Base paint config
        Paint paint = new Paint();
        float textSize = DensityUtils.sp2px(context, TEXT_SIZE);
        paint.setTextSize(textSize);

        // Calculate max char spacing
        int charSpacingMax = Math.max(1, (widthPx - MARGIN) / code.length() - CHAR_SPACING_MIN);
        // The baseline is kept inside the bitmap. With heightPx 150, bottom is 120 and the
        // baseline falls between 30 and 149.
        int bottom = Math.max(1, heightPx - Y_MIN);

        // 3. Draw random style characters
        for (int i = 0; i < code.length(); i++) {
            // Random character style (color/bold/skew)
            stylePaint(paint);
            // Move cursor (random spacing & Y position)
            moveCursor(charSpacingMax, bottom);
            // Draw single character
            canvas.drawText("" + code.charAt(i), cursorX, cursorY, paint);
        }

        // 4. Draw noise lines, one per character
        for (int i = 0; i < code.length(); i++) {
            // Noise lines are drawn after the text so they cross the characters.
            drawNoiseLine(canvas, paint, widthPx, heightPx);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    /**
     * Generate random captcha code (digits only)
     *
     * @param length Captcha length (default: 6)
     * @return Random captcha code
     */
    public String generateCode(int length) {
        // Reuse StringBuilder (reset content)
        codeBuilder.delete(0, codeBuilder.length());

        // Only 0 selects the default length. A negative length yields an empty string.
        length = length == 0 ? DEFAULT_CODE_LENGTH : length;
        for (int i = 0; i < length; i++) {
            // Append random digit
            codeBuilder.append(DIGITS[random.nextInt(DIGITS.length)]);
        }
        // codeBuilder is shared with randomColor, which clears it, so the code must be copied out
        // here before any color is generated.
        return codeBuilder.toString();
    }

    /**
     * Draw random color noise line
     * - Random start/end points (across the bitmap)
     * - 1px line width
     */
    private void drawNoiseLine(Canvas canvas, Paint paint, int width, int height) {
        int randomColor = randomColor();

        // Random start point
        int startX = random.nextInt(width);
        int startY = random.nextInt(height);

        // Random end point
        int endX = random.nextInt(width);
        int endY = random.nextInt(height);

        // Set line style (1px width for noise)
        paint.setStrokeWidth(1);
        paint.setColor(randomColor);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }


    /**
     * Generate random color (RGB)
     * - Reuse StringBuilder
     *
     * @return Random color (Android Color format)
     */
    private int randomColor() {
        // Reset StringBuilder
        codeBuilder.delete(0, codeBuilder.length());

        // Generate RGB color (2-digit hex per channel)
        for (int i = 0; i < COLOR_CHANNELS; i++) {
            // nextInt(255) gives 0 to 254, so a channel never reaches ff.
            String hex = Integer.toHexString(random.nextInt(255));
            // 1bit 补0
            if (hex.length() == 1) {
                // A single hex digit is padded: 10 gives "a", then "0a". This keeps every channel
                // two digits wide.
                hex = 0 + hex;
            }
            codeBuilder.append(hex);
        }

        // The string always has six hex digits, which parseColor reads as an opaque #RRGGBB color.
        return Color.parseColor("#" + codeBuilder.toString());
    }

    /**
     * Set random style for paint
     * - Random color (randomColor())
     * - Random bold (true/false)
     * - Random skew
     */
    private void stylePaint(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean());

        // Random skew (0.0 - 1.0 range, random direction)
        float skewX = random.nextInt(11) / 10f; // [0, 1.0]
        // Both signs of 0 give no skew, so an unskewed character is twice as likely as any other
        // single skew value.
        skewX = random.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX);
    }

    /**
     * Move cursor for next character (random spacing & Y position)
     *
     * @param maxCharSpacing Max horizontal spacing
     * @param maxCharY Max vertical position
     */
    private void moveCursor(int maxCharSpacing, int maxCharY) {
        // Random horizontal spacing (CHAR_SPACING_MIN ~ CHAR_SPACING_MIN + maxCharSpacing - 1)
        cursorX += random.nextInt(maxCharSpacing) + CHAR_SPACING_MIN;
        // Random vertical position (Y_MIN ~ Y_MIN + maxCharY - 1)
        cursorY = random.nextInt(maxCharY) + Y_MIN;
    }
}
