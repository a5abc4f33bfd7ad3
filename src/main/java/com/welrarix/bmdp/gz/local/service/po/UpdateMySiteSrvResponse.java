/*
 * Adds nothing to CommonResponse and serves only as a separate reply type.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class UpdateMySiteSrvResponse extends CommonResponse implements Serializable {
}
