package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.domain.app.CommMsgRequest;

/**
 * Alarm query carried through the CommMsgRequest channel. The int fields default to 0 when never
 * set, so a 0 cannot be told apart from a missing value.
 */
public class JiaKuanOltAlarmRequest extends CommMsgRequest {

    private int type;

    private int areaIdType;

    private int id;

    private String cellId;

    /**
     * The reserved1 to reserved5 accessors override the CommMsgRequest ones, so calls made through
     * the superclass type also read and write these fields of this class.
     */
    private String reserved1;

    private String reserved2;

    private String reserved3;

    private String reserved4;

    private String reserved5;

    /**
     * @return the type
     */
    public int getType() {
        return this.type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the areaIdType
     */
    public int getAreaIdType() {
        return this.areaIdType;
    }

    /**
     * @param areaIdType the areaIdType to set
     */
    public void setAreaIdType(int areaIdType) {
        this.areaIdType = areaIdType;
    }

    /**
     * @return the id
     */
    public int getId() {
        return this.id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the cellId
     */
    public String getCellId() {
        return this.cellId;
    }

    /**
     * @param cellId the cellId to set
     */
    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * @return the reserved1
     */
    @Override
    public String getReserved1() {
        // Returns only the field above. Whatever the superclass itself keeps for reserved1 is not
        // consulted.
        return this.reserved1;
    }

    /**
     * @param reserved1 the reserved1 to set
     */
    @Override
    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    /**
     * @return the reserved2
     */
    @Override
    public String getReserved2() {
        return this.reserved2;
    }

    /**
     * @param reserved2 the reserved2 to set
     */
    @Override
    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    /**
     * @return the reserved3
     */
    @Override
    public String getReserved3() {
        return this.reserved3;
    }

    /**
     * @param reserved3 the reserved3 to set
     */
    @Override
    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    /**
     * @return the reserved4
     */
    @Override
    public String getReserved4() {
        return this.reserved4;
    }

    /**
     * @param reserved4 the reserved4 to set
     */
    @Override
    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    /**
     * @return the reserved5
     */
    @Override
    public String getReserved5() {
        return this.reserved5;
    }

    /**
     * @param reserved5 the reserved5 to set
     */
    @Override
    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }


}
