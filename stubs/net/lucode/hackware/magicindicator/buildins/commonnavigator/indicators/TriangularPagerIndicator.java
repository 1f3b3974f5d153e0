/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this
 * project calls.
 * A thin line along the bottom of the strip with a small triangle that points up at the selected title and slides
 * with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PositionData> positions;
    private final int lineHeight;
    private final int triangleWidth;
    private final int triangleHeight;
    private float anchorX = -1;

    public TriangularPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Line height and triangle size are fixed here; the library's TriangularPagerIndicator has
        // setters for each.
        lineHeight = Math.max(1, (int) (density + 0.5f));
        triangleWidth = (int) (14 * density);
        triangleHeight = (int) (8 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getLineColor() {
        return paint.getColor();
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bottom = getHeight();
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, paint);
        if (anchorX < 0) {
            return;
        }
        path.reset();
        path.moveTo(anchorX - triangleWidth / 2f, bottom - lineHeight);
        path.lineTo(anchorX, bottom - lineHeight - triangleHeight);
        path.lineTo(anchorX + triangleWidth / 2f, bottom - lineHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty() || position < 0) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        anchorX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positions = dataList;
    }
}
