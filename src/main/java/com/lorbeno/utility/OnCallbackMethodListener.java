package com.lorbeno.utility;

/**
 * One-shot result callback: a flag (most callers pass "failed") and a message or payload string.
 */
public interface OnCallbackMethodListener {
    void run(Boolean isFailure, String data);
}
