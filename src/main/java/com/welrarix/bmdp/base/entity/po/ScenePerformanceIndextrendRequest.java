/*
 * Holds no data: it adds nothing to the empty base BaseBo.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.BaseBo;
import java.io.Serializable;

public class ScenePerformanceIndextrendRequest extends BaseBo implements Serializable {
}
