/*
 * Holds one dedicated-line fault record as fourteen String properties, each with a plain getter
 * and setter and no validation or derived values. Callers fill an instance through the setters in
 * any order and read it back through the getters. No field is computed from or checked against
 * another. The class is Serializable and every field is a String, so Java serialization can write
 * and read an instance whole.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryWireFaultListInfoSrv;

import java.io.Serializable;

/**
* 专线故障信息
 */
public class PageInquiryWireFaultListInfo implements Serializable {

	/**
	 * Every field starts as null and stays null until its setter runs. No setter rejects null or
	 * empty text, so readers must handle both.
	 */
	private String businessLevel;//	业务级别	业务级别
	private String circuitNum;//	专线编号	电路编号
	private String clientAddrA;//	客户A端对接地址	客户A端对接地址
	private String clientAddrZ;//	客户Z端对接地址	客户Z端对接地址
	private String clientLevel;//	客户级别	客户级别
	private String coverSpan;//	覆盖跨度	覆盖跨度
	private String groupClientName;//	集团客户名称	集团客户名称
	private String productId;//	产品编码	产品编码
	/**
	 * The five reserved fields are carried like the others. Nothing in this class reads or fills
	 * them, so their meaning comes only from the code that sets and reads them.
	 */
	private String reserved1;//	预留字段1	预留字段1
	private String reserved2;//	预留字段2	预留字段2
	private String reserved3;//	预留字段3	预留字段3
	private String reserved4;//	预留字段4	预留字段4
	private String reserved5;//	预留字段5	预留字段5
	private String specialLineType;//	专线类型	专线类型

    /**
     * Accessors follow the JavaBeans pattern, so a tool that binds by property name sees
     * "businessLevel" here. Renaming a getter or setter changes the property name for every such
     * binding.
     */
    public String getBusinessLevel() {
        return businessLevel;
    }
    
    public void setBusinessLevel(String businessLevel) {
        this.businessLevel = businessLevel;
    }
    public String getCircuitNum() {
        return circuitNum;
    }
    
    public void setCircuitNum(String circuitNum) {
        this.circuitNum = circuitNum;
    }
    public String getClientAddrA() {
        return clientAddrA;
    }
    
    public void setClientAddrA(String clientAddrA) {
        this.clientAddrA = clientAddrA;
    }
    public String getClientAddrZ() {
        return clientAddrZ;
    }
    
    public void setClientAddrZ(String clientAddrZ) {
        this.clientAddrZ = clientAddrZ;
    }
    public String getClientLevel() {
        return clientLevel;
    }
    
    public void setClientLevel(String clientLevel) {
        this.clientLevel = clientLevel;
    }
    public String getCoverSpan() {
        return coverSpan;
    }
    
    public void setCoverSpan(String coverSpan) {
        this.coverSpan = coverSpan;
    }
    public String getGroupClientName() {
        return groupClientName;
    }
    
    public void setGroupClientName(String groupClientName) {
        this.groupClientName = groupClientName;
    }
    public String getProductId() {
        return productId;
    }
    
    public void setProductId(String productId) {
        this.productId = productId;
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
    /**
     * Like every other getter here, this one returns exactly the reference last stored by its
     * setter, with no copy or trimming.
     */
    public String getSpecialLineType() {
        return specialLineType;
    }
    
    public void setSpecialLineType(String specialLineType) {
        this.specialLineType = specialLineType;
    }




}
