/*
 * Empty abstract Runnable base with no members; subclasses supply run.
 */
package com.welrarix.android.app.base.request.runnable;

public abstract class BaseBmdpRunnable implements Runnable {
}
