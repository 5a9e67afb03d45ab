// Stand-in for RangeSeekBar 3.x's SeekBar (com.github.Jay-Goo:RangeSeekBar, not served by any
// registry): one thumb of a RangeSeekBar, holding its value and the format of its indicator text.
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {
    float progress;
    private DecimalFormat indicatorTextDecimalFormat = new DecimalFormat("0");

    public float getProgress() {
        return progress;
    }

    public DecimalFormat getIndicatorTextDecimalFormat() {
        return indicatorTextDecimalFormat;
    }

    void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
    }
}
