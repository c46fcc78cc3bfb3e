package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

/**
 * Saves a new progression from the add form through the content provider. If the input is invalid,
 * it instead reports the first field that fails its check.
 */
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
        	values.put("n_tot_event", Integer.parseInt(activity.totalEventsInput.getText().toString()));
        	values.put("n_pred_event", Integer.parseInt(activity.attendedEventsInput.getText().toString()));
        	// "cassa" stores grossWin, while "cassa_init" stores the cash as typed, so the two
        	// columns can differ.
        	values.put("cassa", activity.grossWin);
        	values.put("cassa_init", Double.parseDouble(activity.cashInput.getText().toString()));
        	values.put("vinc_tot_att", AppUtils.round(activity.winningsTotal));
        	values.put("vinc_tot_net", AppUtils.round(activity.winningsNet));
        	// The return is total winnings over the typed cash, rounded. For example, 150 over 100
        	// gives 1.5.
        	values.put("rend", AppUtils.round(activity.winningsTotal / Double.parseDouble(activity.cashInput.getText().toString())));
        	values.put("avg_odd", AppUtils.round(
        			Double.parseDouble(
        					activity.oddInput.getText().toString())));
            // insert returns null when no row was created, and then the message shown depends on
            // loaded.
            Uri newUri = activity.getContentResolver().insert(ProgContract.contentUri, values);
        	if(newUri != null)
        		activity.finishWithProgName(activity.nameInput.getText().toString());
        	else {
            	// When not loaded, a failed insert is reported as a progression name that already
            	// exists.
            	if(!activity.loaded)
            		d.a(activity, "Progressione già esistente, cambia il nome! Se il problema persiste contattaci!",
                                    i.c).c();
            	else
            		d.a(activity, "Problema!",
				i.c).c();
            }
        } else try {
    		// The checks run in a fixed order and report only the first failure. Each parse below
    		// runs only after its field passed the emptiness check above it.
    		if(activity.nameInput.getText().length() == 0)
    		    d.a(activity, "Non hai inserito il nome della progressione!",
				i.a_3).c();
    		else if(activity.nameInput.getText().length() > 20)
    		    d.a(activity, "Il nome della progressione è troppo lungo! Il massimo numero di caratteri disponibili sono 20, tu ne hai inseriti " + activity.nameInput.getText().toString().length(),
				i.a_3).c();
    		else if(activity.totalEventsInput.getText().length() == 0)
    		    d.a(activity, "Il campo degli eventi totali non è stato compilato!",
				i.a_3).c();
    		else if(Integer.parseInt(activity.totalEventsInput.getText().toString()) > (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
    		    d.a(activity, "Non puoi creare una progressione con più di " + (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200) + " eventi!",
				i.a_3).c();
    		else if(activity.attendedEventsInput.getText().length() == 0)
    		    d.a(activity, "Il campo degli eventi attesi non è stato compilato!",
				i.a_3).c();
    		else if(Integer.parseInt(activity.attendedEventsInput.getText().toString()) == 0)
    		    d.a(activity, "Gli eventi attesi non possono essere 0!",
				i.a_3).c();
    		else if(activity.cashInput.getText().length() == 0)
    		   d.a(activity, "Il campo riguardo la cassa non è stato compilato!",
				i.a_3).c();
    		else if(Double.parseDouble(activity.cashInput.getText().toString()) < 1)
    		    d.a(activity, "Investi più soldi! La cassa non può essere così piccola!",
				i.a_3).c();
    		else if(activity.oddInput.getText().length() == 0)
    		    d.a(activity, "Non è stata inserita una quota media!",
				i.a_3).c();
    		else if(Double.parseDouble(activity.oddInput.getText().toString()) <= 1)
    		   d.a(activity, "Sicuro che la quota è più piccola di 1,0? Correggi!",
				i.a_3).c();
		} catch (NumberFormatException e) {
			// Text such as a lone decimal point is not a number.
			d.a(activity, "Hai inserito un numero non valido!", i.a_3).c();
		}
        }
}
