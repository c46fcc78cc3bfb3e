package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class SubmitProgressionListener implements View.OnClickListener {

	final AddProgActivity activity;
	final SharedPreferences preferences;
	
	SubmitProgressionListener(AddProgActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}
	
	//eventListener da assegnare al bottone di calcolo
	@Override
	public void onClick(View v) {
		// Set true before validation, so it stays true even when input fails. On failure only the
		// first failing check is reported, in this order: events empty, over cap, attended empty,
		// attended 0, cash empty, cash below 1.0, odd empty, odd 1.0 or below, a field that is not a
		// number. Otherwise nothing is shown.
		activity.calculated = true;
		//se l'input è valido esegue il calcolo, altrimenti segnala l'errore
		if(activity.isCalcInputValid()) {
			//esegui calcolo in un nuovo handler
			Handler handler = new Handler();
			// Posted to the current thread's looper, so the calculation runs after this click
			// returns.
			handler.post(new CreateProgressionTask(this));
		} else try {
			//controlla i 4 campi di input
			if(activity.totalEventsInput.getText().length() == 0)
				Crouton.makeText(activity, "Il campo degli eventi totali non è stato compilato!", Style.ALERT).show();
			else
				if(Integer.parseInt(activity.totalEventsInput.getText().toString()) > (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
					Crouton.makeText(activity, "Non puoi creare una progressione con più di " + (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200) + " eventi!", Style.ALERT).show();
				else
					if(activity.attendedEventsInput.getText().length() == 0)
						Crouton.makeText(activity, "Il campo degli eventi attesi non è stato compilato!", Style.ALERT).show();
					else
						if(Integer.parseInt(activity.attendedEventsInput.getText().toString()) == 0)
							Crouton.makeText(activity, "Gli eventi attesi non possono essere 0!", Style.ALERT).show();
						else
							if(activity.cashInput.getText().length() == 0)
								Crouton.makeText(activity, "Il campo riguardo la cassa non è stato compilato!", Style.ALERT).show();
							else
								if(Double.parseDouble(activity.cashInput.getText().toString()) < 1.0)
									Crouton.makeText(activity, "Investi più soldi! La cassa non può essere così piccola!", Style.ALERT).show();
								else
									if(activity.oddInput.getText().length() == 0)
										Crouton.makeText(activity, "Non è stata inserita una quota media!", Style.ALERT).show();
									else
										if(Double.parseDouble(activity.oddInput.getText().toString())<=1.0)
											Crouton.makeText(activity, "Sicuro che la quota è più piccola di 1,0? Correggi!", Style.ALERT).show();
		} catch (NumberFormatException e) {
			// Text such as a lone decimal point is not a number.
			Crouton.makeText(activity, "Hai inserito un numero non valido!", Style.ALERT).show();
		}
	}
}
