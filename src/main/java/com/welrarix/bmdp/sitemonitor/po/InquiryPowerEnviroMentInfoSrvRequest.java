/*
 * Empty serializable request type with no fields or methods of its own.
 */
package com.welrarix.bmdp.sitemonitor.po;

import java.io.Serializable;

public class InquiryPowerEnviroMentInfoSrvRequest implements Serializable {
}
