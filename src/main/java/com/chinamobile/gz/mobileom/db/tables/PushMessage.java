/*
 * Plain data holder whose five public fields map one to one onto PushMessage table columns, with
 * id as the auto-increment key.
 */
package com.chinamobile.gz.mobileom.db.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Description :  推送消息实体类
 */
public class PushMessage extends BaseModel {
    public Long id;

    public String userId;

    public String Mesnew;

    public String content;

    public String mesType;
}
