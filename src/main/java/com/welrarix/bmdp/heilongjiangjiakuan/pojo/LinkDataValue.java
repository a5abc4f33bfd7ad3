package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

/**
 * One record of network element data: the element's identity, two time strings and up to fifteen
 * generic values, all held as strings with no parsing or validation.
 */
public class LinkDataValue {

    private String neId; // 网元ID

    private String neName; // 网元名称

    private String neType; // 网元类型

    /**
     * eventTime and dimTime are raw strings with no format enforced. Comparing them orders them as
     * text, not as times.
     */
    private String eventTime;

    private String dimTime;

    private String reportId; // 上报ID

    /**
     * These fields start with a capital letter, but the accessors are getValue1 to getValue15.
     * Bean tools therefore see the properties as value1 to value15, while toString prints the
     * field names.
     */
    private String Value1;

    private String Value2;

    private String Value3;

    private String Value4;

    private String Value5;

    private String Value6;

    private String Value7;

    private String Value8;

    private String Value9;

    private String Value10;

    private String Value11;

    private String Value12;

    private String Value13;

    private String Value14;

    private String Value15;

    /**
     * @return the neId
     */
    public String getNeId() {
        return this.neId;
    }

    /**
     * @param neId the neId to set
     */
    public void setNeId(String neId) {
        this.neId = neId;
    }

    /**
     * @return the neName
     */
    public String getNeName() {
        return this.neName;
    }

    /**
     * @param neName the neName to set
     */
    public void setNeName(String neName) {
        this.neName = neName;
    }

    /**
     * @return the neType
     */
    public String getNeType() {
        return this.neType;
    }

    /**
     * @param neType the neType to set
     */
    public void setNeType(String neType) {
        this.neType = neType;
    }

    /**
     * @return the eventTime
     */
    public String getEventTime() {
        return this.eventTime;
    }

    /**
     * @param eventTime the eventTime to set
     */
    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * @return the dimTime
     */
    public String getDimTime() {
        return this.dimTime;
    }

    /**
     * @param dimTime the dimTime to set
     */
    public void setDimTime(String dimTime) {
        this.dimTime = dimTime;
    }

    /**
     * @return the reportId
     */
    public String getReportId() {
        return this.reportId;
    }

    /**
     * @param reportId the reportId to set
     */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * @return the value1
     */
    public String getValue1() {
        return this.Value1;
    }

    /**
     * @param value1 the value1 to set
     */
    public void setValue1(String value1) {
        this.Value1 = value1;
    }

    /**
     * @return the value2
     */
    public String getValue2() {
        return this.Value2;
    }

    /**
     * @param value2 the value2 to set
     */
    public void setValue2(String value2) {
        this.Value2 = value2;
    }

    /**
     * @return the value3
     */
    public String getValue3() {
        return this.Value3;
    }

    /**
     * @param value3 the value3 to set
     */
    public void setValue3(String value3) {
        this.Value3 = value3;
    }

    /**
     * @return the value4
     */
    public String getValue4() {
        return this.Value4;
    }

    /**
     * @param value4 the value4 to set
     */
    public void setValue4(String value4) {
        this.Value4 = value4;
    }

    /**
     * @return the value5
     */
    public String getValue5() {
        return this.Value5;
    }

    /**
     * @param value5 the value5 to set
     */
    public void setValue5(String value5) {
        this.Value5 = value5;
    }

    /**
     * @return the value6
     */
    public String getValue6() {
        return this.Value6;
    }

    /**
     * @param value6 the value6 to set
     */
    public void setValue6(String value6) {
        this.Value6 = value6;
    }

    /**
     * @return the value7
     */
    public String getValue7() {
        return this.Value7;
    }

    /**
     * @param value7 the value7 to set
     */
    public void setValue7(String value7) {
        this.Value7 = value7;
    }

    /**
     * @return the value8
     */
    public String getValue8() {
        return this.Value8;
    }

    /**
     * @param value8 the value8 to set
     */
    public void setValue8(String value8) {
        this.Value8 = value8;
    }

    /**
     * @return the value9
     */
    public String getValue9() {
        return this.Value9;
    }

    /**
     * @param value9 the value9 to set
     */
    public void setValue9(String value9) {
        this.Value9 = value9;
    }

    /**
     * @return the value10
     */
    public String getValue10() {
        return this.Value10;
    }

    /**
     * @param value10 the value10 to set
     */
    public void setValue10(String value10) {
        this.Value10 = value10;
    }

    /**
     * @return the value11
     */
    public String getValue11() {
        return this.Value11;
    }

    /**
     * @param value11 the value11 to set
     */
    public void setValue11(String value11) {
        this.Value11 = value11;
    }

    /**
     * @return the value12
     */
    public String getValue12() {
        return this.Value12;
    }

    /**
     * @param value12 the value12 to set
     */
    public void setValue12(String value12) {
        this.Value12 = value12;
    }

    /**
     * @return the value13
     */
    public String getValue13() {
        return this.Value13;
    }

    /**
     * @param value13 the value13 to set
     */
    public void setValue13(String value13) {
        this.Value13 = value13;
    }

    /**
     * @return the value14
     */
    public String getValue14() {
        return this.Value14;
    }

    /**
     * @param value14 the value14 to set
     */
    public void setValue14(String value14) {
        this.Value14 = value14;
    }

    /**
     * @return the value15
     */
    public String getValue15() {
        return this.Value15;
    }

    /**
     * @param value15 the value15 to set
     */
    public void setValue15(String value15) {
        this.Value15 = value15;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // A null field appears as the text "null", because string concatenation turns a null
        // reference into that word. A new field shows up here only if it is added to this
        // expression by hand.
        return "LinkDataValue [neId=" + this.neId + ", neName=" + this.neName + ", neType=" + this.neType
                + ", eventTime=" + this.eventTime + ", dimTime=" + this.dimTime + ", reportId=" + this.reportId
                + ", Value1=" + this.Value1 + ", Value2=" + this.Value2 + ", Value3=" + this.Value3 + ", Value4="
                + this.Value4 + ", Value5=" + this.Value5 + ", Value6=" + this.Value6 + ", Value7=" + this.Value7
                + ", Value8=" + this.Value8 + ", Value9=" + this.Value9 + ", Value10=" + this.Value10 + ", Value11="
                + this.Value11 + ", Value12=" + this.Value12 + ", Value13=" + this.Value13 + ", Value14=" + this.Value14
                + ", Value15=" + this.Value15 + "]";
    }

}
