/*
 * Stand-in for us.zoom.sdk.FreeMeetingNeedUpgradeType (Zoom Meeting SDK for Android, not served by any registry).
 */
package us.zoom.sdk;

/**
 * Why a free meeting needs an upgrade. The stand-in never reports one, so it has no values.
 */
public enum FreeMeetingNeedUpgradeType {
}
