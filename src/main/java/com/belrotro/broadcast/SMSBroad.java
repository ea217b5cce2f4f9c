/*
 * Listens for incoming SMS broadcasts and decodes each PDU in the intent into a message. It
 * compares the message's sender with the phone string given at construction. For a match, it
 * passes the body to the static SmsListener and aborts the broadcast. The listener is static, so
 * setting it through any instance replaces it for every instance, and it must be set before a
 * matching message arrives.
 */
package com.belrotro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SMSBroad extends BroadcastReceiver {
	
	private String phone;
	 public static final String SMS_RECEIVED_ACTION =
			    "android.provider.Telephony.SMS_RECEIVED";

	public SMSBroad(String phone){
		this.phone = phone;
	}
	
	/**
	 * Static, so shared across all SMSBroad instances rather than held per receiver.
	 */
	private static SmsListener smsListener;  
	

	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Intents with any other action are ignored entirely.
		if(intent.getAction().equals(SMS_RECEIVED_ACTION)){  
			   // A multipart SMS can arrive as several PDUs, each decoded and checked separately
			   // by the loop.
			   Object[] pdus = (Object[]) intent.getExtras().get("pdus");  
			   for (Object pdu : pdus) { 
			       SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);  
			       String sender = smsMessage.getDisplayOriginatingAddress();  
			       //短信内容
			       String content = smsMessage.getDisplayMessageBody();
			       //TimeStamp  
			       long date = smsMessage.getTimestampMillis();  
			       Date timeStamp = new Date(date);  
			       // receiveTime renders the timestamp as, for example, 2000-01-02 03:04:05 in the
			       // device's default time zone.
			       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			       String receiveTime = format.format(timeStamp);  
			            
			       // A null or empty phone throws on the first PDU, so the constructor must be
			       // given a non-empty number.
			       if (this.phone ==null || "".equals(phone)) {  
			           throw new IllegalArgumentException("phone must be not null");  
			       }  
			            
			       //发送方电话(sender).equals(phone)  
			       if (phone.equals(sender)) {  
			           smsListener.onSmsReceived(content);  
			           // Stops lower-priority receivers from getting this SMS; it takes effect
			           // only for an ordered broadcast and runs once per matching PDU.
			           abortBroadcast();  
			       }  
			   }  
			  }
		
	}
	
	 /**
	  * Writes the static field, affecting all instances at once.
	  */
	 public void setOnReceivedMessageListener(SmsListener messageListener) {  
	        SMSBroad.smsListener = messageListener;  
	    
	 }  

}
