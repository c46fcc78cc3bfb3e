// Stand-in for the chart library's line: its points, in order, and its colour.
package com.echo.holographlibrary;

import java.util.ArrayList;

public class Line {
    final ArrayList<LinePoint> points = new ArrayList<>();
    int color = 0xFF33B5E5;

    public void addPoint(LinePoint point) {
        points.add(point);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public LinePoint getPoint(int index) {
        return points.get(index);
    }
}
