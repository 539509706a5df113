/*
 * Single-method callback taking any number of untyped arguments.
 */
package com.lorbeno.utility;

public interface GenericMethodCallback {
    void run(Object ...inArguments);
}
