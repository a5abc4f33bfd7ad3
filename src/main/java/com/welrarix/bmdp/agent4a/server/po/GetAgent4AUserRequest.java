/*
 * Serializable but not a common request subtype, and it declares no fields.
 */
package com.welrarix.bmdp.agent4a.server.po;

import java.io.Serializable;

public class GetAgent4AUserRequest implements Serializable {
}
