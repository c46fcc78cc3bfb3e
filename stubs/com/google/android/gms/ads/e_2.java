// Stand-in for the ad library's banner size, in dp: a is 320x50, b 468x60, g the full width by 50
// (width -1).
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 a = new e_2(320, 50);
    public static final e_2 b = new e_2(468, 60);
    public static final e_2 g = new e_2(-1, 50);

    final int width;
    final int height;

    e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
