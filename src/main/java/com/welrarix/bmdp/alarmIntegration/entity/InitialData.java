/*
 * Node of a tree: each InitialData has a name, a type and a nextList of child InitialData nodes,
 * and GetInitialDataResponse uses it as its dataList element type.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;
import java.util.List;

public class InitialData extends BaseBo implements IEmptyObject, Serializable {

    private String name;
    /**
     * Holds this node's children, each with its own nextList; for example, a node whose two
     * children have null lists forms a three-node tree.
     */
    private List<InitialData> nextList;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<InitialData> getNextList() {
        return nextList;
    }

    public void setNextList(List<InitialData> nextList) {
        this.nextList = nextList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
