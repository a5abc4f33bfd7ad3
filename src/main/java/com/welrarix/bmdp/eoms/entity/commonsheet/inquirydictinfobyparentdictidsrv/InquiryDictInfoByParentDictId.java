/*
 * Holds one dictionary entry as nine String fields with plain accessors. Values start null and are
 * returned exactly as last set, with no field derived from or checked against another.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryDictInfoByParentDictId implements Serializable {
    /**
     * dictCode and dictId are separate fields and nothing here keeps them in step, so both must be
     * set when both are needed.
     */
    private String dictCode;
    private String dictId;
    private String dictName;
    /**
     * parentDictId is only an id string, not a link to another entry, so grouping entries under a
     * parent means comparing it with other entries' dictId.
     */
    private String parentDictId;
    /**
     * reserved1 to reserved5 have no behaviour in this class.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * Leaves all nine fields null.
     */
    public InquiryDictInfoByParentDictId() {
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getParentDictId() {
        return parentDictId;
    }

    public void setParentDictId(String parentDictId) {
        this.parentDictId = parentDictId;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
