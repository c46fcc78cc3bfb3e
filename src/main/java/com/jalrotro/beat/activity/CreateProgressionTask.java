/*
 * Runnable that computes a progression from the four numeric inputs. It stores the odd, cash and
 * winnings figures on the activity and then shows the forecast.
 */
package com.jalrotro.beat.activity;

import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.utility.AppUtils;

class CreateProgressionTask implements Runnable {

	final SubmitProgressionListener listener;
	
	CreateProgressionTask(SubmitProgressionListener listener) {
		this.listener = listener;
	}
	
	//block di esecuzione
	@Override
	public void run() {
		// Parses the fields straight from their text, so it relies on the caller having validated
		// them first; text that is not a number would make the parse throw here.
		Event res = new NewCore().resolve(Integer.parseInt(listener.activity.totalEventsInput.getText().toString()),
				Integer.parseInt(listener.activity.attendedEventsInput.getText().toString()),
				Double.parseDouble(listener.activity.oddInput.getText().toString()),
				Double.parseDouble(listener.activity.cashInput.getText().toString()));

		listener.activity.odd = AppUtils.formatCurrency(res.getYield());
		listener.activity.grossWin = AppUtils.formatCurrency(Double.parseDouble(listener.activity.cashInput.getText().toString()));
		listener.activity.winningsTotal = res.getProfit();
		// Net winnings are the profit minus the formatted cash figure, so a profit of 150 with a
		// cash of 100 gives 50, provided formatting leaves 100 unchanged.
		listener.activity.winningsNet = res.getProfit() - listener.activity.grossWin;
		
		//mostra il forecast
		listener.activity.showForecast();
	}
}
