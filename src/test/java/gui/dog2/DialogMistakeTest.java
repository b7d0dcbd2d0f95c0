/*
 * Each test opens one add or edit dialog from the frame's menu and leaves or fills a field with a
 * value the dialog must refuse. It then passes the dialog to rejected, which presses OK, dismisses
 * the titled error box, checks the dialog is still showing and cancels it. Afterwards the test
 * checks that the dialog built no result and that the model it would have changed is as before:
 * the protein or component count, an edited line's identity, the canvas width or the current file
 * path.
 */
package gui.dog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.Tools;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A wrong or empty field shows one error box, keeps the dialog open and changes nothing.
 */
public class DialogMistakeTest extends Ui {

    /** Presses OK, answers the error box, checks the dialog is still up, then cancels it. */
    private static void rejected(JDialog dialog, String errorTitle) {
        click(dialog, "okButton");
        // If OK closes the dialog instead of raising the box, box times out and the test fails.
        answer(box(errorTitle));
        // isShowing is read on the event thread through get, so it sees the state after the box's
        // action has finished.
        assertTrue(get(dialog::isShowing));
        click(dialog, "cancelButton");
        closed(dialog);
    }

    @Test
    public void proteinWithoutEnd() {
        click(frame, "addProteinMenuItem");
        ProteinDialog dialog = window(ProteinDialog.class);
        rejected(dialog, "Properties Error");
        // The protein count stays at 2 after cancelling, so the refused dialog added nothing.
        assertNull(dialog.getProtein());
        assertEquals(2, canvas.getProteinList().size());
    }

    @Test
    public void domainEndingBeforeItsStart() {
        click(frame, "addDomainMenuItem");
        DomainDialog dialog = window(DomainDialog.class);
        type(dialog, "startTextField", "50");
        type(dialog, "endTextField", "10");
        rejected(dialog, "Properties Error");
        assertNull(dialog.getComponent());
        assertEquals(5, protein(0).getComponentList().size());
    }

    @Test
    public void siteWithAWordAmongItsPositions() {
        click(frame, "addSiteMenuItem");
        SiteDialog dialog = window(SiteDialog.class);
        type(dialog, "positionTextField", "5;x");
        rejected(dialog, "Properties Error");
        assertNull(dialog.getComponent());
        assertEquals(5, protein(0).getComponentList().size());
    }

    @Test
    public void noteWithoutText() {
        click(frame, "addNoteMenuItem");
        NoteDialog dialog = window(NoteDialog.class);
        rejected(dialog, "Properties Error");
        assertNull(dialog.getComponent());
        assertEquals(5, protein(0).getComponentList().size());
    }

    @Test
    public void lineOfWeightZero() {
        Component line = protein(1).getComponentList().get(2);
        // The selection is made on the event thread, and index 9 must open a LineDialog; the
        // component fetched above is later compared by identity, so even an equal replacement
        // would fail.
        edt(() -> ((JList) field(frame, "list")).setSelectedIndex(9));
        click(frame, "editMenuItem");
        LineDialog dialog = window(LineDialog.class);
        type(dialog, "weightTextField", "0");
        rejected(dialog, "Properties Error");
        assertNull(dialog.getComponent());
        assertSame(line, protein(1).getComponentList().get(2));
    }

    @Test
    public void canvasSizeThatIsNotANumber() {
        int width = canvas.getWidth();
        click(frame, "canvasSizeMenuItem");
        CanvasSizeDialog dialog = window(CanvasSizeDialog.class);
        // Unlike type, no key release is sent, so the text reaches OK without any key listener
        // having seen it.
        edt(() -> ((JTextField) field(dialog, "widthTextField")).setText("abc"));
        rejected(dialog, "Parameter Error");
        assertEquals(width, canvas.getWidth());
    }

    @Test
    public void exportWithoutAFile() {
        // assertSame below checks that the static field was not reassigned at all, not merely that
        // it still holds an equal path.
        String path = Tools.CURRENT_FILE_PATH;
        click(frame, "exportImageMenuItem");
        rejected(window(OutputJDialog.class), "Parameter Error");
        assertSame(path, Tools.CURRENT_FILE_PATH);
    }
}
