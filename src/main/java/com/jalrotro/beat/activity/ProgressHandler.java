package com.jalrotro.beat.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Runs on the looper of the thread that created it. Each message carries the "saved" flag that
 * ProgressSaveThread posts every 500 ms.
 */
public class ProgressHandler extends Handler {

	final ProgActivity activity;
	final SharedPreferences preferences;
	
	//costruttore
	public ProgressHandler(ProgActivity activity) {
		this.activity = activity;
		// The event cap is read from key "eventiMassimi" and defaults to 200. The same fallback is
		// used when preferences is null.
		preferences = this.activity.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE);
	}
	
	//aggiorna il layout a seconda delle variabili finali
	private void updateProgressState() {
		// Remaining predicted events are compared with remaining total events, except when
		// totEventsHappened is 1. Example: tot 10 with 6 happened and pred 5 with 1 happened gives
		// 4 >= 4, which leads to the warning branch.
		Log.e("Debug PA", "" + activity.predEvents + " " + activity.predEventsHappened + " " + (activity.finishedNotice==null));
		//blocco l'estensione se gli eventi totali hanno raggiunto il massimo
		if(activity.totEvents == (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
			activity.canExtend = false;
		//se gli eventi predetti rimanenti non sono meno degli eventi totali rimanenti
		if(((activity.predEvents-activity.predEventsHappened) >= (activity.totEvents-activity.totEventsHappened)) && activity.totEventsHappened != 1)
			//se eventi totali == masssimi si arriva alla fine
			if(activity.totEvents == (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
				//notifico il termine della progressione col toast
				ToastHelper.showToast(activity, "Progressione terminata!", Toast.LENGTH_LONG);
			else {
				// All predicted events have happened, so the progression is over. The null check
				// on finishedNotice keeps each poll from building the dialog again.
				if(activity.predEvents == (activity.predEventsHappened)) {
					//notifico in modo pesante
					if(activity.finishedNotice == null) {
						if(activity.extendNotice != null)
							activity.extendNotice.hide();
						
						Configuration config = new Configuration.Builder().setDuration(-1).build();
						//creo le view
						activity.finishedNotice = Crouton.makeText(activity, "Progressione terminata!", Style.ALERT);
						//applico la configurazione
						activity.finishedNotice.setConfiguration(config);
						activity.finishedNotice.setOnClickListener(new ProgressFinishedDialogListener(this));
						activity.finishedNotice.show(); //mostro
					}
					
					//disabilito un ulteriore evento
					activity.canInsertEvent = false;
					// Insertion and extension stay off until something else resets them, and the
					// menu is rebuilt to match.
					activity.canExtend = false;
					activity.continuing = true;
					activity.invalidateOptionsMenu();
				} else {
					//notifico al principio in modo leggero
					if(activity.canInsertEvent) {
						if(activity.extendNotice == null) {
							Configuration config = new Configuration.Builder().setDuration(-1).build();
							//creo le view
							activity.extendNotice = Crouton.makeText(activity, "E' consigliabile allungare la progressione!", Style.ALERT);
							//applico la configurazione
							activity.extendNotice.setConfiguration(config);
							activity.extendNotice.setOnClickListener(new ProgressWarningDialogListener(this));
							activity.extendNotice.show(); //mostro
						}
					} else {
						// With insertion disabled, both dialogs are released and their fields set
						// to null so a later state can create them again.
						if(activity.finishedNotice != null) {
							activity.finishedNotice.cancel();
							activity.finishedNotice = null;
						}
						if(activity.extendNotice != null) {
							activity.extendNotice.cancel();
							activity.extendNotice = null;
						}
					}
				}
			}
		else
			if(activity.predEvents == activity.predEventsHappened) {
				// Same completion handling as above, reached when remaining predicted events fall
				// short or totEventsHappened is 1.
				if(activity.finishedNotice == null) {
					if(activity.extendNotice != null)
						activity.extendNotice.hide();
					
					Configuration config = new Configuration.Builder().setDuration(-1).build();
					//creo le view
					activity.finishedNotice = Crouton.makeText(activity, "Progressione terminata!", Style.ALERT);
					//applico la configurazione
					activity.finishedNotice.setConfiguration(config);
					activity.finishedNotice.setOnClickListener(new ProgressFinishedDialogListenerB(this));
					activity.finishedNotice.show(); //mostro
				}
				
				//disabilito un altro evento
				activity.canInsertEvent = false;
				activity.canExtend = false;
				activity.continuing = true;
				activity.invalidateOptionsMenu();
			} else
				if((activity.predEvents-activity.predEventsHappened)==(activity.totEvents-activity.totEventsHappened)) {
					// Remaining predicted equals remaining total, so the warning is shown once
					// while extendNotice stays set.
					if(activity.extendNotice == null) {
						Configuration config = new Configuration.Builder().setDuration(-1).build();
						//creo le view
						activity.extendNotice = Crouton.makeText(activity, "E' consigliabile allungare la progressione!", Style.ALERT);
						//applico la configurazione
						activity.extendNotice.setConfiguration(config);
						activity.extendNotice.setOnClickListener(new ProgressWarningDialogListenerB(this));
						activity.extendNotice.show(); //mostro
					}
				} else {
					if(activity.finishedNotice != null) {
						activity.finishedNotice.cancel();
						activity.finishedNotice = null;
					}
				}
		
		// This runs after the branches above, so zero cash overrides them: every action is
		// disabled and continuing ends false.
		if(activity.cash == 0) {
			activity.canInsertEvent = false;
			activity.canExtend = false;
			activity.continuing = false;
			if(activity.noCashNotice == null) {
				if(activity.extendNotice != null)
					activity.extendNotice.hide();
				Configuration config = new Configuration.Builder().setDuration(-1).build();
				//creo le view
				activity.noCashNotice = Crouton.makeText(activity, "Progressione terminata, hai finito i soldi!", Style.ALERT);
				//applico la configurazione
				activity.noCashNotice.setConfiguration(config);
				activity.noCashNotice.show(); //mostro
			}
		} else {
			if(activity.noCashNotice != null) {
				activity.noCashNotice.cancel();
				activity.noCashNotice = null;
			}
		}
		
		// Reset so the next polls, which send false, leave the layout alone until saved turns true
		// again.
		activity.saved = false;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// getBoolean gives false for a missing key, so such messages are ignored.
		if(msg.getData().getBoolean("saved"))
			updateProgressState();
	}
}
