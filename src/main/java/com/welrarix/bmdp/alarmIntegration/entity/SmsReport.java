/*
 * Carries one row of an SLA report as plain text: an indicator type and name, one value for the
 * province as a whole and one for each of its regions, plus the report date and report type. Every
 * field is a String with no parsing, range check or default, so a field never set reads back as
 * null. Callers must format and interpret any number or date themselves. The class extends BaseBo
 * and implements IEmptyObject and Serializable, so a row can be passed wherever the framework
 * expects those types.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class SmsReport extends BaseBo implements IEmptyObject, Serializable {

  /**
   * The accessors getIndicatertype and setIndicatertype follow this spelling, so renaming the
   * field alone leaves the accessor names unchanged.
   */
  private String indicatertype;
  private String indicaterName;
  /**
   * Holds the province-wide value, while each field from guiyang to guian holds one region's value
   * for the same indicator.
   */
  private String guizhou; // 省SLA
  private String guiyang; // 贵阳SLA
  private String zunyi; // 遵义SLA
  private String anshun; // 安顺SLA
  private String qiannan; // 黔南SLA
  private String qiandongnan; // 黔东南SLA
  private String tongren; // 铜仁SLA
  private String bijie; // 毕节SLA
  private String liupanshui; // 六盘水SLA
  private String qianxinan; // 黔西南指标
  private String guian; // 贵安SLA
  /**
   * The date is free text, and no format is enforced here, so sorting or comparing dates depends
   * on how the producer wrote them.
   */
  private String repDate; // 日期
  private String repType; // 报表类型

  public String getRepType() {
    return repType;
  }

  public void setRepType(String repType) {
    this.repType = repType;
  }

  public String getRepDate() {
    return repDate;
  }

  public void setRepDate(String repDate) {
    this.repDate = repDate;
  }

  public String getIndicatertype() {
    return indicatertype;
  }

  public void setIndicatertype(String indicatertype) {
    this.indicatertype = indicatertype;
  }

  public String getIndicaterName() {
    return indicaterName;
  }

  public void setIndicaterName(String indicaterName) {
    this.indicaterName = indicaterName;
  }

  public String getGuizhou() {
    return guizhou;
  }

  public void setGuizhou(String guizhou) {
    this.guizhou = guizhou;
  }

  public String getGuiyang() {
    return guiyang;
  }

  public void setGuiyang(String guiyang) {
    this.guiyang = guiyang;
  }

  public String getZunyi() {
    return zunyi;
  }

  public void setZunyi(String zunyi) {
    this.zunyi = zunyi;
  }

  public String getAnshun() {
    return anshun;
  }

  public void setAnshun(String anshun) {
    this.anshun = anshun;
  }

  public String getQiannan() {
    return qiannan;
  }

  public void setQiannan(String qiannan) {
    this.qiannan = qiannan;
  }

  public String getQiandongnan() {
    return qiandongnan;
  }

  public void setQiandongnan(String qiandongnan) {
    this.qiandongnan = qiandongnan;
  }

  public String getTongren() {
    return tongren;
  }

  public void setTongren(String tongren) {
    this.tongren = tongren;
  }

  public String getBijie() {
    return bijie;
  }

  public void setBijie(String bijie) {
    this.bijie = bijie;
  }

  public String getLiupanshui() {
    return liupanshui;
  }

  public void setLiupanshui(String liupanshui) {
    this.liupanshui = liupanshui;
  }

  public String getQianxinan() {
    return qianxinan;
  }

  public void setQianxinan(String qianxinan) {
    this.qianxinan = qianxinan;
  }

  public String getGuian() {
    return guian;
  }

  public void setGuian(String guian) {
    this.guian = guian;
  }

}
