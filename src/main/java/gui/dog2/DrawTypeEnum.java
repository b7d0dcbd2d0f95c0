/*
 * Lists drawing options: placements, visibility, font styles, line kinds and scale.
 */
package gui.dog2;

enum DrawTypeEnum {

    Up,
    Down,
    Center,
    Right,
    Left,
    Hide,
    Show,
    Position,
    Bold,
    Italic,
    Plain,
    Bold_Italic,
    Line,
    Arrow,
    DoubleArrow,
    /**
     * 出现刻度
     */
    Scale,
}
