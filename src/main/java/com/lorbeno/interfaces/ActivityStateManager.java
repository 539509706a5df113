package com.lorbeno.interfaces;

/**
 * Lets code that outlives a screen's callbacks ask whether the screen is still active before it
 * shows a dialog on it.
 */
public interface ActivityStateManager {

    boolean getActive();

    /**
     * Stores the new state. The return value carries no meaning for current callers.
     */
    boolean setActive(Boolean anotherActive);
}
