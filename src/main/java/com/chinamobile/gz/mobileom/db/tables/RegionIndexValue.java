/*
 * Model extending BaseModel with a nullable Long id and ten public String fields, so every value,
 * curVal and the ratios included, is kept as text.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RegionIndexValue extends BaseModel {

    public Long id;

    public String userId;

    public String regionId;

    public String regionName;

    public String indId;

    public String curVal;

    public String cycleRatio;

    public String cycleRatioDir;

    public String synRatio;

    public String synRatioDir;

    public String eventTime;
}
