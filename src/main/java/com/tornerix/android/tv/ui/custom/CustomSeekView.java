/*
 * A SeekBar with only the two-argument constructor that layout inflation uses; it adds no
 * behaviour.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player screen's position bar.
 */
public class CustomSeekView extends SeekBar {

    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
