/*
 * Serializable request type with no fields, so it carries no data.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class InquiryClearedAlarmSrvRequest implements Serializable {
}
