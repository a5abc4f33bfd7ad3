package com.welrarix.bmdp.faultmanage.base.po;

import java.io.Serializable;

/**
 * Base of the paged responses of these services.
 */
public class PageCommonResponse extends CommonResponse implements Serializable {
}
