/*
 * Draws the adapter's items as a vertical wheel whose scroll position is offset in pixels, item i
 * centred when offset is i row heights; the gesture detector and Scroller move offset, scrollStep
 * animates it frame by frame, and settle turns the resting offset into selectedItem and reports
 * it. Colours and the seven visible rows are fixed here, and none of the library's XML attributes
 * are read: attrs go only to View.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the contrarywind WheelView: the real library can't be had here. A vertical picker
 * that draws the adapter's items, the selected one centred between two dividers; dragging,
 * flinging or tapping an item moves the wheel, and the index it comes to rest on is reported.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private int selectedItem;
    // 滚动位置(px)：offset 为 i * 行高时第 i 项居中
    private int offset;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        dividerPaint.setColor(0xFFD5D5D5);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + Math.round(distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, offset, 0, Math.round(-velocityY), 0, 0, minOffset(), maxOffset());
                scroller.setFinalY(snap(scroller.getFinalY()));
                startScrolling();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点中哪一项就滚到哪一项
                scrollTo(snap(offset + Math.round(e.getY() - getHeight() / 2f)));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setCurrentItem(selectedItem);
        requestLayout();
    }

    /** size in sp */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        setCurrentItem(selectedItem);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Moves the wheel to the item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        selectedItem = currentItem;
        offset = Math.round(currentItem * itemHeight());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // 拖动松手后对齐到最近的一项
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            scrollTo(snap(offset));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // 数据变少时不越界
        offset = clamp(offset);
        float itemHeight = itemHeight();
        float centreY = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int centre = Math.round(offset / itemHeight);
        int half = (int) (centreY / itemHeight) + 1;
        for (int i = centre - half; i <= centre + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            textPaint.setColor(i == centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(itemText(i), getWidth() / 2f, centreY + i * itemHeight - offset + baseline, textPaint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float halfWidth = textPaint.measureText(itemText(centre)) / 2 + textPaint.getTextSize();
            left = Math.max(0, getWidth() / 2f - halfWidth);
            right = Math.min(getWidth(), getWidth() / 2f + halfWidth);
        }
        canvas.drawLine(left, centreY - itemHeight / 2, right, centreY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centreY + itemHeight / 2, right, centreY + itemHeight / 2, dividerPaint);
    }

    private void scrollTo(int target) {
        scroller.startScroll(0, offset, 0, target - offset, 250);
        startScrolling();
    }

    private void startScrolling() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** The wheel has come to rest: the centred item is the selection. */
    private void settle() {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int index = Math.round(offset / itemHeight()) % count;
        selectedItem = index < 0 ? index + count : index;
        offset = Math.round(selectedItem * itemHeight());
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    private String itemText(int position) {
        int count = itemsCount();
        int index = position % count;
        return String.valueOf(adapter.getItem(index < 0 ? index + count : index));
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    private int snap(int y) {
        return clamp(Math.round(Math.round(y / itemHeight()) * itemHeight()));
    }

    private int clamp(int y) {
        return Math.max(minOffset(), Math.min(maxOffset(), y));
    }

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, Math.round((itemsCount() - 1) * itemHeight()));
    }
}
