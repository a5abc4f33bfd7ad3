/*
 * Empty serializable input type with no fields or methods of its own.
 */
package com.welrarix.bmdp.workorder.pojo;

import java.io.Serializable;

public class ShowListSendUndoInput implements Serializable {
}
