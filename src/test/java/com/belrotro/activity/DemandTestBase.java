package com.belrotro.activity;

import android.content.Intent;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Opens the video screen as the course lists do; its streams play through MediaPlayer's shadow. */
public abstract class DemandTestBase extends AppTestBase {

    @Before
    public void media() {
        // the player stand-in hands on to MediaPlayer: every stream is a 10 minute video here
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(600000, 0);
            }
        });
    }

    protected DemandActivity open(int videoId, String set) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DemandActivity.class);
        i.putExtra("videoId", videoId);
        i.putExtra("img", "/img/video/" + videoId + ".jpg");
        i.putExtra("set", set);
        return loaded(i);
    }

    /** Starts the screen with the intent of its caller and waits for the video's info. */
    protected DemandActivity loaded(Intent i) {
        final DemandActivity a = Robolectric.buildActivity(DemandActivity.class, i).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, R.id.demand_needs_title).length() > 0;
            }
        });
        return a;
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
