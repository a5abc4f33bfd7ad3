/*
 * Setup contract whose number and duration setters return the view for chaining before start is
 * called.
 */
package com.welrarix.android.app.base.ui.runningtextview;

public interface RunningNumberBase {
	
    RunningNumberTextView withNumber(int number);

    RunningNumberTextView withNumber(float number);

    RunningNumberTextView setDuration(long duration);

    void setOnEnd(RunningNumberTextView.EndListener endListener);

    void start();
}
