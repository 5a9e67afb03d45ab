package com.app.starsage.entity;

import java.util.List;

/**
 * Sent to the Unity scene as JSON, so the field names are what the Unity side reads.
 */
public class AstronomicalTelescopeInfo {

    private List<Float> values;
    private float value;
    private float objective;
    private float focalDistance;

    public AstronomicalTelescopeInfo(List<Float> values, float value, float objective, float focalDistance) {
        this.values = values;
        this.value = value;
        this.objective = objective;
        this.focalDistance = focalDistance;
    }
}
