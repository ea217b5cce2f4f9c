package com.belrotro.bean;

public interface StaticUrl$APP_STRING {
	public static final String WEB_URL = "http://courseapp.example/";
	public static final String WEB_NAME = "示例课堂";
}
