// Stand-in for the Getui push SDK's GTCmdMessage (not served by any registry). The push stand-in
// sends no command results, and the app reads nothing from one.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
