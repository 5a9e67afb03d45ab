// Stand-in for the Getui push SDK's PushManager (not served by any registry). initialize remembers
// the app; deliverTransmitMessage stands in for the push channel: it hands a pass-through message
// with the given payload to each GTIntentService subclass the app's manifest declares, as a new
// service instance on the app's context, on the calling thread. Messages are numbered from 1
// (task id and message id); there is no push account, so appid and clientId are null.
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;
    private int messageCount;

    public static PushManager getInstance() {
        return instance;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void deliverTransmitMessage(byte[] payload) throws Exception {
        String id = String.valueOf(++messageCount);
        ServiceInfo[] services = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            Class<?> cls = Class.forName(info.name);
            if (GTIntentService.class.isAssignableFrom(cls)) {
                GTIntentService service = (GTIntentService) cls.getDeclaredConstructor().newInstance();
                service.attach(context);
                service.onReceiveMessageData(context, new GTTransmitMessage(null, id, id, payload, context.getPackageName(), null));
            }
        }
    }
}
