package com.jalrotro.beat;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pager adapter that supplies the fragments shown in the main <b>ViewPager</b>
 * and their page titles.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList fragments = null;

    final MainActivity activity;

    /**
     * Creates a new instance of this class.
     *
     * @param activity     The associated <b>MainActivity</b>.
     * @param fm           The associated <b>FragmentManager</b> manager.
     * @param newFragments The fragments list to manage.
     */
    public MainPagerAdapter(MainActivity activity, FragmentManager fm, ArrayList newFragments) {
        super(fm);
        this.activity = activity;
        this.fragments = newFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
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
