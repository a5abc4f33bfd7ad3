package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

public class InquiryCutoverNoticeDetailInfoSrvResponse extends CommonResponse implements Serializable {

    private List outputCollectionList;

    public List getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
