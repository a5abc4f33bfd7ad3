/*
 * Holds one region's counts for voice value-added service categories, such as caller display, call
 * forwarding, barring, waiting, voicemail and conference calls, together with a totle value. Every
 * field is a String with no parsing, so a count reads back exactly as it was set, and a field
 * never set reads back as null. The class extends BaseBo and implements IEmptyObject and
 * Serializable, like the other entities in this package.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class VoiceappreciationServices extends BaseBo implements IEmptyObject, Serializable {

  /**
   * The totle value is set independently of the category fields and is never summed from them
   * here, so it agrees with them only if the producer filled it that way.
   */
  private String totle;
  /**
   * Region is the key that tells one row from another; no uniqueness is enforced here, so two rows
   * for the same region can coexist.
   */
  private String region;// 地域
  private String callDisplay; // 来电显示
  private String callTransfer;// 呼叫转移
  private String callRestriction; // 呼叫限制
  private String callWaiting; // 呼叫等待
  private String voiceMailbox;// 语音信箱
  private String doubleNumber;// 双号业务
  private String callPay; // 被叫付费
  private String conferenceCall; // 会议电话
  private String callerHiding; // 主显隐藏
  private String message; // 消息等
  private String poc; // POC
  /**
   * Catches whatever the named categories above do not cover.
   */
  private String other; // 其他

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getCallDisplay() {
    return callDisplay;
  }

  public void setCallDisplay(String callDisplay) {
    this.callDisplay = callDisplay;
  }

  public String getCallTransfer() {
    return callTransfer;
  }

  public void setCallTransfer(String callTransfer) {
    this.callTransfer = callTransfer;
  }

  public String getCallRestriction() {
    return callRestriction;
  }

  public void setCallRestriction(String callRestriction) {
    this.callRestriction = callRestriction;
  }

  public String getCallWaiting() {
    return callWaiting;
  }

  public void setCallWaiting(String callWaiting) {
    this.callWaiting = callWaiting;
  }

  public String getVoiceMailbox() {
    return voiceMailbox;
  }

  public void setVoiceMailbox(String voiceMailbox) {
    this.voiceMailbox = voiceMailbox;
  }

  public String getDoubleNumber() {
    return doubleNumber;
  }

  public void setDoubleNumber(String doubleNumber) {
    this.doubleNumber = doubleNumber;
  }

  public String getCallPay() {
    return callPay;
  }

  public void setCallPay(String callPay) {
    this.callPay = callPay;
  }

  public String getConferenceCall() {
    return conferenceCall;
  }

  public void setConferenceCall(String conferenceCall) {
    this.conferenceCall = conferenceCall;
  }

  public String getCallerHiding() {
    return callerHiding;
  }

  public void setCallerHiding(String callerHiding) {
    this.callerHiding = callerHiding;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getPoc() {
    return poc;
  }

  public void setPoc(String poc) {
    this.poc = poc;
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
