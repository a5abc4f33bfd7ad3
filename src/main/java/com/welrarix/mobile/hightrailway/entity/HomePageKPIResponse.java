/*
 * Gathers eighteen KPI values into one response, each held as an IndexInfo: user counts and flow
 * per network, paired same-period and current-period figures, and four rates. There is no logic;
 * every field has its own getter and setter pair and stays null if never set.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.core.pojo.index.IndexInfo;

/**
 * 首页KPI信息反馈信息实体类
 */
public class HomePageKPIResponse extends CommMsgResponse {

    /**
     * User counts, one per network prefix gsm, td and lte; no field holds their total, so a sum
     * across networks must be built by the reader.
     */
    private IndexInfo gsmUserNum;
    private IndexInfo tdUserNum;
    private IndexInfo lteUserNum;
    /**
     * Flow values split the same three ways as the user counts, again with no combined field.
     */
    private IndexInfo gsmFlowNum;
    private IndexInfo tdFlowNum;
    private IndexInfo lteFlowNum;
    /**
     * Voice figures come in pairs, a same-period and a current-period value, first for the
     * combined gsmtd prefix and then for lte; nothing here compares the two, so both halves must
     * be set before a reader can.
     */
    private IndexInfo gsmtdSamePeriodVoiceNum;
    private IndexInfo gsmtdCurrentPeriodVoiceNum;
    private IndexInfo lteSamePeriodVoiceNum;
    private IndexInfo lteCurrentPeriodVoiceNum;
    /**
     * Short message and mms figures keep the same pairing but declare the current value first; the
     * VoiceNum suffix stays part of their names, so their accessors must be called by these exact
     * names.
     */
    private IndexInfo shortMessageCurrentPeriodVoiceNum;
    private IndexInfo shortMessageSamePeriodVoiceNum;
    private IndexInfo mmsCurrentPeriodVoiceNum;
    private IndexInfo mmsSamePeriodVoiceNum;
    /**
     * The last four fields hold rates in the same IndexInfo type as the counts, so nothing in this
     * class marks which values are rates.
     */
    private IndexInfo wirelessConnectionRateRate;
    private IndexInfo wirelessDropRate;
    private IndexInfo imsInitialSuccessRate;
    private IndexInfo esrvccHandoversuccessrate;

    /**
     * Returns the stored reference itself, with no copy or null check; every accessor below works
     * the same way.
     */
    public IndexInfo getGsmUserNum() {
        return gsmUserNum;
    }

    public void setGsmUserNum(IndexInfo gsmUserNum) {
        this.gsmUserNum = gsmUserNum;
    }

    public IndexInfo getTdUserNum() {
        return tdUserNum;
    }

    public void setTdUserNum(IndexInfo tdUserNum) {
        this.tdUserNum = tdUserNum;
    }

    public IndexInfo getLteUserNum() {
        return lteUserNum;
    }

    public void setLteUserNum(IndexInfo lteUserNum) {
        this.lteUserNum = lteUserNum;
    }

    public IndexInfo getGsmFlowNum() {
        return gsmFlowNum;
    }

    public void setGsmFlowNum(IndexInfo gsmFlowNum) {
        this.gsmFlowNum = gsmFlowNum;
    }

    public IndexInfo getTdFlowNum() {
        return tdFlowNum;
    }

    public void setTdFlowNum(IndexInfo tdFlowNum) {
        this.tdFlowNum = tdFlowNum;
    }

    public IndexInfo getLteFlowNum() {
        return lteFlowNum;
    }

    public void setLteFlowNum(IndexInfo lteFlowNum) {
        this.lteFlowNum = lteFlowNum;
    }

    public IndexInfo getGsmtdSamePeriodVoiceNum() {
        return gsmtdSamePeriodVoiceNum;
    }

    public void setGsmtdSamePeriodVoiceNum(IndexInfo gsmtdSamePeriodVoiceNum) {
        this.gsmtdSamePeriodVoiceNum = gsmtdSamePeriodVoiceNum;
    }

    public IndexInfo getGsmtdCurrentPeriodVoiceNum() {
        return gsmtdCurrentPeriodVoiceNum;
    }

    public void setGsmtdCurrentPeriodVoiceNum(IndexInfo gsmtdCurrentPeriodVoiceNum) {
        this.gsmtdCurrentPeriodVoiceNum = gsmtdCurrentPeriodVoiceNum;
    }

    public IndexInfo getLteSamePeriodVoiceNum() {
        return lteSamePeriodVoiceNum;
    }

    public void setLteSamePeriodVoiceNum(IndexInfo lteSamePeriodVoiceNum) {
        this.lteSamePeriodVoiceNum = lteSamePeriodVoiceNum;
    }

    public IndexInfo getLteCurrentPeriodVoiceNum() {
        return lteCurrentPeriodVoiceNum;
    }

    public void setLteCurrentPeriodVoiceNum(IndexInfo lteCurrentPeriodVoiceNum) {
        this.lteCurrentPeriodVoiceNum = lteCurrentPeriodVoiceNum;
    }

    public IndexInfo getShortMessageCurrentPeriodVoiceNum() {
        return shortMessageCurrentPeriodVoiceNum;
    }

    public void setShortMessageCurrentPeriodVoiceNum(IndexInfo shortMessageCurrentPeriodVoiceNum) {
        this.shortMessageCurrentPeriodVoiceNum = shortMessageCurrentPeriodVoiceNum;
    }

    public IndexInfo getShortMessageSamePeriodVoiceNum() {
        return shortMessageSamePeriodVoiceNum;
    }

    public void setShortMessageSamePeriodVoiceNum(IndexInfo shortMessageSamePeriodVoiceNum) {
        this.shortMessageSamePeriodVoiceNum = shortMessageSamePeriodVoiceNum;
    }

    public IndexInfo getMmsCurrentPeriodVoiceNum() {
        return mmsCurrentPeriodVoiceNum;
    }

    public void setMmsCurrentPeriodVoiceNum(IndexInfo mmsCurrentPeriodVoiceNum) {
        this.mmsCurrentPeriodVoiceNum = mmsCurrentPeriodVoiceNum;
    }

    public IndexInfo getMmsSamePeriodVoiceNum() {
        return mmsSamePeriodVoiceNum;
    }

    public void setMmsSamePeriodVoiceNum(IndexInfo mmsSamePeriodVoiceNum) {
        this.mmsSamePeriodVoiceNum = mmsSamePeriodVoiceNum;
    }

    /**
     * Under the JavaBeans naming rule this property is wirelessConnectionRateRate, so a lookup by
     * property name must use that exact spelling.
     */
    public IndexInfo getWirelessConnectionRateRate() {
        return wirelessConnectionRateRate;
    }

    public void setWirelessConnectionRateRate(IndexInfo wirelessConnectionRateRate) {
        this.wirelessConnectionRateRate = wirelessConnectionRateRate;
    }

    public IndexInfo getWirelessDropRate() {
        return wirelessDropRate;
    }

    public void setWirelessDropRate(IndexInfo wirelessDropRate) {
        this.wirelessDropRate = wirelessDropRate;
    }

    public IndexInfo getImsInitialSuccessRate() {
        return imsInitialSuccessRate;
    }

    public void setImsInitialSuccessRate(IndexInfo imsInitialSuccessRate) {
        this.imsInitialSuccessRate = imsInitialSuccessRate;
    }

    /**
     * Likewise the property here is esrvccHandoversuccessrate, lower-case tail included.
     */
    public IndexInfo getEsrvccHandoversuccessrate() {
        return esrvccHandoversuccessrate;
    }

    public void setEsrvccHandoversuccessrate(IndexInfo esrvccHandoversuccessrate) {
        this.esrvccHandoversuccessrate = esrvccHandoversuccessrate;
    }
}
