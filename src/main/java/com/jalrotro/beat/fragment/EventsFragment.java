/*
 * Lists the events of one progression, highest event id first, with a banner ad unless a donation
 * flag is set. newInstance stores the progression id and cassa as arguments, and onCreateView
 * reads them back. It then builds an EventsAdapter with no cursor and starts loader 1, whose
 * onCreateLoader queries EventContract.joinUri for that id. The loaded cursor reaches the adapter
 * through onLoadFinished and applyCursor, and onLoaderReset detaches it again. progId must be read
 * from the arguments before the loader starts, since onCreateLoader builds its selection from it.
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
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;

import com.jalrotro.beat.R;
import com.jalrotro.beat.progress.EventsAdapter;
import com.jalrotro.beat.provider.EventContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.twotoasters.jazzylistview.JazzyListView;

public class EventsFragment extends Fragment implements LoaderManager.LoaderCallbacks {
	/**
	 * Set in onCreateLoader so that applyCursor can tell which loader a result came from.
	 */
	private CursorLoader loader = null;
	private CursorAdapter adapter = null;
	private int progId;
	private double cassa;
	private String currency;


	/**
	 * The keys written here are the ones onCreateView reads back; a fragment made without this
	 * factory keeps progId at 0.
	 */
	public static EventsFragment newInstance(int progId, double cassa) {
		EventsFragment eventsFrag = new EventsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("prog_id",progId);
		bundle.putDouble("cassa", cassa);
		eventsFrag.setArguments(bundle);
		return   eventsFrag;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		switch (id) {
		case 1:
			// The id is passed as a bound string argument, so progId 7 gives selection args {"7"};
			// ordering by the event table's _id descending puts the highest event id first.
			String[] selectionArgs = new String[] { progId + "" };
			loader = new CursorLoader(getActivity(),
					EventContract.joinUri, null,
					                        "prog_id = ? ",
					                        selectionArgs,
					                        "masa_event_table._id DESC");

			return loader;
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.events_fragment_layout,
				container, false);
		Bundle args = getArguments();
		if (args != null) {
			progId = args.getInt("prog_id");
			cassa = args.getDouble("cassa");
		}

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		if(sharedPref != null){
			// Falls back to the euro sign when no "valuta" preference is stored.
			currency = sharedPref.getString("valuta", "€");
		}
		// Created before the loader is set up, because initLoader can hand an already loaded
		// cursor straight to onLoadFinished, which swaps it into this adapter.
		adapter = new EventsAdapter(getActivity(),null,-1,currency);

		// The first time, loader 1 is set up with this fragment as callback; an existing one goes
		// through restartLoader only when it is started.
		if (getLoaderManager().getLoader(1) == null) {
			getLoaderManager().initLoader(1, null, this);
		} else if (getLoaderManager().getLoader(1).isStarted()) {
			getLoaderManager().restartLoader(1, null, this);
		}
		JazzyListView list = (JazzyListView) rootView
				.findViewById(R.id.eventList);
		list.setAdapter(adapter);
		list.setItemsCanFocus(false);
		

		LinearLayout adContainer = (LinearLayout) rootView
				.findViewById(R.id.eventAd);
		
		// The banner is shown only until a donation has been made
		SharedPreferences wmbPreference = this.getActivity().getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
	      if(wmbPreference!= null){
	    	  Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
	    	  if (!isFirstRun)
	    	  {
		  			AdView adView = new AdView(getActivity());
		  			adView.setAdUnitId("YOUR_EVENTS_AD_UNIT_ID");
		  			adView.setAdSize(AdSize.SMART_BANNER);
		  			adView.loadAd(new AdRequest.Builder().build());
		  			adContainer.addView(adView);
	    	  } else {
	    		  adContainer.setVisibility(View.GONE);
	    	  }
	      }
		
		

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the adapter's cursor before the loader closes it, so the list no longer reads from
		// it.
		adapter.swapCursor(null);
	}

	public void applyCursor(Loader loader, Cursor data) {

		// Results from any loader other than the one created in onCreateLoader are ignored.
		if (loader == this.loader) {
			// An empty result is not swapped in, so the list keeps whatever cursor it showed
			// before.
			if (data.getCount() != 0) {
				adapter.swapCursor(data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The callbacks interface is used without type arguments, so the result arrives as Object
		// and is cast here.
		applyCursor(loader, (Cursor) data);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written under the same keys that newInstance uses.
		outState.putInt("prog_id", progId);
		outState.putDouble("cassa", cassa);
		super.onSaveInstanceState(outState);
	}

}
