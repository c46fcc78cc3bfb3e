package com.jalrotro.beat.activity;

import android.support.v4.app.Fragment;

import com.jalrotro.beat.R;

import java.util.List;

public class ProgressPagerAdapter extends android.support.v4.app.x
{
	final ProgActivity activity;
	
	private List fragments = null;
	
	public ProgressPagerAdapter(ProgActivity activity, android.support.v4.app.q fragmentManager, List fragments) {
		super(fragmentManager);
		
		this.activity = activity;
		this.fragments = fragments;
	}
	
	@Override
	public Fragment a(int arg0) {
		// Every list element is cast to Fragment, so the list must hold only fragments.
		return (Fragment) fragments.get(arg0);
	}

	@Override
	public int b() {
		return fragments.size();
	}
	
	@Override
	public CharSequence c(int position) {
		String title = null;
		// Only positions 0 and 1 have titles; any other position returns null.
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
