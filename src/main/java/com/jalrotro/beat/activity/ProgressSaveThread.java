package com.jalrotro.beat.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Polls activity.saved every 500 ms and posts it to the handler. startPolling runs this object on
 * a fresh Thread.
 */
public class ProgressSaveThread extends Thread {
	
	final ProgActivity activity;
	
	//variabili interne/imposta a false
	private volatile boolean running = false;	//trigger che stabilisce se il sistema sta funzionando
	private Thread thread = null;
	private ProgressHandler handler = null;
	
	public ProgressSaveThread(ProgActivity activity, ProgressHandler handler) {
		super();
		
		this.activity = activity;
		//handler a cui notificare lo stato del salvataggio
		this.handler = handler;
	}
	
	//metodo per inviare un messaggio con lo stato del salvataggio
	private void sendSavedState() {
		Message msg = handler.obtainMessage();
		//predisponi l'array dei parametri
		Bundle data = new Bundle();
		//inserisci il valore di ritorno
		data.putBoolean("saved", activity.saved);
		//inserisci i dati e invia
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	//avvia il polling
	public void startPolling() {
		// The running guard keeps one instance from starting a second polling thread.
		if(!running) {
			running = true;
			thread = new Thread(this);
			thread.start();
		}
	}
	
	//arresta il polling
	public void stopPolling() {
		if (running) {
			// The loop notices this after its current step, so at most one more message may
			// arrive.
			running = false;
			thread = null;
		}
	}

	//funzione principale del thread
	public void run() {
		// Any exception, including an interrupt during sleep, ends polling without notice.
		try {
			//continua ad inviare lo stato finché non si arresta
			while (running) {
				sendSavedState();
		        Thread.sleep(500); //aspetta mezzo secondo prima del prossimo messaggio
			}
		} catch (Exception e) {};
	}
}
