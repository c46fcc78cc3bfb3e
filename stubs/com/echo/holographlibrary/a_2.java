// Stand-in for the chart library's bar: its name, the value it stands for, the text shown for that
// value, and its colour.
package com.echo.holographlibrary;

public class a_2 {
    String name = "";
    String valueText = "";
    float value;
    int color = 0xFF33B5E5;

    public void a(String name) {
        this.name = name;
    }

    public void b(String valueText) {
        this.valueText = valueText;
    }

    public void a(float value) {
        this.value = value;
    }

    public void a(int color) {
        this.color = color;
    }
}
