/*
 * Background thread that runs from construction until stopPolling. About every 250 ms it sends the
 * handler a message saying whether the activity has loaded and whether the name field has text.
 */
package com.jalrotro.beat.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * Thread that reports the activity state to the handler every 250 ms.
 */
class ProgressPoller extends Thread {
    final AddProgActivity activity;
	/**
	 * Volatile so that a stopPolling call from another thread is seen by the loop in run.
	 */
	private volatile boolean running = false;
	
	private NameCheckHandler statusHandler = null;
	
	public ProgressPoller(AddProgActivity activity, NameCheckHandler statusHandler) {
		super();
		this.activity = activity;
		this.statusHandler = statusHandler;
		// Constructing the poller starts the thread at once; running guards against starting it
		// twice.
		this.startPolling();
	}
	
	private void sendStatus() {
		Message msg = this.statusHandler.obtainMessage();
		
		Bundle data = new Bundle();
		data.putBoolean("ok", activity.loaded);
		data.putBoolean("nomeProg", activity.nameInput.getText().length() != 0);
		
		msg.setData(data);
		
		
		this.statusHandler.sendMessage(msg);
	}
	
	public void startPolling() {
		if(!running) {
			running = true;
			this.start();
		}
	}
	
	public void stopPolling() {
		if(running) {
			running = false;
		}
	}
	
	@Override
	public void run() {
		while(running) {
			try {
				this.sendStatus();
				Thread.sleep(250);
			} catch(Exception ex) {
				// Any exception, including an interrupted sleep, is caught and the loop keeps
				// going while running is true.
				Log.getStackTraceString(ex);
			}
		}
	}
}
