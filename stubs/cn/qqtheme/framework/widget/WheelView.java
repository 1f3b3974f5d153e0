/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls. A wheel of text items: five rows show, the middle one is the selected item, between two divider lines;
 * dragging moves the items and the wheel settles on the nearest one, which becomes the selection. With cycling
 * enabled the list wraps around.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps an item list and a selected index that setItems and setSelectedIndex hold inside the list,
 * and both clear any drag. onMeasure makes the view as wide as the widest item plus one row
 * height, and five rows tall, each row 2.2 times the text size. onDraw places rows from
 * selectedIndex−3 to selectedIndex+3 around the centre, shifted by the drag distance. Only the
 * undragged middle row gets the focus colour. On release, settle rounds the drag to whole rows:
 * dragging up 1.6 rows advances two items. It then clamps or wraps the target and calls the
 * listener only if the index changed. setSelectedIndex never calls the listener.
 */
public class WheelView extends View {

    /** Rows shown above and below the selected one. */
    private static final int OFFSET = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycleDisable = true;
    private float textSizePx;
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private int dividerColor = 0xFF83CDE6;
    private int gravity = Gravity.CENTER;
    private float dragOffset;
    private float lastY;
    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items));
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = items.isEmpty() ? 0 : Math.min(selectedIndex, items.size() - 1);
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            selectedIndex = 0;
        } else {
            selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        }
        dragOffset = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColorNormal, int textColorFocus) {
        this.textColorNormal = textColorNormal;
        this.textColorFocus = textColorFocus;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private int itemHeight() {
        return (int) (textSizePx * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * (OFFSET * 2 + 1) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int row = -OFFSET - 1; row <= OFFSET + 1; row++) {
            int index = indexAt(selectedIndex + row);
            if (index < 0) {
                continue;
            }
            String text = items.get(index);
            float y = centerY + row * itemHeight + dragOffset;
            paint.setColor(row == 0 && dragOffset == 0 ? textColorFocus : textColorNormal);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            canvas.drawText(text, x, y + baselineShift, paint);
        }
    }

    /** The item at a position that may lie outside the list: wrapped when cycling, else -1. */
    private int indexAt(int position) {
        int size = items.size();
        if (position >= 0 && position < size) {
            return position;
        }
        if (cycleDisable) {
            return -1;
        }
        return ((position % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Ends a drag on the nearest item (dragging down brings earlier items to the middle). */
    private void settle() {
        int moved = Math.round(-dragOffset / itemHeight());
        dragOffset = 0;
        int target = selectedIndex + moved;
        int size = items.size();
        if (cycleDisable) {
            target = Math.max(0, Math.min(target, size - 1));
        } else {
            target = ((target % size) + size) % size;
        }
        boolean changed = target != selectedIndex;
        selectedIndex = target;
        invalidate();
        if (changed && onItemSelectListener != null) {
            onItemSelectListener.onSelected(selectedIndex);
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
