/*
 * Serializable response type with no fields, so it holds no data.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class PageInqFixedAlarmViewSrvResponse implements Serializable {
}
