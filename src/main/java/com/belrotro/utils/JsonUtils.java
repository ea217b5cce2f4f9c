/*
 * Parses JSON text and returns a top-level key's value, as a nested object re-serialized to text
 * or as a string; any JSONException gives null.
 */
package com.belrotro.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	public static String getJsonObject(String jsonString, String key) {
		String value = null;
		try {
			value = (new JSONObject(jsonString)).getJSONObject(key).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getJsonString(String jsonString, String key) {
		String value = null;
		try {
			value = (new JSONObject(jsonString)).getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
}
