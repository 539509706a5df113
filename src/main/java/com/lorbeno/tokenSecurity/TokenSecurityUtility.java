/*
 * Thin facade over SharedPref for token state: provisional-token flags, access and refresh tokens,
 * secret, new-profile value and expired trigger are all stored and read there. Each setter returns
 * SharedPref's boolean result unchanged. The only instance member is showProfileRestoredDialog,
 * reached through the eagerly created singleton from getInstance.
 */
package com.lorbeno.tokenSecurity;

import android.content.Context;

import com.lorbeno.Lorbeno;
import com.lorbeno.model.SharedPref;

public class TokenSecurityUtility {

    public static final String DIALOG_TITLE = "Restored";
    public static final String DIALOG_BODY = "Your old account has been successfully restored.";
    public static final String BUTTON_TEXT = "Ok";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final TokenSecurityUtility instance = new TokenSecurityUtility();
    private TokenSecurityUtility(){

    }

    public static boolean setProvisionalTokenFetched(Context context, Boolean val) {
        return SharedPref.setIsProvisionalTokenFetched(context, val);
    };
    public static boolean getProvisionalTokenFetched(Context context) {
        return SharedPref.getIsProvisionalTokenFetched(context);
    };

    public static boolean setProvisionalTokenAcknowledged(Context context, Boolean val) {
        return SharedPref.setIsProvisionalTokenAcknowledged(context, val);
    };

    public static boolean getProvisionalTokenAcknowledged(Context context) {
        return SharedPref.getIsProvisionalTokenAcknowledged(context);
    };

    public static TokenSecurityUtility getInstance(){
        return instance;
    }

    /**
     * Unlike every other member here this is not static, so callers need getInstance first.
     */
    public void showProfileRestoredDialog(Context context) {
        Lorbeno.showErrorDialog(context, DIALOG_TITLE, DIALOG_BODY, BUTTON_TEXT, null, null);
    }


    /**
     * GenericGetTokenUtility writes each refreshed token here and reads it back into the next
     * refresh request body.
     */
    public static boolean setAccessToken(Context context, String access_token) {
        return SharedPref.setAccessToken(context, access_token);
    }

    public static boolean setRefreshToken(Context context, String refresh_token) {
        return SharedPref.setRefreshToken(context, refresh_token);
    }

    public static boolean setSecret(Context context, String secret) {
        return SharedPref.setSecret(context, secret);
    }

    public static boolean setIfNewProf(Context context, String value) {
        return SharedPref.setIfNewProf(context, value);
    }

    /**
     * GenericGetTokenUtility writes ConstantManager.OLD_PROFILE ("0") here just before signing the
     * user out; getTokenExpireTriggerUtility reads the value back.
     */
    public static boolean setTokenExpiredTrigger(Context context, String value) {
        return SharedPref.setTokenExpiredTrigger(context, value);
    }


    public static String getAccessToken(Context context) {
        return SharedPref.getAccessToken(context);
    }

    public static String getRefreshToken(Context context) {
        return SharedPref.getRefreshToken(context);
    }

    public static String getSecret(Context context) {
        return SharedPref.getSecret(context);
    }

    public static String getIfNewProfUtility(Context context) {
        return SharedPref.getIfNewProf(context);
    }

    public static String getTokenExpireTriggerUtility(Context context) {
        return SharedPref.getTokenExpiredTrigger(context);
    }
}
