package com.lorbeno.activity;

/**
 * OTP step of DeepSignUpActivity, the older sign-up from a share link. It differs from
 * OtpVerificationActivity only in being started with the link's KEY_DEEP_LINK_DATA, which that
 * class already passes on.
 */
public class DeepOtpVerificationActivity extends OtpVerificationActivity {
}
