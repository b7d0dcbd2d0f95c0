/*
 * Holds one component's type, coordinates, text parameter, colour, last painted hit box and active
 * flag. What the coordinates mean depends on the type, and only lines use X2 and Y2. Dialogs and
 * the project reader build instances, and the canvas updates position, area and activity through
 * the setters. Cloning gives a shallow copy whose parameter, colour and area objects are shared
 * with the original.
 */
package gui.dog2;

import java.awt.Color;

/**
 * One component of a protein. X and Y hold a domain's start and end, a site's or note's offset, or
 * a line's start point; X2 and Y2 hold a line's end point.
 */
class Component implements Cloneable {

    private ComponentEnum type;
    private int x;
    private int y;
    private int x2;
    private int y2;
    private String parameter;
    private Color color;
    /**
     * Set on every paint; blank until the first one.
     */
    private Area area = new Area();
    private boolean isActive;

    /**
     * X2 and Y2 start at 0; callers set them afterwards for lines.
     */
    Component(ComponentEnum type, int x, int y, String parameter, Color color) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.parameter = parameter;
        this.color = color;
    }

    ComponentEnum getType() {
        return type;
    }

    int getX() {
        return x;
    }

    void setX(int x) {
        this.x = x;
    }

    int getY() {
        return y;
    }

    void setY(int y) {
        this.y = y;
    }

    int getX2() {
        return x2;
    }

    void setX2(int x2) {
        this.x2 = x2;
    }

    int getY2() {
        return y2;
    }

    void setY2(int y2) {
        this.y2 = y2;
    }

    String getParameter() {
        return parameter;
    }

    Color getColor() {
        return color;
    }

    Area getArea() {
        return area;
    }

    void setArea(Area area) {
        this.area = area;
    }

    boolean isActive() {
        return isActive;
    }

    void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field as it is, and it works because the class implements
        // Cloneable.
        return super.clone();
    }
}
