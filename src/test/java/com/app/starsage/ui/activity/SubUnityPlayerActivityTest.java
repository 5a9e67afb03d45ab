/*
 * Robolectric tests call SubUnityPlayerActivity's methods as the Unity scene would and check what
 * the app sends back. The stubbed UnityPlayer records every message in sentMessages. openScene
 * clears that list and then calls onInit and the TTS ready callback, so the messages they produce
 * are what the tests read. The voice guide runs only when ShadowTextToSpeech reports Chinese as
 * available. Buttons in the scene open camera, finderscope and connect screens by way of
 * TranslucentActivity.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** J70 the calls the Unity scene makes back into the app. */
@RunWith(RobolectricTestRunner.class)
public class SubUnityPlayerActivityTest {

    /**
     * Telescope data that HomeFragment passes to the scene; getFocus sends this string on
     * unchanged.
     */
    private static final String INFO = "{\"values\":[25.0,10.0],\"value\":25.0,\"objective\":70.0,\"focalDistance\":700.0}";

    /**
     * The scene under test, set by openScene.
     */
    private SubUnityPlayerActivity scene;

    /** The scene as Unity starts it: it calls onInit, then the TTS engine reports it is ready. */
    private TextToSpeech openScene() {
        Intent intent = new Intent().putExtra("astronomical_telescope_info", INFO)
                .putExtra("uid", "10001").putExtra("name", "月");
        scene = Robolectric.buildActivity(SubUnityPlayerActivity.class, intent).setup().get();
        // Clears messages from activity setup, so only those from onInit and the TTS callback are
        // left.
        UnityPlayer.sentMessages.clear();
        // onInit sends the uid and name from the intent extras.
        scene.onInit();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reports the TTS engine ready; when Chinese is available, this adds "voiceEnable" with an
        // empty message.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** What the app sent to the scene's UnityEntry object, as "method message". */
    private static List<String> sent() {
        List<String> list = new ArrayList<>();
        for (String[] m : UnityPlayer.sentMessages) {
            assertEquals("UnityEntry", m[0]);
            list.add(m[1] + " " + m[2]);
        }
        UnityPlayer.sentMessages.clear();
        return list;
    }

    @Test
    public void initSendsUidNameAndVoiceThenFocusAndGoHome() {
        // Chinese must be registered before openScene creates the TTS instance, so that
        // voiceEnable is sent at init.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        openScene();
        scene.getFocus();
        // getFocus returns the telescope JSON from the intent; "serchByName" is the method name
        // used here.
        assertEquals(Arrays.asList("sendUid 10001", "serchByName 月", "voiceEnable ", "getFocus " + INFO), sent());
        // goHome finishes the scene.
        scene.goHome();
        assertTrue(scene.isFinishing());
    }

    @Test
    public void voiceGuideSpeaksEachSentenceThenReportsTheEnd() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        TextToSpeech tts = openScene();
        // Discards the init messages so the assertion below sees only the voice guide's output.
        sent();
        // The text is split at the full-width comma "，" into two sentences, each spoken on its
        // own.
        scene.playVoice("先找到北斗七星，沿勺口向上就是北极星");
        // Completion callbacks for the utterances are posted to the main looper and run here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("先找到北斗七星", "沿勺口向上就是北极星"), shadowOf(tts).getSpokenTextList());
        // Each sentence is mirrored to the scene as settingTips as it is spoken, and onAudioEnd
        // with an empty message follows the last.
        assertEquals(Arrays.asList("settingTips 先找到北斗七星", "settingTips 沿勺口向上就是北极星", "onAudioEnd "), sent());
    }

    @Test
    public void withoutAChineseVoiceTheGuideStaysSilent() {
        // No Chinese voice is registered, so init sends no voiceEnable and playVoice neither
        // speaks nor sends tips.
        TextToSpeech tts = openScene();
        scene.playVoice("先找到北斗七星，沿勺口向上就是北极星");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());
        assertEquals(Arrays.asList("sendUid 10001", "serchByName 月"), sent());
    }

    @Test
    public void eyepieceFinderscopeAndCameraOpenThroughTheTranslucentScreen() {
        openScene();
        // Without camera permission, openEE shows the camera explanation dialog and starts
        // nothing.
        scene.openEE();
        assertNull(shadowOf(scene).getNextStartedActivity());
        assertEquals(scene.getString(R.string.camera_permission_apply),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        shadowOf(scene.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scene.openEE();
        // The scene starts TranslucentActivity. That activity finishes itself after starting the
        // real target, here CameraActivity with type "type_usb".
        TranslucentActivity hop = AppTestSupport.next(scene, TranslucentActivity.class);
        assertTrue(hop.isFinishing());
        Intent camera = shadowOf(hop).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("type_usb", camera.getStringExtra("type"));

        // openFS and openXJ take the same route through TranslucentActivity, to
        // FinderscopeActivity and ConnectActivity.
        scene.openFS();
        hop = AppTestSupport.next(scene, TranslucentActivity.class);
        assertEquals(FinderscopeActivity.class.getName(), shadowOf(hop).getNextStartedActivity().getComponent().getClassName());

        scene.openXJ();
        hop = AppTestSupport.next(scene, TranslucentActivity.class);
        assertEquals(ConnectActivity.class.getName(), shadowOf(hop).getNextStartedActivity().getComponent().getClassName());
    }
}
