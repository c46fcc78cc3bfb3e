// Stand-in for the chart library's line point: its x and y.
package com.echo.holographlibrary;

public class LinePoint {
    private int x;
    private double y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
