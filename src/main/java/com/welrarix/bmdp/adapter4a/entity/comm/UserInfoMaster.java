/*
 * A serializable type with no fields; instances carry no data of their own.
 */
package com.welrarix.bmdp.adapter4a.entity.comm;

import java.io.Serializable;

public class UserInfoMaster implements Serializable {
}
