/*
 * Request bean holding a scene id, a havefault value, an ne id and an object class, each with
 * plain accessors and no checks.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.BaseBo;

import java.io.Serializable;

/**
 * 查询告警场景下所有可管理的列表请求类
 */
public class InquirySceneNeInfoSrvRequest extends BaseBo implements Serializable {

    /**
     * The field is spelled SceneId, so the setter assigns it without this, while the accessors are
     * still getSceneId and setSceneId.
     */
    private String SceneId;

    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int havefault;

    private String neId;

    private String objectClass;

	public int getHavefault() {
		return havefault;
	}

	public void setHavefault(int havefault) {
		this.havefault = havefault;
	}

	public String getSceneId() {
        return SceneId;
    }

    public void setSceneId(String sceneId) {
        SceneId = sceneId;
    }


	public String getNeId() {
		return neId;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

	public String getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(String objectClass) {
		this.objectClass = objectClass;
	}

    
}
