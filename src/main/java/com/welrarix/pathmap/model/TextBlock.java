/*
 * Holds a label element of a XAML map: its text, wrapping setting and declared size, with the
 * mode, position and colour inherited from Shape.
 */
package com.welrarix.pathmap.model;

/**
 * A XAML TextBlock: a label at its position.
 */
public class TextBlock extends Shape {
    private String text;
    /**
     * Stored as the raw attribute text; nothing in this class interprets it.
     */
    private String textWrapping;
    private String width;
    private String height;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextWrapping() {
        return textWrapping;
    }

    public void setTextWrapping(String textWrapping) {
        this.textWrapping = textWrapping;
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
