// Stands in for the platform's DataException: a checked data error.
package com.zenrelix.common.exception;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
