/*
 * Serializable notice classification holding an id, an image reference, a name and a parent id,
 * read and written through plain accessors.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import java.io.Serializable;

public class NoticeClassify implements Serializable {

    private String classifyId;
    private String classifyImage;
    private String classifyName;
    /**
     * The parent id is free text; this class does not check it against any classifyId or guard
     * against loops.
     */
    private String classifyParentId;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyImage() {
        return classifyImage;
    }

    public void setClassifyImage(String classifyImage) {
        this.classifyImage = classifyImage;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyParentId() {
        return classifyParentId;
    }

    public void setClassifyParentId(String classifyParentId) {
        this.classifyParentId = classifyParentId;
    }
}
