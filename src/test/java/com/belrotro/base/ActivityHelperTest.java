package com.belrotro.base;

import android.content.Intent;
import android.os.Bundle;

import com.belrotro.AppTestBase;
import com.belrotro.activity.MessageActivity;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Server;

import static org.junit.Assert.assertEquals;

public class ActivityHelperTest extends AppTestBase {

    @Test
    public void aScreenMeetingAnExpiredTokenWarnsButKeepsTheLogin() throws Exception {
        login("13900000000", "123456");
        server.stop();
        server = Server.start(); // a server that no longer knows the token
        // the messages screen, opened as the 我 tab opens it
        Bundle extras = new Bundle();
        extras.putString("token", MyApplication.app.getUserBean().getAccess_token());
        Robolectric.buildActivity(MessageActivity.class,
                new Intent(MyApplication.app, MessageActivity.class).putExtras(extras)).setup();
        waitForToast("用户验证已过期，请重新登录");
        assertEquals("13900000000", MyApplication.app.getUserBean().getPhone()); // only the start logs out
    }
}
