/*
 * A serializable request that adds nothing to BaseBo, which is itself empty.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;
import java.io.Serializable;

public class QueryAlarmDetailRequest extends BaseBo implements Serializable {
}
