/*
 * Declares no members; any reply content comes from CommonResponse.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class UpdateMyNeSrvResponse extends CommonResponse implements Serializable {
}
