package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * Base of the requests and records of these services.
 */
public class BaseBo implements Serializable {
}
