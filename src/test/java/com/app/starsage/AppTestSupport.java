package com.app.starsage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.app.starsage.entity.LoginEntity;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** What the tests share: the server stand-in on loopback, waiting for replies, following screens. */
public final class AppTestSupport {

    private static ApiServer server;

    static {
        // Retrofit hands results to the main thread only on Android's VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AppTestSupport() {
    }

    /** Starts the server stand-in once per test JVM and points the app at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.startForApp();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Signs the phone number in on the server stand-in with the SMS code it issued, as the login
     * screen does, and keeps the user in UserSession. A test's own call may activate the account
     * on the stand-in first (activation is a purchase check the app can't pass by itself).
     */
    public static LoginEntity login(String phone, boolean activated) {
        server();
        try {
            CommonParams sms = new CommonParams();
            sms.putParam("mobile", phone);
            ApiFactory.createApiService().sendVerificationCode(sms.getParams()).execute();
            CommonParams params = new CommonParams();
            params.putParam("mobile", phone);
            params.putParam("captcha", server().lastSmsCode(phone));
            LoginEntity user = ApiFactory.createApiService().userLogin(params.getParams()).execute().body();
            if (activated) {
                server().markActivated(user.getData().getUserId());
                CommonParams index = new CommonParams();
                index.putParam("uid", "" + user.getData().getUserId());
                user = ApiFactory.createApiService().userIndex(index.getParams()).execute().body();
            }
            UserSession.getInstance().saveLoginResult(user);
            return user;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** The screen the given one started next, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Opens the permission screen that utilcode's PermissionUtils started over the given one and
     * allows what it asks for, as the user would.
     */
    public static void allowRequestedPermissions(Activity from) throws Exception {
        Intent request;
        do {
            request = shadowOf(from).getNextStartedActivity();
            assertNotNull("no permission request", request);
        } while (!request.getComponent().getClassName().startsWith(UtilsTransActivity.class.getName()));
        while (!shadowOf(from).getNextStartedActivityForResult().intent.getComponent().getClassName()
                .startsWith(UtilsTransActivity.class.getName())) {
            // started before the request
        }
        Activity screen = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(screen.isFinishing());
    }

    /** The file as the system's album hands it over: a media store content URI that reads its bytes. */
    public static Uri inAlbum(File file) throws Exception {
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getName());
        byte[] bytes = Files.readAllBytes(file.toPath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** What the system's album or camera does with the request it is started for. */
    public interface SystemApp {
        Intent answer(Intent request) throws Exception;
    }

    /**
     * Opens the photo picker's screen that the given one started, lets the system's album or
     * camera answer its request with the result code and what app returns, and hands the
     * picker's result back to the screen that started it.
     */
    public static void pickPhotos(Activity from, int resultCode, SystemApp app) throws Exception {
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(EasyPhotosActivity.class.getName(), picker.getComponent().getClassName());
        EasyPhotosActivity screen = Robolectric.buildActivity(EasyPhotosActivity.class, picker).setup().get();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, resultCode, app.answer(request));
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(picker, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
