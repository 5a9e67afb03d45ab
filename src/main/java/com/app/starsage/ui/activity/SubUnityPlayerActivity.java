/*
 * Hosts the Unity player and links it to Android text-to-speech, a camera permission check and a
 * few translucent screens. Text given to playVoice is split into tips that are spoken one at a
 * time. Each tip is sent to the Unity object "UnityEntry" before it is spoken, and the utterance
 * listener moves on to the next tip until it reports onAudioEnd. The speech engine is created only
 * in onInit, and every speaking path does nothing until onTtsInit sets ttsReady, so the order is
 * onInit, then the engine callback, then playVoice. An event-bus key lets other code finish this
 * activity.
 */
package com.app.starsage.ui.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.app.starsage.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import app.camera.support.ActivityNavigator;
import app.camera.support.AppDialogs;
import app.camera.support.ViewSizeUtils;
import app.core.ClickBinder;
import app.core.ViewActionListener;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SubUnityPlayerActivity extends UnityPlayerActivity {

    private String telescopeInfo;
    private TextToSpeech tts;
    private boolean ttsReady;
    /**
     * Index into tips of the tip being spoken. Only playVoice resets it, so stopping and then
     * calling continueVoice restarts the same tip from its beginning.
     */
    private int currentIndex;
    private List<String> tips = new ArrayList<>();
    /**
     * Counts finished utterances and doubles as the utterance id. It is never reset, so ids stay
     * distinct across playVoice calls.
     */
    private int utteranceCount;
    private Observer<Boolean> finishObserver;

    /**
     * Engine callback. The engine counts as ready only when init succeeded and Chinese is usable.
     * On missing data or an unsupported language, ttsReady stays false, Unity never gets
     * voiceEnable, and every speaking method quietly does nothing.
     */
    private void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                return;
            }
            ttsReady = true;
            UnityPlayer.UnitySendMessage("UnityEntry", "voiceEnable", "");
        }
    }

    private void speakCurrentTip() {
        if (tts == null || !ttsReady || currentIndex >= tips.size()) return;
        // The tip text goes to Unity before speech for it is requested, so the shown tip is
        // updated first.
        UnityPlayer.UnitySendMessage("UnityEntry", "settingTips", tips.get(currentIndex));
        // QUEUE_FLUSH drops anything still queued, so the engine only ever holds the current tip.
        tts.speak(tips.get(currentIndex), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(utteranceCount));
    }

    private void stopSpeaking() {
        // Guarded on isSpeaking, and currentIndex is left unchanged, which is what lets
        // continueVoice resume at the same tip.
        if (tts != null && ttsReady && tts.isSpeaking()) {
            tts.stop();
        }
    }

    private void setTips(String text) {
        tips.clear();
        if (text == null) return;
        // Splits only on the full-width comma. For example, "A，B，" gives [A, B] because split
        // drops trailing empty parts, while an empty string gives a single empty tip.
        String[] array = text.split("，");
        tips.addAll(Arrays.asList(array));
    }

    public void continueVoice() {
        speakCurrentTip();
    }

    public void getFocus() {
        UnityPlayer.UnitySendMessage("UnityEntry", "getFocus", telescopeInfo);
    }

    public void goHome() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed back unchanged to Unity by getFocus.
        telescopeInfo = getIntent().getStringExtra("astronomical_telescope_info");
        // 监听关闭事件
        finishObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finish();
            }
        };
        // observeForever is not tied to the activity lifecycle, so the observer is removed in
        // onDestroy; otherwise the bus would keep this activity referenced.
        LiveEventBus.get("finish_sub_unity_player_activity", Boolean.class).observeForever(finishObserver);
        try {
            getWindow().getDecorView().setKeepScreenOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // tts is still null here if onInit never ran. Stopping and shutting down releases the
        // engine before the activity goes away.
        if (tts != null) {
            stopSpeaking();
            tts.shutdown();
        }
        if (finishObserver != null) {
            LiveEventBus.get("finish_sub_unity_player_activity", Boolean.class).removeObserver(finishObserver);
        }
        super.onDestroy();
    }

    /**
     * Sends the optional uid and name extras to Unity, then creates the speech engine. The
     * listener below drives playback tip by tip.
     */
    public void onInit() {
        String uid = getIntent().getStringExtra("uid");
        if (!TextUtils.isEmpty(uid)) {
            UnityPlayer.UnitySendMessage("UnityEntry", "sendUid", uid);
        }
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            UnityPlayer.UnitySendMessage("UnityEntry", "serchByName", name);
        }
        tts = new TextToSpeech(getApplicationContext(), status -> onTtsInit(status));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                // Example with tips [A, B]: finishing A moves currentIndex to 1 and speaks B.
                // Finishing B makes it 2, equal to the size, so Unity gets onAudioEnd.
                utteranceCount++;
                currentIndex++;
                if (currentIndex == tips.size()) {
                    UnityPlayer.UnitySendMessage("UnityEntry", "onAudioEnd", "");
                } else {
                    speakCurrentTip();
                }
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unity is told voicePause only when speech was actually cut off, so leaving the screen
        // while idle sends nothing.
        if (tts != null && ttsReady && tts.isSpeaking()) {
            stopSpeaking();
            UnityPlayer.UnitySendMessage("UnityEntry", "voicePause", "");
        }
    }

    /**
     * 打开ee
     */
    public void openEE() {
        // With the camera permission already granted, the screen opens at once. Otherwise the
        // dialog's confirm action requests the permission, opening the screen if it is granted and
        // showing a toast if it is denied.
        if (PermissionUtils.isGranted("CAMERA")) {
            ActivityNavigator.openTranslucent(this, "to_activity_ee");
        } else {
            AppDialogs.showPermissionDialog(
                    this,
                    getString(R.string.camera_permission_apply),
                    "授权",
                    new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissionsGranted) {
                                    ActivityNavigator.openTranslucent(SubUnityPlayerActivity.this, "to_activity_ee");
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                    ViewSizeUtils.showToastAsync("请检查相机权限是否正常开启");
                                }
                            }).request();
                            return false;
                        }

                        @Override
                        public void onItemAction(View view, String action) {
                            ClickBinder.bindClick(this, view, action);
                        }
                    },
                    new ViewActionListener() {
                        @Override
                        public void onItemAction(View view, String action) {
                            ClickBinder.bindClick(this, view, action);
                        }

                        @Override
                        public boolean onClick(View v) {
                            return false;
                        }
                    });
        }
    }

    /**
     * 打开fs页面
     */
    public void openFS() {
        ActivityNavigator.openTranslucent(SubUnityPlayerActivity.this, "to_activity_fs");
    }

    /**
     * 打开xj页面
     */
    public void openXJ() {
        ActivityNavigator.openTranslucent(SubUnityPlayerActivity.this, "to_activity_xj");
    }

    /**
     * 暂停语音播报
     */
    public void pauseVoice() {
        stopSpeaking();
    }

    /**
     * 开始播放语音
     *
     * @param texts 文本内容集合，中间使用"，"隔开
     */
    public void playVoice(String texts) {
        // Until the engine is ready, text passed in here is dropped rather than queued.
        if (tts == null || !ttsReady) return;
        setTips(texts);
        // Each call starts again from the first tip of the new text.
        currentIndex = 0;
        speakCurrentTip();
    }

    /**
     * 停止语音播报
     */
    public void stopVoice() {
        stopSpeaking();
    }
}
