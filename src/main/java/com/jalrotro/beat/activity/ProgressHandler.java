package com.jalrotro.beat.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;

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
		Log.e("Debug PA", "" + activity.predEvents + " " + activity.predEventsHappened + " " + (activity.banner==null));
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
				// on banner keeps each poll from building the dialog again.
				if(activity.predEvents == (activity.predEventsHappened)) {
					//notifico in modo pesante
					if(activity.banner == null) {
						if(activity.interstitial != null)
							activity.interstitial.f();
						
						a.a.a.a.a.a_2 request = new a.a.a.a.a.c().a(-1).a();
						//creo le view
						activity.banner = a.a.a.a.a.d.a(activity, "Progressione terminata!", a.a.a.a.a.i.a_3);
						//applico la configurazione
						activity.banner.a(request);
						activity.banner.a(new ProgressFinishedDialogListener(this));
						activity.banner.c(); //mostro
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
						if(activity.interstitial == null) {
							a.a.a.a.a.a_2 request = new a.a.a.a.a.c().a(-1).a();
							//creo le view
							activity.interstitial = a.a.a.a.a.d.a(activity, "E' consigliabile allungare la progressione!", a.a.a.a.a.i.a_3);
							//applico la configurazione
							activity.interstitial.a(request);
							activity.interstitial.a(new ProgressWarningDialogListener(this));
							activity.interstitial.c(); //mostro
						}
					} else {
						// With insertion disabled, both dialogs are released and their fields set
						// to null so a later state can create them again.
						if(activity.banner != null) {
							activity.banner.b();
							activity.banner = null;
						}
						if(activity.interstitial != null) {
							activity.interstitial.b();
							activity.interstitial = null;
						}
					}
				}
			}
		else
			if(activity.predEvents == activity.predEventsHappened) {
				// Same completion handling as above, reached when remaining predicted events fall
				// short or totEventsHappened is 1.
				if(activity.banner == null) {
					if(activity.interstitial != null)
						activity.interstitial.f();
					
					a.a.a.a.a.a_2 request = new a.a.a.a.a.c().a(-1).a();
					//creo le view
					activity.banner = a.a.a.a.a.d.a(activity, "Progressione terminata!", a.a.a.a.a.i.a_3);
					//applico la configurazione
					activity.banner.a(request);
					activity.banner.a(new ProgressFinishedDialogListenerB(this));
					activity.banner.c(); //mostro
				}
				
				//disabilito un altro evento
				activity.canInsertEvent = false;
				activity.canExtend = false;
				activity.continuing = true;
				activity.invalidateOptionsMenu();
			} else
				if((activity.predEvents-activity.predEventsHappened)==(activity.totEvents-activity.totEventsHappened)) {
					// Remaining predicted equals remaining total, so the warning is shown once
					// while interstitial stays set.
					if(activity.interstitial == null) {
						a.a.a.a.a.a_2 request = new a.a.a.a.a.c().a(-1).a();
						//creo le view
						activity.interstitial = a.a.a.a.a.d.a(activity, "E' consigliabile allungare la progressione!", a.a.a.a.a.i.a_3);
						//applico la configurazione
						activity.interstitial.a(request);
						activity.interstitial.a(new ProgressWarningDialogListenerB(this));
						activity.interstitial.c(); //mostro
					}
				} else {
					if(activity.banner != null) {
						activity.banner.b();
						activity.banner = null;
					}
				}
		
		// This runs after the branches above, so zero cash overrides them: every action is
		// disabled and continuing ends false.
		if(activity.cash == 0) {
			activity.canInsertEvent = false;
			activity.canExtend = false;
			activity.continuing = false;
			if(activity.nativeAd == null) {
				if(activity.interstitial != null)
					activity.interstitial.f();
				a.a.a.a.a.a_2 request = new a.a.a.a.a.c().a(-1).a();
				//creo le view
				activity.nativeAd = a.a.a.a.a.d.a(activity, "Progressione terminata, hai finito i soldi!", a.a.a.a.a.i.a_3);
				//applico la configurazione
				activity.nativeAd.a(request);
				activity.nativeAd.c(); //mostro
			}
		} else {
			if(activity.nativeAd != null) {
				activity.nativeAd.b();
				activity.nativeAd = null;
			}
		}
		
		// Reset so the next polls, which send false, leave the layout alone until saved turns true
		// again.
		activity.saved = false;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// getBoolean gives false for a missing key, so such messages are ignored.
		if((Boolean)msg.getData().getBoolean("saved"))
			updateProgressState();
	}
}
