// Stand-in for the chart library's point listener: told which point of which line was tapped.
package com.echo.holographlibrary;

public interface d {
    void a(int lineIndex, int pointIndex);
}
