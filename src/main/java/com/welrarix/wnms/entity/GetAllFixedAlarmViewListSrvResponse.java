/*
 * Serializable response type with no fields, so its instances carry no data.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class GetAllFixedAlarmViewListSrvResponse implements Serializable {
}
