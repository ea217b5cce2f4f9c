package com.belrotro.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier
 */
class TrustAllHostnameVerifier implements HostnameVerifier {
	// captured at class load, before the default verifier may be replaced by this one
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// The result is always exactly the platform default verifier's answer.
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
