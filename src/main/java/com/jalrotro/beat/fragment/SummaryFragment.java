package com.jalrotro.beat.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.a.m;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.TypedTextView;
import com.jalrotro.beat.data.ParcelLinePoints;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;
import com.echo.holographlibrary.BarGraph;
import com.echo.holographlibrary.LineGraph;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import java.util.ArrayList;

/**
 * Summary of one progression: totals from its own row, plus a balance line chart and
 * initial/current cassa bars built from its events.
 */
public class SummaryFragment extends Fragment implements ae {

	private android.support.v4.a.f eventsLoader = null;
	private android.support.v4.a.f statsLoader = null;
	private int progId;

	LineGraph lineGraph;
	BarGraph barGraph;

	TypedTextView bagText;
	TypedTextView positiveText;
	TypedTextView negativeText;
	TypedTextView totalText;
	TypedTextView expectedWinText;
	TypedTextView netWinText;
	TypedTextView yieldText;
	TypedTextView avgOddText;
	TypedTextView noEventsText;

	ArrayList seriesList;
	ArrayList pointList;
	ArrayList barList;

	com.echo.holographlibrary.c lineSeries;
	com.echo.holographlibrary.e point;

	int totalEvents;
	int expectedEvents;
	int positiveCount = 0;
	int negativeCount = 0;
	// Zero until the progression row is loaded, so state saved before that still has values.
	Double cassa = 0.0;
	private Double cassaInit = 0.0;
	Double expectedWin = 0.0;
	Double netWin = 0.0;
	Double yieldValue = 0.0;
	Double avgOdd = 0.0;
	String currency;
	boolean firstCharged = true;

	private boolean noEvents = true;

	View root;

	/**
	 * Only the id is passed; all figures come from the two loaders.
	 */
	public static SummaryFragment newInstance(int progId) {
		SummaryFragment f = new SummaryFragment();
		Bundle args = new Bundle();
		args.putInt("prog_id", progId);
		f.g(args);
		return f;
	}

	@Override
	public m a(int id, Bundle args) {
		// Both queries bind the same progId: loader 1 matches the progression's own _id, loader 2
		// the events whose prog_id points to it.
		String[] selectionArgs = new String[] { progId + "" };

		switch (id) {
		case 1:
			eventsLoader = new android.support.v4.a.f(h(),
					ProgContract.contentUri, null, "_id = ?", selectionArgs,
					null);
			return eventsLoader;
		case 2:
			statsLoader = new android.support.v4.a.f(h(),
					EventContract.contentUri, null, "prog_id = ?",
					selectionArgs, null);
			return statsLoader;
		}

		return null;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container no view is built, and none of the view fields below are set.
		if (container == null) {
			return null;
		}

		root = inflater.inflate(R.layout.riassunto_layout, container, false);

		bagText = (TypedTextView) root.findViewById(R.id.bagCont);
		positiveText = (TypedTextView) root.findViewById(R.id.eventEsitPosCont);
		negativeText = (TypedTextView) root.findViewById(R.id.eventEsitNegCont);
		totalText = (TypedTextView) root.findViewById(R.id.numTotEventAttCont);
		expectedWinText = (TypedTextView) root.findViewById(R.id.vPrevCont);
		netWinText = (TypedTextView) root.findViewById(R.id.vincNetCont);
		yieldText = (TypedTextView) root.findViewById(R.id.rendTotCont);
		avgOddText = (TypedTextView) root.findViewById(R.id.avgOddCont);

		lineGraph = (LineGraph) root.findViewById(R.id.storico_vincite);
		barGraph = (BarGraph) root.findViewById(R.id.storico_cassa);
		noEventsText = (TypedTextView) root.findViewById(R.id.ifNotEvents);
		LinearLayout adContainer = (LinearLayout) root
				.findViewById(R.id.layoutAd);

		// The banner is shown only until a donation has been made
		SharedPreferences wmbPreference = this.h().getSharedPreferences(
				"donationBTDTBL", 0);
		if (wmbPreference != null) {
			Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
			if (!isFirstRun) {
				com.google.android.gms.ads.f adView = new com.google.android.gms.ads.f(
						h());

				// Banner size follows orientation; any other orientation leaves it at the default.
				if (Configuration.ORIENTATION_PORTRAIT == h().getResources()
						.getConfiguration().orientation) {
					adView.setAdSize(e_2.a);
				} else if (Configuration.ORIENTATION_LANDSCAPE == h()
						.getResources().getConfiguration().orientation) {
					adView.setAdSize(e_2.b);
				}
				adView.setAdUnitId("YOUR_PROGS_AD_UNIT_ID");
				String android_id = Settings.Secure.getString(h()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				AppUtils.encodeString(android_id).toUpperCase();
				adView.a(new d_2().a());
				adContainer.addView(adView);
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}

		Bundle args = g();
		if (args != null) {
			progId = args.getInt("prog_id");
		}
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(h());
		// The currency symbol is prefixed to every amount shown, defaulting to "€".
		currency = sharedPref.getString("valuta", "€");

		// Restores what e(Bundle) wrote, key for key; pointList is the list UpdateChartTask
		// redraws the line from.
		if (savedInstanceState != null) {
			expectedWinText.setText(currency
					+ savedInstanceState.getString("retr_vinc_tot"));
			netWinText.setText(currency
					+ savedInstanceState.getString("retr_vinc_net"));
			yieldText.setText(savedInstanceState.getString("retr_odd"));
			firstCharged = savedInstanceState.getBoolean("first_charged");
			noEvents = savedInstanceState.getBoolean("no_events");
			cassa = savedInstanceState.getDouble("cassa");
			cassaInit = savedInstanceState.getDouble("cassa_init");
			expectedWin = savedInstanceState.getDouble("vincita_prevista");
			netWin = savedInstanceState.getDouble("vincita_netta");
			yieldValue = savedInstanceState.getDouble("rendita");
			avgOdd = savedInstanceState.getDouble("avg_odd");
			totalEvents = savedInstanceState.getInt("eventi_totali");
			expectedEvents = savedInstanceState.getInt("eventi_attesi");
			positiveCount = savedInstanceState.getInt("eventi_positivi");
			negativeCount = savedInstanceState.getInt("eventi_negativi");
			pointList = savedInstanceState.getParcelableArrayList("line_point");
		}

		// On first load the whole view stays invisible until UpdateChartTask reveals it and clears
		// firstCharged.
		if (firstCharged) {
			root.setVisibility(View.INVISIBLE);
		}

		// Only loader 1 starts here; loader 2 is started from applyCursor after the progression
		// row is read, so cassaInit is set before events are summed.
		if (n().a(1) == null) {
			n().a(1, null, this);
		} else if (n().a(1).k()) {
			n().b(1, null, this);
		}

		lineGraph.setOnPointClickedListener(new PointClickListener(this));

		return root;
	}

	@Override
	public void a(Activity activity) {
		super.a(activity);
	}

	/**
	 * Does nothing; the charts keep their last data.
	 */
	@Override
	public void a(m loader) {
	}

	public void applyCursor(m loader, Cursor data) {

		// Only the first row is read, since the query matches a single _id.
		if (loader == eventsLoader) {
			if (data.getCount() != 0) {

				data.moveToFirst();
				progId = data
						.getInt(data.getColumnIndex("_id"));
				cassa = data.getDouble(data
						.getColumnIndex("cassa"));
				cassaInit = data.getDouble(data
						.getColumnIndex("cassa_init"));
				totalEvents = data
						.getInt(data
								.getColumnIndex(
										"n_tot_event"));
				expectedEvents = data
						.getInt(data
								.getColumnIndex(
										"n_pred_event"));
				expectedWin = data
						.getDouble(data
								.getColumnIndex(
										"vinc_tot_att"));
				netWin = data
						.getDouble(data
								.getColumnIndex(
										"vinc_tot_net"));
				yieldValue = data.getDouble(data
						.getColumnIndex("rend"));
				avgOdd = data
						.getDouble(data
								.getColumnIndex(
										"avg_odd"));

				// Chains the events query behind the progression row.
				if (n().a(2) == null) {
					n().a(2, null, this);
				} else if (n().a(2).k()) {
					n().b(2, null, this);
				}
			}
		} else if (loader == statsLoader) {
			if (data.getCount() != 0) {
				// Counters restart at zero so a reload does not add to earlier totals.
				positiveCount = 0;
				negativeCount = 0;
				data.moveToFirst();
				seriesList = new ArrayList();
				pointList = new ArrayList();
				
				lineSeries = new com.echo.holographlibrary.c();
				// Point 0 is cassaInit; each settled event adds win minus bet, e.g. cassaInit 100,
				// bet 10, win 25 gives a point at 115.
				Double max = cassaInit;
				Double min = cassaInit;
				Double sum = cassaInit;

				point = new com.echo.holographlibrary.e();
				point.a(0);
				point.a(sum);
				lineSeries.a(point);
				pointList.add(new ParcelLinePoints(Double.valueOf(point.b())));
				seriesList.add(0, lineSeries);

				// count advances for every row, settled or not, so x positions follow row order.
				int count = 1;
				do {

					// A result of -1 marks an event that has not been settled yet
					if (data.getInt(data.getColumnIndex("result")) != -1) {

						Double bet = data.getDouble(data
								.getColumnIndex("bet"));
						Double win = data.getDouble(data
								.getColumnIndex("win"));

						sum = sum + (win - bet);

						point = new com.echo.holographlibrary.e();
						point.a(count);
						point.a(sum);
						lineSeries.a(point);
						pointList.add(new ParcelLinePoints(Double.valueOf(point.b())));

						// Every index of seriesList holds the same lineSeries, which
						// PointClickListener looks up by point index.
						seriesList.add(lineSeries);
						if (max < sum) {
							max = sum;
						}
						if (min > sum) {
							min = sum;
						}
					}
					// result 0 counts as negative and 1 as positive; any other value, including
					// -1, counts as neither.
					if (data.getInt(data.getColumnIndex("result")) == 0) {
						negativeCount++;
					} else if (data.getInt(data.getColumnIndex("result")) == 1) {
						positiveCount++;
					}
					count++;
				} while (data.moveToNext());

				lineSeries.a(Color.parseColor("#FFBB33"));
				lineGraph.a();
				lineGraph.a(lineSeries);
				// Same 1000 margin as UpdateChartTask uses.
				lineGraph.a(Double.valueOf(min - 1000).floatValue(),
						Double.valueOf(max + 1000).floatValue());
				lineGraph.setLineToFill(0);
				lineGraph.setVisibility(View.VISIBLE);
				noEventsText.setVisibility(View.GONE);
				noEvents = false;
				// UpdateChartTask rebuilds the line from pointList and fills the text fields,
				// replacing what was drawn above.
				new UpdateChartTask(this,h()).execute();
			} else {
				positiveCount = 0;
				negativeCount = 0;
				lineSeries = new com.echo.holographlibrary.c();
				point = new com.echo.holographlibrary.e();
				pointList = new ArrayList();
				seriesList = new ArrayList();

				point.a(0);
				point.a(cassaInit);
				lineSeries.a(point);

				seriesList.add(0, lineSeries);
				pointList.add(new ParcelLinePoints(Double.valueOf(point.b())));
				noEvents = true;
				new UpdateChartTask(this,h()).execute();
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
	public void c() {
		super.c();
	}

	@Override
	public void e(Bundle outState) {
		// Every value restored in a(LayoutInflater, ...) is written here under the same key; keep
		// the two in step.
		outState.putString("retr_vinc_tot", expectedWinText.getText()
				.toString());
		outState.putString("retr_vinc_net", netWinText.getText().toString());
		outState.putString("retr_odd", yieldText.getText().toString());
		outState.putBoolean("first_charged", firstCharged);
		outState.putBoolean("no_events", noEvents);
		outState.putDouble("cassa", cassa);
		outState.putDouble("cassa_init", cassaInit);
		outState.putDouble("vincita_prevista", expectedWin);
		outState.putDouble("vincita_netta", netWin);
		outState.putDouble("rendita", yieldValue);
		outState.putDouble("avg_odd", avgOdd);
		outState.putInt("prog_id", progId);
		outState.putInt("eventi_totali", totalEvents);
		outState.putInt("eventi_attesi", expectedEvents);
		outState.putInt("eventi_positivi", positiveCount);
		outState.putInt("eventi_negativi", negativeCount);
		outState.putParcelableArrayList("line_point", pointList);
		super.e(outState);
	}

	@Override
	public void p() {
		super.p();
	}

	@Override
	public void r() {
		super.r();
	}

	

}
