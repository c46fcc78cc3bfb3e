package com.jalrotro.beat.fragment;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.m;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.beat.R;
import com.jalrotro.beat.progress.EventsAdapter;
import com.jalrotro.beat.provider.EventContract;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.twotoasters.jazzylistview.JazzyListView;

/**
 * Lists the events of one progression, newest first, with a banner that stays hidden once the
 * "donationMaked" flag is set.
 */
public class EventsFragment extends Fragment implements ae {
	private android.support.v4.a.f loader = null;
	private android.support.v4.widget.a_2 adapter = null;
	private int progId;
	private double cassa;
	private String currency;


	/**
	 * The id and cassa travel as arguments under "prog_id" and "cassa"; view creation reads them
	 * back under the same keys.
	 */
	public static EventsFragment newInstance(int progId, double cassa) {
		EventsFragment eventsFrag = new EventsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("prog_id",progId);
		bundle.putDouble("cassa", cassa);
		eventsFrag.g(bundle);
		return   eventsFrag;
	}

	@Override
	public m a(int id, Bundle args) {
		// Only loader id 1 is handled; any other id yields null.
		switch (id) {
		case 1:
			// progId is bound as a selection argument rather than written into the selection text.
			String[] selectionArgs = new String[] { progId + "" };
			loader = new android.support.v4.a.f(h(),
					EventContract.joinUri, null,
					                        "prog_id = ? ",
					                        selectionArgs,
					                        "masa_event_table._id DESC");

			return loader;
		}
		return null;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.events_fragment_layout,
				container, false);
		// Without arguments progId stays 0, so the query matches prog_id = 0.
		Bundle args = g();
		if (args != null) {
			progId = args.getInt("prog_id");
			cassa = args.getDouble("cassa");
		}

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(h());
		if(sharedPref != null){
			currency = sharedPref.getString("valuta", "€");
		}
		// The adapter starts with no cursor; rows appear only once applyCursor hands it one.
		adapter = new EventsAdapter(h(),null,-1,currency);

		// The first time, loader 1 is set up with this fragment as callback; an existing one goes
		// through n().b only when k() is true.
		if (n().a(1) == null) {
			n().a(1, null, this);
		} else if (n().a(1).k()) {
			n().b(1, null, this);
		}
		JazzyListView list = (JazzyListView) rootView
				.findViewById(R.id.eventList);
		list.setAdapter(adapter);
		list.setItemsCanFocus(false);
		

		LinearLayout adContainer = (LinearLayout) rootView
				.findViewById(R.id.eventAd);
		
		// The banner is shown only until a donation has been made
		SharedPreferences wmbPreference = this.h().getSharedPreferences("donationBTDTBL",0);
	      if(wmbPreference!= null){
	    	  Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
	    	  if (!isFirstRun)
	    	  {
		  			com.google.android.gms.ads.f adView = new com.google.android.gms.ads.f(h());
		  			adView.setAdUnitId("YOUR_EVENTS_AD_UNIT_ID");
		  			adView.setAdSize(e_2.g);
		  			adView.a(new d_2().a());
		  			adContainer.addView(adView);
	    	  } else {
	    		  adContainer.setVisibility(View.GONE);
	    	  }
	      }
		
		

		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void a(m loader) {
		adapter.b(null);
	}

	public void applyCursor(m loader, Cursor data) {

		// Results from any loader other than the one created in a(int, Bundle) are ignored.
		if (loader == this.loader) {
			// An empty result is not applied, so the adapter keeps whatever cursor it already had.
			if (data.getCount() != 0) {
				adapter.b(data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void a(m loader, Object data) {
		applyCursor(loader, (Cursor) data);
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void e(Bundle outState) {
		// Writes the same keys that newInstance stores as arguments.
		outState.putInt("prog_id", progId);
		outState.putDouble("cassa", cassa);
		super.e(outState);
	}

}
