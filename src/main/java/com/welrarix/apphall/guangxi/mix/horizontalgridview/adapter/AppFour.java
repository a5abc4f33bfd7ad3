/*
 * Plain value holder for one module: an integer id, a display name, and two index names, each
 * paired with its own units string. Every field starts as null or zero and changes only through
 * its setter. No validation or derived values exist, so callers must set each name and its units
 * together themselves.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

public class AppFour {
    private static final long serialVersionUID = 1L;

    private String indexName1Units;//指标名称1单位

    public String getIndexName1Units() {
        return indexName1Units;
    }

    public void setIndexName1Units(String indexName1Units) {
        this.indexName1Units = indexName1Units;
    }

    public String getIndexName2Units() {
        return indexName2Units;
    }

    public void setIndexName2Units(String indexName2Units) {
        this.indexName2Units = indexName2Units;
    }

    private String indexName2Units;//指标名称2单位
    private String moduleName;
    private int moduleId;
    private String indexName1;//指标名称1
    private String indexName2;//指标名称2

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getIndexName1() {
        return indexName1;
    }

    public void setIndexName1(String indexName1) {
        this.indexName1 = indexName1;
    }

    public String getIndexName2() {
        return indexName2;
    }

    public void setIndexName2(String indexName2) {
        this.indexName2 = indexName2;
    }

}
