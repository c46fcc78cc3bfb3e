/*
 * Shows every progression from ProgContract.contentUri in a list, with a banner ad unless a
 * donation flag is set. onCreateView creates a ProgressCursorAdapter with no cursor and starts
 * loader 1, which onCreateLoader builds. The loader's result reaches the adapter through
 * onLoadFinished and applyCursor. Tapping a row is handled by ProgItemClickListener, which opens
 * that progression's own screen.
 */
package com.jalrotro.beat.fragment;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrotro.beat.R;
import com.jalrotro.beat.progress.ProgressCursorAdapter;
import com.jalrotro.beat.provider.ProgContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.twotoasters.jazzylistview.JazzyListView;

public class ProgsListFragment extends Fragment implements LoaderManager.LoaderCallbacks {
	private ListView listView = null;
	/**
	 * Kept so that applyCursor accepts only results from the loader built in onCreateLoader.
	 */
	private CursorLoader loader = null;
	private CursorAdapter adapter = null;
	private LinearLayout adContainer;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		
		switch(id){
			case 1:
				// No projection, selection, arguments or sort order, so this loads all columns of
				// all rows in the provider's default order.
				loader = new CursorLoader(getActivity(), ProgContract.contentUri,
						null, null, null, null);
				
				return loader;
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.progs_list_fragment_layout, container,
				false);
		// Made before initLoader, since an already loaded cursor can be delivered to
		// onLoadFinished during that call.
		adapter = new ProgressCursorAdapter(getActivity(), null, -1,getActivity());
		
		// Loader 1 is set up once with this fragment as callback; an existing one goes through
		// restartLoader only when it is started.
		if (getLoaderManager().getLoader(1) == null) {
			getLoaderManager().initLoader(1, null, this);
		} else if (getLoaderManager().getLoader(1).isStarted()) {
			getLoaderManager().restartLoader(1, null, this);
		}
		
		// The layout's JazzyListView is held through the ListView type; only ListView methods are
		// used on it.
		listView = (JazzyListView)rootView.findViewById(R.id.result);
		adContainer = (LinearLayout)rootView.findViewById(R.id.progAd);
		
		// The banner is shown only until a donation has been made
		SharedPreferences wmbPreference = this.getActivity().getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
	      if(wmbPreference!= null){
	    	  Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
	    	  if (!isFirstRun)
	    	  {
		  			AdView adView = new AdView(getActivity());
		  			adView.setAdSize(AdSize.SMART_BANNER);
		  			adView.setAdUnitId("YOUR_PROGS_AD_UNIT_ID");
		  			adView.loadAd(new AdRequest.Builder().build());
		  			adContainer.addView(adView);
	    	  } else {
	    		  adContainer.setVisibility(View.GONE);
	    	  }
	      }
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProgItemClickListener(this));

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the adapter's cursor before the loader closes it.
		adapter.swapCursor(null);
	}

	public void applyCursor(Loader loader, Cursor data) {

		// A null or empty result leaves the adapter's current cursor in place.
		if ((loader== this.loader) && (data !=null)) {
			if(data.getCount() != 0)
			{
			   adapter.swapCursor(data);
		       adapter.notifyDataSetChanged();
			 }
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		applyCursor(loader, (Cursor) data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	

}
