package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * Base of the paged responses of these services.
 */
public class PageCommonResponse extends CommonResponse implements Serializable {
}
