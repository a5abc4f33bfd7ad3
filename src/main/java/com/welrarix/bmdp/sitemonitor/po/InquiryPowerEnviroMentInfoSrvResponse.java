/*
 * Empty serializable response type with no fields or methods of its own.
 */
package com.welrarix.bmdp.sitemonitor.po;

import java.io.Serializable;

public class InquiryPowerEnviroMentInfoSrvResponse implements Serializable {
}
