/*
 * Checked exception carrying only a message, passed to Exception.
 */
package com.lorbeno.exception;

/**
 * Generic Exception.
 */
public class GenericException extends Exception {

    public GenericException(String message){
        super(message);
    }
}
