/*
 * Serializable response type declaring no fields, so instances hold nothing.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class PageGetAllAlarmInitInfoSrvResponse implements Serializable {
}
