/*
 * Callback run only after a token refresh has stored the new access token.
 */
package com.lorbeno.tokenSecurity;

public interface OnSuccessfulMethodListener {

    public abstract void run();

}
