// Stand-in for the ad library's request and its builder: a() builds the request, which carries
// nothing since the stand-in banner loads nothing.
package com.google.android.gms.ads;

public class d_2 {
    public d_2() {
    }

    public d_2 a() {
        return this;
    }
}
