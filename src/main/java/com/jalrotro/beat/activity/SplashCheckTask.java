/*
 * Runnable that, when run, asks the splash activity to offer a backup restore.
 */
package com.jalrotro.beat.activity;

class SplashCheckTask implements Runnable {

	final SplashScreenActivity activity;
	
	SplashCheckTask(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.offerBackupRestore();
	}
}
