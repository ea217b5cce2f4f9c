package com.belrotro.bean;

public class StaticUrl {
	public static final String publicUrl = "http://www.courseapp.example";
	public static final String publicUrl_Formal = "http://chat.courseapp.example";
}
