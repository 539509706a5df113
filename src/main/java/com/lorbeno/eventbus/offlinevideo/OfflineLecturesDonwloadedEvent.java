package com.lorbeno.eventbus.offlinevideo;

/**
 * Event to notify about the downloaded offline lectures.
 */
public class OfflineLecturesDonwloadedEvent {

    /**
     * No getter exposes this flag; subscribers see only that the event arrived.
     */
    private boolean downloaded;

    public OfflineLecturesDonwloadedEvent(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
