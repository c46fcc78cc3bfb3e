/*
 * Wraps two native functions from the BeatTheDealer library and packs their results into Event
 * objects. resolve fills in a yield and a profit, and resolveWithBet fills in a yield, a stake and
 * a profit. A zero r, or a yield below 1, gives an all-zero Event.
 */
package com.jalrotro.beat.core;

public class NewCore {
	static {                  
		// Runs once, when the class is initialised; if the library cannot be loaded, an
		// UnsatisfiedLinkError is thrown.
		System.loadLibrary("BeatTheDealer");        
	}       
	private native double resa(long rc, long r, double q, double p);
	private native double puntata(long rc, long r, double q, double p);
	
	public Event resolve(long rc, long r, double q, double p) {
		Event event = new Event();

		if (r == 0) {
			event.setYield(0.0);
		} else {
			event.setYield(Double.valueOf(resa(rc, r, q, q)));
		}
		if (event.getYield() >= 1) {
			event.setProfit(event.getYield() * p);
		} else {
			event.setYield(0.0);
			event.setStake(0.0);
			event.setProfit(0.0);
		}
		return event;
	}
	
	public Event resolveWithBet(long rc, long r, double q, double p, double b) {
		Event event = new Event();

		// With r equal to 0 the native code is not called, the yield is 0, and the branch below
		// zeroes everything.
		if (r == 0) {
			event.setYield(0.0);
		} else {
			event.setYield(Double.valueOf(resa(rc, r, q, p)));
		}
		if (event.getYield() >= 1) {
			// The native stake is a factor scaled by b, the cash that CalculateTask passes in.
			event.setStake(Double.valueOf(puntata(rc, r, q, p) * b));
		} else {
			event.setYield(0.0);
			event.setStake(0.0);
			event.setProfit(0.0);
		}
		// Profit is stake times (q - 1). For example, a stake of 10 at quota 2.5 gives 15, and a
		// quota of 1 or less gives 0.
		if (event.getStake() > 0.0 && q > 1.0) {
			event.setProfit(event.getStake() * (q - 1.0));
		} else {
			event.setProfit(0.0);
		}
		return event;
	}     
}
