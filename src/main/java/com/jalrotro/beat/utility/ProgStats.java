/*
 * Mutable counters for one program, used while migrating from version 1: the program id, played
 * events and predicted events. Both event counts start at zero and are raised by the caller
 * through the setters.
 */
package com.jalrotro.beat.utility;

class ProgStats {
	final DatabaseHelper helper;
	private int progId;
	private int totalEvents;
	private int predictedEvents;
	
	ProgStats(DatabaseHelper helper) {
	      this.helper = helper;
	      this.totalEvents = 0;
	      this.predictedEvents = 0;
	}
	
	public int getTotalEvents() {
		return totalEvents;
	}
	public void setTotalEvents(int totalEvents) {
		this.totalEvents = totalEvents;
	}
	public int getPredictedEvents() {
		return predictedEvents;
	}
	public void setPredictedEvents(int predictedEvents) {
		this.predictedEvents = predictedEvents;
	}
	public int getProgId() {
		return progId;
	}
	public void setProgId(int progId) {
		this.progId = progId;
	}
}
