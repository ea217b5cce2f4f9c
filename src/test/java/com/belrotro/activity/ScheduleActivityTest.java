package com.belrotro.activity;

import com.belrotro.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ScheduleActivityTest extends AppTestBase {

    @Test
    public void scheduleOpens() {
        // no screen in the app starts it: the application progress page, its title only
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        assertEquals("申请进度", ProtocolActivityTest.title(schedule));
    }
}
