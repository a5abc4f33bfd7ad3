/*
 * Declares no members, unlike the local.service.po DataResponse of the same name, which carries
 * paging fields.
 */
package com.welrarix.bmdp.init.service.po;

import java.io.Serializable;

public class DataResponse implements Serializable {
}
