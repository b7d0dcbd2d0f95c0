/*
 * Stores two corners exactly as given and tests points against the box they span, putting the
 * corners in order only inside that test.
 */
package gui.dog2;

/**
 * A hit box given by two corners, in either order. The corners are kept as given, because the
 * line code reads getX1/getY1 as a line's start and getX2/getY2 as its end.
 */
class Area {

    private double x1;
    private double y1;
    private double x2;
    private double y2;

    /**
     * All four corners start at 0, so before the first paint this area only hits the point (0, 0).
     */
    Area() {
    }

    Area(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    double getX1() {
        return x1;
    }

    double getY1() {
        return y1;
    }

    double getX2() {
        return x2;
    }

    double getY2() {
        return y2;
    }

    /**
     * True when the point lies between the two corners on both axes, edges included.
     */
    boolean isInside(double x, double y) {
        // With corners (10, 50) and (30, 20), the point (15, 20) is inside, because y is compared
        // with min 20 and max 50.
        return x >= Math.min(x1, x2) && x <= Math.max(x1, x2)
                && y >= Math.min(y1, y2) && y <= Math.max(y1, y2);
    }
}
