package com.jalrotro.beat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
				if(activity.helper == null) {
					// Shown once per duplicate name. While helper exists, repeated messages add
					// nothing.
					a.a.a.a.a.a_2 config = new a.a.a.a.a.c().a(-1).a();
					//crea l'view con la config
					activity.helper = a.a.a.a.a.d.a(activity, "Progressione esistente!", a.a.a.a.a.i.a_3);
					activity.helper.a(config);
					activity.helper.c();
					//disattiva il tasto crea
					if(activity.createButton.isEnabled())
						activity.createButton.setEnabled(false);
				}
			} else {
				//se nn è esistente e c'è già un helper nn serve e va tolto
				if(activity.helper != null) {
					// Clearing helper lets the next duplicate show a new one.
					activity.helper.f();
					activity.helper = null;
					//attiva il pulsante crea
					if(!activity.createButton.isEnabled())
						activity.createButton.setEnabled(true);
				}
			}
		} else
			activity.createButton.setEnabled(true);
		
		// Overrides every earlier step: create ends enabled exactly when calculated is true and no
		// duplicate-name notice is showing.
		if(activity.calculated && activity.helper == null)
			activity.createButton.setEnabled(true);
		else
			activity.createButton.setEnabled(false);
	}
	
	@Override
	public void handleMessage(Message msg) {
		//carica il bundle
		Bundle data = msg.getData();
		// Missing keys read as false, so such bundles are ignored.
		boolean ok = (boolean)data.getBoolean("ok"),
				nomeProg = data.getBoolean("nomeProg");
		if(ok) {
			if(nomeProg)
				//attiva o disattiva il pulsante da qui
				validateNameAndToggleButton();
		}
	}
}
