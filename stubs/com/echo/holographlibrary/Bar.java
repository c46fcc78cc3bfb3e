// Stand-in for the chart library's bar: its name, the value it stands for, the text shown for that
// value, and its colour.
package com.echo.holographlibrary;

public class Bar {
    String name = "";
    String valueText = "";
    float value;
    int color = 0xFF33B5E5;

    public void setName(String name) {
        this.name = name;
    }

    public void setValueString(String valueText) {
        this.valueText = valueText;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
