// A replacement written for this project: stands for the CircleProgressView library view as a determinate
// ProgressBar whose setProgressInTime animates the progress.
package com.white.progressview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressInTime(int start, int end, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", start, end);
        animator.setDuration(duration);
        animator.start();
    }
}
