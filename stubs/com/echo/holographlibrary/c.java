// Stand-in for the chart library's line: its points, in order, and its colour.
package com.echo.holographlibrary;

import java.util.ArrayList;

public class c {
    final ArrayList<e> points = new ArrayList<>();
    int color = 0xFF33B5E5;

    public void a(e point) {
        points.add(point);
    }

    public void a(int color) {
        this.color = color;
    }

    public e b(int index) {
        return points.get(index);
    }
}
