package com.lorbeno.eventbus;

/*
    Event dispatched when the list of profiles is changed.
 */
public class ProfileListChangedEvent {
}
