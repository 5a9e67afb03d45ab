// Stand-in for RangeSeekBar 3.x's VerticalRangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by
// any registry): the same bar standing up, min at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
