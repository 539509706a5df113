package com.lorbeno.exception;

/**
 * Token Expired Exception - raised when the token has expired.
 */
public class TokenExpiredException extends Exception {
}
