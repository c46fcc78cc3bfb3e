// Stand-in for the ad library's banner view: it loads nothing and reaches no network. Once a
// request is made it shows a plain grey box of the banner's size where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize size = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes a request: shows the placeholder. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFBDBDBD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = size.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (size.width * density);
        int height = (int) (size.height * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
