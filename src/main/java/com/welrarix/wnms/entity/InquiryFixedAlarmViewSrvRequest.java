/*
 * Declares an empty request type with no fields or methods.
 */
package com.welrarix.wnms.entity;

public class InquiryFixedAlarmViewSrvRequest {

}
