package com.welrarix.pathmap.model;

import com.welrarix.pathmap.graphics.Mode;

/**
 * A drawable element of a XAML map: how it is drawn (mode; null for elements that are not drawn), its position (Canvas.Left/Top as text) and fill colour ("#RRGGBB").
 */
public class Shape {
    private Mode mode;
    private String left;
    private String top;
    private String color;

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
