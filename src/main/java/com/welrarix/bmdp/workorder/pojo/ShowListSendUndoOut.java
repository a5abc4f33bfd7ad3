/*
 * Empty serializable output type with no fields or methods of its own.
 */
package com.welrarix.bmdp.workorder.pojo;

import java.io.Serializable;

public class ShowListSendUndoOut implements Serializable {
}
