/*
 * Pager adapter that serves the pages straight from the list it is given, so the page count is the
 * list's size. It titles the first two pages with upper-cased string resources taken from the
 * progression activity.
 */
package com.jalrotro.beat.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.jalrotro.beat.R;

import java.util.List;

public class ProgressPagerAdapter extends FragmentPagerAdapter
{
	final ProgActivity activity;
	
	/**
	 * An untyped list: getItem casts each element to Fragment, so every entry must be a Fragment
	 * or the cast fails.
	 */
	private List fragments = null;
	
	public ProgressPagerAdapter(ProgActivity activity, FragmentManager fragmentManager, List fragments) {
		super(fragmentManager);
		
		this.activity = activity;
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int arg0) {
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		// Only positions 0 and 1 have titles; any later page gets a null title.
		switch(position) {
			case 0:
				title = activity.getString(R.string.riepilogo).toUpperCase();
				break;
			case 1:
				title = activity.getString(R.string.Eventi).toUpperCase();
				break;
		}
		
		return title;
	}
}
