/*
 * Holds a protein bar's place on the canvas, its lock flag, end value, parameter text and colour,
 * and its ordered component list. It also keeps the hit box from the last paint and the list
 * selection state. The canvas and dialogs change it through the setters. A clone gets its own
 * component list and component objects but shares the parameter, colour and area objects with the
 * original.
 */
package gui.dog2;

import java.awt.Color;
import java.util.LinkedList;

/**
 * A protein bar and its components. Vertical and horizontal place it on the canvas; the parameter
 * is "start#&%startType#&%end#&%endType#&%height#&%fontSize".
 */
class Protein implements Cloneable {

    private int vertical;
    private int horizontal;
    /**
     * A locked protein keeps its horizontal position when dragged.
     */
    private boolean locked;
    private int end;
    private String parameter;
    private Color color;
    /**
     * The list's order matters: selectNum is an index into it.
     */
    private LinkedList<Component> componentList;
    /**
     * Set on every paint; blank until the first one.
     */
    private Area area = new Area();
    /**
     * -1 for the protein's own list row, else the index of the selected component.
     */
    private int selectNum;
    private boolean isActive;

    /**
     * The list is stored as given, so the caller and this protein see each other's later changes
     * to it.
     */
    Protein(int vertical, int horizontal, boolean locked, int end, String parameter, Color color, LinkedList<Component> componentList) {
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.locked = locked;
        this.end = end;
        this.parameter = parameter;
        this.color = color;
        this.componentList = componentList;
    }

    int getVertical() {
        return vertical;
    }

    void setVertical(int vertical) {
        this.vertical = vertical;
    }

    int getHorizontal() {
        return horizontal;
    }

    void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    boolean isLocked() {
        return locked;
    }

    void setLocked(boolean locked) {
        this.locked = locked;
    }

    int getEnd() {
        return end;
    }

    void setEnd(int end) {
        this.end = end;
    }

    String getParameter() {
        return parameter;
    }

    void setParameter(String parameter) {
        this.parameter = parameter;
    }

    Color getColor() {
        return color;
    }

    void setColor(Color color) {
        this.color = color;
    }

    LinkedList<Component> getComponentList() {
        return componentList;
    }

    void setComponentList(LinkedList<Component> componentList) {
        this.componentList = componentList;
    }

    Area getArea() {
        return area;
    }

    void setArea(Area area) {
        this.area = area;
    }

    int getSelectNum() {
        return selectNum;
    }

    void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    boolean isActive() {
        return isActive;
    }

    void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * The copy gets its own list of cloned components, so editing one never changes the other.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone copies every field as is, including the list reference that is replaced just
        // below.
        Protein protein = (Protein) super.clone();
        protein.componentList = new LinkedList<Component>();
        for (Component component : componentList) {
            // Component.clone is shallow, so each copied component still shares its parameter,
            // colour and area objects with the original.
            protein.componentList.add((Component) component.clone());
        }
        return protein;
    }
}
