/*
 * Carries one scene's survey figures as text: the scene name, a remark, the cell count, and
 * year-over-year and period-over-period ratios. Nothing is computed or validated here, and any
 * field never set reads back as null.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class Survey extends BaseBo implements IEmptyObject, Serializable {

  private String sceneName; // 场景名称
  private String summary; // 备注
  private String cellNum; // 小区个数
  /**
   * Both ratios are returned exactly as the producer stored them, because this class does not
   * derive them from cellNum or from anything else.
   */
  private String yearRatio; // 同比
  private String linkRatio; // 环比

  public String getSceneName() {
    return sceneName;
  }

  public void setSceneName(String sceneName) {
    this.sceneName = sceneName;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getCellNum() {
    return cellNum;
  }

  public void setCellNum(String cellNum) {
    this.cellNum = cellNum;
  }

  public String getYearRatio() {
    return yearRatio;
  }

  public void setYearRatio(String yearRatio) {
    this.yearRatio = yearRatio;
  }

  public String getLinkRatio() {
    return linkRatio;
  }

  public void setLinkRatio(String linkRatio) {
    this.linkRatio = linkRatio;
  }

}
