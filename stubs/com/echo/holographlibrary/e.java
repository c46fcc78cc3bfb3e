// Stand-in for the chart library's line point: a(int) sets x, a(double) sets y; a() and b() read
// them.
package com.echo.holographlibrary;

public class e {
    private int x;
    private double y;

    public void a(int x) {
        this.x = x;
    }

    public void a(double y) {
        this.y = y;
    }

    public int a() {
        return x;
    }

    public double b() {
        return y;
    }
}
