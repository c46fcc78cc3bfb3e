/*
 * Shows the summary of one progression: totals, outcome counts, a bar chart of starting and
 * current balance, and a line chart of the balance after each settled event. onCreateView reads
 * the progression id, restores saved values and starts loader 1 for the progression row. When that
 * row arrives, applyCursor copies its totals into fields and only then starts loader 2 for the
 * progression's events, folding their rows into a running balance that starts at cassaInit. Each
 * pass over the events ends by running UpdateChartTask, which redraws from pointList, fills the
 * labels and, on the first load, reveals the hidden view. UpdateChartTask and PointClickListener
 * read and write this fragment's package-private views and values directly.
 */
package com.jalrotro.beat.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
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
import com.echo.holographlibrary.Line;
import com.echo.holographlibrary.LineGraph;
import com.echo.holographlibrary.LinePoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SummaryFragment extends Fragment implements LoaderManager.LoaderCallbacks {

	private CursorLoader eventsLoader = null;
	private CursorLoader statsLoader = null;
	private int progId;

	/**
	 * Package-private so that UpdateChartTask and PointClickListener can reach the charts and
	 * labels directly.
	 */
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

	/**
	 * seriesList holds the same Line once per plotted point, which lets PointClickListener index
	 * it by point. pointList keeps only the Y values as ParcelLinePoints, so they survive
	 * onSaveInstanceState and UpdateChartTask can redraw from them. barList is filled by
	 * UpdateChartTask.
	 */
	ArrayList seriesList;
	ArrayList pointList;
	ArrayList barList;

	Line lineSeries;
	LinePoint point;

	int totalEvents;
	int expectedEvents;
	int positiveCount = 0;
	int negativeCount = 0;
	// Zero until the progression row is loaded, so state saved before that still has values.
	Double cassa = 0.0;
	Double cassaInit = 0.0;
	Double expectedWin = 0.0;
	Double netWin = 0.0;
	Double yieldValue = 0.0;
	Double avgOdd = 0.0;
	String currency;
	/**
	 * True until the first UpdateChartTask finishes; while it is set, the root view stays hidden
	 * and that task shows a progress dialog.
	 */
	boolean firstCharged = true;

	/**
	 * Saved and restored across recreation; applyCursor sets it according to whether the events
	 * cursor had rows.
	 */
	private boolean noEvents = true;

	View root;

	/**
	 * Passes the progression id as the "prog_id" argument that onCreateView reads before any
	 * loader is started.
	 */
	public static SummaryFragment newInstance(int progId) {
		SummaryFragment f = new SummaryFragment();
		Bundle args = new Bundle();
		args.putInt("prog_id", progId);
		f.setArguments(args);
		return f;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// progId comes from onCreateView, which sets it before initLoader; both loaders bind it as
		// a string argument.
		String[] selectionArgs = new String[] { progId + "" };

		switch (id) {
		case 1:
			// Loader 1 selects the progression row whose _id is progId.
			eventsLoader = new CursorLoader(getActivity(),
					ProgContract.contentUri, null, "_id = ?", selectionArgs,
					null);
			return eventsLoader;
		case 2:
			// Loader 2 selects all events of the progression in the provider's default order,
			// which sets the order of points on the line.
			statsLoader = new CursorLoader(getActivity(),
					EventContract.contentUri, null, "prog_id = ?",
					selectionArgs, null);
			return statsLoader;
		}

		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container there is nothing to attach to, so no view is built and no loader is
		// started.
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
		SharedPreferences wmbPreference = this.getActivity().getSharedPreferences(
				"donationBTDTBL", Context.MODE_PRIVATE);
		if (wmbPreference != null) {
			Boolean isFirstRun = wmbPreference.getBoolean("donationMaked", false);
			if (!isFirstRun) {
				AdView adView = new AdView(
						getActivity());

				if (Configuration.ORIENTATION_PORTRAIT == getActivity().getResources()
						.getConfiguration().orientation) {
					adView.setAdSize(AdSize.BANNER);
				} else if (Configuration.ORIENTATION_LANDSCAPE == getActivity()
						.getResources().getConfiguration().orientation) {
					adView.setAdSize(AdSize.FULL_BANNER);
				}
				adView.setAdUnitId("YOUR_PROGS_AD_UNIT_ID");
				String android_id = Settings.Secure.getString(getActivity()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				AppUtils.encodeString(android_id).toUpperCase();
				adView.loadAd(new AdRequest.Builder().build());
				adContainer.addView(adView);
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}

		Bundle args = getArguments();
		if (args != null) {
			progId = args.getInt("prog_id");
		}
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Falls back to the euro sign when no "valuta" preference is stored.
		currency = sharedPref.getString("valuta", "€");

		// Restores what onSaveInstanceState wrote, key for key; pointList is the list UpdateChartTask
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

		// Keeps empty labels out of sight until UpdateChartTask has filled them; a restored false
		// leaves the view visible after recreation.
		if (firstCharged) {
			root.setVisibility(View.INVISIBLE);
		}

		// Only loader 1 starts here; loader 2 waits for the progression row, because the line
		// starts from its cassaInit.
		if (getLoaderManager().getLoader(1) == null) {
			getLoaderManager().initLoader(1, null, this);
		} else if (getLoaderManager().getLoader(1).isStarted()) {
			getLoaderManager().restartLoader(1, null, this);
		}

		lineGraph.setOnPointClickedListener(new PointClickListener(this));

		return root;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Nothing to release here: applyCursor copies values out of each cursor and keeps no reference
	 * to it.
	 */
	@Override
	public void onLoaderReset(Loader loader) {
	}

	public void applyCursor(Loader loader, Cursor data) {

		// eventsLoader is loader 1, whose cursor holds the progression row; only its first row is
		// read.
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

				// Restarting a started loader 2 reloads the events whenever the progression row is
				// delivered again; with no progression row, loader 2 is never started from here.
				if (getLoaderManager().getLoader(2) == null) {
					getLoaderManager().initLoader(2, null, this);
				} else if (getLoaderManager().getLoader(2).isStarted()) {
					getLoaderManager().restartLoader(2, null, this);
				}
			}
		} else if (loader == statsLoader) {
			if (data.getCount() != 0) {
				// Counts are rebuilt from scratch on each delivery.
				positiveCount = 0;
				negativeCount = 0;
				data.moveToFirst();
				seriesList = new ArrayList();
				pointList = new ArrayList();
				
				lineSeries = new Line();
				// min and max start at the starting balance, so the Y range always includes it.
				Double max = cassaInit;
				Double min = cassaInit;
				Double sum = cassaInit;

				point = new LinePoint();
				point.setX(0);
				point.setY(sum);
				lineSeries.addPoint(point);
				pointList.add(new ParcelLinePoints(Double.valueOf(point.getY())));
				seriesList.add(0, lineSeries);

				// count advances for every row, settled or not, so X values skip unsettled events;
				// e.g. rows settled, unsettled, settled give X 1 and 3. UpdateChartTask later
				// replots with X equal to the list index, which closes such gaps.
				int count = 1;
				do {

					// A result of -1 marks an event that has not been settled yet
					if (data.getInt(data.getColumnIndex("result")) != -1) {

						Double bet = data.getDouble(data
								.getColumnIndex("bet"));
						Double win = data.getDouble(data
								.getColumnIndex("win"));

						// Each settled event adds its net result; e.g. with cassaInit 1000, bet
						// 100 and win 0 gives 900, then bet 50 and win 120 gives 970.
						sum = sum + (win - bet);

						point = new LinePoint();
						point.setX(count);
						point.setY(sum);
						lineSeries.addPoint(point);
						pointList.add(new ParcelLinePoints(Double.valueOf(point.getY())));

						seriesList.add(lineSeries);
						if (max < sum) {
							max = sum;
						}
						if (min > sum) {
							min = sum;
						}
					}
					// Result 0 counts as a loss and 1 as a win; any other value, including -1, is
					// counted as neither.
					if (data.getInt(data.getColumnIndex("result")) == 0) {
						negativeCount++;
					} else if (data.getInt(data.getColumnIndex("result")) == 1) {
						positiveCount++;
					}
					count++;
				} while (data.moveToNext());

				lineSeries.setColor(Color.parseColor("#FFBB33"));
				lineGraph.removeAllLines();
				lineGraph.addLine(lineSeries);
				// Leaves a margin of 1000 above the highest and below the lowest balance; e.g.
				// balances from 900 to 1000 give a range of -100 to 2000.
				lineGraph.setRangeY(Double.valueOf(min - 1000).floatValue(),
						Double.valueOf(max + 1000).floatValue());
				lineGraph.setLineToFill(0);
				lineGraph.setVisibility(View.VISIBLE);
				noEventsText.setVisibility(View.GONE);
				noEvents = false;
				// UpdateChartTask redraws this line from pointList and then fills the bars and
				// labels.
				new UpdateChartTask(this,getActivity()).execute();
			} else {
				// With no events, the line holds only the starting balance at X 0, which is also
				// the single entry UpdateChartTask reads as pointList's first value.
				positiveCount = 0;
				negativeCount = 0;
				lineSeries = new Line();
				point = new LinePoint();
				pointList = new ArrayList();
				seriesList = new ArrayList();

				point.setX(0);
				point.setY(cassaInit);
				lineSeries.addPoint(point);

				seriesList.add(0, lineSeries);
				pointList.add(new ParcelLinePoints(Double.valueOf(point.getY())));
				noEvents = true;
				new UpdateChartTask(this,getActivity()).execute();
			}
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Results arrive as Object because the callbacks interface is used without type arguments.
		applyCursor(loader, (Cursor) data);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Every value restored in onCreateView is written here under the same key; keep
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
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

}
