package com.jalrotro.beat.utility;

/**
 * Outcome of a billing operation: a response code (0 is success) and a message.
 */
public class ErrorInfo {
    private final int response;
    private final String message;

    public ErrorInfo(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
