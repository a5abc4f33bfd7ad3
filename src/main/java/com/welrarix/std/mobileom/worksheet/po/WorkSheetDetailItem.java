/*
 * Plain holder for one work sheet detail item: a title, a subject and alarm fields, all set
 * together by the constructor. Each field can be read and replaced through its own getter and
 * setter, and no method checks, parses or derives any value.
 */
package com.welrarix.std.mobileom.worksheet.po;

/**
 * 工单-故障工单-详细信息内容Item
 * 
 * 
 */
public class WorkSheetDetailItem {
    private String wsTitle;// Item标题

    private String wsSubject;// Item内容

    private String alarmTitle;

    /**
     * Held as a String, so no time format is checked or parsed here.
     */
    private String processTime;

    private String alarmLevel;// Item告警级别

    private String factory;// Item厂家

    private String alarmDesc;

    /**
     * Filled from the constructor's last argument, alarmMain, and exposed through getAlamMain and
     * setAlamMain.
     */
    private String alamMain;

    /**
     * 构造函数
     * 
     * @param wsTitle
     *            工单标题
     * @param wsSubject
     *            工单内容
     */
    public WorkSheetDetailItem(String wsTitle, String wsSubject, String alarmTitle, String processTime, String alarmLevel, String factory, String alarmDesc, String alarmMain) {
        // The arguments come in the order title, subject, alarm title, process time, alarm level,
        // factory, alarm description and alarm main. They are stored as given, nulls included.
        this.wsTitle = wsTitle;
        this.wsSubject = wsSubject;
        this.alarmTitle = alarmTitle;
        this.processTime = processTime;
        this.alarmLevel = alarmLevel;
        this.factory = factory;
        this.alarmDesc = alarmDesc;
        this.alamMain = alarmMain;
    }

    /**
     * 获取wsTitle
     */
    public String getWsTitle() {
        return wsTitle;
    }

    /**
     * 设置wsTitle
     */
    public void setWsTitle(String wsTitle) {
        this.wsTitle = wsTitle;
    }

    /**
     * 获取wsSubject
     */
    public String getWsSubject() {
        return wsSubject;
    }

    /**
     * 设置wsSubject
     */
    public void setWsSubject(String wsSubject) {
        this.wsSubject = wsSubject;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public String getAlamMain() {
        return alamMain;
    }

    public void setAlamMain(String alamMain) {
        this.alamMain = alamMain;
    }

}
