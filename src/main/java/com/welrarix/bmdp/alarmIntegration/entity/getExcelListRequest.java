/*
 * Request for getExcelList, which adds a search time and a filter interval, both as unvalidated
 * Strings, to the common request fields.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class getExcelListRequest extends CommMsgRequest {
  private String sesrchTime;// 时间
  private String hour;// 筛选间隔

  public String getSesrchTime() {
    return sesrchTime;
  }

  public void setSesrchTime(String sesrchTime) {
    this.sesrchTime = sesrchTime;
  }

  public String getHour() {
    return hour;
  }

  public void setHour(String hour) {
    this.hour = hour;
  }

}
