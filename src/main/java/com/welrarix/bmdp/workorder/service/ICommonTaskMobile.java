/*
 * Declares a business-object contract for a list statistic that maps one input object to a list of
 * output rows, and for a file fetch by name that returns a String and may throw any Exception.
 */
package com.welrarix.bmdp.workorder.service;

import com.welrarix.bmdp.workorder.pojo.ShowListSendUndoInput;
import com.welrarix.bmdp.workorder.pojo.ShowListSendUndoOut;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.util.List;

public interface ICommonTaskMobile extends IBusinessObject {


    /**
     * 发送列表统计
     *
     * @param showListSendUndoInput
     */
    public List<ShowListSendUndoOut> showListSendUndo(ShowListSendUndoInput showListSendUndoInput);


    /**
     * 接口统一文件下载方法
     *
     * @param fileName
     * @throws Exception
     */
    public String getFile(String fileName) throws Exception;

}
