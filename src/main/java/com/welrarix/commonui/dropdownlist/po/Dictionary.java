package com.welrarix.commonui.dropdownlist.po;

/**
 * One dictionary entry of a drop-down list.
 */
public class Dictionary {

    private String dictName;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
