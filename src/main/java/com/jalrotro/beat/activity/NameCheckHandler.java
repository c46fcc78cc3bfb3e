package com.jalrotro.beat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Only messages with both "ok" and "nomeProg" true reach name validation.
 */
class NameCheckHandler extends Handler {

	final AddProgActivity activity;
	
	NameCheckHandler(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//metodo che aggiorna l'interfaccia con l'abilitazione o meno del tasto crea
	private void validateNameAndToggleButton() {
		//se nn c'e alcun elemento allora si può salvare
		if(activity.names != null) {
			//altrimenti controlla se il nome inserito è contenuto all'interno dell'array di nomi
			if(activity.names.contains(activity.nameInput.getText().toString())) {
				//se è già esistente crea il dialog se esso non esiste
				if(activity.duplicateNameNotice == null) {
					// Shown once per duplicate name. While duplicateNameNotice exists, repeated messages add
					// nothing.
					Configuration config = new Configuration.Builder().setDuration(-1).build();
					//crea l'view con la config
					activity.duplicateNameNotice = Crouton.makeText(activity, "Progressione esistente!", Style.ALERT);
					activity.duplicateNameNotice.setConfiguration(config);
					activity.duplicateNameNotice.show();
					//disattiva il tasto crea
					if(activity.createButton.isEnabled())
						activity.createButton.setEnabled(false);
				}
			} else {
				//se nn è esistente e c'è già un duplicateNameNotice nn serve e va tolto
				if(activity.duplicateNameNotice != null) {
					// Clearing duplicateNameNotice lets the next duplicate show a new one.
					activity.duplicateNameNotice.hide();
					activity.duplicateNameNotice = null;
					//attiva il pulsante crea
					if(!activity.createButton.isEnabled())
						activity.createButton.setEnabled(true);
				}
			}
		} else
			activity.createButton.setEnabled(true);
		
		// Overrides every earlier step: create ends enabled exactly when calculated is true and no
		// duplicate-name notice is showing.
		if(activity.calculated && activity.duplicateNameNotice == null)
			activity.createButton.setEnabled(true);
		else
			activity.createButton.setEnabled(false);
	}
	
	@Override
	public void handleMessage(Message msg) {
		//carica il bundle
		Bundle data = msg.getData();
		// Missing keys read as false, so such bundles are ignored.
		boolean ok = data.getBoolean("ok"),
				nomeProg = data.getBoolean("nomeProg");
		if(ok) {
			if(nomeProg)
				//attiva o disattiva il pulsante da qui
				validateNameAndToggleButton();
		}
	}
}
