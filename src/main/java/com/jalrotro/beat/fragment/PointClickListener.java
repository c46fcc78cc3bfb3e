/*
 * Shows a long toast for a point tapped on the summary line graph. For any point after the first,
 * it reports the change from the previous point: a loss when negative and a win otherwise,
 * including zero. For the first point it reports the starting balance. It reads seriesList and
 * currency directly from the SummaryFragment it was built with.
 */
package com.jalrotro.beat.fragment;

import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.utility.AppUtils;

import com.echo.holographlibrary.Line;
import com.echo.holographlibrary.LineGraph;
import com.echo.holographlibrary.LinePoint;

class PointClickListener implements LineGraph.OnPointClickedListener{

	final SummaryFragment summary;
	
	PointClickListener(SummaryFragment fragment){
		this.summary = fragment;
	}
	
	@Override
	public void onClick(int lineIndex, int pointIndex) {
	if(pointIndex>0){
		// seriesList holds the same Line at every index, so indexing it by pointIndex reaches the
		// one plotted line; e.g. Y 1000 then 950 gives a difference of -50, reported as a loss.
		LinePoint current = ((Line) summary.seriesList.get(pointIndex)).getPoint(pointIndex);
		LinePoint last = ((Line) summary.seriesList.get(pointIndex)).getPoint(pointIndex-1);
		
		ToastHelper.showToast(summary.getActivity(), "Questa è stata la scommessa numero "+((int)current.getX())+", con una "+(current.getY()-last.getY()<0 ? " perdita di " + summary.currency+ AppUtils.formatNumber(Double.valueOf(current.getY()-last.getY())):" vincita di " + summary.currency + AppUtils.formatNumber(Double.valueOf(current.getY()-last.getY())))
				, Toast.LENGTH_LONG);
	} else {
		LinePoint current = ((Line) summary.seriesList.get(pointIndex)).getPoint(pointIndex);
		ToastHelper.showToast(summary.getActivity(), "Inizio della progressione con "+ summary.currency+AppUtils.formatNumber((double) current.getY())
				, Toast.LENGTH_LONG);
	}
		
	}
	

}
