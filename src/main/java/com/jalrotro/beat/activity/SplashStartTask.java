/*
 * Runnable that, when run, calls openMainActivity on the splash activity.
 */
package com.jalrotro.beat.activity;

class SplashStartTask implements Runnable {

	final SplashScreenActivity activity;
	
	SplashStartTask(SplashScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.openMainActivity();
	}
}
