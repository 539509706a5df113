package com.lorbeno.tokenSecurity;

/**
 * Class where ProfileStates are described.
 */

public class ConstantManager {

    public static final String OLD_PROFILE = "0";   // OLD_PROFILE exists
    public static final String OLD_PROFILE_DIALOG_SHOWN = "1";  // OLD_PROFILE exists, Dialog on how to deal with previous profile has been shown
    public static final String OLD_PROFILE_NULL = "-1";
    /**
     * GenericGetTokenUtility also matches the literal 498, so change both together.
     */
    public static final  int ACCESS_TOKEN_EXPIRED = 498;
}
