// Stand-in for the chart library's bar chart: one bar per entry, its height scaled to the largest
// value, with the value text above it and the name below.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarGraph extends View {
    private ArrayList<Bar> bars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBars(ArrayList<Bar> bars) {
        this.bars = bars != null ? bars : new ArrayList<Bar>();
    }

    /** Redraws the bars. */
    public void update() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty())
            return;
        float max = 0;
        for (Bar bar : bars)
            max = Math.max(max, bar.value);
        if (max <= 0)
            max = 1;
        float text = paint.getTextSize() + 4 * density;
        float top = getPaddingTop() + text;
        float bottom = getHeight() - getPaddingBottom() - text;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) bars.size();
        for (int n = 0; n < bars.size(); n++) {
            Bar bar = bars.get(n);
            float middle = getPaddingLeft() + slot * (n + 0.5f);
            float barTop = bottom - Math.max(0, bar.value) / max * (bottom - top);
            paint.setColor(bar.color);
            canvas.drawRect(middle - slot * 0.3f, barTop, middle + slot * 0.3f, bottom, paint);
            paint.setColor(0xFF444444);
            canvas.drawText(bar.valueText, middle, barTop - 4 * density, paint);
            canvas.drawText(bar.name, middle, bottom + text - 4 * density, paint);
        }
    }
}
