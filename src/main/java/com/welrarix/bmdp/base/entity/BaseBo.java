package com.welrarix.bmdp.base.entity;

import java.io.Serializable;

/**
 * Base of the requests and records of these services.
 */
public class BaseBo implements Serializable {
}
