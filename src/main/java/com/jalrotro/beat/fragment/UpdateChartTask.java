/*
 * Refreshes the summary screen's charts and labels from the values SummaryFragment has loaded.
 * doInBackground does no work, so the task only sequences UI steps. onPreExecute shows a
 * non-cancelable progress dialog on the first load. onPostExecute runs finishUpdate, which calls
 * updateCharts and then, on the first load, dismisses the dialog, shows the root view and clears
 * firstCharged. The task must run after the fragment has put at least one entry in pointList.
 */
package com.jalrotro.beat.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.jalrotro.beat.R;
import com.jalrotro.beat.data.ParcelLinePoints;
import com.jalrotro.beat.utility.AppUtils;

import java.util.ArrayList;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.Line;
import com.echo.holographlibrary.LinePoint;

class UpdateChartTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Created only when firstCharged is set; finishUpdate dismisses it under the same check, and
	 * firstCharged is cleared only there.
	 */
	private ProgressDialog progressDialog;
	final SummaryFragment summary;
	private Activity activity;
	


	public UpdateChartTask(SummaryFragment fragment,Activity activity) {
		this.summary = fragment;
		this.activity =  activity;
	}

	@Override
	protected void onPreExecute() {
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

		// Both bars read the progression row that the fragment loaded, as the totals do.
		summary.barList = new ArrayList();
		Bar bar = new Bar();

		bar.setName("Cassa Iniziale");
		bar.setValueString(summary.currency+ AppUtils.formatNumber(summary.cassaInit));
		bar.setValue(summary.cassaInit.floatValue());
		bar.setColor(Color.parseColor("#99CC00"));
		summary.barList.add(0, bar);

		Bar bar2 = new Bar();
		bar2.setValueString(summary.currency+AppUtils.formatNumber(summary.cassa));
		bar2.setValue(summary.cassa.floatValue());
		bar2.setName("Cassa attuale");
		bar2.setColor(Color.parseColor("#FFBB33"));
		summary.barList.add(1, bar2);

		if (summary.barList != null) {
			summary.barGraph.setBars(summary.barList);
			summary.barGraph.update();
		}

		// The first entry is the starting balance, and it seeds both min and max.
		Double max = ((ParcelLinePoints) summary.pointList.get(0)).getValue();

		summary.lineSeries = new Line();
		summary.seriesList = new ArrayList();
		Double min = max;
		// X is the list index, so points are evenly spaced whatever X values applyCursor used; the
		// same Line is stored once per point for PointClickListener.
		for (int i = 0; i < summary.pointList.size(); i++) {
			summary.point = new LinePoint();

			summary.point.setX(i);
			summary.point.setY(((ParcelLinePoints) summary.pointList.get(i))
					.getValue());

			summary.lineSeries.addPoint(summary.point);
			summary.seriesList.add(i, summary.lineSeries);

			if (min > ((ParcelLinePoints) summary.pointList.get(i)).getValue()) {
				min = ((ParcelLinePoints) summary.pointList.get(i)).getValue();
			}
			if (max < ((ParcelLinePoints) summary.pointList.get(i)).getValue()) {
				max = ((ParcelLinePoints) summary.pointList.get(i)).getValue();
			}

		}

		summary.lineSeries.setColor(Color.parseColor("#FFBB33"));
		summary.lineGraph.removeAllLines();
		summary.lineGraph.addLine(summary.lineSeries);

		// Keep a margin of 1000 above and below the plotted values
		summary.lineGraph.setRangeY(Double.valueOf(min - 1000).floatValue(),
				              Double.valueOf(max + 1000).floatValue());
		summary.lineGraph.setLineToFill(0);
		summary.lineGraph.setVisibility(View.VISIBLE);

		if (summary.pointList.size() != 0) {
			summary.noEventsText.setVisibility(View.GONE);
		} else {
			summary.noEventsText.setVisibility(View.VISIBLE);
			summary.noEventsText.setTextColor(summary.getActivity().getResources().getColor(R.color.toasted_alert));
		}

		// Shown as total over expected events; e.g. 3 and 10 give "3/10".
		summary.totalText.setText(summary.totalEvents + "/"
				+ summary.expectedEvents);
		summary.expectedWinText.setText(summary.currency+AppUtils.formatNumber(summary.expectedWin));
		summary.netWinText.setText(summary.currency+AppUtils.formatNumber(summary.netWin));
		// The yield and the average odd are shown without the currency sign.
		summary.yieldText.setText(AppUtils.formatNumber(summary.yieldValue));
		summary.bagText.setText(summary.currency+AppUtils.formatNumber(summary.cassa));
		summary.avgOddText.setText("" + AppUtils.formatNumber(summary.avgOdd));
		summary.positiveText.setText(summary.positiveCount + "");
		summary.negativeText.setText(summary.negativeCount + "");
	}

	protected void finishUpdate(Void result) {
		updateCharts();
		if (summary.firstCharged) {
			// Reached only on the first load, when onPreExecute created the dialog; the root view
			// hidden in onCreateView becomes visible here.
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
