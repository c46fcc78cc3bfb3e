package com.jalrotro.beat.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.jalrotro.beat.R;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.data.ParcelLinePoints;
import com.jalrotro.beat.utility.AppUtils;

import java.util.ArrayList;

/**
 * Nothing runs in the background; all work happens in onPostExecute, with a non-cancelable dialog
 * only on first load.
 */
class UpdateChartTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog progressDialog;
	final SummaryFragment summary;
	private Activity activity;
	


	public UpdateChartTask(SummaryFragment fragment,Activity activity) {
		this.summary = fragment;
		this.activity =  activity;
	}

	@Override
	protected void onPreExecute() {
		// The dialog exists only while firstCharged is true, and finishUpdate dismisses it under
		// the same test, so the flag must not change in between.
		if (summary.firstCharged) {
			progressDialog = ProgressDialog.show(activity,
					"Caricamento dati in corso...", "Attendere prego...", true);
			progressDialog.setCancelable(false);

		}

	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	public void updateCharts() {

		// Both bars read GameState, not the cassa fields loaded by the fragment.
		summary.barList = new ArrayList();
		com.echo.holographlibrary.a_2 bar = new com.echo.holographlibrary.a_2();

		bar.a("Cassa Iniziale");
		bar.b(summary.currency+ AppUtils.formatNumber(Double.valueOf(GameState.getStake())));
		bar.a(Double.valueOf(GameState.getStake()).floatValue());
		bar.a(Color.parseColor("#99CC00"));
		summary.barList.add(0, bar);

		com.echo.holographlibrary.a_2 bar2 = new com.echo.holographlibrary.a_2();
		bar2.b(summary.currency+AppUtils.formatNumber(Double.valueOf(GameState.getBankroll())));
		bar2.a(Double.valueOf(GameState.getBankroll()).floatValue());
		bar2.a("Cassa attuale");
		bar2.a(Color.parseColor("#FFBB33"));
		summary.barList.add(1, bar2);

		if (summary.barList != null) {
			summary.barGraph.setBars(summary.barList);
			summary.barGraph.b();
		}

		// pointList must hold at least one point; applyCursor always adds the starting one.
		Double max = ((ParcelLinePoints) summary.pointList.get(0)).getValue();

		summary.lineSeries = new com.echo.holographlibrary.c();
		summary.seriesList = new ArrayList();
		Double min = max;
		// Rebuilds the series from pointList so a restored list can be drawn, tracking min and max
		// on the way.
		for (int i = 0; i < summary.pointList.size(); i++) {
			summary.point = new com.echo.holographlibrary.e();

			summary.point.a(i);
			summary.point.a(((ParcelLinePoints) summary.pointList.get(i))
					.getValue());

			summary.lineSeries.a(summary.point);
			// Same series at every index, as PointClickListener expects.
			summary.seriesList.add(i, summary.lineSeries);

			if (min > ((ParcelLinePoints) summary.pointList.get(i)).getValue()) {
				min = ((ParcelLinePoints) summary.pointList.get(i)).getValue();
			}
			if (max < ((ParcelLinePoints) summary.pointList.get(i)).getValue()) {
				max = ((ParcelLinePoints) summary.pointList.get(i)).getValue();
			}

		}

		summary.lineSeries.a(Color.parseColor("#FFBB33"));
		summary.lineGraph.a();
		summary.lineGraph.a(summary.lineSeries);

		// Keep a margin of 1000 above and below the plotted values
		summary.lineGraph.a(Double.valueOf(min - 1000).floatValue(),
				              Double.valueOf(max + 1000).floatValue());
		summary.lineGraph.setLineToFill(0);
		summary.lineGraph.setVisibility(View.VISIBLE);

		if (summary.pointList.size() != 0) {
			summary.noEventsText.setVisibility(View.GONE);
		} else {
			summary.noEventsText.setVisibility(View.VISIBLE);
			summary.noEventsText.setTextColor(summary.h().getResources().getColor(R.color.toasted_alert));
		}

		// Shown as total over expected, e.g. 3/10.
		summary.totalText.setText(summary.totalEvents + "/"
				+ summary.expectedEvents);
		summary.expectedWinText.setText(summary.currency+AppUtils.formatNumber(summary.expectedWin));
		summary.netWinText.setText(summary.currency+AppUtils.formatNumber(summary.netWin));
		summary.yieldText.setText(AppUtils.formatNumber(summary.yieldValue));
		summary.bagText.setText(summary.currency+AppUtils.formatNumber(summary.cassa));
		summary.avgOddText.setText("" + AppUtils.formatNumber(summary.avgOdd));
		summary.positiveText.setText(summary.positiveCount + "");
		summary.negativeText.setText(summary.negativeCount + "");
	}

	protected void finishUpdate(Void result) {
		updateCharts();
		// First load only: closes the dialog from onPreExecute, reveals the hidden view and clears
		// the flag so later reloads skip both.
		if (summary.firstCharged) {
			progressDialog.dismiss();
			summary.root.setVisibility(View.VISIBLE);
			summary.firstCharged = false;
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		finishUpdate(result);
	}
}
