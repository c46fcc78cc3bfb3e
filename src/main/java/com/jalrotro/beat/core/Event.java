package com.jalrotro.beat.core;

/**
 * Result of a NewCore calculation: the yield (factor by which the cash grows), the stake on the
 * next event and the profit.
 */
public class Event {
	private double yield;
	private double stake;
	private double profit;

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getStake() {
		return stake;
	}

	public void setStake(double stake) {
		this.stake = stake;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}
}
