/*
 * Draws the letters A to Z in equal horizontal bands down the view's height and turns touches into
 * letter picks. onTouchEvent maps the finger's y to a band index and stores it in touchIndex. It
 * notifies the listener only when the band changes, and invalidates so onDraw paints that letter
 * highlighted. Lifting or cancelling clears the highlight without a callback.
 */
package com.beltatro.tracker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z letter bar. Touching or sliding over it reports each new letter under the finger.
 */
public class QuickIndexBar extends View {

    /**
     * The order fixes each letter's band: index i covers heights i*cell up to (i+1)*cell.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterUpdateListener listener;
    /**
     * -1 means no letter is touched; a value from 0 to 25 is drawn highlighted by onDraw.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // Twelve scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        return getHeight() / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? 0xFF1E88E5 : Color.DKGRAY);
            // The baseline sits at the band's middle plus a third of the text size, so the glyph
            // looks centred; e.g. height 520 gives cell 20, and with a 12 px text size C (i=2)
            // sits at 40+10+4=54.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                // A zero-height view gives no index. Example: height 520, y 65 gives cell 20 and
                // index 3, D. A y past the bottom gives 26 or more and is dropped below; a small
                // negative y truncates toward zero and still maps to A.
                int index = cell <= 0 ? -1 : (int) (event.getY() / cell);
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onLetterUpdate(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on DOWN claims the gesture, so the MOVE events keep arriving.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}
