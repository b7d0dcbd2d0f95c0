/*
 * Drives the demo window end to end through the frame's named fields, menu items, canvas mouse
 * events and dialogs, then checks proteins, list rows, the title and written files. Every test
 * expects to start with demo/1.xml open, holding two proteins with five and four components. The
 * helpers below read the list model and the title, select rows, and run one export through the
 * output dialog. Exports are confirmed through the path stored in Tools.CURRENT_FILE_PATH.
 */
package gui.dog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.Tools;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each job of the demo window, through the frame, its canvas and its dialogs.
 */
public class DemoFrameTest extends Ui {

    /**
     * Gives each test its own directory for the broken project and the exported files; it is
     * removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int rows() {
        // The list shows one row per protein plus one per component, so demo 1 starts with 2 + 5 +
        // 4 = 11 rows.
        return get(() -> ((DefaultListModel) field(frame, "listModel")).size());
    }

    private void selectRow(int row) {
        // Done through edt, like every other change to a Swing component in these tests.
        edt(() -> ((JList) field(frame, "list")).setSelectedIndex(row));
    }

    private String title() {
        return get(frame::getTitle);
    }

    @Test
    public void startOpensTheFirstDemo() throws Exception {
        // The leading space is part of the frame title.
        assertEquals(" DOG Demo - demo/1.xml", title());
        assertEquals(2, canvas.getProteinList().size());
        assertEquals(2 + 5 + 4, rows());
        LinkedList<Protein> proteins = canvas.getProteinList();
        // A missing file leaves the open project in place: the canvas keeps the very same list
        // object.
        edt(() -> frame.openProject("demo/missing.xml"));
        assertSame(proteins, canvas.getProteinList());
        File broken = folder.newFile("broken.xml");
        // width="wide" is well-formed XML but not a number, so this open also fails and leaves
        // demo 1 on show.
        java.nio.file.Files.writeString(broken.toPath(), "<project width=\"wide\"/>");
        edt(() -> frame.openProject(broken.getPath()));
        assertSame(proteins, canvas.getProteinList());
        assertEquals(" DOG Demo - demo/1.xml", title());
    }

    @Test
    public void previousAndNextWrapAround() {
        // There are three demos: next goes 1, 2, 3 and back to 1, and previous goes the other way.
        click(frame, "nextButton");
        assertEquals(" DOG Demo - demo/2.xml", title());
        click(frame, "nextButton");
        click(frame, "nextButton");
        assertEquals(" DOG Demo - demo/1.xml", title());
        click(frame, "previousButton");
        assertEquals(" DOG Demo - demo/3.xml", title());
        click(frame, "previousButton");
        assertEquals(" DOG Demo - demo/2.xml", title());
    }

    @Test
    public void addsComponentsFromTheCanvasMenuAndAProtein() {
        // Right after start, a right press on an empty spot adds to the current, first protein.
        mouse(MouseEvent.MOUSE_PRESSED, 300, 300, MouseEvent.BUTTON3, 1);
        // A right press on the canvas shows its popup menu, whose items are clicked below.
        assertTrue(get(() -> ((javax.swing.JPopupMenu) field(frame, "panelMenu")).isVisible()));
        click(frame, "addDomainMenuItem");
        DomainDialog domainDialog = window(DomainDialog.class);
        type(domainDialog, "startTextField", "10");
        type(domainDialog, "endTextField", "40");
        type(domainDialog, "nameTextField", "D");
        click(domainDialog, "okButton");
        closed(domainDialog);

        click(frame, "addNoteMenuItem");
        NoteDialog noteDialog = window(NoteDialog.class);
        type(noteDialog, "textTextField", "N");
        click(noteDialog, "okButton");
        closed(noteDialog);
        List<Component> first = protein(0).getComponentList();
        // The new domain is the sixth component, at index 5, after demo 1's five, and its end of
        // 40 is stored as Y.
        assertEquals(40, first.get(5).getY());
        assertEquals(ComponentEnum.Note, first.get(6).getType());
        assertEquals(600 / 2, first.get(6).getX());
        // Adding components does not change the title.
        assertEquals(" DOG Demo - demo/1.xml", title());

        click(frame, "addProteinMenuItem");
        ProteinDialog proteinDialog = window(ProteinDialog.class);
        type(proteinDialog, "endTextField", "300");
        click(proteinDialog, "okButton");
        closed(proteinDialog);
        Protein added = protein(2);
        assertEquals(300, added.getEnd());
        assertEquals(80 - 100, added.getVertical());

        click(frame, "addSiteMenuItem");
        SiteDialog siteDialog = window(SiteDialog.class);
        type(siteDialog, "positionTextField", "30;10;60");
        click(siteDialog, "okButton");
        closed(siteDialog);
        // The site's x is the midpoint of the smallest and largest positions, (10 + 60) / 2 = 35,
        // whatever order they were typed in.
        assertEquals((10 + 60) / 2, added.getComponentList().get(0).getX());
        // Fifteen rows: the domain and note, the new protein, and its site on top of the first 11.
        assertEquals(2 + 5 + 4 + 2 + 1 + 1, rows());
    }

    @Test
    public void editsEachKindFromTheListAndALineFromTheCanvas() {
        // Rows 0, 1, 3 and 5 are the first protein and its components 0, 2 and 4. Row 9 is the
        // second protein's component 2, after that protein's own row 6.
        int[] rowsToEdit = {0, 1, 3, 5, 9};
        for (int row : rowsToEdit) {
            selectRow(row);
            click(frame, "editMenuItem");
            // Row 0 opens a ProteinDialog; each component row opens an edit dialog for its kind,
            // asked for here only as an EditDialog.
            Class<? extends javax.swing.JDialog> kind = row == 0 ? ProteinDialog.class : EditDialog.class;
            javax.swing.JDialog dialog = window(kind);
            // Every edit dialog keeps its colour in a panel named colorPanel, so setting that
            // panel and pressing OK recolours any kind.
            edt(() -> ((JPanel) field(dialog, "colorPanel")).setBackground(Color.MAGENTA));
            click(dialog, "okButton");
            closed(dialog);
        }
        List<Component> first = protein(0).getComponentList();
        assertEquals(Color.MAGENTA, protein(0).getColor());
        assertEquals(Color.MAGENTA, first.get(0).getColor());
        assertEquals(Color.MAGENTA, first.get(2).getColor());
        assertEquals(Color.MAGENTA, first.get(4).getColor());
        assertEquals(Color.MAGENTA, protein(1).getComponentList().get(2).getColor());

        // Painting sets each component's hit area, which the double click below aims at.
        paint();
        Component line = protein(1).getComponentList().get(2);
        // A left double click on a line opens its LineDialog.
        mouse(MouseEvent.MOUSE_CLICKED, centreX(line.getArea()), centreY(line.getArea()), MouseEvent.BUTTON1, 2);
        LineDialog lineDialog = window(LineDialog.class);
        type(lineDialog, "endXTextField", "300");
        edt(() -> ((JComboBox) field(lineDialog, "styleComboBox")).setSelectedItem("Arrow"));
        click(lineDialog, "okButton");
        closed(lineDialog);
        Component edited = protein(1).getComponentList().get(2);
        assertEquals(300, edited.getX2());
        // Only End X was typed; End Y keeps the 40 that the form was filled with.
        assertEquals(40, edited.getY2());
        // The weight 2 is kept as text and joined to the new style with the separator.
        assertEquals("2#&%Arrow", edited.getParameter());
    }

    @Test
    public void duplicatesMovesAndDeletes() throws Exception {
        selectRow(0);
        click(frame, "duplicateMenuItem");
        Protein copy = protein(2);
        // The duplicate lands at vertical 80 - 100, the same place as a protein added from the
        // menu.
        assertEquals(80 - 100, copy.getVertical());
        assertNotSame(protein(0).getComponentList(), copy.getComponentList());
        // Protein.clone copies the list and every component, so neither object is shared with the
        // original.
        assertNotSame(protein(0).getComponentList().get(0), copy.getComponentList().get(0));

        selectRow(1);
        click(frame, "duplicateMenuItem");
        Component domainCopy = protein(0).getComponentList().getLast();
        // The copied component is appended at the end, 20 further along at 200 to 330, keeping its
        // length of 130.
        assertEquals(180 + 20, domainCopy.getX());
        assertEquals(180 + 20 + 130, domainCopy.getY());

        Component sh2 = protein(0).getComponentList().get(0);
        selectRow(1);
        // Moving row 1 down swaps it with its neighbour, so it ends up at index 1; moving row 2 up
        // puts it back.
        click(frame, "moveDownMenuItem");
        assertSame(sh2, protein(0).getComponentList().get(1));
        selectRow(2);
        click(frame, "moveUpMenuItem");
        assertSame(sh2, protein(0).getComponentList().get(0));

        selectRow(1);
        click(frame, "deleteMenuItem");
        // Deleting row 1 leaves five of the six components, the copy included.
        assertEquals(5, protein(0).getComponentList().size());
        // Deleting row 0 removes the first protein with all its rows, so this loop empties the
        // canvas. The paint after it must cope with an empty project.
        while (!canvas.getProteinList().isEmpty()) {
            selectRow(0);
            click(frame, "deleteMenuItem");
        }
        assertEquals(0, rows());
        paint();
    }

    @Test
    public void canvasSizeZoomAndFitWidth() {
        // A decimal comma must not reach the size fields.
        Locale.setDefault(Locale.GERMANY);
        click(frame, "zoomInMenuItem");
        assertEquals(1.1F, canvas.getRATE(), 0.001F);
        // At rate 1.1 the width is 1100, so the unzoomed width is 1000.
        assertEquals(1100, canvas.getWidth());
        for (int i = 0; i < 8; i++) {
            click(frame, "zoomOutMenuItem");
        }
        assertEquals(0.7F, canvas.getRATE(), 0.001F);

        // The height follows the width at the canvas's shape.
        double ratio = (double) canvas.getWidth() / canvas.getHeight();
        click(frame, "canvasSizeMenuItem");
        CanvasSizeDialog sizeDialog = window(CanvasSizeDialog.class);
        type(sizeDialog, "widthTextField", "1201");
        click(sizeDialog, "okButton");
        closed(sizeDialog);
        assertEquals(1201, canvas.getWidth());
        // 1201 divided by the new height must match the old ratio within 0.01.
        assertEquals(ratio, 1201.0 / canvas.getHeight(), 0.01);
        JScrollPane pane = (JScrollPane) field(frame, "canvasScrollPane");
        // The scroll pane's border title shows the canvas size as width×height.
        assertEquals("Canvas : 1201×" + canvas.getHeight(), ((TitledBorder) pane.getBorder()).getTitle());

        click(frame, "fitWidthMenuItem");
        // An empty task on the event thread, so the work queued by the fit-width click finishes
        // before the checks.
        edt(() -> {
        });
        // Fit width leaves a 50-pixel margin, and the rate ends close to the pane width divided by
        // 700, within 70 pixels.
        assertEquals(pane.getWidth() - 50, canvas.getPreferredSize().width);
        assertEquals(pane.getWidth(), 700 * canvas.getRATE(), 700 * 0.1);
    }

    @Test
    public void exportsEachFormat() throws Exception {
        // A decimal comma must not reach the size fields.
        Locale.setDefault(Locale.GERMANY);
        click(frame, "exportImageMenuItem");
        OutputJDialog dialog = window(OutputJDialog.class);
        File png = export(dialog, "72 dpi", "pix", "400", "a.png");
        // At 72 dpi, the typed pixels are written as they are: 400 wide.
        assertEquals(400, ImageIO.read(png).getWidth());
        // 5 inches at 72 dpi are 5 × 72 = 360 pixels.
        assertEquals(360, ImageIO.read(export(dialog, "72 dpi", "inch", "5", "b.jpg")).getWidth());
        // 3 cm and 30 mm are 85 pixels at 72 dpi.
        assertTiff(export(dialog, "300 dpi", "cm", "3", "c"), 300, 85 * 300 / 72);
        assertTiff(export(dialog, "600 dpi", "mm", "30", "d"), 600, 85 * 600 / 72);
        // The export adds an extension to a bare name, so no file named exactly "c" exists.
        assertFalse(new File(folder.getRoot(), "c").exists());
        // Pixels typed at 300 or 600 dpi are the file's pixels.
        assertTiff(export(dialog, "300 dpi", "pix", "1000", "f"), 300, 1000);
        // Typing a height of 750 gives a width of 1000, in the export's 4:3 shape.
        assertTiff(export(dialog, "600 dpi", "pix", "heightTextField", "750", "g"), 600, 1000);

        // Each protein at its own length scale, on a canvas of the export's size.
        edt(() -> canvas.setIsLengthRatio(false));
        Element svg = new SAXBuilder().build(export(dialog, "vector image", "pix", "500", "e")).getRootElement();
        assertEquals("svg", svg.getName());
        List<Element> rects = svg.getChildren("rect");
        assertEquals(2 + 3, rects.size());
        assertEquals("500px", svg.getAttributeValue("width"));
        double left = Double.parseDouble(svg.getAttributeValue("viewBox").split(" ")[0]);
        // Rect x is measured against the viewBox's left edge, so that edge is subtracted before
        // comparing.
        assertEquals(250 - 299 * 0.5, Double.parseDouble(rects.get(0).getAttributeValue("x")) - left, 0.01);
        assertEquals("299.5", rects.get(0).getAttributeValue("width"));
        assertEquals("299.25", rects.get(3).getAttributeValue("width"));
        // Hit areas outlive an export.
        Area area = get(() -> {
            // Calls outputImage directly on the event thread, writing a 500×375 SVG outside the
            // dialog.
            canvas.outputImage(500, 375, new File(folder.getRoot(), "h.svg").getPath(), "SVG");
            return protein(0).getComponentList().get(0).getArea();
        });
        // The component still has a hit area of positive width after the export.
        assertTrue(area.getX2() > area.getX1());

        // A file that can't be written is reported, not announced as exported.
        type(dialog, "exportFileTextField", new File(folder.getRoot(), "missing/i").getPath());
        click(dialog, "okButton");
        // The error box is answered, and CURRENT_FILE_PATH still names the last successful export,
        // e.svg.
        answer(box("Export Error"));
        assertTrue(Tools.CURRENT_FILE_PATH.endsWith("e.svg"));
    }

    /**
     * Types the size into the width field.
     */
    private File export(OutputJDialog dialog, String resolution, String unit, String width, String name) {
        return export(dialog, resolution, unit, "widthTextField", width, name);
    }

    private File export(OutputJDialog dialog, String resolution, String unit, String field, String value, String name) {
        String path = new File(folder.getRoot(), name).getPath();
        edt(() -> {
            ((JComboBox) field(dialog, "resolutionComboBox")).setSelectedItem(resolution);
            ((JComboBox) field(dialog, "unitComboBox")).setSelectedItem(unit);
        });
        type(dialog, field, value);
        type(dialog, "exportFileTextField", path);
        click(dialog, "okButton");
        // A successful export shows a box titled Message, which must be answered before the test
        // goes on.
        answer(box("Message"));
        String written = Tools.CURRENT_FILE_PATH;
        // The written file may carry an added extension, so only the prefix is checked; the path
        // also serves as the failure message.
        assertTrue(written, written.startsWith(path));
        return new File(written);
    }

    private static void assertTiff(File file, int dpi, int width) throws Exception {
        ImageInputStream input = ImageIO.createImageInputStream(file);
        ImageReader reader = ImageIO.getImageReaders(input).next();
        reader.setInput(input);
        assertEquals(width, reader.getWidth(0));
        TIFFDirectory directory = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
        // The X resolution's numerator is the dpi, because TiffOutput writes dpi/1.
        assertEquals(dpi, directory.getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsRational(0)[0]);
        assertEquals(BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, directory.getTIFFField(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT).getAsInt(0));
        input.close();
    }

    @Test
    public void dragsProteinsSitesAndLines() {
        // Demo 1 at rate 1: residue r of a protein at horizontal 0 is drawn at x = r - 300.
        drag(-280, -80, -200, -150);
        // The first protein's vertical follows the drag to 150, while its horizontal stays 0.
        assertEquals(150, protein(0).getVertical());
        assertEquals(0, protein(0).getHorizontal());

        // Once unlocked, the second protein also moves sideways.
        protein(1).setLocked(false);
        drag(-280, 200, -250, 220);
        assertEquals(-220, protein(1).getVertical());
        assertTrue(protein(1).getHorizontal() != 0);
        // Restores the second protein's place and repaints, so the hit areas used below match the
        // layout.
        protein(1).setHorizontal(0);
        protein(1).setVertical(-200);
        paint();

        Component site = protein(0).getComponentList().get(2);
        drag(centreX(site.getArea()), centreY(site.getArea()), -100, -250);
        // The site's offset becomes 200 and its y becomes 100.
        assertEquals(200, site.getX());
        assertEquals(100, site.getY());

        // The line runs from (-280, 160) to (80, 160); its start point moves alone.
        Component line = protein(1).getComponentList().get(2);
        drag(-280, 160, -270, 150);
        // Moving 10 right and 10 up raises both x and y by 10, so a line's y grows upward on
        // screen. The end stays at (380, 40).
        assertEquals(30, line.getX());
        assertEquals(50, line.getY());
        assertEquals(380, line.getX2());
        assertEquals(40, line.getY2());

        // Pressed between the ends, the whole line moves its midpoint to the mouse.
        drag(-100, 155, -100, 125);
        // The midpoint (205, 45) moves to x = -100 + 300 = 200, so both x values drop by 5. Moving
        // 30 pixels up adds 30 to both y values.
        assertEquals(25, line.getX());
        assertEquals(375, line.getX2());
        assertEquals(80, line.getY());
        assertEquals(70, line.getY2());
    }

    @Test
    public void pressOnAComponentSelectsItsRow() {
        Component site = protein(0).getComponentList().get(2);
        mouse(MouseEvent.MOUSE_PRESSED, centreX(site.getArea()), centreY(site.getArea()), MouseEvent.BUTTON1, 1);
        // Releasing at another spot ends the press without a drag on the site.
        mouse(MouseEvent.MOUSE_RELEASED, 0, 0, MouseEvent.BUTTON1, 1);
        // The site is the first protein's component 2, shown on row 3.
        assertEquals(3, (int) get(() -> ((JList) field(frame, "list")).getSelectedIndex()));
        // After the release the site is no longer marked active.
        assertFalse(site.isActive());
    }
}
