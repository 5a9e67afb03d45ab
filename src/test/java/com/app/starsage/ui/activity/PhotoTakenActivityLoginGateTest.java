package com.app.starsage.ui.activity;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13 a guest is sent to login (the "send" gate of the photo just taken). */
@RunWith(RobolectricTestRunner.class)
public class PhotoTakenActivityLoginGateTest {

    @Test
    public void aGuestIsSentToLogin() {
        PhotoTakenActivity photo = Robolectric.buildActivity(PhotoTakenActivity.class).setup().get();
        photo.findViewById(R.id.btn_send).performClick();
        AppTestSupport.next(photo, LoginActivity.class);
    }
}
