/*
 * Holds one region's counts for voice basic-service categories, namely coverage, roaming
 * obstacles, call quality, interconnection and other, plus a totle value. All values are Strings
 * with no parsing or defaults, so a field never set reads back as null.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class VoicebasicServices extends BaseBo implements IEmptyObject, Serializable {

  /**
   * The totle value is not calculated from the five category fields, so keeping it equal to their
   * sum is up to whoever fills the row.
   */
  private String totle;
  private String region;// 地域
  private String networkCoverage; // 网络覆盖
  private String roamingObstacle; // 漫游障碍
  private String callQuality;// 通话质量
  private String interconnection; // 网间接续
  private String other; // 其他

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getNetworkCoverage() {
    return networkCoverage;
  }

  public void setNetworkCoverage(String networkCoverage) {
    this.networkCoverage = networkCoverage;
  }

  public String getRoamingObstacle() {
    return roamingObstacle;
  }

  public void setRoamingObstacle(String roamingObstacle) {
    this.roamingObstacle = roamingObstacle;
  }

  public String getCallQuality() {
    return callQuality;
  }

  public void setCallQuality(String callQuality) {
    this.callQuality = callQuality;
  }

  public String getInterconnection() {
    return interconnection;
  }

  public void setInterconnection(String interconnection) {
    this.interconnection = interconnection;
  }

  public String getOther() {
    return other;
  }

  public void setOther(String other) {
    this.other = other;
  }

  public String getTotle() {
    return totle;
  }

  public void setTotle(String totle) {
    this.totle = totle;
  }


}
