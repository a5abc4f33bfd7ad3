package com.welrarix.bmdp.alarmIntegration.entity;

/**
 * The same row as OLTDetail: one overtime OLT alarm.
 */
public class OvertimeDetail extends OLTDetail {
}
