package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * 初始化地市信息接口输入
 */
public class InitRegionCitySrvRequest extends BaseBo implements Serializable{

}
