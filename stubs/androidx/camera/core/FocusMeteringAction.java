// Stand-in for CameraX's FocusMeteringAction (androidx.camera:camera-core, not served by the
// registry): the point to focus and meter on and when to cancel it (5 s unless set).
package androidx.camera.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FocusMeteringAction {
    private final MeteringPoint meteringPoint;
    private final long autoCancelDurationInMillis;

    FocusMeteringAction(Builder builder) {
        meteringPoint = builder.meteringPoint;
        autoCancelDurationInMillis = builder.autoCancelDurationInMillis;
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return Collections.singletonList(meteringPoint);
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationInMillis;
    }

    public static class Builder {
        private final MeteringPoint meteringPoint;
        private long autoCancelDurationInMillis = 5000;

        public Builder(MeteringPoint meteringPoint) {
            this.meteringPoint = meteringPoint;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelDurationInMillis = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
