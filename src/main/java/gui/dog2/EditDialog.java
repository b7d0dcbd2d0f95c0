/*
 * Base editor dialog: here setComponent ignores its argument and getComponent returns null, so
 * subclasses override both.
 */
package gui.dog2;

import javax.swing.JDialog;

abstract class EditDialog extends JDialog {

    private Component component;

    EditDialog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    Component getComponent() {
        return this.component;
    }

    void setComponent(Component component) {

    }
}
