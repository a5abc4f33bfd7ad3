/*
 * Declares one callback with no arguments, onClick, for implementers to supply.
 */
package com.welrarix.apphall.guangxi.mix.map;

public interface OnMapClickListener {
    public void onClick();
}
