package com.welrarix.pathmap.model;

/**
 * One region of region.xml / line.xml: its id and name.
 */
public class RegionModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
