package com.jalrotro.beat.utility;

/**
 * Generic class representing exceptions with an associated error code.
 *
 */
public class CodedException extends Exception {
    ErrorInfo error;
    
    /**
     * Constructs a new {@code CodedException} that associates the given error code
     * with the given message.
     * @param code The error code.
     * @param message The error message.
     */
    public CodedException(int code, String message) {
        this(new ErrorInfo(code, message));
    }

    /**
     * Constructs a new {@code CodedException} that associates the given error code
     * with the given message and cause of the Exception.
     * @param code The error code.
     * @param message The error message.
     * @param cause The error cause.
     */
    public CodedException(int code, String message, Exception cause) {
        this(new ErrorInfo(code, message), cause);
    }

    /**
     * Constructs a new {@code CodedException} for the given error object.
     * @param error The error object.
     */
    public CodedException(ErrorInfo error) {
        this(error, null);
    }

    /**
     * Constructs a new {@code CodedException} for the given error object
     * and exception cause.
     * @param error The error object.
     * @param cause The error cause.
     */
    public CodedException(ErrorInfo error, Exception cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    /**
     * Returns the object representing the error code and message.
     * @return a reference to the error object
     */
    public ErrorInfo getError() {
        return error;
    }
}
