/*
 * Event carrying a single goToGroups flag fixed at construction.
 */
package com.lorbeno.eventbus.offlinevideo;

public class OnGoToGroupsEvent {

    private boolean goToGroups;

    public OnGoToGroupsEvent(boolean goToGroups) {
        this.goToGroups = goToGroups;
    }
}
