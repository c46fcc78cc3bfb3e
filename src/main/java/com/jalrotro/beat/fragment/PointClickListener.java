package com.jalrotro.beat.fragment;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.utility.AppUtils;

/**
 * Shows a toast for a tapped point of the balance line: the starting cassa, or the gain or loss of
 * that bet.
 */
class PointClickListener implements com.echo.holographlibrary.d{

	final SummaryFragment summary;
	
	PointClickListener(SummaryFragment fragment){
		this.summary = fragment;
	}
	
	@Override
	public void a(int lineIndex, int pointIndex) {
	// For point n > 0 the change is point n minus point n-1, e.g. 115 after 100 reads as a win of
	// 15; a negative difference reads as a loss.
	if(pointIndex>0){
		// seriesList holds the same series at every index, so looking it up by pointIndex reaches
		// that series.
		com.echo.holographlibrary.e current = ((com.echo.holographlibrary.c) summary.seriesList.get(pointIndex)).b(pointIndex);
		com.echo.holographlibrary.e last = ((com.echo.holographlibrary.c) summary.seriesList.get(pointIndex)).b(pointIndex-1);
		
		ToastHelper.showToast(summary.h(), "Questa è stata la scommessa numero "+((int)current.a())+", con una "+(current.b()-last.b()<0 ? " perdita di " + summary.currency+ AppUtils.formatNumber(Double.valueOf(current.b()-last.b())):" vincita di " + summary.currency + AppUtils.formatNumber(Double.valueOf(current.b()-last.b())))
				, 1);
	} else {
		// Point 0 is the starting cassa.
		com.echo.holographlibrary.e current = ((com.echo.holographlibrary.c) summary.seriesList.get(pointIndex)).b(pointIndex);
		ToastHelper.showToast(summary.h(), "Inizio della progressione con "+ summary.currency+AppUtils.formatNumber((double) current.b())
				, 1);
	}
		
	}
	

}
