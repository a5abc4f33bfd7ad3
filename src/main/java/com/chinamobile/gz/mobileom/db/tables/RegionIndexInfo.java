/*
 * Model for an indicator entry of a user, with a nullable Long id and text fields; only
 * indicatorGraphType is a primitive.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

/******************************************************************************
 * 类功能描述：该实体类存储条目类型指标信息
 * <p>
 * 备注:  RegionIndexInfo
 * ******************************************************************************/
public class RegionIndexInfo extends BaseModel {

    public Long id;

    public String userId;

    public String indId;
    public String indUnit;
    public String indName;

    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    public int indicatorGraphType;

}
