/*
 * Serializable request type with no fields and no data to send.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class PageInqFixedAlarmViewSrvRequest implements Serializable {
}
