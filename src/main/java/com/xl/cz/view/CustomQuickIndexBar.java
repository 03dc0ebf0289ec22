/*
 * Vertical letter strip for fast scrolling. setData supplies the letters and redraws; onDraw
 * splits the height into equal cells with one centred letter each, and onTouchEvent maps the
 * finger's y to the same cells. A listener hears each newly touched letter once per entry into its
 * cell, and hears onActionUp when the finger lifts or the gesture is cancelled.
 */
package com.xl.cz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速索引条：竖排显示字母，触摸时回调所触字母，抬起时回调 onActionUp
 */
public class CustomQuickIndexBar extends View {

    private String[] letters = new String[0];
    private Paint paint;
    /**
     * -1 means no letter is held, so the first in-range touch of a gesture always reports.
     */
    private int touchIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public CustomQuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            // ascent is negative and descent positive, so subtracting their mean moves the
            // baseline until the glyph's middle sits at the cell centre.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.length == 0) {
                    break;
                }
                // Uses the same cell size as onDraw: with height 260 and 26 letters each cell is
                // 10, so y 37 gives index 3; a y at or below the bottom gives an index that the
                // check below rejects.
                int index = (int) (event.getY() / ((float) getHeight() / letters.length));
                if (index >= 0 && index < letters.length && index != touchIndex) {
                    touchIndex = index;
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onIndexChange(letters[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that touching the same letter in a new gesture reports it again.
                touchIndex = -1;
                if (onIndexChangeListener != null) {
                    onIndexChangeListener.onActionUp();
                }
                break;
        }
        // Consuming every event, DOWN included, keeps MOVE and UP coming to this view.
        return true;
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String selectIndex);

        void onActionUp();
    }
}
