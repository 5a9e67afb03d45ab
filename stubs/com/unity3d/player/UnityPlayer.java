// Stand-in for Unity's UnityPlayer (unity-classes.jar from a Unity export, not served by any
// registry): the scene's side of the message channel. UnitySendMessage records each message as
// {gameObject, methodName, message}, in order, in sentMessages, for a test to read (and clear).
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(new String[]{gameObject, methodName, message});
    }
}
