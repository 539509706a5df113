package com.lorbeno.utility;

/**
 * Result callback carrying a variable number of strings: one error message on failure, or the
 * parsed fields on success (e.g. balance, referral code, cash request, promo message for the
 * wallet call).
 */
public interface OnCallbackMethodDynamicListener {
    void run(Boolean isFailure, String... data);
}
