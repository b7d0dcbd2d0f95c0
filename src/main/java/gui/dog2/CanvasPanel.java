/*
 * Renders a list of proteins, each a horizontal bar carrying domains, sites, notes and lines, onto
 * this Swing panel, into a raster image file, or into an SVG document built with JDOM. Every
 * element is stored in protein units and mapped to pixels as (-HALF_LENGTH + horizontal + position
 * * LENGTH_RATE) * rate, with the origin at the panel centre and vertical values negated so that
 * larger values sit higher. The screen and raster path goes from paint or outputImage into
 * drawComponent, which draws each protein before its components because drawProtein sets the
 * shared height, font and marker-line state that the component drawers read, and stores a hit Area
 * on each item. A mouse press marks the first item whose Area holds the pointer as active, a drag
 * moves that item by inverting the same mapping, and a release clears the flag. The SVG path
 * repeats the layout with drawSVG methods that append elements instead of painting.
 */
package gui.dog2;

import gui.TiffOutput;
import gui.Tools;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Overrides paint rather than paintComponent, so all drawing happens after super.paint has filled
 * the white background set in initComponents.
 */
public class CanvasPanel extends JPanel {

    
    /**
     * Proteins in drawing and hit-test order; earlier entries win mouse presses. setProteinList
     * stores the caller's list object itself, so the caller and this panel then share one list.
     */
    private LinkedList<Protein> proteinList = new LinkedList<Protein>();
    /**
     * Index into proteinList of the protein last moved by a drag; getCurrentProtein passes it to
     * LinkedList.get, which throws if the index is outside the list.
     */
    private int currentProteinNum = 0;
    /**
     * Vertical offset given to the last dragged protein or domain drag, readable through
     * getCurrentVertical.
     */
    private int currentVertical = 0;
    /**
     * 全局输出缩放比例。
     */
    private float rate = 1.0F;

    /**
     * Point size for position numbers, recomputed by each drawProtein call as that protein's font
     * size times rate, and reused by the domain, site and note drawers for the same protein's
     * components.
     */
    private int positionFontSize = 12;
    /**
     * Zoom increment: each zoomIn or zoomOut call changes rate by exactly this amount.
     */
    private float RATE_STEP = 0.1F;
    /**
     * Metrics of the position font, captured in drawProtein and read by the domain and site
     * drawers to centre and offset numbers; it is null until the first protein has been drawn.
     */
    private FontMetrics positionFontMetrics;
    /**
     * Field separator in protein and component parameter strings. String.split treats it as a
     * regular expression, and none of these three characters is special there, so it splits on the
     * literal sequence.
     */
    private final String DELIMIT = "#&%";
    /**
     * Height in pixels of one line of the position font, set in drawProtein; it is the extra
     * length of position marker lines beyond the bar edge and of site markers.
     */
    private int LINE_HEIGHT = 10;
    /**
     * Half the drawing width in protein units: at rate 1 the scaled protein spans 600 pixels, from
     * -300 to 300 around the centre.
     */
    private final double HALF_LENGTH = 300;
    /**
     * Half the current protein's bar height, halved as an int from the height parameter (25 gives
     * 12); domains and sites of that protein reuse it so they sit on the same band.
     */
    private double HALF_HEIGHT;
    /**
     * Protein units per sequence position: 600 divided by the longest end, or by each protein's
     * own end when isLengthRate is false. With a maximum end of 1200 it is 0.5, so position 400
     * lands at -300 + horizontal + 200.
     */
    private double LENGTH_RATE = 1.0D;
    //为每一个svg图形执行一个ID，用于生成渐变色Rectangle方法中
    private int svgID = 0;
    //当前画布的长宽比例
    private double whRatio = (double) 4/3;
    //为true则根据所有蛋白质的最大长度统一确定长度比例，为false则每个蛋白质按自身长度确定
    private boolean isLengthRate = true;
    /**
     * Largest protein end found by the last drawComponent pass, never below 1 after a pass;
     * formMouseDragged derives its length rate from it so drag maths match what was painted.
     */
    private int maxLength;
    
    /**
     * Registers UP and DOWN key bindings under WHEN_IN_FOCUSED_WINDOW, so the keys zoom whenever
     * the window holding the panel has focus, not only when the panel itself does. The initial 800
     * x 600 size matches the initial 4:3 whRatio.
     */
    public CanvasPanel() {
        initComponents();
        setSize(800, 600);
        enableEvents(AWTEvent.KEY_EVENT_MASK);
        
        InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        //放大  
        inputMap.put(KeyStroke.getKeyStroke("UP"), "ZOOMIN");
        // The action key must equal the value put in the InputMap for the keystroke to reach this
        // action; the same pairing holds for ZOOMOUT below.
        getActionMap().put("ZOOMIN", new AbstractAction("ZOOMIN") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                zoomIn();
            }
        });
        //缩小  
        inputMap.put(KeyStroke.getKeyStroke("DOWN"), "ZOOMOUT");
        getActionMap().put("ZOOMOUT", new AbstractAction("ZOOMOUT") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                zoomOut();
            }
        });
        
    }

    /**
     * Draws the bundled logo centred on the origin, which paint has already moved to the panel
     * centre; paint calls this only while the protein list is empty.
     */
    private void drawLogo(Graphics2D g2d) {
        ImageIcon image = new ImageIcon(CanvasPanel.class.getResource("/gui/dog2/CUCKOO.jpg"));
        g2d.drawImage(image.getImage(), -image.getIconWidth() / 2, -image.getIconHeight() / 2, null, null);
    }

    
    /**
     * Lays out every protein and component with the current rate and LENGTH_RATE and stores the
     * hit Area each item gets, so mouse handling always sees the geometry of the last paint or
     * raster export. Malformed parameter strings throw: too few fields raise
     * ArrayIndexOutOfBoundsException, a non-number NumberFormatException, and an unknown draw type
     * IllegalArgumentException from valueOf.
     */
    private void drawComponent(Graphics2D g2d) {

        
        //先绘制蛋白质，因为子结构域绘制需要蛋白质的坐标
        //然后绘制子结构域...
        if (proteinList.size() > 0) {
            
            // In shared-scale mode one rate is found before any drawing so every protein uses the
            // same units per position; starting maxLength at 1 keeps the division defined when
            // every end is zero or negative. Ends 800 and 1200 give 600 / 1200 = 0.5.
            if(isLengthRate){
                maxLength = 1;
                Iterator<Protein> it = proteinList.iterator();
                while (it.hasNext()) {
                    Protein protein = it.next();
                    int end = protein.getEnd();
                    if (end > maxLength) {
                        maxLength = end;
                    }
                }
                LENGTH_RATE = HALF_LENGTH * 2.0 / maxLength;
            }
            
            
            // The base stroke follows the zoom truncated to an int, with 1 as the floor: rate 0.8
            // uses 1, rate 1.9 uses 1, rate 2.3 uses 2. drawLine restores this same stroke after
            // each line it draws.
            if (rate < 1.0F) {
                //防止线宽为0
                g2d.setStroke(new BasicStroke(1.0F));
            } else {
                g2d.setStroke(new BasicStroke((int) rate));
            }
            //蛋白质的位置由Vertical和Horizontal两个参数确定，组件坐标相对于所在蛋白质，原点为画布中心
            Iterator<Protein> it = proteinList.iterator();
            while (it.hasNext()) {
                Protein protein = it.next();
                // Per-protein mode stretches every protein to the full 600 units whatever its
                // length: ends 300 and 1200 both span -300 to 300 at horizontal 0.
                if(!isLengthRate){
                    LENGTH_RATE = HALF_LENGTH * 2.0 / protein.getEnd();
                }
                int vertical = protein.getVertical();
                int horizontal = protein.getHorizontal();
                //开始绘制蛋白质本身
                //先拿到"start","start draw type","end","end draw type","height",
                //"size"这些参数  
                String[] arrPro = protein.getParameter().split(DELIMIT);
                int proteinStart = Integer.parseInt(arrPro[0]);
                DrawTypeEnum proteinStartDrawType = DrawTypeEnum.valueOf(arrPro[1]);
                int proteinEnd = Integer.parseInt(arrPro[2]);
                DrawTypeEnum proteinEndDrawType = DrawTypeEnum.valueOf(arrPro[3]);
                int proteinHeight = Integer.parseInt(arrPro[4]);
                int fontSize = Integer.parseInt(arrPro[5]);
                //记录蛋白质的区域，用于鼠标点击判断
                Area proteinArea = drawProtein(vertical, horizontal, proteinStart, proteinStartDrawType, proteinEnd, proteinEndDrawType, proteinHeight, fontSize, protein.getColor(), g2d);
                protein.setArea(proteinArea);
                //处理当前蛋白质上的所有组件(lines, domains, sites, notes)
                LinkedList<Component> componentList = protein.getComponentList();
                Iterator<Component> it1 = componentList.iterator();
                while (it1.hasNext()) {
                    Component component = it1.next();
                    // Starts as a fresh Area so a component whose type matches none of the
                    // branches still receives an Area object for the mouse handlers.
                    Area area = new Area();
                    if (component.getType() == ComponentEnum.Domain) {
                        //参数：start draw type, end draw type, domain name,
                        //name draw type, domain name size
                        String[] arr = component.getParameter().split(DELIMIT);

                        // Domain parameters are start marker style, end marker style, name, name
                        // placement and name font size; the domain's start and end positions come
                        // from the component's X and Y.
                        DrawTypeEnum startDrawType = DrawTypeEnum.valueOf(arr[0]);
                        DrawTypeEnum endDrawType = DrawTypeEnum.valueOf(arr[1]);
                        String name = arr[2];
                        DrawTypeEnum nameDrawType = DrawTypeEnum.valueOf(arr[3]);
                        int size = Integer.parseInt(arr[4]);
                        //Start position, end position必须从component中获取
                        area = drawDomain(vertical, horizontal, component.getX(), startDrawType, component.getY(), endDrawType,  name, nameDrawType, size, component.getColor(), g2d);
                    } else if (component.getType() == ComponentEnum.Site) {
                        // Site parameters are the position list, label text, label font size and
                        // whether position numbers are shown; the label's offset from the protein
                        // is the component's X and Y.
                        String[] arr = component.getParameter().split(DELIMIT);
                        String site = arr[0];
                        String text = arr[1];
                        int deltaX = component.getX();
                        int deltaY = component.getY();
                        int size = Integer.parseInt(arr[2]);
                        // Any value other than "true" in some letter case turns the position
                        // numbers off.
                        boolean isShowPosition = Boolean.valueOf(arr[3]);
                        area = drawSite(vertical, horizontal, site, text, deltaX, deltaY, size, isShowPosition, component.getColor(), g2d);
                    } else if (component.getType() == ComponentEnum.Note) {
                        // Note parameters are text, font size, font style and angle; the angle
                        // stays a string, and drawNote reacts only to seven exact values.
                        String[] arr = component.getParameter().split(DELIMIT);
                        String title = arr[0];
                        int size = Integer.parseInt(arr[1]);
                        DrawTypeEnum style = DrawTypeEnum.valueOf(arr[2]);
                        String angle = arr[3];
                        area = drawNote(vertical, horizontal, title, component.getX(), component.getY(), size, style, angle, component.getColor(), g2d);
                    } else if (component.getType() == ComponentEnum.Line) {
                        // Line parameters are weight and end style; the end points are X,Y and
                        // X2,Y2 in protein units relative to the protein.
                        String[] arr = component.getParameter().split(DELIMIT);
                        
                        int lineWeight = Integer.parseInt(arr[0]);
                        DrawTypeEnum style = DrawTypeEnum.valueOf(arr[1]);
                        //起始点，末尾点必须从component中获取
                        int x1 = component.getX();
                        int y1 = component.getY();
                        Point point1 = new Point(x1, y1);
                        int x2 = component.getX2();
                        int y2 = component.getY2();
                        Point point2 = new Point(x2, y2);

                        area = drawLine(vertical, horizontal, point1, point2, style, lineWeight, component.getColor(), g2d);
                    }
                    // Overwritten on every pass, so hit testing always uses the zoom and offsets
                    // of the most recent drawing.
                    component.setArea(area);
                }
            }
        }
    }

    /**
     * Draws the protein bar with a vertical gradient and black border plus optional start and end
     * position markers, and returns a hit box spanning the bar and 10 pixels beyond its top and
     * bottom. Example at rate 1, LENGTH_RATE 0.5, horizontal 0: start 1 and end 1200 give startX
     * -299.5 and endX 300.
     */
    private Area drawProtein(int vertical, int horizontal, int start, DrawTypeEnum startDrawType, int end, DrawTypeEnum endDrawType, int height, int size, Color color, Graphics2D g2d) {
        // Flips to screen orientation: a protein with vertical 100 is drawn 100 units above the
        // centre because screen y grows downward.
        vertical = -vertical;
        HALF_HEIGHT = height / 2;
        // Example: size 12 at rate 1.5 gives an 18 point position font.
        positionFontSize = (int) (size * rate);
        final double startX = -HALF_LENGTH + horizontal + (start * LENGTH_RATE);
        final double endX = -HALF_LENGTH + horizontal + (end * LENGTH_RATE);

        //首先，准备好尺子（标识）：字体和字体尺寸
        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
        positionFontMetrics = g2d.getFontMetrics();
        LINE_HEIGHT = positionFontMetrics.getHeight();
        //标识线条的高度（长度）
        double lineHeight = HALF_HEIGHT * rate + LINE_HEIGHT;

        //画渐变色长方形
        Rectangle2D.Double rec = new Rectangle2D.Double(startX * rate, (vertical - HALF_HEIGHT) * rate, (endX - startX) * rate, HALF_HEIGHT * 2 * rate);
        // GradientPaint in cyclic mode is white on the bar's centre line and the protein colour at
        // the lower edge, then repeats mirrored, so the upper edge is coloured too.
        g2d.setPaint(new GradientPaint(0.0F, vertical * rate, Color.white, 0.0F, (float) ((vertical + HALF_HEIGHT) * rate), color, true));
        g2d.fill(rec);
        //绘制边框
        g2d.setColor(Color.black);
        g2d.draw(rec);

        // Down puts the number below the bar with its baseline one ascent past the line end, so
        // the digits start where the line stops; Up mirrors this above the bar using the descent;
        // Hide draws nothing. Numbers are centred on the marker by half their width.
        if (startDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            Line2D.Double startline = new Line2D.Double(startX * rate, (vertical + HALF_HEIGHT) * rate, startX * rate, vertical * rate + lineHeight);
            g2d.draw(startline);
            //显示具体数字
            g2d.drawString(String.valueOf(start), (float) (startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0), (float) (vertical * rate + lineHeight + positionFontMetrics.getAscent()));
        } else if (startDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            Line2D.Double startline = new Line2D.Double(startX * rate, (vertical - HALF_HEIGHT) * rate, startX * rate, vertical * rate - lineHeight);
            g2d.draw(startline);
            //显示具体数字
            g2d.drawString(String.valueOf(start), (float) (startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0), (float) (vertical * rate - lineHeight - positionFontMetrics.getDescent()));
        } else if (startDrawType == DrawTypeEnum.Hide) {
        }

        // The end marker follows the same three-way rule as the start marker, placed at endX.
        if (endDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            Line2D.Double endline = new Line2D.Double(endX * rate, (vertical + HALF_HEIGHT) * rate, endX * rate, vertical * rate + lineHeight);
            g2d.draw(endline);
            //显示具体数字
            g2d.drawString(String.valueOf(end), (float) (endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0), (float) (vertical * rate + lineHeight + positionFontMetrics.getAscent()));
        } else if (endDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            Line2D.Double endline = new Line2D.Double(endX * rate, (vertical - HALF_HEIGHT) * rate, endX * rate, vertical * rate - lineHeight);
            g2d.draw(endline);
            //显示具体数字
            g2d.drawString(String.valueOf(end), (float) (endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0), (float) (vertical * rate - lineHeight - positionFontMetrics.getDescent()));
        } else if (endDrawType == DrawTypeEnum.Hide) {
        }
        //返回蛋白质的区域
        return new Area(startX * rate, (vertical - HALF_HEIGHT) * rate - 10.0, endX * rate, (vertical + HALF_HEIGHT) * rate + 10.0);
        
    }

    /**
     * Draws a domain as a gradient box of the same height as its protein, using HALF_HEIGHT,
     * LINE_HEIGHT and positionFontMetrics left by the preceding drawProtein call, with optional
     * position markers and a name. Returns a hit box from start to end reaching 10 pixels beyond
     * the box's top and bottom.
     */
    private Area drawDomain(int vertical, int horizontal, int start, DrawTypeEnum startDrawType, int end, DrawTypeEnum endDrawType, String name, DrawTypeEnum nameDrawType, int size, Color color, Graphics2D g2d) {
        vertical = -vertical;
        final double startX = -HALF_LENGTH + horizontal + start * LENGTH_RATE;
        final double endX = -HALF_LENGTH + horizontal + end * LENGTH_RATE;
        // (start + end) / 2 is int division before scaling: start 3 and end 8 centre the name on
        // position 5.
        final double centerX = -HALF_LENGTH + horizontal + (start + end) / 2 * LENGTH_RATE;

        //标识线条的高度（长度）
        double lineHeight = HALF_HEIGHT * rate + LINE_HEIGHT;

        //画渐变色长方形
        Rectangle2D.Double rec = new Rectangle2D.Double(startX * rate, (vertical - HALF_HEIGHT) * rate, (endX - startX) * rate, HALF_HEIGHT * 2 * rate);

        // Same gradient rule as the protein bar, spread over the shared half height.
        g2d.setPaint(new GradientPaint(0.0F, vertical * rate, Color.white, 0.0F, (float) ((vertical + HALF_HEIGHT) * rate), color, true));
        g2d.fill(rec);
        g2d.setColor(Color.black);
        g2d.draw(rec);

        if (startDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            Line2D.Double startline = new Line2D.Double(startX * rate, (vertical + HALF_HEIGHT) * rate, startX * rate, vertical * rate + lineHeight);
            g2d.draw(startline);
            //显示具体数字
            g2d.drawString(String.valueOf(start), (float) (startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0), (float) (vertical * rate + lineHeight + positionFontMetrics.getAscent()));
        } else if (startDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            Line2D.Double startline = new Line2D.Double(startX * rate, (vertical - HALF_HEIGHT) * rate, startX * rate, vertical * rate - lineHeight);
            g2d.draw(startline);
            //显示具体数字
            g2d.drawString(String.valueOf(start), (float) (startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0), (float) (vertical * rate - lineHeight - positionFontMetrics.getDescent()));
        } else if (startDrawType == DrawTypeEnum.Hide) {
        }

        if (endDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            Line2D.Double endline = new Line2D.Double(endX * rate, (vertical + HALF_HEIGHT) * rate, endX * rate, vertical * rate + lineHeight);
            g2d.draw(endline);
            //显示具体数字
            g2d.drawString(String.valueOf(end), (float) (endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0), (float) (vertical * rate + lineHeight + positionFontMetrics.getAscent()));
        } else if (endDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            Line2D.Double endline = new Line2D.Double(endX * rate, (vertical - HALF_HEIGHT) * rate, endX * rate, vertical * rate - lineHeight);
            g2d.draw(endline);
            //显示具体数字
            g2d.drawString(String.valueOf(end), (float) (endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0), (float) (vertical * rate - lineHeight - positionFontMetrics.getDescent()));
        } else if (endDrawType == DrawTypeEnum.Hide) {
        }
        //设置格式
        g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
        //在结构域中心位置绘制名称
        if (nameDrawType == DrawTypeEnum.Up) {
            // Up sets the name's baseline above the box by leading plus descent; Center drops the
            // baseline a third of the line height below the centre line so the text looks
            // vertically centred; Down hangs the text below the box by leading plus ascent. Each
            // is centred on centerX by half the measured width.
            g2d.drawString(name, (float) (centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) ((vertical - HALF_HEIGHT) * rate - g2d.getFontMetrics().getLeading() - g2d.getFontMetrics().getDescent()));
        } else if (nameDrawType == DrawTypeEnum.Center) {
            g2d.drawString(name, (float) (centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) (vertical * rate + g2d.getFontMetrics().getHeight() / 3.0));
        } else if (nameDrawType == DrawTypeEnum.Down) {
            g2d.drawString(name, (float) (centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) ((vertical + HALF_HEIGHT) * rate) + g2d.getFontMetrics().getLeading() + g2d.getFontMetrics().getAscent());
        } else if (nameDrawType == DrawTypeEnum.Hide) {
        }
        // Restores the position font so later drawing for this protein starts from the protein's
        // number size.
        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));

        //返回结构域的区域
        return new Area(startX * rate, (vertical - HALF_HEIGHT) * rate - 10.0, endX * rate, (vertical + HALF_HEIGHT) * rate + 10.0);
    }

    /**
     * Draws a straight line between two points given in protein units relative to the protein,
     * with optional end decorations, and returns an Area holding the two pixel end points, which
     * the mouse handlers read back as the line's ends.
     */
    private Area drawLine(int vertical, int horizontal, Point start, Point end, DrawTypeEnum lineType, int lineWeight, Color color, Graphics2D g2d) {
        vertical = -vertical;
        // Stroke width is weight times rate, truncated, but never below 1: weight 3 at rate 0.9
        // gives 2, weight 1 at rate 0.5 gives 1.
        if (lineWeight * rate < 1.0F) {
            g2d.setStroke(new BasicStroke(1.0F,
                    BasicStroke.CAP_SQUARE,
                    BasicStroke.JOIN_MITER));
        } else {
            g2d.setStroke(new BasicStroke((int) (lineWeight * rate), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
        }
        int startX = (int) ((-HALF_LENGTH + horizontal + start.getX() * LENGTH_RATE) * rate);
        // Component y counts upward from the protein: with vertical already negated, y 20 on a
        // protein at vertical 0 is drawn 20 units above the centre.
        int startY = (int) ((vertical - start.getY()) * rate);
        int endX = (int) ((-HALF_LENGTH + horizontal + end.getX() * LENGTH_RATE) * rate);
        int endY = (int) ((vertical - end.getY()) * rate);

        g2d.setColor(color);
        // Arrow passes the end point as the tip, so the head is drawn at the end; DoubleArrow
        // draws a head at both points; Scale draws a perpendicular tick at both points. Any other
        // style draws the plain line only.
        if (lineType == DrawTypeEnum.Arrow) {
            drawArrow(g2d, endX, endY, startX, startY);
        } else if (lineType == DrawTypeEnum.DoubleArrow) {
            drawArrow(g2d, startX, startY, endX, endY);
            drawArrow(g2d, endX, endY, startX, startY);
        } else if (lineType == DrawTypeEnum.Scale) {
            drawScale(g2d, startX, startY, endX, endY);
            drawScale(g2d, endX, endY, startX, startY);
        }
        Line2D.Double line = new Line2D.Double(startX, startY, endX, endY);
        g2d.draw(line);

        //绘制线条之后恢复线条宽度
        if (rate < 1.0F) {
            // Resetting to the base stroke keeps a thick line from widening the outlines drawn
            // after it.
            g2d.setStroke(new BasicStroke(1.0F));
        } else {
            g2d.setStroke(new BasicStroke((int) rate));
        }
        // The Area keeps already scaled, centre-relative pixel coordinates, the same space as the
        // pointer coordinates the mouse handlers compute.
        Area area = new Area(startX, startY, endX, endY);
        return area;
    }

    /**
     * Draws a scale mark perpendicular to the line at (x1, y1).
     */
    private void drawScale(Graphics2D g2d, int x1, int y1, int x2, int y2) {
        // (y2 - y1, x2 - x1) divided by the distance is a unit perpendicular, so the tick runs 10
        // pixels either side of (x1, y1). From (0, 0) toward (100, 0) it spans (0, 10) to (0,
        // -10). Coinciding points make the distance zero and the coordinates NaN or infinite.
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        int arrowLen = 10;
        double xa = x1 - arrowLen * (y2 - y1) / distance;
        double ya = y1 + arrowLen * (x2 - x1) / distance;
        double xb = x1 + arrowLen * (y2 - y1) / distance;
        double yb = y1 - arrowLen * (x2 - x1) / distance;
        Line2D.Double line = new Line2D.Double(xa, ya, xb, yb);
        g2d.draw(line);
    }

    /**
     * Draws two wings from the tip (x1, y1) back toward (x2, y2): each goes 20 pixels along the
     * line and a third of that sideways. Tip (0, 0) toward (100, 0) gives wing ends (20, -6.67)
     * and (20, 6.67). The second moveTo starts a new subpath, so the wings are separate open
     * strokes and nothing is filled.
     */
    private void drawArrow(Graphics2D g2d, int x1, int y1, int x2, int y2) {
        GeneralPath arrowHead = new GeneralPath();
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        //箭头长度
        int arrowLen = 20;
        double xa = x1 + arrowLen * (x2 - x1 + (y2 - y1) / 3.0) / distance;
        double ya = y1 + arrowLen * (y2 - y1 - (x2 - x1) / 3.0) / distance;
        double xb = x1 + arrowLen * (x2 - x1 - (y2 - y1) / 3.0) / distance;
        double yb = y1 + arrowLen * (y2 - y1 + (x2 - x1) / 3.0) / distance;
        
        arrowHead.moveTo(x1, y1);
        arrowHead.lineTo((float) xa, (float) ya);
        arrowHead.moveTo(x1, y1);
        arrowHead.lineTo((float) xb, (float) yb);
        
        //画外围箭头线条
        g2d.draw(arrowHead);
    }

    /**
     * 绘制位点方法。
     */
    private Area drawSite(int vertical, int horizontal, String positionStr, String text, int deltaX, int deltaY, int size, boolean isShowPosition, Color color, Graphics2D g2d) {
        // Draws a site label at an offset from the protein, leader lines from one or more sequence
        // positions to it, and optionally the position numbers, and returns a hit box around the
        // label extended 20 pixels on both sides. deltaX is a sequence position like the sites;
        // deltaY is a distance in protein units whose sign picks the side: zero or more above the
        // bar, negative below.
        vertical = -vertical;
        Area area = new Area();
        double centralX = 0, centralY = 0;
        // A blank label is replaced by five spaces so it still has width for the leader end points
        // and a clickable area.
        if(text.trim().equals("")){
            //防用户删除位点字符，进行占位操作
            text = "     ";
        }
        g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
        // Positions are separated by semicolons; StringTokenizer skips empty tokens, so "5;;9"
        // counts two sites and an empty string counts none, which falls to the last branch and
        // draws only the label.
        StringTokenizer st = new StringTokenizer(positionStr, ";");
        int siteCount = st.countTokens(); //适用于单点位点和连续点位点
        // One site: a short vertical marker off the bar edge, LINE_HEIGHT long, then a leader from
        // its tip to the label's anchor point.
        if (siteCount == 1) {
            int site = Integer.parseInt(st.nextToken());
            double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;
            // Label anchor in pixels, using the same mapping as positions: deltaX 100 at
            // LENGTH_RATE 0.5, horizontal 0 and rate 1 gives -250.
            centralX = (deltaX * LENGTH_RATE + horizontal - HALF_LENGTH) * rate;
            centralY = (vertical - deltaY) * rate;
            if (deltaY >= 0) {
                //首先画标识线和矩形内的竖线
                g2d.setColor(Color.BLACK);
                Line2D.Double positionline = new Line2D.Double(siteX * rate, (vertical - HALF_HEIGHT) * rate, siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT);
                Line2D.Double directLine = new Line2D.Double(siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX, centralY);

                g2d.draw(directLine);
                g2d.draw(positionline);
                if (isShowPosition) {
                    //显示位点文字
                    g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                    // The number sits 2 pixels right of the marker, with its baseline just above
                    // the bar edge by the position font's descent.
                    g2d.drawString(String.valueOf(site), (float) (siteX * rate + 2.0), (float) ((vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent()));
                }
                //再画正文
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                // The label is centred on the anchor with its baseline raised by the descent, so
                // the text sits just above the leader's end.
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - g2d.getFontMetrics().getDescent()));
                // Hit box spans the label width, from 20 pixels below the anchor up to the text
                // height plus 20 above it.
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getHeight() - 20);
            } else {
                //首先画标识线和矩形内的竖线
                g2d.setColor(Color.BLACK);
                Line2D.Double positionline = new Line2D.Double(siteX * rate, (vertical + HALF_HEIGHT) * rate, siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT);
                Line2D.Double directLine = new Line2D.Double(siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX, centralY);

                g2d.draw(directLine);
                g2d.draw(positionline);
                if (isShowPosition) {
                    //显示位点文字
                    g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                    g2d.drawString(String.valueOf(site), (float) (siteX * rate + 2.0), (float) ((vertical + HALF_HEIGHT) * rate) + positionFontMetrics.getAscent());
                }
                //再画正文
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                // Below the bar the label hangs from the anchor by its ascent, and the hit box
                // extends downward instead.
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY + g2d.getFontMetrics().getAscent()));
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getHeight() + 20);
            }
        } else if (siteCount == 2) {
            // Two sites form a bracket: each marker is joined to one end of the label rather than
            // its centre, so the label spans the range between them.
            LinkedList<Integer> siteList = new LinkedList<Integer>();
            for (int i = 0; i < siteCount; ++i) {
                siteList.add(Integer.parseInt(st.nextToken()));
            }
            // The sort is numeric, so "12;3" gives first 3 and last 12.
            Collections.sort(siteList);
            // After sorting, the smaller position is joined to the label's left end and the larger
            // to its right end.
            int firstSite = siteList.getFirst();
            int lastSite = siteList.getLast();

            //Start to draw
            g2d.setColor(Color.BLACK);
            double firstSiteX = -HALF_LENGTH + horizontal + firstSite * LENGTH_RATE;
            double lastSiteX = -HALF_LENGTH + horizontal + lastSite * LENGTH_RATE;
            centralX = (deltaX * LENGTH_RATE - HALF_LENGTH + horizontal) * rate;
            centralY = (vertical - deltaY) * rate;
            if (deltaY >= 0) {
                //首先画标识线和矩形内的竖线
                Line2D.Double firstSiteline = new Line2D.Double(firstSiteX * rate, (vertical - HALF_HEIGHT) * rate, firstSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT);
                g2d.draw(firstSiteline);
                Line2D.Double lastSiteline = new Line2D.Double(lastSiteX * rate, (vertical - HALF_HEIGHT) * rate, lastSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT);
                g2d.draw(lastSiteline);
                //连接两个起点和对应文字位点的线
                Line2D.Double firstAngleLine = new Line2D.Double(firstSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
                g2d.draw(firstAngleLine);
                Line2D.Double lastAngleLine = new Line2D.Double(lastSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
                g2d.draw(lastAngleLine);

                if (isShowPosition) {
                    //显示位点文字
                    g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                    // The first number is right-aligned 2 pixels left of its marker and the last
                    // starts 2 pixels right of its marker, so the two numbers sit outside the
                    // bracket.
                    g2d.drawString(String.valueOf(firstSite), (float) (firstSiteX * rate - 2.0 - positionFontMetrics.stringWidth(String.valueOf(firstSite))), (float) ((vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent()));
                    g2d.drawString(String.valueOf(lastSite), (float) (lastSiteX * rate + 2.0), (float) ((vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent()));
                }

                //画正文
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - g2d.getFontMetrics().getDescent()));
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getHeight() - 20);
            } else {
                //首先画标识线和矩形内的竖线
                Line2D.Double firstSiteline = new Line2D.Double(firstSiteX * rate, (vertical + HALF_HEIGHT) * rate, firstSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT);
                g2d.draw(firstSiteline);
                Line2D.Double lastSiteline = new Line2D.Double(lastSiteX * rate, (vertical + HALF_HEIGHT) * rate, lastSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT);
                g2d.draw(lastSiteline);
                //连接两个起点和对应文字位点的线
                Line2D.Double firstAngleLine = new Line2D.Double(firstSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
                g2d.draw(firstAngleLine);
                Line2D.Double lastAngleLine = new Line2D.Double(lastSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
                g2d.draw(lastAngleLine);

                if (isShowPosition) {
                    //显示位点文字
                    g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                    g2d.drawString(String.valueOf(firstSite), (float) (firstSiteX * rate - 2.0 - positionFontMetrics.stringWidth(String.valueOf(firstSite))), (float) ((vertical + HALF_HEIGHT) * rate + positionFontMetrics.getAscent()));
                    g2d.drawString(String.valueOf(lastSite), (float) (lastSiteX * rate + 2.0), (float) ((vertical + HALF_HEIGHT) * rate) + positionFontMetrics.getAscent());
                }
                //再画正文
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY + g2d.getFontMetrics().getAscent()));
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getHeight() + 20);
            }
        } else {
            // Zero or three or more sites: each position gets its own marker and a leader to the
            // label anchor; sorting only fixes the drawing order.
            LinkedList<Integer> siteList = new LinkedList<Integer>();
            for (int i = 0; i < siteCount; ++i) {
                siteList.add(Integer.parseInt(st.nextToken()));
            }
            Collections.sort(siteList);
            //Start to draw
            g2d.setColor(Color.BLACK);
            centralX = (deltaX * LENGTH_RATE + horizontal - HALF_LENGTH) * rate;
            centralY = (vertical - deltaY) * rate;
            if (deltaY >= 0) {
                Iterator<Integer> iter = siteList.iterator();
                while (iter.hasNext()) {
                    int site = iter.next();
                    double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;
                    //首先画标识线和矩形内的竖线
                    Line2D.Double positionline = new Line2D.Double(siteX * rate, (vertical - HALF_HEIGHT) * rate, siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT);
                    g2d.draw(positionline);

                    //然后再画直线（通向最终位点）
                    Line2D.Double directLine = new Line2D.Double(siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX, centralY);
                    g2d.draw(directLine);

                    if (isShowPosition) {
                        //显示位点文字
                        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                        g2d.drawString(String.valueOf(site), (float) (siteX * rate + 2.0), (float) ((vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent()));
                    }
                }

                //对应点的绘制，包括文字
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - g2d.getFontMetrics().getDescent()));
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getHeight() - 20);
            } else {
                Iterator<Integer> iter = siteList.iterator();
                while (iter.hasNext()) {
                    int site = iter.next();
                    double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;
                    Line2D.Double positionline = new Line2D.Double(siteX * rate, (vertical + HALF_HEIGHT) * rate, siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT);
                    g2d.draw(positionline);

                    //然后再画直线（通向最终位点）
                    Line2D.Double directLine = new Line2D.Double(siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX, centralY);
                    g2d.draw(directLine);

                    if (isShowPosition) {
                        //显示位点文字
                        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
                        g2d.drawString(String.valueOf(site), (float) (siteX * rate + 2.0), (float) ((vertical + HALF_HEIGHT) * rate) + positionFontMetrics.getAscent());
                    }
                }
                g2d.setColor(color);
                g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
                g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY + g2d.getFontMetrics().getAscent()));
                area = new Area(centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - 20, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getHeight() + 20);
            }
        }
        // Restores the position font for whatever this protein draws next.
        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
        return area;
    }

    /**
     * Draws free text centred at an offset from the protein, optionally rotated about its own
     * centre, and returns a hit box around it padded by 10 pixels. Style picks the font; any other
     * style keeps whatever font the Graphics already holds. Only the angle strings 0, 45, 90, 135,
     * -45, -90 and -135 draw anything; for any other string nothing is drawn and null is returned.
     */
    private Area drawNote(int vertical, int horizontal, String note, int deltaX, int deltaY, int size, DrawTypeEnum style, String angle, Color color, Graphics2D g2d) {
        vertical = -vertical;
        //Start draw note
        g2d.setColor(color);
        //setting note font size and style
        if (style == DrawTypeEnum.Bold) {
            g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
        } else if (style == DrawTypeEnum.Italic) {
            g2d.setFont(new Font("Arial", Font.ITALIC, (int) (size * rate)));
        } else if (style == DrawTypeEnum.Plain) {
            g2d.setFont(new Font("Arial", Font.PLAIN, (int) (size * rate)));
        } else if (style == DrawTypeEnum.Bold_Italic) {
            g2d.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, (int) (size * rate)));
        }
        // Metrics are taken once, before any rotation, and serve both for drawing and for the hit
        // box.
        FontMetrics noteFontMetrics = g2d.getFontMetrics();
        double centralX = (deltaX * LENGTH_RATE + horizontal - HALF_LENGTH) * rate;
        double centralY = (vertical - deltaY) * rate;
        Area area = null;
        // Graphics2D.rotate with a negative angle turns counter-clockwise on screen, so 90 reads
        // bottom to top. The rotation is undone right after drawing so later items use the
        // unrotated transform.
        if (angle.equals("90")) {
            //画文字，正角度为逆时针方向
            g2d.rotate(-Math.PI / 2, centralX, centralY);
            // Baseline a quarter of the line height below the centre so the text appears
            // vertically centred on it.
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI / 2, centralX, centralY); //恢复方向
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            // Turned 90 degrees, the text's width runs vertically, so the box uses the line height
            // horizontally and the text width vertically.
            area = new Area(centralX - noteFontMetrics.getHeight() / 2.0 - 10, centralY - noteFontMetrics.stringWidth(note) / 2.0 - 10, centralX + noteFontMetrics.getHeight() / 2.0 + 10, centralY + noteFontMetrics.stringWidth(note) / 2.0 + 10);
        } else if (angle.equals("45")) {
            //画文字
            g2d.rotate(-Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI / 4, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            // At 45 degrees the half-width projects by 1/sqrt(2) on both axes: text 100 pixels
            // wide gives r of about 35.4 and a box about 90.7 pixels square after the 10 pixel
            // padding.
            double r = noteFontMetrics.stringWidth(note) / 2.0 / Math.sqrt(2);
            area = new Area(centralX - r - 10, centralY - r - 10, centralX + r + 10, centralY + r + 10);
        } else if (angle.equals("135")) {
            //再画文字
            g2d.rotate(-Math.PI * 3 / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI * 3 / 4, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            double r = noteFontMetrics.stringWidth(note) / 2.0 / Math.sqrt(2);
            area = new Area(centralX - r - 10, centralY - r - 10, centralX + r + 10, centralY + r + 10);
        } else if (angle.equals("-135")) {
            //再画文字
            g2d.rotate(Math.PI * 3 / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI * 3 / 4, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            double r = noteFontMetrics.stringWidth(note) / 2.0 / Math.sqrt(2);
            area = new Area(centralX - r - 10, centralY - r - 10, centralX + r + 10, centralY + r + 10);
        } else if (angle.equals("-90")) {
            //画文字
            g2d.rotate(Math.PI / 2, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI / 2, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            area = new Area(centralX - noteFontMetrics.getHeight() / 2.0 - 10, centralY - noteFontMetrics.stringWidth(note) / 2.0 - 10, centralX + noteFontMetrics.getHeight() / 2.0 + 10, centralY + noteFontMetrics.stringWidth(note) / 2.0 + 10);
        } else if (angle.equals("-45")) {
            //再画文字
            g2d.rotate(Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI / 4, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            double r = noteFontMetrics.stringWidth(note) / 2.0 / Math.sqrt(2);
            area = new Area(centralX - r - 10, centralY - r - 10, centralX + r + 10, centralY + r + 10);
        } else if (angle.equals("0")) {
            // Angle 0 needs no rotation; its hit box is the text width by the line height, padded
            // 10 pixels.
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            area = new Area(centralX - noteFontMetrics.stringWidth(note) / 2.0 - 10, centralY - noteFontMetrics.getHeight() / 2.0 - 10, centralX + noteFontMetrics.stringWidth(note) / 2.0 + 10, centralY + noteFontMetrics.getHeight() / 2.0 + 10);
        }
        return area;
    }

    /**
     * Turns on antialiasing and dithering, then moves the origin to the panel centre so all layout
     * works in centre-relative coordinates; the logo shows while the list is empty.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        //原点变成画布中心点
        g2d.translate(this.getWidth() / 2, this.getHeight() / 2);
        if (proteinList.isEmpty()) {
            drawLogo(g2d);
        } else {
            drawComponent(g2d);
        }
    }

    /**
     * Returns the live list, so changes made through it appear at the next repaint.
     */
    LinkedList<Protein> getProteinList() {
        return proteinList;
    }

    /**
     * Stores the given list by reference and does not repaint.
     */
    public void setProteinList(LinkedList<Protein> proteinList) {
        this.proteinList = proteinList;
    }

    int getCurrentProteinNum() {
        return currentProteinNum;
    }

    void setCurrentProteinNum(int num) {
        currentProteinNum = num;
    }

    /**
     * Throws IndexOutOfBoundsException if currentProteinNum is not a valid index, for example
     * after the list shrinks.
     */
    Protein getCurrentProtein() {
        return proteinList.get(currentProteinNum);
    }

    void setCurrentVertical(int vertical) {
        currentVertical = vertical;
    }

    int getCurrentVertical() {
        return currentVertical;
    }

    /**
     * Builds an SVG document mirroring drawComponent, width × height in size. The SVG origin is
     * top-left, so each element adds half the panel size, and the view box is centred there.
     */
    private Document drawSVGComponent(Graphics2D g2d, int width, int height) {
        Document doc = new Document();
        Element svgElement = new Element("svg");
        doc.addContent(svgElement);
        svgElement.setAttribute("x", "0px");
        svgElement.setAttribute("y", "0px");
        svgElement.setAttribute("width", String.valueOf(width) + "px");
        svgElement.setAttribute("height", String.valueOf(height) + "px");
        // With an 800 x 600 panel and a 1000 x 750 export the box is "-100 -75 1000 750", centred
        // on (400, 300), the point every element is shifted to.
        String box = (this.getWidth() / 2 - width / 2) + " " + (this.getHeight() / 2 - height / 2) + " " + width + " " + height;
        svgElement.setAttribute("viewBox", box);
        svgElement.setAttribute("enable-background", "new " + box);
        // Repeats drawComponent's layout step for step, but the Graphics2D only supplies font
        // metrics and nothing is painted.
        if (proteinList.size() > 0) {
            if(isLengthRate){
                // A local maximum, so the field read by formMouseDragged keeps the value from the
                // last screen paint; LENGTH_RATE itself is still overwritten.
                int maxLength = 1;
                Iterator<Protein> it = proteinList.iterator();
                while (it.hasNext()) {
                    Protein protein = it.next();
                    int end = protein.getEnd();
                    if (end > maxLength) {
                        maxLength = end;
                    }
                }
                LENGTH_RATE = HALF_LENGTH * 2.0 / maxLength;
            }
            
            //蛋白质的位置由Vertical和Horizontal两个参数确定，组件坐标相对于所在蛋白质，原点为画布中心
            Iterator<Protein> it = proteinList.iterator();
            while (it.hasNext()) {
                Protein protein = it.next();
                if(!isLengthRate){
                    LENGTH_RATE = HALF_LENGTH * 2.0 / protein.getEnd();
                }
                int vertical = protein.getVertical();
                int horizontal = protein.getHorizontal();
                //开始绘制蛋白质本身
                //先拿到"start","start draw type","end","end draw type","height",
                //"size"这些参数  
                String[] arrPro = protein.getParameter().split(DELIMIT);
                int proteinStart = Integer.parseInt(arrPro[0]);
                DrawTypeEnum proteinStartDrawType = DrawTypeEnum.valueOf(arrPro[1]);
                int proteinEnd = Integer.parseInt(arrPro[2]);
                DrawTypeEnum proteinEndDrawType = DrawTypeEnum.valueOf(arrPro[3]);
                int proteinHeight = Integer.parseInt(arrPro[4]);
                int fontSize = Integer.parseInt(arrPro[5]);
                // Called before the components for the same reason as on screen: it refreshes
                // HALF_HEIGHT, LINE_HEIGHT, positionFontSize and positionFontMetrics for this
                // protein.
                drawSVGProtein(vertical, horizontal, proteinStart, proteinStartDrawType, proteinEnd, proteinEndDrawType, proteinHeight, fontSize, protein.getColor(), g2d, svgElement);
                //处理当前蛋白质上的所有组件(lines, domains, sites, notes)
                LinkedList<Component> componentList = protein.getComponentList();
                Iterator<Component> it1 = componentList.iterator();
                while (it1.hasNext()) {
                    // The SVG pass computes no hit area, so each component keeps its own.
                    Component component = it1.next();
                    if (component.getType() == ComponentEnum.Domain) {
                        //参数：start draw type, end draw type, domain name,
                        //name draw type, domain name size
                        String[] arr = component.getParameter().split(DELIMIT);
                        DrawTypeEnum startDrawType = DrawTypeEnum.valueOf(arr[0]);
                        DrawTypeEnum endDrawType = DrawTypeEnum.valueOf(arr[1]);
                        String name = arr[2];
                        DrawTypeEnum nameDrawType = DrawTypeEnum.valueOf(arr[3]);
                        int size = Integer.parseInt(arr[4]);
                        //Start position, end position必须从component中获取
                        drawSVGDomain(vertical, horizontal, component.getX(), startDrawType, component.getY(), endDrawType, name,  nameDrawType, size, component.getColor(), g2d, svgElement);
                    } else if (component.getType() == ComponentEnum.Site) {

                        String[] arr = component.getParameter().split(DELIMIT);

                        String site = arr[0];
                        String text = arr[1];
                        int deltaX = component.getX();
                        int deltaY = component.getY();
                        int size = Integer.parseInt(arr[2]);
                        boolean isShowPosition = Boolean.valueOf(arr[3]);
                        drawSVGSite(vertical, horizontal, site, text, deltaX, deltaY, size, isShowPosition, component.getColor(), g2d, svgElement);
                    } else if (component.getType() == ComponentEnum.Note) {

                        String[] arr = component.getParameter().split(DELIMIT);
                        String title = arr[0];
                        int size = Integer.parseInt(arr[1]);
                        DrawTypeEnum style = DrawTypeEnum.valueOf(arr[2]);
                        String angle = arr[3];
                        drawSVGNote(vertical, horizontal, title, component.getX(), component.getY(), size, style, angle, component.getColor(), g2d, svgElement);
                    } else if (component.getType() == ComponentEnum.Line) {

                        String[] arr = component.getParameter().split(DELIMIT);
                        int lineWeight = Integer.parseInt(arr[0]);
                        DrawTypeEnum style = DrawTypeEnum.valueOf(arr[1]);
                        //起始点，末尾点必须从component中获取
                        int x1 = component.getX();
                        int y1 = component.getY();
                        int x2 = component.getX2();
                        int y2 = component.getY2();

                        drawSVGLines(vertical, horizontal, x1, y1, x2, y2, lineWeight, component.getColor(), style, svgElement);
                    }
                }
            }
        }
        return doc;
    }

    /**
     * 渐变色矩形设置
     */
    private void drawSVGRec(double x, double y, Color color, double width, double height, Element svgElement) {
        //渐变色设置
        Element linearGradientElement = new Element("linearGradient");
        // Each rectangle gets its own gradient with id SVGID_n_ taken from svgID, which is
        // incremented once the rectangle is added. The counter is never reset, so ids keep growing
        // across exports and stay distinct within each document.
        linearGradientElement.setAttribute("id", "SVGID_" + svgID + "_");
        linearGradientElement.setAttribute("x1", "0%");
        linearGradientElement.setAttribute("y1", "0%");
        linearGradientElement.setAttribute("x2", "0%");
        linearGradientElement.setAttribute("y2", "100%");

        // Stops run colour, white, colour from top to bottom, matching the screen's cyclic
        // gradient that is white on the centre line and coloured at both edges.
        Element stop1 = new Element("stop");
        stop1.setAttribute("offset", "0%");
        stop1.setAttribute("style", "stop-color:" + Tools.ColorToHex(color));
        linearGradientElement.addContent(stop1);
        Element stop2 = new Element("stop");
        stop2.setAttribute("offset", "50%");
        stop2.setAttribute("style", "stop-color:#FFFFFF");
        linearGradientElement.addContent(stop2);
        Element stop3 = new Element("stop");
        stop3.setAttribute("offset", "100%");
        stop3.setAttribute("style", "stop-color:" + Tools.ColorToHex(color));
        linearGradientElement.addContent(stop3);

        svgElement.addContent(linearGradientElement);

        //矩形设置  
        Element recElement = new Element("rect");
        // SVG has its origin at the top-left, so half the panel size is added to turn
        // centre-relative coordinates into absolute ones; getWidth() / 2 is int division, so an
        // odd width loses half a pixel.
        recElement.setAttribute("x", String.valueOf((float) x + this.getWidth() / 2));
        recElement.setAttribute("y", String.valueOf((float) y + this.getHeight() / 2));
        recElement.setAttribute("fill", "url(#SVGID_" + svgID + "_)");
        recElement.setAttribute("stroke", "#000000");
        // Stroke width follows the screen's base stroke rule: 1 below rate 1, else rate truncated.
        recElement.setAttribute("stroke-width", rate < 1.0F ? "1" : String.valueOf((int) rate));
        recElement.setAttribute("width", String.valueOf((float) width));
        recElement.setAttribute("height", String.valueOf((float) height));
        svgElement.addContent(recElement);
        svgID++;
    }

    /**
     * 画细线设置
     */
    private void drawSVGLine(double x1, double y1, double x2, double y2, Element svgElement) {
        //线条设置  
        Element lineElement = new Element("line");
        // Thin black line for position markers and site leaders, using the base stroke width.
        lineElement.setAttribute("fill", "#000000");
        lineElement.setAttribute("stroke", "#000000");
        lineElement.setAttribute("stroke-width", rate < 1.0F ? "1" : String.valueOf((int) rate));
        lineElement.setAttribute("x1", String.valueOf((float) x1 + this.getWidth() / 2));
        lineElement.setAttribute("y1", String.valueOf((float) y1 + this.getHeight() / 2));
        lineElement.setAttribute("x2", String.valueOf((float) x2 + this.getWidth() / 2));
        lineElement.setAttribute("y2", String.valueOf((float) y2 + this.getHeight() / 2));
        svgElement.addContent(lineElement);
    }

    /**
     * Coloured line for user lines and their decorations. Width is 1 when weight times rate is
     * under 1, else that product plus 1 truncated: weight 2 at rate 1 gives 3.
     */
    private void drawSVGLine(double x1, double y1, double x2, double y2, int weight, Color color, Element svgElement) {
        //线条设置  
        Element lineElement = new Element("line");
        lineElement.setAttribute("fill", Tools.ColorToHex(color));
        lineElement.setAttribute("stroke", Tools.ColorToHex(color));
        lineElement.setAttribute("stroke-width", weight * rate < 1.0F ? "1" : String.valueOf((int) (weight * rate + 1)));
        lineElement.setAttribute("x1", String.valueOf((float) x1 + this.getWidth() / 2));
        lineElement.setAttribute("y1", String.valueOf((float) y1 + this.getHeight() / 2));
        lineElement.setAttribute("x2", String.valueOf((float) x2 + this.getWidth() / 2));
        lineElement.setAttribute("y2", String.valueOf((float) y2 + this.getHeight() / 2));
        svgElement.addContent(lineElement);
    }

    /**
     * Converts the end points to pixels exactly as drawLine does, then emits the decorations
     * before the main line, so the main line comes later in the document and is drawn over them.
     */
    private void drawSVGLines(int vertical, int horizontal, double x1, double y1, double x2, double y2, int lineWeight, Color color, DrawTypeEnum lineType, Element svgElement) {
        vertical = -vertical;
        int startX = (int) ((-HALF_LENGTH + horizontal + x1 * LENGTH_RATE) * rate);
        int startY = (int) ((vertical - y1) * rate);
        int endX = (int) ((-HALF_LENGTH + horizontal + x2 * LENGTH_RATE) * rate);
        int endY = (int) ((vertical - y2) * rate);
        if (lineType == DrawTypeEnum.Arrow) {
            drawSVGArrow(endX, endY, startX, startY, lineWeight, color, svgElement);
        } else if (lineType == DrawTypeEnum.DoubleArrow) {
            drawSVGArrow(startX, startY, endX, endY, lineWeight, color, svgElement);
            drawSVGArrow(endX, endY, startX, startY, lineWeight, color, svgElement);
        } else if (lineType == DrawTypeEnum.Scale) {
            drawSVGScale(startX, startY, endX, endY, lineWeight, color, svgElement);
            drawSVGScale(endX, endY, startX, startY, lineWeight, color, svgElement);
        }
        drawSVGLine(startX, startY, endX, endY, lineWeight, color, svgElement);
    }

    /**
     * Same perpendicular tick as drawScale, emitted with the line's colour and weight.
     */
    private void drawSVGScale(double x1, double y1, double x2, double y2, int weight, Color color, Element svgElement) {
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        int arrowLen = 10;
        double xa = x1 - arrowLen * (y2 - y1) / distance;
        double ya = y1 + arrowLen * (x2 - x1) / distance;
        double xb = x1 + arrowLen * (y2 - y1) / distance;
        double yb = y1 - arrowLen * (x2 - x1) / distance;

        //画Scale
        drawSVGLine(xa, ya, xb, yb, weight, color, svgElement);
    }

    /**
     * Same wing geometry as drawArrow, emitted as two separate line elements.
     */
    private void drawSVGArrow(double x1, double y1, double x2, double y2, int weight, Color color, Element svgElement) {
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        //箭头长度
        int arrowLen = 20;
        double xa = x1 + arrowLen * (x2 - x1 + (y2 - y1) / 3.0) / distance;
        double ya = y1 + arrowLen * (y2 - y1 - (x2 - x1) / 3.0) / distance;
        double xb = x1 + arrowLen * (x2 - x1 - (y2 - y1) / 3.0) / distance;
        double yb = y1 + arrowLen * (y2 - y1 + (x2 - x1) / 3.0) / distance;

        //画箭头线条
        drawSVGLine(x1, y1, xa, ya, weight, color, svgElement);
        drawSVGLine(x1, y1, xb, yb, weight, color, svgElement);
    }

    /**
     * Plain text with the SVG default black fill; the transform is a pure translation to the
     * baseline start, shifted by half the panel size like every other element.
     */
    private void drawSVGText(int size, double x, double y, String text, Element svgElement) {
        Element textElement = new Element("text");
        svgElement.addContent(textElement);
        textElement.setAttribute("font-family", "'Arial-BoldMT'");
        textElement.setAttribute("font-size", String.valueOf(size));
        textElement.setAttribute("transform", "matrix(1 0 0 1 " + (float) (x + this.getWidth() / 2) + " " + (float) (y + this.getHeight() / 2) + ")");
        textElement.setText(text);
    }
    
    /**
     * 带颜色的文字设置方法
     */
    private void drawSVGText(int size, double x, double y, Color color, String text, Element svgElement) {
        // Same as the plain overload but with an explicit fill colour, used for site labels.
        Element textElement = new Element("text");
        svgElement.addContent(textElement);
        textElement.setAttribute("fill", Tools.ColorToHex(color));
        textElement.setAttribute("font-family", "'Arial-BoldMT'");
        textElement.setAttribute("font-size", String.valueOf(size));
        textElement.setAttribute("transform", "matrix(1 0 0 1 " + (float) (x + this.getWidth() / 2) + " " + (float) (y + this.getHeight() / 2) + ")");
        textElement.setText(text);
    }

    /**
     * Note text: unlike the other overloads, x and y already include the half panel offset added
     * by drawSVGNote and are the note's centre, not its baseline start. Each matrix rotates the
     * text about that centre in the same direction as the screen. For diagonal angles the entries
     * are plus or minus 1, which rotates by 45 degrees and also scales by sqrt(2), so the font
     * size is divided by sqrt(2): 12 becomes about 8.49. For any other angle string no size or
     * transform is written.
     */
    private void drawSVGText(int size, double x, double y, Color color, String style, String angle, String note, Graphics2D g2d, Element svgElement) {
        Element textElement = new Element("text");
        svgElement.addContent(textElement);
        textElement.setAttribute("fill", Tools.ColorToHex(color));
        textElement.setAttribute("font-family", style);
        // Metrics come from the font drawSVGNote has just set on g2d, so widths match the screen's
        // note layout.
        FontMetrics noteFontMetrics = g2d.getFontMetrics();
        if (angle.equals("0")) {
            textElement.setAttribute("font-size", String.valueOf(size));
            // Angle 0 shifts left by half the text width and down a quarter line, the same
            // centring drawNote uses.
            textElement.setAttribute("transform", "matrix(1 0 0 1 " + (float) (x - noteFontMetrics.stringWidth(note) / 2.0) + " " + (float) (y + noteFontMetrics.getHeight() / 4.0) + ")");
        } else if (angle.equals("45")) {
            textElement.setAttribute("font-size", String.valueOf(size / Math.sqrt(2)));
            textElement.setAttribute("transform", "matrix(1 -1 1 1 " + (float) (x - (noteFontMetrics.stringWidth(note) / 2.0 - noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + " " + (float) (y + (noteFontMetrics.stringWidth(note) / 2.0 + noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + ")");
        } else if (angle.equals("90")) {
            textElement.setAttribute("font-size", String.valueOf(size));
            textElement.setAttribute("transform", "matrix(0 -1 1 0 " + (float) (x + noteFontMetrics.getHeight() / 4.0) + " " + (float) (y + noteFontMetrics.stringWidth(note) / 2.0) + ")");
        } else if (angle.equals("135")) {
            textElement.setAttribute("font-size", String.valueOf(size / Math.sqrt(2)));
            textElement.setAttribute("transform", "matrix(-1 -1 1 -1 " + (float) (x + (noteFontMetrics.stringWidth(note) / 2.0 + noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + " " + (float) (y + (noteFontMetrics.stringWidth(note) / 2.0 - noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + ")");
        } else if (angle.equals("-45")) {
            textElement.setAttribute("font-size", String.valueOf(size / Math.sqrt(2)));
            textElement.setAttribute("transform", "matrix(1 1 -1 1 " + (float) (x - (noteFontMetrics.stringWidth(note) / 2.0 + noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + " " + (float) (y - (noteFontMetrics.stringWidth(note) / 2.0 - noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + ")");
        } else if (angle.equals("-90")) {
            textElement.setAttribute("font-size", String.valueOf(size));
            textElement.setAttribute("transform", "matrix(0 1 -1 0 " + (float) (x - noteFontMetrics.getHeight() / 4.0) + " " + (float) (y - noteFontMetrics.stringWidth(note) / 2.0) + ")");
        } else if (angle.equals("-135")) {
            textElement.setAttribute("font-size", String.valueOf(size / Math.sqrt(2)));
            textElement.setAttribute("transform", "matrix(-1 1 -1 -1 " + (float) (x + (noteFontMetrics.stringWidth(note) / 2.0 - noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + " " + (float) (y - (noteFontMetrics.stringWidth(note) / 2.0 + noteFontMetrics.getHeight() / 4.0) / Math.sqrt(2)) + ")");
        } 
        textElement.setText(note);
    }

    /**
     * SVG counterpart of drawProtein with the same coordinates and marker rules; it also resets
     * the shared per-protein height and font state, and emits the rectangle before the markers.
     */
    private void drawSVGProtein(int vertical, int horizontal, int start, DrawTypeEnum startDrawType, int end, DrawTypeEnum endDrawType, int height, int size, Color color, Graphics2D g2d, Element svgElement) {
        vertical = -vertical;
        HALF_HEIGHT = height / 2;
        positionFontSize = (int) (size * rate);
        final double startX = -HALF_LENGTH + horizontal + start * LENGTH_RATE;
        final double endX = -HALF_LENGTH + horizontal + end * LENGTH_RATE;

        //画渐变色长方形
        drawSVGRec(startX * rate, (vertical - HALF_HEIGHT) * rate, color, (endX - startX) * rate, HALF_HEIGHT * 2 * rate, svgElement);

        //首先，准备好尺子（标识）：字体和字体尺寸
        g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
        // The metrics are stored in the field, so position numbers in later domains and sites of
        // this protein are measured with this font.
        positionFontMetrics = g2d.getFontMetrics();
        LINE_HEIGHT = positionFontMetrics.getHeight();
        //标识线条的高度（长度）
        double lineHeight = HALF_HEIGHT * rate + LINE_HEIGHT;

        if (startDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            drawSVGLine(startX * rate, (vertical + HALF_HEIGHT) * rate, startX * rate, vertical * rate + lineHeight, svgElement);
            //显示具体数字
            double startx = startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0;
            double starty = vertical * rate + lineHeight + positionFontMetrics.getAscent();
            drawSVGText(positionFontSize, startx, starty, String.valueOf(start), svgElement);
        } else if (startDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            drawSVGLine(startX * rate, (vertical - HALF_HEIGHT) * rate, startX * rate, vertical * rate - lineHeight, svgElement);
            //显示具体数字
            double startx = startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0;
            double starty = vertical * rate - lineHeight - positionFontMetrics.getDescent();
            drawSVGText(positionFontSize, startx, starty, String.valueOf(start), svgElement);
        } else if (startDrawType == DrawTypeEnum.Hide) {
        }

        if (endDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            drawSVGLine(endX * rate, (vertical + HALF_HEIGHT) * rate, endX * rate, vertical * rate + lineHeight, svgElement);
            //显示具体数字
            double endx = endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0;
            double endy = vertical * rate + lineHeight + positionFontMetrics.getAscent();
            drawSVGText(positionFontSize, endx, endy, String.valueOf(end), svgElement);
        } else if (endDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            drawSVGLine(endX * rate, (vertical - HALF_HEIGHT) * rate, endX * rate, vertical * rate - lineHeight, svgElement);
            //显示具体数字
            double endx = endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0;
            double endy = vertical * rate - lineHeight - positionFontMetrics.getDescent();
            drawSVGText(positionFontSize, endx, endy, String.valueOf(end), svgElement);
        } else if (endDrawType == DrawTypeEnum.Hide) {
        }
    }

    /**
     * SVG counterpart of drawDomain with the same marker and name placement rules.
     */
    private void drawSVGDomain(int vertical, int horizontal, int start, DrawTypeEnum startDrawType, int end, DrawTypeEnum endDrawType, String name, DrawTypeEnum nameDrawType, int size, Color color, Graphics2D g2d, Element svgElement) {
        vertical = -vertical;
        final double startX = -HALF_LENGTH + horizontal + start * LENGTH_RATE;
        final double endX = -HALF_LENGTH + horizontal + end * LENGTH_RATE;
        // The name centre is the exact midpoint of the two scaled ends: start 3 and end 8 centre
        // on position 5.5.
        final double centerX = (startX + endX) / 2.0;

        //标识线条的高度（长度）
        double lineHeight = HALF_HEIGHT * rate + LINE_HEIGHT;

        //画渐变色长方形
        drawSVGRec(startX * rate, (vertical - HALF_HEIGHT) * rate, color, (endX - startX) * rate, HALF_HEIGHT * 2 * rate, svgElement);

        if (startDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            drawSVGLine(startX * rate, (vertical + HALF_HEIGHT) * rate, startX * rate, vertical * rate + lineHeight, svgElement);
            //显示具体数字
            drawSVGText(positionFontSize, startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0, vertical * rate + lineHeight + positionFontMetrics.getAscent(), String.valueOf(start), svgElement);
        } else if (startDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            drawSVGLine(startX * rate, (vertical - HALF_HEIGHT) * rate, startX * rate, vertical * rate - lineHeight, svgElement);
            //显示具体数字
            drawSVGText(positionFontSize, startX * rate - positionFontMetrics.stringWidth(String.valueOf(start)) / 2.0, vertical * rate - lineHeight - positionFontMetrics.getDescent(), String.valueOf(start), svgElement);
        } else if (startDrawType == DrawTypeEnum.Hide) {
        }

        if (endDrawType == DrawTypeEnum.Down) {
            //绘制标识线
            drawSVGLine(endX * rate, (vertical + HALF_HEIGHT) * rate, endX * rate, vertical * rate + lineHeight, svgElement);
            //显示具体数字
            drawSVGText(positionFontSize, endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0, vertical * rate + lineHeight + positionFontMetrics.getAscent(), String.valueOf(end), svgElement);
        } else if (endDrawType == DrawTypeEnum.Up) {
            //绘制标识线
            drawSVGLine(endX * rate, (vertical - HALF_HEIGHT) * rate, endX * rate, vertical * rate - lineHeight, svgElement);
            //显示具体数字
            drawSVGText(positionFontSize, endX * rate - positionFontMetrics.stringWidth(String.valueOf(end)) / 2.0, vertical * rate - lineHeight - positionFontMetrics.getDescent(), String.valueOf(end), svgElement);
        } else if (endDrawType == DrawTypeEnum.Hide) {
        }
        //设置格式
        g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
        //在结构域中心位置绘制名称
        if (nameDrawType == DrawTypeEnum.Up) {
            // The name is measured with the name font set just above on g2d; this method does not
            // reset the font afterwards.
            drawSVGText((int) (size * rate), centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0, (vertical - HALF_HEIGHT) * rate - g2d.getFontMetrics().getLeading() - g2d.getFontMetrics().getDescent(), name, svgElement);
        } else if (nameDrawType == DrawTypeEnum.Center) {
            drawSVGText((int) (size * rate), centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0, vertical * rate + g2d.getFontMetrics().getHeight() / 3.0, name, svgElement);
        } else if (nameDrawType == DrawTypeEnum.Down) {
            drawSVGText((int) (size * rate), centerX * rate - g2d.getFontMetrics().stringWidth(name) / 2.0, (vertical + HALF_HEIGHT) * rate + g2d.getFontMetrics().getLeading() + g2d.getFontMetrics().getAscent(), name, svgElement);
        } else if (nameDrawType == DrawTypeEnum.Hide) {
        }
    }

    /**
     * SVG counterpart of drawSite with the same branches on the site count and on the sign of
     * deltaY. It has no blank-label substitution and builds no hit box; markers and leaders are
     * thin black lines and only the label carries the site colour.
     */
    private void drawSVGSite(int vertical, int horizontal, String positionStr, String text, int deltaX, int deltaY, int size, boolean isShowPosition, Color color, Graphics2D g2d, Element svgElement) {
        vertical = -vertical;
        double centralX = 0, centralY = 0;
        g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
        StringTokenizer st = new StringTokenizer(positionStr, ";");
        int siteCount = st.countTokens(); //适用于单点位点和连续点位点
        if (siteCount == 1) {
            int site = Integer.parseInt(st.nextToken());

            double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;

            // Anchor in centre-relative pixels as on screen; drawSVGLine and drawSVGText add the
            // half panel offset.
            centralX = (deltaX * LENGTH_RATE - HALF_LENGTH + horizontal) * rate;
            centralY = (vertical - deltaY) * rate;
            if (deltaY >= 0) {
                //首先画标识线和矩形内的竖线
                drawSVGLine(siteX * rate, (vertical - HALF_HEIGHT) * rate, siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, svgElement);

                //然后再画直线（通向最终位点）
                drawSVGLine(siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX, centralY, svgElement);

                if (isShowPosition) {
                    //显示位点文字
                    drawSVGText(positionFontSize, siteX * rate + 2.0, (vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent(), String.valueOf(site), svgElement);
                }

                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getDescent(), color, text, svgElement);
            } else {
                //首先画标识线和矩形内的竖线

                drawSVGLine(siteX * rate, (vertical + HALF_HEIGHT) * rate, siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, svgElement);

                //然后再画直线（通向最终位点）
                drawSVGLine(siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX, centralY, svgElement);

                if (isShowPosition) {
                    //显示位点文字
                    drawSVGText(positionFontSize, siteX * rate + 2.0, (vertical + HALF_HEIGHT) * rate + positionFontMetrics.getAscent(), String.valueOf(site), svgElement);
                }
                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getAscent(), color, text, svgElement);
            }
        } else if (siteCount == 2) {
            LinkedList<Integer> siteList = new LinkedList<Integer>();
            for (int i = 0; i < siteCount; ++i) {
                siteList.add(Integer.parseInt(st.nextToken()));
            }
            Collections.sort(siteList);
            int firstSite = siteList.getFirst();
            int lastSite = siteList.getLast();

            double firstSiteX = -HALF_LENGTH + horizontal + firstSite * LENGTH_RATE;
            double lastSiteX = -HALF_LENGTH + horizontal + lastSite * LENGTH_RATE;

            centralX = (deltaX * LENGTH_RATE - HALF_LENGTH + horizontal) * rate;
            centralY = (vertical - deltaY) * rate;

            if (deltaY >= 0) {
                //首先画标识线和矩形内的竖线
                drawSVGLine(firstSiteX * rate, (vertical - HALF_HEIGHT) * rate, firstSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, svgElement);

                drawSVGLine(lastSiteX * rate, (vertical - HALF_HEIGHT) * rate, lastSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, svgElement);

                //连接两个起点和对应文字位点的线
                drawSVGLine(firstSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY, svgElement);
                drawSVGLine(lastSiteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY, svgElement);

                if (isShowPosition) {
                    //显示位点文字
                    drawSVGText(positionFontSize, firstSiteX * rate - 2.0 - positionFontMetrics.stringWidth(String.valueOf(firstSite)), (vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent(), String.valueOf(firstSite), svgElement);
                    drawSVGText(positionFontSize, lastSiteX * rate + 2, (vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent(), String.valueOf(lastSite), svgElement);
                }

                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getDescent(), color, text, svgElement);
            } else {
                //首先画标识线和矩形内的竖线
                drawSVGLine(firstSiteX * rate, (vertical + HALF_HEIGHT) * rate, firstSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, svgElement);

                drawSVGLine(lastSiteX * rate, (vertical + HALF_HEIGHT) * rate, lastSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, svgElement);
                //连接两个起点和对应文字位点的线
                drawSVGLine(firstSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY, svgElement);
                drawSVGLine(lastSiteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY, svgElement);

                if (isShowPosition) {
                    //显示位点文字
                    drawSVGText(positionFontSize, firstSiteX * rate - 2.0 - positionFontMetrics.stringWidth(String.valueOf(firstSite)), (vertical + HALF_HEIGHT) * rate + positionFontMetrics.getAscent(), String.valueOf(firstSite), svgElement);
                    drawSVGText(positionFontSize, lastSiteX * rate + 2, (vertical + HALF_HEIGHT) * rate + positionFontMetrics.getAscent(), String.valueOf(lastSite), svgElement);
                }
                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getAscent(), color, text, svgElement);
            }
        } else {
            LinkedList<Integer> siteList = new LinkedList<Integer>();
            for (int i = 0; i < siteCount; ++i) {
                siteList.add(Integer.parseInt(st.nextToken()));
            }
            Collections.sort(siteList);
            //Start to draw
            g2d.setColor(Color.BLACK);
            centralX = (deltaX * LENGTH_RATE - HALF_LENGTH + horizontal) * rate;
            centralY = (vertical - deltaY) * rate;
            // Each sorted position gets its own marker and a leader to the label anchor; zero
            // positions emit only the label.
            if (deltaY >= 0) {
                Iterator<Integer> iter = siteList.iterator();
                while (iter.hasNext()) {
                    int site = iter.next();
                    double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;
                    //首先画标识线和矩形内的竖线
                    drawSVGLine(siteX * rate, (vertical - HALF_HEIGHT) * rate, siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, svgElement);
                    //然后再画直线（通向最终位点）
                    drawSVGLine(siteX * rate, (vertical - HALF_HEIGHT) * rate - LINE_HEIGHT, centralX, centralY, svgElement);

                    if (isShowPosition) {
                        //显示位点文字
                        drawSVGText(positionFontSize, siteX * rate + 2.0, (vertical - HALF_HEIGHT) * rate - positionFontMetrics.getDescent(), String.valueOf(site), svgElement);
                    }
                }

                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY - g2d.getFontMetrics().getDescent(), color, text, svgElement);
            } else {
                Iterator<Integer> iter = siteList.iterator();
                while (iter.hasNext()) {
                    int site = iter.next();
                    double siteX = -HALF_LENGTH + horizontal + site * LENGTH_RATE;
                    drawSVGLine(siteX * rate, (vertical + HALF_HEIGHT) * rate, siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, svgElement);

                    //然后再画直线（通向最终位点）
                    drawSVGLine(siteX * rate, (vertical + HALF_HEIGHT) * rate + LINE_HEIGHT, centralX, centralY, svgElement);

                    if (isShowPosition) {
                        //显示位点文字
                        drawSVGText(positionFontSize, siteX * rate + 2.0, (vertical + HALF_HEIGHT) * rate + positionFontMetrics.getAscent(), String.valueOf(site), svgElement);
                    }
                }
                //再画正文
                drawSVGText((int) (size * rate), centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY + g2d.getFontMetrics().getAscent(), color, text, svgElement);
            }
        }
    }

    /**
     * Chooses both the Java font, for measuring, and the SVG font family name from the note style;
     * a style outside the four handled ones keeps the plain family name while measuring with
     * whatever font g2d holds.
     */
    private void drawSVGNote(int vertical, int horizontal, String note, int deltaX, int deltaY, int size, DrawTypeEnum style, String angle, Color color, Graphics2D g2d, Element svgElement) {
        vertical = -vertical;
        String styleStr = "'ArialMT'";
        //setting note font size and style
        if (style == DrawTypeEnum.Bold) {
            g2d.setFont(new Font("Arial", Font.BOLD, (int) (size * rate)));
            styleStr = "'Arial-BoldMT'";
        } else if (style == DrawTypeEnum.Italic) {
            g2d.setFont(new Font("Arial", Font.ITALIC, (int) (size * rate)));
            styleStr = "'Arial-ItalicMT'";
        } else if (style == DrawTypeEnum.Plain) {
            g2d.setFont(new Font("Arial", Font.PLAIN, (int) (size * rate)));
            styleStr = "'ArialMT'";
        } else if (style == DrawTypeEnum.Bold_Italic) {
            g2d.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, (int) (size * rate)));
            styleStr = "'Arial-BoldItalicMT'";
        }

        // Unlike the other SVG drawers, the half panel offset is added here, because the note
        // overload of drawSVGText does not add it.
        double centralX = this.getWidth() / 2.0 + (deltaX * LENGTH_RATE - HALF_LENGTH + horizontal) * rate;
        double centralY = this.getHeight() / 2.0 + (vertical - deltaY) * rate;

        drawSVGText((int) (size * rate), centralX, centralY, color, styleStr, angle, note, g2d, svgElement);
    }

    /**
     * Writes the document as indented XML to outputPath and closes the file.
     */
    void outputSVG(Graphics2D g2d, String outputPath, int width, int height) throws IOException {
        // The document is rebuilt on each call; an IOException from opening or writing the file
        // propagates to the caller.
        Document doc = drawSVGComponent(g2d, width, height);
        // 构造XMLOutputter对象
        XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
        try (FileOutputStream output = new FileOutputStream(new File(outputPath))) {
            xmlOut.output(doc, output);
        }
    }
    
    /**
     * 按给定宽高输出图片，输出期间缩放比例按宽度临时调整。
     *
     * @param width
     * @param height
     * @param outputFilePath
     * @param imageType 图片格式：PNG，JPG，SVG，TIFF
     * @return false when the file could not be written
     */
    public boolean outputImage(int width, int height, String outputFilePath, String imageType) {
        // The screen zoom is saved so the export can use its own scale and the panel gets its zoom
        // back afterwards.
        float tempRate = rate;
        boolean isOutput = false;
        try {
            // The export scale ties drawing size to output width: a 2000 pixel wide image uses
            // rate 2, so the 600 unit layout spans 1200 pixels.
            rate = (float) width / 1000;
            // ABGR, with an alpha channel, is the default image type.
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
            if (imageType.equals("JPG")) {
                // JPEG has no alpha channel, so a 3-byte BGR image replaces the ABGR one for that
                // format.
                image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            }
            Graphics2D g2d = image.createGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
            g2d.setFont(new Font("Arial", Font.BOLD, positionFontSize));
            g2d.setBackground(Color.white);
            g2d.fillRect(0, 0, width, height);
            // The origin moves to the image centre, as paint does for the panel, so
            // drawComponent's centre-relative layout fits the image.
            g2d.translate(width / 2, height / 2);
            // drawComponent also replaces each item's hit Area with export-scale geometry; the
            // next screen paint writes screen geometry back.
            drawComponent(g2d);
            g2d.dispose();
            image.flush();
            // TIFF exports go through TiffOutput at 600 or 300 dpi; other names, such as PNG or
            // JPG, are passed to ImageIO.write as the format name.
            if (imageType.equals("TIFF600dpi")) {
                new TiffOutput(image, outputFilePath, 600);
            } else if (imageType.equals("TIFF300dpi")) {
                new TiffOutput(image, outputFilePath, 300);
            } else if (imageType.equals("SVG")) {
                outputSVG(g2d, outputFilePath, width, height);
            } else {
                ImageIO.write(image, imageType, new File(outputFilePath));
            }
            isOutput = true;
        } catch (IOException ex) {
            Logger.getLogger(CanvasPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached after both success and an IOException.
        rate = tempRate;
        return isOutput;
    }

    /**
     * Captures the panel's current aspect ratio; zoomIn and zoomOut use it to keep that shape when
     * resizing.
     */
    void setWHRatio() {
        whRatio = (double) this.getWidth() / this.getHeight();

    }

    /**
     * 放大
     */
    void zoomIn() {
        increaseRATE();
        // The panel only grows when the 1000 unit width at the new rate exceeds its current width:
        // at rate 1.1 an 800 pixel panel becomes 1100 x 825 with ratio 4:3; otherwise it keeps its
        // size and only repaints.
        if (1000.0F * rate > this.getWidth()) {
            int width = (int) (1000.0F * rate);
            int height = (int) (width / whRatio);
            this.setSize(width, height);
            this.setPreferredSize(new Dimension(width, height));
        }
        repaint();
    }

    /**
     * 缩小，缩放比例有下限。
     */
    void zoomOut() {

        // Zooming out is allowed only while 300 times the reduced rate stays above 200, so the new
        // rate must exceed about 0.667: from 1.0 the steps reach 0.9, 0.8 and 0.7, then stop.
        if (300.0 * (rate - RATE_STEP) > 200.0) {
            decreaseRATE();
            int width = (int) (1000.0F * rate);
            int height = (int) (width / whRatio);
            this.setSize(width, height);
            this.setPreferredSize(new Dimension(width, height));
            // Unlike zoomIn, the panel is always resized here, and its location is set to half its
            // new size.
            this.setLocation(width / 2, height / 2);
            repaint();
        }
    }

    /**
     * Sets rate directly, with no limit, then resizes and repaints.
     */
    void setPanelSize(int width, int height, float rate) {
        this.rate = rate;
        this.setSize(width, height);
        this.setPreferredSize(new Dimension(width, height));
        repaint();
    }

    void setPanelSize(int width, int height) {
        this.setSize(width, height);
        this.setPreferredSize(new Dimension(width, height));
        repaint();
    }

    /**
     * No bounds are applied here; the only limit is zoomOut's check.
     */
    void increaseRATE() {
        rate += RATE_STEP;
    }

    void decreaseRATE() {
        rate -= RATE_STEP;
    }

    float getRATE() {
        return rate;
    }

    /**
     * Switches between the shared and the per-protein length scale; it takes effect on the next
     * paint, where LENGTH_RATE is recomputed.
     */
    void setIsLengthRatio(boolean isLengthRate) {
        this.isLengthRate = isLengthRate;
    }

    private void initComponents() {

        // White is the colour super.paint fills before any drawing, and the background of exported
        // images too.
        setBackground(new Color(255, 255, 255));

        // Press, drag and release go to the handlers below, which set, use and clear the active
        // flags.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        setLayout(new BorderLayout());
    }

    /**
     * Moves the single active item under the pointer, searching proteins in list order: an active
     * protein is moved, otherwise the first active component of that protein. Positions are
     * recovered by inverting the drawing formulas with the current rate.
     */
    private void formMouseDragged(MouseEvent evt) {
        // Pointer converted to centre-relative pixels, the same space as the stored Areas.
        int x = evt.getX() - this.getWidth() / 2;
        int y = evt.getY() - this.getHeight() / 2;

        // Uses the maxLength stored by the last drawComponent pass, so drag maths match what was
        // painted.
        double lengthRate = HALF_LENGTH * 2.0 / maxLength;

        for (int i = 0; i < proteinList.size(); ++i) {
            Protein protein = proteinList.get(i);
            if (!isLengthRate) {
                lengthRate = HALF_LENGTH * 2.0 / protein.getEnd();
            }
            if (protein.isActive()) {
                // Inverse of the vertical mapping: y of -100 pixels at rate 2 gives vertical 50.
                int vertical = (int) (-y / rate);
                // Centres the bar on the pointer: at rate 1, lengthRate 1, end 400 and x 50,
                // horizontal is 50 + 300 - 200 = 150, so the bar runs from -150 to 250 with its
                // middle at 50.
                int horizontal = (int) (x / rate + (HALF_LENGTH - protein.getEnd() * lengthRate / 2));
                protein.setVertical(vertical);
                // A locked protein can only move vertically.
                if (!protein.isLocked()) {
                    protein.setHorizontal(horizontal);
                }
                currentProteinNum = i;
                currentVertical = vertical;
                repaint();
                break;
            } else {
                LinkedList<Component> componentList = protein.getComponentList();
                Iterator<Component> it1 = componentList.iterator();
                while (it1.hasNext()) {
                    Component component = it1.next();
                    if (component.isActive()) {

                        if (component.getType() == ComponentEnum.Note || component.getType() == ComponentEnum.Site) {
                            // Inverts centralX = (deltaX * lengthRate + horizontal - 300) * rate:
                            // at rate 1, lengthRate 0.5, horizontal 0 and x -250, deltaX is 100.
                            component.setX((int) ((x + (HALF_LENGTH - protein.getHorizontal()) * rate) / lengthRate / rate));
                            //只需要计算相对于蛋白质的坐标位置
                            component.setY((int) (-protein.getVertical() - y / rate));
                            repaint();
                            return;
                        } else if (component.getType() == ComponentEnum.Domain) {
                            //拖动结构域时移动整个蛋白质
                            int vertical = (int) (-y / rate);
                            // Same centring on the pointer as an active protein, so grabbing a
                            // domain moves its whole protein.
                            int horizontal = (int) (x / rate + (HALF_LENGTH - protein.getEnd() * lengthRate / 2.0));
                            protein.setVertical(vertical);
                            if (!protein.isLocked()) {
                                protein.setHorizontal(horizontal);
                            }
                            currentProteinNum = i;
                            currentVertical = vertical;
                            repaint();
                            return;
                        } else if (component.getType() == ComponentEnum.Line) {
                            Area area = component.getArea();

                            // A box 20 pixels either side of each stored end point decides whether
                            // one end is dragged; otherwise the whole line moves.
                            Area area1 = new Area(area.getX1() + 20.0, area.getY1() + 20.0, area.getX1() - 20.0, area.getY1() - 20.0);
                            Area area2 = new Area(area.getX2() + 20.0, area.getY2() + 20.0, area.getX2() - 20.0, area.getY2() - 20.0);
                            if (area1.isInside(x, y)) {

                                component.setX((int) ((x + (HALF_LENGTH - protein.getHorizontal()) * rate) / lengthRate / rate));
                                component.setY((int) (-protein.getVertical() - y / rate));

                                repaint();
                                return;
                            } else if (area2.isInside(x, y)) {
                                component.setX2((int) ((x + (HALF_LENGTH - protein.getHorizontal()) * rate) / lengthRate / rate));
                                component.setY2((int) (-protein.getVertical() - y / rate));

                                repaint();
                                return;
                            } else {
                                //平移整条线，保持线的长度和方向
                                int x1 = (int) ((x + (HALF_LENGTH - protein.getHorizontal()) * rate) / lengthRate / rate - (component.getX2() - component.getX()) / 2.0);
                                int x2 = (int) ((x + (HALF_LENGTH - protein.getHorizontal()) * rate) / lengthRate / rate + (component.getX2() - component.getX()) / 2.0);
                                int y1 = (int) (-protein.getVertical() - y / rate - (component.getY2() - component.getY()) / 2.0);
                                int y2 = (int) (-protein.getVertical() - y / rate + (component.getY2() - component.getY()) / 2.0);

                                component.setX(x1);
                                component.setX2(x2);

                                component.setY(y1);
                                component.setY2(y2);
                                repaint();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Activates at most one item per press: proteins are checked in list order, and within each
     * protein its components before the bar, so an item drawn over the bar wins. A press outside
     * every Area activates nothing.
     */
    private void formMousePressed(MouseEvent evt) {
        int x = evt.getX() - this.getWidth() / 2; //mouse point
        int y = evt.getY() - this.getHeight() / 2;

        boolean isContained = false;
        proteinLoop:
        for (int i = 0; i < proteinList.size(); ++i) {
            Protein protein = proteinList.get(i);
            LinkedList<Component> componentList = protein.getComponentList();
            Iterator<Component> it1 = componentList.iterator();
            while (it1.hasNext()) {
                Component component = it1.next();
                if (component.getType() == ComponentEnum.Line) {
                    Area area = component.getArea();
                    //先判别是否点击在线的两个端点附近
                    Area area1 = new Area(area.getX1() + 20.0, area.getY1() + 20.0, area.getX1() - 20.0, area.getY1() - 20.0);
                    Area area2 = new Area(area.getX2() + 20.0, area.getY2() + 20.0, area.getX2() - 20.0, area.getY2() - 20.0);
                    if (area1.isInside(x, y)) {
                        component.setIsActive(true);
                        isContained = true;
                    } else if (area2.isInside(x, y)) {
                        component.setIsActive(true);
                        isContained = true;
                    } else {
                        //判别点是否位于贴近线条的区域当中，近水平或近竖直的线会加宽区域
                        Area area3 = new Area(area.getX1(), area.getY1(), area.getX2(), area.getY2());
                        // The two branches put the padding on the outer side whichever end is
                        // higher: y1 10 and y2 20 give a band from -5 to 35.
                        if (Math.abs(area.getY1() - area.getY2()) < 30.0) {
                            if (area.getY1() < area.getY2()) {
                                area3 = new Area(area.getX1(), area.getY1() - 15.0, area.getX2(), area.getY2() + 15.0);
                            } else {
                                area3 = new Area(area.getX1(), area.getY1() + 15.0, area.getX2(), area.getY2() - 15.0);
                            }
                        } else if (Math.abs(area.getX1() - area.getX2()) < 30.0) {
                            if (area.getX1() < area.getX2()) {
                                area3 = new Area(area.getX1() - 15.0, area.getY1(), area.getX2() + 15.0, area.getY2());
                            } else {
                                area3 = new Area(area.getX1() + 15.0, area.getY1(), area.getX2() - 15.0, area.getY2());
                            }
                        }
                        if(area3.isInside(x, y)){
                           component.setIsActive(true);  
                           isContained = true; 
                        }
                    }
                } else if (component.getArea().isInside(x, y)) {
                    // Domains, sites and notes are hit-tested against the Area stored by the last
                    // drawing pass.
                    component.setIsActive(true);
                    isContained = true;
                }
                if (isContained) {
                    break;
                }
            }
            if (!isContained) {
                // The bar is tested only if none of its components was hit.
                if (protein.getArea().isInside(x, y)) {
                    protein.setIsActive(true);
                    isContained = true;
                }
            }
            if (isContained) {
                break proteinLoop;
            }
        }
    }

    /**
     * Clears the first active flag found: an active protein ends the search, otherwise the first
     * active component of that protein does. After a press that activated one item, this clears
     * that item.
     */
    private void formMouseReleased(MouseEvent evt) {
        proteinLoop:
        for (int i = 0; i < proteinList.size(); ++i) {
            Protein protein = proteinList.get(i);
            if (protein.isActive()) {
                protein.setIsActive(false);
                break;
            } else {
                LinkedList<Component> componentList = protein.getComponentList();
                Iterator<Component> it = componentList.iterator();
                while (it.hasNext()) {
                    Component component = it.next();
                    if (component.isActive()) {
                        component.setIsActive(false);
                        break proteinLoop;
                    }
                }
            }
        }
    }
}
