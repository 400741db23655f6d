package com.nordeno.nature.soothing.sounds.relaxationMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyMusicActivityStartTest {

    @Test
    public void startsThroughOnCreateAndOnResume() {
        ActivityController<MyMusicActivity> controller = Robolectric.buildActivity(MyMusicActivity.class);
        MyMusicActivity activity = controller.create().start().resume().get();

        assertFalse(activity.creating);
        assertFalse(activity.skipResumeReload);
        assertEquals(View.GONE, activity.nowPlayingHolder.getVisibility());
        assertSame(activity, activity.nowPlayingAdapter.context);
        controller.pause().stop().destroy();
    }
}
