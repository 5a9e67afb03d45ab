// Stand-in for the Getui push SDK's GTNotificationMessage (not served by any registry). The push
// stand-in sends no notification messages, and the app reads nothing from one.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
