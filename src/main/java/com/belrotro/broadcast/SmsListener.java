/*
 * Callback that SMSBroad calls with the body text of an SMS from the configured sender.
 */
package com.belrotro.broadcast;

public interface SmsListener {  
    void onSmsReceived(String propertyName);  
}
