/*
 * Holds one row of the IndexInfo table as a DBFlow model: the adapter treats the nullable id as
 * its auto-increment key, stores every String field as TEXT, and stores selOrder as an int that
 * starts at 0.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class IndexInfo extends BaseModel {

    public Long id;
    public String userId;
    public String indId;
    public String indName;
    public String indUnit;
    public String indFlag;
    public String indViewType;
    public String curVal;
    public String synRatio;
    public String cycleRatio;
    public String valTime;
    public String lowDimTime;
    public String dimTime;
    public String synRatioDir;
    public String cycleRatioDir;
    public String groupId;
    public String groupName;
    public String parId;
    public String parName;
    public int selOrder;

}
