/*
 * Wraps the cutover notice detail with the inherited status fields.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

public class InquiryCutoverNoticeDetailInfoSrvResponse extends CommonResponse implements Serializable {

    /**
     * The detail comes back as a list rather than a single object, so a caller must handle null,
     * empty, or more than one entry.
     */
    private List<InquiryCutoverNoticeDetailInfo> outputCollectionList;

    public List<InquiryCutoverNoticeDetailInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryCutoverNoticeDetailInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
