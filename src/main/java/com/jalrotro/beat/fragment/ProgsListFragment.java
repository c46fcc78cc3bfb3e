package com.jalrotro.beat.fragment;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.a.m;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrotro.beat.R;
import com.jalrotro.beat.progress.ProgressCursorAdapter;
import com.jalrotro.beat.provider.ProgContract;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.twotoasters.jazzylistview.JazzyListView;

/**
 * Lists every progression; tapping a row opens it through ProgItemClickListener.
 */
public class ProgsListFragment extends Fragment implements ae {
	private ListView listView = null;
	private android.support.v4.a.f loader = null;
	private android.support.v4.widget.a_2 adapter = null;
	private LinearLayout adContainer;

	@Override
	public m a(int id, Bundle args) {
		
		switch(id){
			case 1:
				// No selection and no sort order, so all rows come back in the provider's default
				// order.
				loader = new android.support.v4.a.f(h(), ProgContract.contentUri,
						null, null, null, null);
				
				return loader;
		}
		return null;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.progs_list_fragment_layout, container,
				false);
		// The adapter starts empty; applyCursor supplies the cursor later.
		adapter = new ProgressCursorAdapter(h(), null, -1,h());
		
		// Loader 1 is set up once with this fragment as callback; an existing one goes through
		// n().b only when k() is true.
		if (n().a(1) == null) {
			n().a(1, null, this);
		} else if (n().a(1).k()) {
			n().b(1, null, this);
		}
		
		listView = (JazzyListView)rootView.findViewById(R.id.result);
		adContainer = (LinearLayout)rootView.findViewById(R.id.progAd);
		
		// The banner is shown only until a donation has been made
		SharedPreferences wmbPreference = this.h().getSharedPreferences("donationBTDTBL",0);
	      if(wmbPreference!= null){
	    	  Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
	    	  if (!isFirstRun)
	    	  {
		  			com.google.android.gms.ads.f adView = new com.google.android.gms.ads.f(h());
		  			adView.setAdSize(e_2.g);
		  			adView.setAdUnitId("YOUR_PROGS_AD_UNIT_ID");
		  			adView.a(new d_2().a());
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
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void a(m loader) {
		adapter.b(null);
	}

	public void applyCursor(m loader, Cursor data) {

		// Only this fragment's own loader is applied, and a null or empty cursor leaves the
		// adapter unchanged.
		if ((loader== this.loader) && (data !=null)) {
			if(data.getCount() != 0)
			{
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
	public void c() {
		super.c();
	}

	@Override
	public void e(Bundle outState) {
		// No fragment state of its own is stored; everything shown comes from the loader.
		super.e(outState);
	}
	
	

}
