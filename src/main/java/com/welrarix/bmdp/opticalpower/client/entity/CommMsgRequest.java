package com.welrarix.bmdp.opticalpower.client.entity;

import java.io.Serializable;

/**
 * Base of the optical-power requests.
 */
public class CommMsgRequest implements Serializable {
}
