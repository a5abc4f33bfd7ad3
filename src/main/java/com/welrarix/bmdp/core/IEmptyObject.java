package com.welrarix.bmdp.core;

/**
 * Marker for plain data objects carried in requests and responses.
 */
public interface IEmptyObject {
}
