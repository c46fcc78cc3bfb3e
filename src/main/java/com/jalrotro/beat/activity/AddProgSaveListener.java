/*
 * Saves a new progression from the add form. When the activity's own check passes, it copies the
 * typed fields and the activity's computed win figures into one ContentValues and inserts them
 * through the content resolver. A returned URI ends the activity with the entered name, and a null
 * one shows an info crouton. When the check fails, it re-tests the fields in a fixed order and
 * alerts on the first problem found. The activity's input views and numeric fields are read
 * directly at click time, so they must already hold current values.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class AddProgSaveListener implements View.OnClickListener {
	final AddProgActivity activity;
    final SharedPreferences preferences;
	
	AddProgSaveListener(final AddProgActivity acty, final SharedPreferences prefs) {
        activity = acty;
        preferences = prefs;
    }
	
	@Override
	public void onClick(View v) {
        if(activity.isInputValid()) {
        	ContentValues values = new ContentValues();
        	values.put("name", activity.nameInput.getText().toString());
        	values.put("descr", activity.descriptionInput.getText().toString() != null ? activity.descriptionInput.getText().toString() : "");
        	// These parses sit outside the try block below, so a NumberFormatException raised here
        	// is not caught by this method.
        	values.put("n_tot_event", Integer.parseInt(activity.totalEventsInput.getText().toString()));
        	values.put("n_pred_event", Integer.parseInt(activity.attendedEventsInput.getText().toString()));
        	values.put("cassa", activity.grossWin);
        	// "cassa" takes the activity's grossWin value, while "cassa_init" keeps the starting
        	// cash exactly as typed.
        	values.put("cassa_init", Double.parseDouble(activity.cashInput.getText().toString()));
        	values.put("vinc_tot_att", AppUtils.round(activity.winningsTotal));
        	values.put("vinc_tot_net", AppUtils.round(activity.winningsNet));
        	// "rend" is the total winnings divided by the typed starting cash, passed through
        	// AppUtils.round. For example, 150 over a cash of 100 gives 1.5 before rounding.
        	values.put("rend", AppUtils.round(activity.winningsTotal / Double.parseDouble(activity.cashInput.getText().toString())));
        	values.put("avg_odd", AppUtils.round(
        			Double.parseDouble(
        					activity.oddInput.getText().toString())));
            // insert returns null when the provider adds no row, and that null decides which
            // branch below runs.
            Uri newUri = activity.getContentResolver().insert(ProgContract.contentUri, values);
        	if(newUri != null)
        		activity.finishWithProgName(activity.nameInput.getText().toString());
        	else {
            	// The message depends on the activity's loaded flag: when it is false, the crouton
            	// asks for a different name because the progression already exists; when it is
            	// true, a generic problem message is shown.
            	if(!activity.loaded)
            		Crouton.makeText(activity, "Progressione già esistente, cambia il nome! Se il problema persiste contattaci!",
                                    Style.INFO).show();
            	else
            		Crouton.makeText(activity, "Problema!",
				Style.INFO).show();
            }
        } else try {
    		// Only the first failing check shows an alert, in this order: name empty or over 20
    		// characters, total events empty or above "eventiMassimi" (200 by default, or when
    		// preferences is null), attended events empty or 0, cash empty or below 1, odd empty
    		// or at most 1. If a parse throws, the catch shows one general invalid-number alert.
    		if(activity.nameInput.getText().length() == 0)
    		    Crouton.makeText(activity, "Non hai inserito il nome della progressione!",
				Style.ALERT).show();
    		else if(activity.nameInput.getText().length() > 20)
    		    Crouton.makeText(activity, "Il nome della progressione è troppo lungo! Il massimo numero di caratteri disponibili sono 20, tu ne hai inseriti " + activity.nameInput.getText().toString().length(),
				Style.ALERT).show();
    		else if(activity.totalEventsInput.getText().length() == 0)
    		    Crouton.makeText(activity, "Il campo degli eventi totali non è stato compilato!",
				Style.ALERT).show();
    		else if(Integer.parseInt(activity.totalEventsInput.getText().toString()) > (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
    		    Crouton.makeText(activity, "Non puoi creare una progressione con più di " + (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200) + " eventi!",
				Style.ALERT).show();
    		else if(activity.attendedEventsInput.getText().length() == 0)
    		    Crouton.makeText(activity, "Il campo degli eventi attesi non è stato compilato!",
				Style.ALERT).show();
    		else if(Integer.parseInt(activity.attendedEventsInput.getText().toString()) == 0)
    		    Crouton.makeText(activity, "Gli eventi attesi non possono essere 0!",
				Style.ALERT).show();
    		else if(activity.cashInput.getText().length() == 0)
    		   Crouton.makeText(activity, "Il campo riguardo la cassa non è stato compilato!",
				Style.ALERT).show();
    		else if(Double.parseDouble(activity.cashInput.getText().toString()) < 1)
    		    Crouton.makeText(activity, "Investi più soldi! La cassa non può essere così piccola!",
				Style.ALERT).show();
    		else if(activity.oddInput.getText().length() == 0)
    		    Crouton.makeText(activity, "Non è stata inserita una quota media!",
				Style.ALERT).show();
    		else if(Double.parseDouble(activity.oddInput.getText().toString()) <= 1)
    		   Crouton.makeText(activity, "Sicuro che la quota è più piccola di 1,0? Correggi!",
				Style.ALERT).show();
		} catch (NumberFormatException e) {
			// Text such as a lone decimal point is not a number.
			Crouton.makeText(activity, "Hai inserito un numero non valido!", Style.ALERT).show();
		}
        }
}
