/*
 * Serializable header type with no fields, so instances carry no data.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;

public class MsgHeader implements Serializable {
}
