// Stand-in for the chart library's line chart: draws each line through its points, scaled to the y
// range given (or the points' own) and to the points' x range; a tap near a point is reported to
// the point listener.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class LineGraph extends View {
    private final ArrayList<Line> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float minY, maxY;
    private boolean rangeSet;
    private int lineToFill = -1;
    private OnPointClickedListener listener;
    private float minX, maxX, lowY, highY;

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnPointClickedListener(OnPointClickedListener listener) {
        this.listener = listener;
    }

    /** Removes every line. */
    public void removeAllLines() {
        lines.clear();
        invalidate();
    }

    public void addLine(Line line) {
        lines.add(line);
        invalidate();
    }

    /** Sets the y range shown. */
    public void setRangeY(float min, float max) {
        minY = min;
        maxY = max;
        rangeSet = true;
        invalidate();
    }

    public void setLineToFill(int index) {
        lineToFill = index;
        invalidate();
    }

    /** Works out the x and y ranges the points are scaled into. */
    private void ranges() {
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        lowY = Float.MAX_VALUE;
        highY = -Float.MAX_VALUE;
        for (Line line : lines)
            for (LinePoint p : line.points) {
                minX = Math.min(minX, p.getX());
                maxX = Math.max(maxX, p.getX());
                lowY = Math.min(lowY, (float) p.getY());
                highY = Math.max(highY, (float) p.getY());
            }
        if (rangeSet) {
            lowY = minY;
            highY = maxY;
        }
    }

    private float margin() {
        return 8 * density;
    }

    private float xOf(LinePoint p) {
        float left = getPaddingLeft() + margin();
        float width = getWidth() - getPaddingRight() - margin() - left;
        return maxX > minX ? left + (p.getX() - minX) / (maxX - minX) * width : left + width / 2;
    }

    private float yOf(LinePoint p) {
        float top = getPaddingTop() + margin();
        float height = getHeight() - getPaddingBottom() - margin() - top;
        return highY > lowY ? top + height - (float) (p.getY() - lowY) / (highY - lowY) * height : top + height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ranges();
        float bottom = getHeight() - getPaddingBottom() - margin();
        for (int n = 0; n < lines.size(); n++) {
            Line line = lines.get(n);
            if (line.points.isEmpty())
                continue;
            Path path = new Path();
            for (int k = 0; k < line.points.size(); k++) {
                LinePoint p = line.points.get(k);
                if (k == 0)
                    path.moveTo(xOf(p), yOf(p));
                else
                    path.lineTo(xOf(p), yOf(p));
            }
            if (n == lineToFill) {
                Path fill = new Path(path);
                fill.lineTo(xOf(line.points.get(line.points.size() - 1)), bottom);
                fill.lineTo(xOf(line.points.get(0)), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((line.color & 0x00FFFFFF) | 0x33000000);
                canvas.drawPath(fill, paint);
            }
            paint.setColor(line.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (LinePoint p : line.points)
                canvas.drawCircle(xOf(p), yOf(p), 4 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ranges();
            float best = 24 * density;
            int bestLine = -1, bestPoint = -1;
            for (int n = 0; n < lines.size(); n++)
                for (int k = 0; k < lines.get(n).points.size(); k++) {
                    LinePoint p = lines.get(n).points.get(k);
                    float distance = (float) Math.hypot(xOf(p) - event.getX(), yOf(p) - event.getY());
                    if (distance <= best) {
                        best = distance;
                        bestLine = n;
                        bestPoint = k;
                    }
                }
            if (bestLine >= 0)
                listener.onClick(bestLine, bestPoint);
        }
        return true;
    }

    /** Told which point of which line was tapped. */
    public interface OnPointClickedListener {
        void onClick(int lineIndex, int pointIndex);
    }
}
