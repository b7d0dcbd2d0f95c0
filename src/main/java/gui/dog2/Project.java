/*
 * Holds what one project file yields: its proteins in file order, the canvas width and height and
 * the zoom rate, all fixed once built. The protein list is stored as passed in, not copied.
 */
package gui.dog2;

import java.util.LinkedList;

/**
 * An opened project: its proteins, the canvas size and the zoom rate.
 */
class Project {

    private LinkedList<Protein> proteinList;
    private int width;
    private int height;
    private float rate;

    Project(LinkedList<Protein> proteinList, int width, int height, float rate) {
        this.proteinList = proteinList;
        this.width = width;
        this.height = height;
        this.rate = rate;
    }

    LinkedList<Protein> getProteinList() {
        return proteinList;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    float getRate() {
        return rate;
    }
}
