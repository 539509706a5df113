package com.lorbeno.activity;

/**
 * The payment-mode screen PluginPackageSelectActivity opens on API level 10. That level is below
 * the app's minSdk (21), so this is never started; it only keeps that branch compiling and
 * behaves exactly like PaymentModeSelect.
 */
public class PaymentModeSelectLegacy extends PaymentModeSelect {
}
