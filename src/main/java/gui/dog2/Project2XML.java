/*
 * Builds a Project from an XML project file with JDOM. Each protein element becomes a Protein, and
 * its component children, in document order, become that protein's component list. The root's
 * attributes then give the canvas size and rate. Only the path is kept between calls, so open can
 * be called again to reread the file. Failures that JDOM reports are logged and turned into a null
 * result instead of a partial project.
 */
package gui.dog2;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads a project file:
 * project (width, height, rate) holds protein elements (vertical, horizontal, locked, end, color,
 * parameter), each holding component elements (type, x, y, x2 and y2 for a line, color,
 * parameter). Colours are "#RRGGBB".
 */
class Project2XML {

    private String filePath;

    Project2XML(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns null, and logs why, when the file cannot be read or parsed.
     */
    Project open() {
        try {
            // The whole document is read at once. Malformed XML throws JDOMException, and an
            // unreadable or missing file throws IOException.
            Element root = new SAXBuilder().build(new File(filePath)).getRootElement();
            LinkedList<Protein> proteinList = new LinkedList<Protein>();
            // These are raw iterators over JDOM element lists, hence the casts to Element. Only
            // direct children named protein are read; other elements are ignored.
            Iterator it = root.getChildren("protein").iterator();
            while (it.hasNext()) {
                Element proteinElement = (Element) it.next();
                LinkedList<Component> componentList = new LinkedList<Component>();
                Iterator it1 = proteinElement.getChildren("component").iterator();
                while (it1.hasNext()) {
                    Element element = (Element) it1.next();
                    // The type text must match a ComponentEnum constant exactly. A non-numeric x
                    // or y throws DataConversionException, a JDOMException, which the catch below
                    // logs. A missing attribute, an unknown type or a bad colour throws runtime
                    // exceptions that are not caught here.
                    Component component = new Component(ComponentEnum.valueOf(element.getAttributeValue("type")),
                            element.getAttribute("x").getIntValue(), element.getAttribute("y").getIntValue(),
                            element.getAttributeValue("parameter"), Color.decode(element.getAttributeValue("color")));
                    // Only lines read x2 and y2; other types keep 0 and may leave those attributes
                    // out.
                    if (component.getType() == ComponentEnum.Line) {
                        component.setX2(element.getAttribute("x2").getIntValue());
                        component.setY2(element.getAttribute("y2").getIntValue());
                    }
                    componentList.add(component);
                }
                // Each protein receives the new component list built just above, so no two
                // proteins share one.
                proteinList.add(new Protein(proteinElement.getAttribute("vertical").getIntValue(),
                        proteinElement.getAttribute("horizontal").getIntValue(),
                        proteinElement.getAttribute("locked").getBooleanValue(),
                        proteinElement.getAttribute("end").getIntValue(),
                        proteinElement.getAttributeValue("parameter"),
                        Color.decode(proteinElement.getAttributeValue("color")), componentList));
            }
            // The root attributes are read last, so a bad width such as "wide" fails only after
            // every protein has been read, and the whole result is discarded.
            return new Project(proteinList, root.getAttribute("width").getIntValue(),
                    root.getAttribute("height").getIntValue(), root.getAttribute("rate").getFloatValue());
        } catch (JDOMException ex) {
            Logger.getLogger(Project2XML.class.getName()).log(Level.SEVERE, "Cannot parse " + filePath, ex);
        } catch (IOException ex) {
            Logger.getLogger(Project2XML.class.getName()).log(Level.SEVERE, "Cannot read " + filePath, ex);
        }
        // Reached only after a logged failure, so callers must check for null.
        return null;
    }
}
