/*
 * Extends the empty base BaseBo without adding any fields or methods.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.BaseBo;
import java.io.Serializable;

public class PageinquiryMonitorSceneRequest extends BaseBo implements Serializable {
}
