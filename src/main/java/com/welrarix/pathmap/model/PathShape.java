package com.welrarix.pathmap.model;

import android.graphics.Path;

import com.welrarix.pathmap.graphics.Mode;

/**
 * A XAML Path: its outline, region id (Tag), x:Name and declared size.
 */
public class PathShape extends Shape {
    private Path path;
    /** Paths without a Tag are no region and cannot be selected (-9999, as for an unreadable Tag). */
    private Integer tag = -9999;
    private String name;
    private String width;
    private String height;
    private String stretch;

    /**
     * A path starts as a LINE (drawn as an outline, not selectable); the parser makes it a PATH
     * region by its x:Name.
     */
    public PathShape() {
        setMode(Mode.LINE);
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStretch() {
        return stretch;
    }

    public void setStretch(String stretch) {
        this.stretch = stretch;
    }
}
