/*
 * Draws a fixed sample picture of a protein, with a domain, site, note and line drawn from the
 * style choices of a shared Protein object. paint centres the origin and calls drawComponent,
 * which reads the style tokens from the protein and from each of its components, then sends them
 * to one draw method per component type. Positions, lengths and texts are fixed sample values, so
 * only styles and colours change the picture. drawProtein runs first and sets the shared
 * fontMetrics and lineHeight fields, which the later draw methods read.
 */
package gui.dog2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * Swing panel that shows the preview. Every shape is placed in coordinates whose origin paint
 * moves to the panel centre.
 */
public class PreviewPanel extends JPanel {

    /**
     * Offset added to a sequence position before scaling, so position p is drawn at x = (DOMAIN_X
     * + p) * RATE; position 100 lands on the centre.
     */
    private double DOMAIN_X = -100;
    /**
     * Height of the protein and domain bars, which run from -DOMAIN_HEIGHT/2 to +DOMAIN_HEIGHT/2
     * around the horizontal centre line.
     */
    private double DOMAIN_HEIGHT = 10.0;
    /**
     * Scale factor applied to every model coordinate; at 1 one position is one pixel.
     */
    private double RATE = 1;
    /**
     * Base point size; sites and notes add (size - 12) to it, and each draw method resets the font
     * to this bold size before it returns.
     */
    private int fontsize = 10;
    /**
     * Set by drawProtein and read by drawDomain for tick labels, so drawProtein must run first in
     * each paint.
     */
    private FontMetrics fontMetrics;
    /**
     * Length of the position ticks. drawProtein sets it to 4 on every paint, so the initial 10 is
     * never used for drawing.
     */
    private int lineHeight = 10;
    /**
     * StringTokenizer treats this string as a set of single delimiter characters, so any of '#',
     * '&' or '%' splits a token, not the three-character sequence.
     */
    private String DELIMIT = "#&%";
    /**
     * Static, so every panel shares one protein; it must be set before the first paint, or
     * drawComponent fails on a null reference.
     */
    static Protein protein;

    /** Default constructor **/
    public PreviewPanel() {
        // Sets only the background and layout; drawing happens in paint.
        initComponents();
    }

    /**
     * Reads the protein parameter, then walks the component list in order, so each component is
     * painted over the ones before it. A missing token throws NoSuchElementException, a bad number
     * throws NumberFormatException, and a name that is not a DrawTypeEnum constant makes valueOf
     * throw IllegalArgumentException.
     */
    private void drawComponent(Graphics2D g2d) {
        DrawTypeEnum startdrawtype;
        DrawTypeEnum enddrawtype;
        DrawTypeEnum namedrawtype;

        // numeric fields are parsed but the preview draws fixed sample positions
        StringTokenizer ster = new StringTokenizer(protein.getParameter(), DELIMIT);
        // Protein token order: number, start style, number, end style, number, number; only the
        // two styles are used.
        Integer.parseInt(ster.nextToken());
        startdrawtype = DrawTypeEnum.valueOf(ster.nextToken());
        Integer.parseInt(ster.nextToken());
        enddrawtype = DrawTypeEnum.valueOf(ster.nextToken());
        Integer.parseInt(ster.nextToken());
        Integer.parseInt(ster.nextToken());

        // Drawn before the components so the domain bar covers part of the protein bar.
        drawProtein(startdrawtype, enddrawtype, protein.getColor(), g2d);

        //draw domain, site,note, line
        LinkedList<Component> componentlist = protein.getComponentList();
        // An empty list draws only the protein.
        if (componentlist.size() > 0) {
            Component component;
            String site;
            Iterator<Component> iter = componentlist.iterator();
            while (iter.hasNext()) {
                component = iter.next();
                if (component.getType() == ComponentEnum.Domain) {
                    // Domain tokens: start style, end style, an ignored token, name style, then a
                    // number that must still parse.
                    StringTokenizer st = new StringTokenizer(component.getParameter(), DELIMIT);
                    startdrawtype = DrawTypeEnum.valueOf(st.nextToken());
                    enddrawtype = DrawTypeEnum.valueOf(st.nextToken());
                    st.nextToken();
                    namedrawtype = DrawTypeEnum.valueOf(st.nextToken());
                    Integer.parseInt(st.nextToken());
                    drawDomain(startdrawtype, enddrawtype, namedrawtype, component.getColor(), g2d);
                } else if (component.getType() == ComponentEnum.Site) {
                    StringTokenizer st = new StringTokenizer(component.getParameter(), DELIMIT);
                    // The first site token is a comma-separated position list; drawSite uses only
                    // its count to pick a layout.
                    site = st.nextToken();
                    st.nextToken();
                    Integer.parseInt(st.nextToken());
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // text hides the positions.
                    boolean isShowPosition = Boolean.valueOf(st.nextToken());
                    drawSite(site, isShowPosition, component.getColor(), g2d);
                } else if (component.getType() == ComponentEnum.Note) {
                    StringTokenizer st = new StringTokenizer(component.getParameter(), DELIMIT);
                    st.nextToken();
                    Integer.parseInt(st.nextToken());
                    // Note tokens: an ignored token, a number, the font style name, then the angle
                    // text that drawNote matches exactly.
                    DrawTypeEnum style = DrawTypeEnum.valueOf(st.nextToken());
                    String angle = st.nextToken();
                    drawNote(style, angle, component.getColor(), g2d);
                } else if (component.getType() == ComponentEnum.Line) {
                    // A line component stores only its style name as the whole parameter.
                    DrawTypeEnum lineStyle = DrawTypeEnum.valueOf(component.getParameter());
                    drawLine(lineStyle, component.getColor(), g2d);
                }

            }
        }

    }

    /**
     * Draws the bar for positions 1 to 200, so x runs from -99 to 100 at RATE 1, and y from -5 to
     * 5.
     */
    private void drawProtein(DrawTypeEnum startdrawtype, DrawTypeEnum enddrawtype, Color color, Graphics2D g2d) {
        int start = 1;
        int end = 200;
        // Sets the shared tick length that drawDomain and drawSite use later in the same paint.
        lineHeight = 4;

        g2d.setFont(new Font("Arial", Font.BOLD, fontsize));
        // Saved for drawDomain, which draws its tick labels with these metrics.
        fontMetrics = g2d.getFontMetrics();

        Rectangle2D.Double rec = new Rectangle2D.Double((DOMAIN_X + start) * RATE,
                -DOMAIN_HEIGHT / 2 * RATE, (end - start) * RATE, DOMAIN_HEIGHT * RATE);
        // Cyclic gradient from white at y = 0 to the colour at y = 5, mirrored above, so the
        // centre line is white and both edges carry the full colour.
        g2d.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, (float) (DOMAIN_HEIGHT / 2 * RATE), color, true));
        g2d.fill(rec);
        // Replaces the gradient so the outline, ticks and labels are black.
        g2d.setColor(Color.black);
        g2d.draw(rec);

        //start
        Line2D.Double startline;
        // Down draws a tick from y = 5 to y = 9 below the bar and centres the label under it, with
        // baseline 9 + 4 + half the font height. Up mirrors it above, with baseline -9 - 2 = -11.
        // Hide, or any other style, draws nothing.
        if (startdrawtype == DrawTypeEnum.Down) {
            startline = new Line2D.Double((DOMAIN_X + start) * RATE, DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + start) * RATE, (DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(startline);
            g2d.drawString(String.valueOf(start), (float) ((DOMAIN_X + start) * RATE - fontMetrics.stringWidth(String.valueOf(start)) / 2.0),
                    (float) ((DOMAIN_HEIGHT / 2 + lineHeight) * RATE + 4 + fontMetrics.getHeight() / 2.0));
        } else if (startdrawtype == DrawTypeEnum.Up) {
            startline = new Line2D.Double((DOMAIN_X + start) * RATE, -DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + start) * RATE, -(DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(startline);
            g2d.drawString(String.valueOf(start), (float) ((DOMAIN_X + start) * RATE - fontMetrics.stringWidth(String.valueOf(start)) / 2.0),
                    (float) ((-DOMAIN_HEIGHT / 2 - lineHeight) * RATE - 2));
        } else if (startdrawtype == DrawTypeEnum.Hide) {
        //do nothing
        }

        Line2D.Double endline;
        if (enddrawtype == DrawTypeEnum.Down) {
            endline = new Line2D.Double((DOMAIN_X + end) * RATE, DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + end) * RATE, (DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(endline);
            g2d.drawString(String.valueOf(end), (float) ((DOMAIN_X + end) * RATE - fontMetrics.stringWidth(String.valueOf(end)) / 2.0),
                    (float) ((DOMAIN_HEIGHT / 2 + lineHeight) * RATE + 4 + fontMetrics.getHeight() / 2.0));
        } else if (enddrawtype == DrawTypeEnum.Up) {
            endline = new Line2D.Double((DOMAIN_X + end) * RATE, -DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + end) * RATE, -(DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(endline);
            g2d.drawString(String.valueOf(end), (float) ((DOMAIN_X + end) * RATE - fontMetrics.stringWidth(String.valueOf(end)) / 2.0),
                    (float) ((-DOMAIN_HEIGHT / 2 - lineHeight) * RATE - 2));
        } else if (enddrawtype == DrawTypeEnum.Hide) {
        //do nothing
        }
    }

    /**
     * Draws a sample domain from position 50 to 150, which is x = -50 to 50, with the same fill,
     * ticks and labels as drawProtein. It relies on the fontMetrics and lineHeight that
     * drawProtein set.
     */
    private void drawDomain(DrawTypeEnum startdrawtype, DrawTypeEnum enddrawtype, DrawTypeEnum namedrawtype, Color color, Graphics2D g2d) {
        int start = 50;
        int end = 150;
        String name = "Domain Name";

        Rectangle2D.Double rec = new Rectangle2D.Double((DOMAIN_X + start) * RATE,
                -DOMAIN_HEIGHT / 2 * RATE, (end - start) * RATE, DOMAIN_HEIGHT * RATE);
        g2d.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, (float) (DOMAIN_HEIGHT / 2 * RATE), color, true));
        g2d.fill(rec);
        g2d.setColor(Color.black);
        g2d.draw(rec);

        Line2D.Double startline;
        if (startdrawtype == DrawTypeEnum.Down) {
            startline = new Line2D.Double((DOMAIN_X + start) * RATE, DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + start) * RATE, (DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(startline);
            g2d.drawString(String.valueOf(start), (float) ((DOMAIN_X + start) * RATE - fontMetrics.stringWidth(String.valueOf(start)) / 2.0),
                    (float) ((DOMAIN_HEIGHT / 2 + lineHeight) * RATE + 4 + fontMetrics.getHeight() / 2.0));
        } else if (startdrawtype == DrawTypeEnum.Up) {
            startline = new Line2D.Double((DOMAIN_X + start) * RATE, -DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + start) * RATE, -(DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(startline);
            g2d.drawString(String.valueOf(start), (float) ((DOMAIN_X + start) * RATE - fontMetrics.stringWidth(String.valueOf(start)) / 2.0),
                    (float) ((-DOMAIN_HEIGHT / 2 - lineHeight) * RATE - 2));
        } else if (startdrawtype == DrawTypeEnum.Hide) {
        //do nothing
        }


        Line2D.Double endline;
        if (enddrawtype == DrawTypeEnum.Down) {
            endline = new Line2D.Double((DOMAIN_X + end) * RATE, DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + end) * RATE, (DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(endline);
            g2d.drawString(String.valueOf(end), (float) ((DOMAIN_X + end) * RATE - fontMetrics.stringWidth(String.valueOf(end)) / 2.0),
                    (float) ((DOMAIN_HEIGHT / 2 + lineHeight) * RATE + 4 + fontMetrics.getHeight() / 2.0));
        } else if (enddrawtype == DrawTypeEnum.Up) {
            endline = new Line2D.Double((DOMAIN_X + end) * RATE, -DOMAIN_HEIGHT / 2 * RATE,
                    (DOMAIN_X + end) * RATE, -(DOMAIN_HEIGHT / 2 + lineHeight) * RATE);
            g2d.draw(endline);
            g2d.drawString(String.valueOf(end), (float) ((DOMAIN_X + end) * RATE - fontMetrics.stringWidth(String.valueOf(end)) / 2.0),
                    (float) ((-DOMAIN_HEIGHT / 2 - lineHeight) * RATE - 2));
        } else if (enddrawtype == DrawTypeEnum.Hide) {
        //do nothing
        }

        g2d.setFont(new Font("Arial", Font.BOLD, fontsize));
        // The name is centred on x = (DOMAIN_X + 100) * RATE = 0. Up puts its baseline at -9,
        // Center at a quarter of the font height so the text sits roughly on the centre line, and
        // Down at 7 plus the font height.
        if (namedrawtype == DrawTypeEnum.Up) {
            g2d.drawString(name, (float) ((DOMAIN_X + (start + end) / 2f) * RATE - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) ((-DOMAIN_HEIGHT / 2 - 4) * RATE));
        } else if (namedrawtype == DrawTypeEnum.Center) {
            g2d.drawString(name, (float) ((DOMAIN_X + (start + end) / 2f) * RATE - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) ((double) g2d.getFontMetrics().getHeight() / 4));
        } else if (namedrawtype == DrawTypeEnum.Down) {
            g2d.drawString(name, (float) ((DOMAIN_X + (start + end) / 2f) * RATE - g2d.getFontMetrics().stringWidth(name) / 2.0), (float) ((DOMAIN_HEIGHT / 2 + 2) * RATE) + g2d.getFontMetrics().getHeight());
        } else if (namedrawtype == DrawTypeEnum.Hide) {
        //do nothing
        }
        // Leaves the base bold font for the next component.
        g2d.setFont(new Font("Arial", Font.BOLD, fontsize));
    }

    /**
     * Draws a site label above the bar and picks one of three layouts by the number of
     * comma-separated entries in positionstr. The positions themselves are fixed sample values.
     */
    private void drawSite(String positionstr, boolean isShowPosition, Color color, Graphics2D g2d) {
        String text = "Site Text";
        int height = 15;
        int size = 12;
        double centralX = 0;
        double centralY = 0;

        // With lineHeight 4 the label rises 19 units above the bar top, so centralY = -5 - 19 =
        // -24.
        height = height + lineHeight;
        // Size 12 gives fontsize + 0, so the site text uses the base size of 10.
        g2d.setFont(new Font("Arial", Font.BOLD, fontsize + (size - 12)));

        Line2D.Double positionline;
        Line2D.Double directline;
        StringTokenizer st = new StringTokenizer(positionstr, ",");
        int siteCount = st.countTokens();
        // One entry: a single line from the bar top at site 100 (x = 0) up to the label, with its
        // baseline 2 units higher at -26.
        if (siteCount == 1) {
            //positionstr
            int site = 100;

            centralX = (DOMAIN_X + site) * RATE;
            centralY = (-DOMAIN_HEIGHT / 2 - height) * RATE;

            positionline = new Line2D.Double(centralX, -DOMAIN_HEIGHT / 2 * RATE, centralX, centralY);
            g2d.setColor(Color.BLACK);
            g2d.draw(positionline);

            if (isShowPosition) {
                g2d.drawString(String.valueOf(site), (float) (centralX + 2), (float) (-DOMAIN_HEIGHT / 2 * RATE - 2));
            }

            g2d.setColor(color);
            g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - 2 * RATE));
        } else if (siteCount == 2) {
            //first,last
            int firstSite = 80;
            int lastSite = 90;

            // Two entries 80 and 90: centre (80 + 90) / 2 = 85, so centralX = -15, with ticks at x
            // = -20 and x = -10.
            int centralSite = (firstSite + lastSite) / 2;

            g2d.setColor(Color.BLACK);
            centralX = (DOMAIN_X + centralSite) * RATE;
            centralY = (-DOMAIN_HEIGHT / 2 - height) * RATE;
            positionline = new Line2D.Double((DOMAIN_X + firstSite) * RATE, -DOMAIN_HEIGHT / 2 * RATE, (DOMAIN_X + firstSite) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE);
            g2d.draw(positionline);
            positionline = new Line2D.Double((DOMAIN_X + lastSite) * RATE, -DOMAIN_HEIGHT / 2 * RATE, (DOMAIN_X + lastSite) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE);
            g2d.draw(positionline);
            // The slanted lines run from each tick top to the left and right ends of the text
            // baseline, which brackets the label.
            directline = new Line2D.Double((DOMAIN_X + firstSite) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE, centralX - g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
            g2d.draw(directline);
            directline = new Line2D.Double((DOMAIN_X + lastSite) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE, centralX + g2d.getFontMetrics().stringWidth(text) / 2.0, centralY);
            g2d.draw(directline);

            if (isShowPosition) {
                // The first number goes left of its tick and the last one right, so the two labels
                // never overlap.
                g2d.drawString(String.valueOf(firstSite), (float) ((DOMAIN_X + firstSite) * RATE - 4 - g2d.getFontMetrics().stringWidth(String.valueOf(firstSite))), (float) (-DOMAIN_HEIGHT / 2 * RATE - 2));
                g2d.drawString(String.valueOf(lastSite), (float) ((DOMAIN_X + lastSite) * RATE + 4), (float) (-DOMAIN_HEIGHT / 2 * RATE - 2));
            }
            g2d.setColor(color);

            g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - 2 * RATE));
        } else {
            //positionstr
            LinkedList<Integer> siteList = new LinkedList<Integer>();
            // Zero or three or more entries: at most six sample sites at 30, 60, ... are drawn.
            // With three sites (30, 60, 90) the centre is 60, so centralX = -40.
            if (siteCount > 6) {
                siteCount = 6;
            }
            for (int i = 1; i <= siteCount; i++) {
                siteList.add(i * 30);
            }

            Collections.sort(siteList);
            // An empty positionstr gives zero tokens and reaches this branch; getFirst on the
            // empty list then throws NoSuchElementException.
            int centralSite = (siteList.getFirst() + siteList.getLast()) / 2;

            g2d.setColor(Color.BLACK);
            centralX = (DOMAIN_X + centralSite) * RATE;
            centralY = (-DOMAIN_HEIGHT / 2 - height) * RATE;

            Iterator<Integer> iter = siteList.iterator();
            int site;
            while (iter.hasNext()) {
                site = iter.next();
                positionline = new Line2D.Double((DOMAIN_X + site) * RATE, -DOMAIN_HEIGHT / 2 * RATE, (DOMAIN_X + site) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE);
                g2d.draw(positionline);

                // Every tick connects to the same centre point, so the lines fan in to the label.
                directline = new Line2D.Double((DOMAIN_X + site) * RATE, (-DOMAIN_HEIGHT / 2 - lineHeight) * RATE, centralX, centralY);
                g2d.draw(directline);

                if (isShowPosition) {
                    g2d.drawString(String.valueOf(site), (float) ((DOMAIN_X + site) * RATE + 2), (float) (-DOMAIN_HEIGHT / 2 * RATE - 2));
                }
            }
            g2d.setColor(color);
            g2d.drawString(text, (float) (centralX - g2d.getFontMetrics().stringWidth(text) / 2.0), (float) (centralY - 2 * RATE));
        }


        g2d.setFont(new Font("Arial", Font.BOLD, fontsize));

    }

    /**
     * Draws the sample note 30 units above the bar top, centred at (0, -35), in the chosen font
     * style and rotated by the angle text.
     */
    private void drawNote(DrawTypeEnum styleType, String angle, Color color, Graphics2D g2d) {
        String note = "Note Text";
        int distance = 30; //the distance from note to protein
        int size = 14;
        g2d.setColor(color);
        if (styleType == DrawTypeEnum.Bold) {
            // Size 14 makes the note 2 points larger than the base, which is 12. A style not
            // listed here keeps the current font.
            g2d.setFont(new Font("Arial", Font.BOLD, fontsize + (size - 12)));
        } else if (styleType == DrawTypeEnum.Italic) {
            g2d.setFont(new Font("Arial", Font.ITALIC, fontsize + (size - 12)));
        } else if (styleType == DrawTypeEnum.Plain) {
            g2d.setFont(new Font("Arial", Font.PLAIN, fontsize + (size - 12)));
        } else if (styleType == DrawTypeEnum.Bold_Italic) {
            g2d.setFont(new Font("Arial", Font.BOLD | Font.ITALIC, fontsize + (size - 12)));
        }
        // Taken after the font change so widths and heights match the note font.
        FontMetrics noteFontMetrics = g2d.getFontMetrics();

        double centralX = 0;
        double centralY = -(DOMAIN_HEIGHT / 2 + distance) * RATE;

        // Only the exact strings 0, 45, 90, 135, -45, -90 and -135 draw anything; other text draws
        // no note.
        if (angle.equals("90")) {
            // A positive angle rotates by a negative amount, which turns the text
            // counter-clockwise on screen because y grows downward. Each rotation is about the
            // note centre and is undone right after drawing, so later shapes keep the unrotated
            // transform.
            g2d.rotate(-Math.PI / 2, centralX, centralY);
            // A quarter of the font height added to the baseline centres the text roughly on its
            // rotation point.
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI / 2, centralX, centralY);
            g2d.setFont(new Font("Arial", Font.BOLD, fontsize));

        } else if (angle.equals("45")) {
            g2d.rotate(-Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI / 4, centralX, centralY);
        } else if (angle.equals("135")) {
            g2d.rotate(-Math.PI / 2 - Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(Math.PI / 2 + Math.PI / 4, centralX, centralY);
        } else if (angle.equals("-135")) {
            g2d.rotate(Math.PI / 2 + Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI / 2 - Math.PI / 4, centralX, centralY);
        } else if (angle.equals("-90")) {
            g2d.rotate(Math.PI / 2, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI / 2, centralX, centralY);
        } else if (angle.equals("-45")) {
            g2d.rotate(Math.PI / 4, centralX, centralY);
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
            g2d.rotate(-Math.PI / 4, centralX, centralY);
        } else if (angle.equals("0")) {
            g2d.drawString(note, (float) (centralX - noteFontMetrics.stringWidth(note) / 2.0), (float) (centralY + noteFontMetrics.getHeight() / 4.0));
        }
        // Restores the base bold font for any component drawn after the note.
        g2d.setFont(new Font("Arial", Font.BOLD, fontsize));


    }

    /**
     * Draws a horizontal sample line at y = -30 from x = -100 to x = 20. The style decides whether
     * arrow heads or end ticks are added before the line itself is stroked.
     */
    private void drawLine(DrawTypeEnum lineType, Color color, Graphics2D g2d) {
        int startX = -100;
        int startY = -30; //height
        int endX = 20;
        int endY = -30;

        g2d.setColor(color);
        if (lineType == DrawTypeEnum.Arrow) {
            // A single arrow points at the right end (20, -30).
            drawArrow(g2d, endX, endY, startX, startY);
        } else if (lineType == DrawTypeEnum.DoubleArrow) {
            drawArrow(g2d, startX, startY, endX, endY);
            drawArrow(g2d, endX, endY, startX, startY);
        } else if (lineType == DrawTypeEnum.Scale) {
            // Scale puts a perpendicular tick at each end, passing each end first.
            drawScale(g2d, startX, startY, endX, endY);
            drawScale(g2d, endX, endY, startX, startY);
        }

        // The line is drawn in every style, including any style not listed above.
        Line2D.Double line = new Line2D.Double(startX, startY, endX, endY);
        g2d.draw(line);


    }

    /**
     * Draws one tick of half-length arrowLen perpendicular to the segment, centred on (x1, y1).
     */
    private void drawScale(Graphics2D g2d, int x1, int y1, int x2, int y2) {
        Line2D.Double line;
        // The two endpoints must differ; with distance = 0 the divisions give NaN or infinity.
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        double xA, yA, xB, yB;
        int arrowLen = 6;
        // Draws a tick of half-length 6 across the line at (x1, y1). From (-100, -30) towards (20,
        // -30): distance = 120, giving a vertical tick from (-100, -24) to (-100, -36).
        xA = x1 - arrowLen * (y2 - y1) / distance;
        yA = y1 + arrowLen * (x2 - x1) / distance;
        xB = x1 + arrowLen * (y2 - y1) / distance;
        yB = y1 - arrowLen * (x2 - x1) / distance;
        line = new Line2D.Double(xA, yA, xB, yB);
        g2d.draw(line);

    }

    /**
     * Draws an open arrow head with its tip at (x1, y1), pointing from (x2, y2) towards the tip.
     */
    private void drawArrow(Graphics2D g2d, int x1, int y1, int x2, int y2) {
        GeneralPath arrowHead = new GeneralPath();
        double distance = Math.abs(Point2D.distance(x1, y1, x2, y2));
        double xA, yA, xB, yB;
        int arrowLen = 10;
        // Each barb runs about 10 units back along the line, offset by a third of that sideways.
        // With the tip at (20, -30) pointing from (-100, -30): distance = 120 and the barbs end at
        // (10, -26.67) and (10, -33.33).
        xA = x1 + arrowLen * (x2 - x1 + (y2 - y1) / 3.0) / distance;
        yA = y1 + arrowLen * (y2 - y1 - (x2 - x1) / 3.0) / distance;
        xB = x1 + arrowLen * (x2 - x1 - (y2 - y1) / 3.0) / distance;
        yB = y1 + arrowLen * (y2 - y1 + (x2 - x1) / 3.0) / distance;
        arrowHead.moveTo(x1, y1);
        arrowHead.lineTo((float) xA, (float) yA);
        // The second moveTo starts a separate barb from the tip, so the path is two strokes and
        // not a closed triangle.
        arrowHead.moveTo(x1, y1);
        arrowHead.lineTo((float) xB, (float) yB);
        // The path is stroked, not filled, so the head stays open.
        g2d.draw(arrowHead);
    }

    @Override
    public void paint(Graphics g) {
        // Clears the panel to its white background before the preview is drawn.
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        // Moves the origin to the panel centre, so every model coordinate is measured from there
        // and the preview stays centred when the panel is resized.
        g2d.translate(getSize().width / 2, getSize().height / 2);

        drawComponent(g2d);
    }

    /** This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // White matches the white centre of the gradient fills.
        setBackground(new Color(255,255,255));
        setLayout(new BorderLayout());
    }//GEN-END:initComponents
}
