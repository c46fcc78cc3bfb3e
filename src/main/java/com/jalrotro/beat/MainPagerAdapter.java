package com.jalrotro.beat;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.x;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pager adapter that supplies the fragments shown in the main <b>ViewPager</b>
 * and their page titles.
 */
public class MainPagerAdapter extends x {
    private ArrayList fragments = null;

    final MainActivity activity;

    /**
     * Creates a new instance of this class.
     *
     * @param activity     The associated <b>MainActivity</b>.
     * @param fm           The associated <b>FragmentManager</b> manager.
     * @param newFragments The fragments list to manage.
     */
    public MainPagerAdapter(MainActivity activity, q fm, ArrayList newFragments) {
        super(fm);
        this.activity = activity;
        this.fragments = newFragments;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        String text = null;
        Locale locale = Locale.getDefault();
        switch (position) {
            case 0:
                text = this.activity.getString(R.string.progressioni).toUpperCase(locale);
                break;
        }

        return text;
    }
}
