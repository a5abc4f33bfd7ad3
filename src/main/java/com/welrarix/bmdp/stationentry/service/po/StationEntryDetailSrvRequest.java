/*
 * Empty serializable request type with no fields or methods of its own.
 */
package com.welrarix.bmdp.stationentry.service.po;

import java.io.Serializable;

public class StationEntryDetailSrvRequest implements Serializable {
}
