/*
 * Checked exception carrying an optional message and no other state.
 */
package com.jalrotro.beat.utility;

public class BeatException extends Exception {

	public BeatException() {
        super();
    }

    public BeatException(String msg) {
        super(msg);
    }
}
