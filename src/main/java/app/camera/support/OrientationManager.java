/*
 * Lazily creates one instance that listens to the orientation sensor and converts each azimuth
 * reading into an int angle for one OrientationListener. start must run before stop, because stop
 * relies on the sensor and manager that start stores. The last computed angle is kept in the
 * orientation field.
 */
package app.camera.support;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.blankj.utilcode.util.Utils;

public class OrientationManager {

    private float orientation;

    private SensorManager sensorManager;

    private Sensor sensor;

    private OrientationSensorListener sensorListener;

    private OrientationListener listener;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private volatile static OrientationManager INSTANCE;

    private OrientationManager() {

    }

    public static OrientationManager getInstance() {
        if (INSTANCE == null) {
            synchronized (OrientationManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new OrientationManager();
            }
        }
        return INSTANCE;
    }

    public void start() {
        sensorManager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new OrientationSensorListener();
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // If the device has no such sensor, nothing is registered, and stop then returns without
        // unregistering.
        if (sensor == null)
            return;
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        if (sensor == null)
            return;
        sensorManager.unregisterListener(sensorListener);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    private float normalizeAngle(float orientation) {
        // Adding 720 keeps inputs from -720 upward non-negative before %, because Java's % keeps
        // the sign. Example: -120 becomes 600 % 360 = 240.
        return ((orientation + 720)) % 360;
    }

    public class OrientationSensorListener implements SensorEventListener {

        private OrientationSensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Example: an azimuth of 30 becomes 120, then -120, and orientation becomes 240. The
            // reverse step gives -240, which becomes 120. The listener therefore gets (azimuth +
            // 90) mod 360.
            float azimuth = event.values[0] + 90;
            azimuth *= -1;
            orientation = normalizeAngle(azimuth);
            float reverseOrientation = normalizeAngle(orientation * -1);
            if (listener != null) {
                // The cast truncates the fraction, so 120.7 is reported as 120.
                listener.onOrientationChanged((int) reverseOrientation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
