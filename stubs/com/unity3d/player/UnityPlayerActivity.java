// Stand-in for Unity's UnityPlayerActivity (unity-classes.jar from a Unity export, not served by any
// registry): the host activity of the Unity scene. There is no scene here; the activity only lives
// through its lifecycle, and whatever the scene would call on the subclass (onInit, getFocus, ...)
// is called by whoever drives it, e.g. a test.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
