/*
 * Empty event type whose class alone is the message; it carries no data.
 */
package com.lorbeno.eventbus;

public class GroupListUpdated {
}
