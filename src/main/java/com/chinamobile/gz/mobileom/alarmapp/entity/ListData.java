package com.chinamobile.gz.mobileom.alarmapp.entity;

import java.util.List;

/**
 * The table part of an alarm chart: its column titles, the rows of cell texts, and the object
 * each row stands for (what a tap on the row opens).
 */
public class ListData {
    private List<String> listTitle;
    private List<List<String>> listValue;
    private List<Object> listObject;

    public List<String> getListTitle() {
        return listTitle;
    }

    public void setListTitle(List<String> listTitle) {
        this.listTitle = listTitle;
    }

    public List<List<String>> getListValue() {
        return listValue;
    }

    public void setListValue(List<List<String>> listValue) {
        this.listValue = listValue;
    }

    public List<Object> getListObject() {
        return listObject;
    }

    public void setListObject(List<Object> listObject) {
        this.listObject = listObject;
    }
}
