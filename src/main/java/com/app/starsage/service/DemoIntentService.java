/*
 * Receives callbacks from the Getui push SDK and turns pass-through messages into local
 * notifications. onReceiveMessageData decodes the payload bytes to a string and skips empty ones.
 * handlePushMessage parses the JSON into a PushEntity, and showNotification builds a notification
 * that opens the app's launch screen. All other callbacks are empty, so client ids, online state,
 * command results and SDK-shown notifications are ignored.
 */
package com.app.starsage.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.starsage.R;
import com.app.starsage.entity.PushEntity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;

public class DemoIntentService extends GTIntentService {

    /**
     * Any parse exception is caught and printed, so a malformed payload produces no notification
     * and does not crash the service; a null parse result is also skipped.
     */
    private void handlePushMessage(Context context, String payload) {
        try {
            PushEntity pushEntity = GsonUtils.fromJson(payload, PushEntity.class);
            if (pushEntity != null) {
                showNotification(context, pushEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(Context context, PushEntity pushEntity) {
        // 在这里实现弹窗功能
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From Android O on, a notification must belong to an existing channel, so the "push"
        // channel is created before the builder that names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "push";
            String channelName = "消息推送";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // VISIBILITY_PRIVATE hides the message details on a secure lock screen while still
            // showing that a notification arrived.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            // Before O, channels do not exist, so the builder is created without a channel id.
            builder = new NotificationCompat.Builder(context);
        }
        builder.setContentTitle(pushEntity.getTitle());
        builder.setContentText(pushEntity.getContent());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        // The intent starts this app's own launcher activity, so tapping the notification opens
        // the app whatever the payload contains.
        Intent intent = IntentUtils.getLaunchAppIntent(getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
        // PendingIntent, whose extras are updated to the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        try {
            // The fixed id 0 makes each new push replace the previous notification instead of
            // stacking, so only the latest message is visible.
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {

    }

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appId = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        if (payload != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String message = new String(payload);
            if (StringUtils.isEmpty(message)) {
                return;
            }
            handlePushMessage(context, message);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * 通知到达回调
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    /**
     * 通知点击回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

}
