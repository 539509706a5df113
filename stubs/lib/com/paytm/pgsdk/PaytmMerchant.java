/*
 * Stand-in for com.paytm.pgsdk.PaytmMerchant (Paytm PG SDK, not served by any registry).
 */
package com.paytm.pgsdk;

/**
 * The merchant's checksum generation and verification URLs. The stand-in service never
 * contacts them, since it takes no payment.
 */
public class PaytmMerchant {
    private final String mChecksumGenerationURL;
    private final String mChecksumVerificationURL;

    public PaytmMerchant(String checksumGenerationURL, String checksumVerificationURL) {
        mChecksumGenerationURL = checksumGenerationURL;
        mChecksumVerificationURL = checksumVerificationURL;
    }
}
