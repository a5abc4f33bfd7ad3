package com.welrarix.bmdp.faultmanage.base.po;

import java.io.Serializable;

/**
 * Base of the requests and records of these services.
 */
public class BaseBo implements Serializable {
}
