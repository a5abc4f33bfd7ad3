/*
 * Holds the attributes of an ellipse element of a XAML map: fill, stroke, stroke width and size,
 * alongside the mode, position and colour inherited from Shape. Every value is kept as the
 * attribute text.
 */
package com.welrarix.pathmap.model;

/**
 * A XAML Ellipse: fill and stroke colours, stroke width and size.
 */
public class EllipseShape extends Shape {
    private String fill;
    private String stroke;
    /**
     * Kept as text like width and height, so a reader must parse it to a number before drawing
     * with it.
     */
    private String strokeThickness;
    private String width;
    private String height;

    public String getFill() {
        return fill;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getStrokeThickness() {
        return strokeThickness;
    }

    public void setStrokeThickness(String strokeThickness) {
        this.strokeThickness = strokeThickness;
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
}
