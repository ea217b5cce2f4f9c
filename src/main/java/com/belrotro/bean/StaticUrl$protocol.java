package com.belrotro.bean;

public interface StaticUrl$protocol {
	public static final String TEACHER_PROTOCOL = "";
	// 注册协议
	public static final String REGISTER_PROTOCOL = "http://test.courseapp.example/protocal.htm";
}
