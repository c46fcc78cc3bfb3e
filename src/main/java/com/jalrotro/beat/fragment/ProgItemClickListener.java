/*
 * Opens ProgActivity for the tapped progression row, passing the row id cast to int as "prog_id"
 * and the text of the row's R.id.res view as "prog_name". It starts through the hosting activity
 * with request code 101, so that activity, not the fragment, receives the result.
 */
package com.jalrotro.beat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrotro.beat.R;
import com.jalrotro.beat.activity.ProgActivity;

class ProgItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final ProgsListFragment progFragment;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TextView resultsTv = ((TextView)view.findViewById(R.id.res));
		Intent intent = new Intent(progFragment.getActivity(), ProgActivity.class);
		intent.putExtra("prog_id",(int)id);
		intent.putExtra("prog_name",resultsTv.getText().toString());
		progFragment.getActivity().startActivityForResult(intent,101);
		
	}

	ProgItemClickListener(ProgsListFragment fragment){
		progFragment = fragment;
	}
	
	
	
}
