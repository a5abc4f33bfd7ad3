/*
 * Describes one alarm threshold band: a numeric level, a description, a display color, the alarm
 * name, and upper and lower bounds. Only the level is an int, so it defaults to 0 when it is never
 * set, while every String field defaults to null.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class Threshold extends BaseBo implements IEmptyObject, Serializable {

  private int thresholdLevel;// 阈值等级
  private String desc;// 阈值说明
  private String color; // 颜色
  private String alarmName; // 告警名称
  /**
   * Both bounds are kept as Strings, so a caller must parse them before comparing a measured value
   * against them, and nothing here checks that the lower bound stays at or below the upper one.
   */
  private String upThreshold; // 上阈值
  private String downThreshold; // 下阈值

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getUpThreshold() {
    return upThreshold;
  }

  public void setUpThreshold(String upThreshold) {
    this.upThreshold = upThreshold;
  }

  public String getDownThreshold() {
    return downThreshold;
  }

  public void setDownThreshold(String downThreshold) {
    this.downThreshold = downThreshold;
  }

  public String getAlarmName() {
    return alarmName;
  }

  public void setAlarmName(String alarmName) {
    this.alarmName = alarmName;
  }

  public int getThresholdLevel() {
    return thresholdLevel;
  }

  public void setThresholdLevel(int thresholdLevel) {
    this.thresholdLevel = thresholdLevel;
  }


}
