package com.lorbeno.interfaces;

/**
 * Receives a help request to be sent as an e-mail through Gmail.
 */
public interface SendGmailListener {

    void sendGmail(String gmailTo, String messageHead, String namePerson, String messageBody);
}
