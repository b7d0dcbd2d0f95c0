/*
 * Lets the user resize the canvas panel in pixels, optionally keeping its width-to-height ratio.
 * The constructor builds the controls, then fills both fields from the panel's current size and
 * derives the ratio. Each key release in one field recomputes the other field when the checkbox is
 * ticked, then refreshes the ratio from the pair. OK checks both fields with Verifier.isPositive,
 * applies the size truncated to whole pixels, repaints and closes. If either check fails, OK shows
 * an error listing every bad field instead.
 */
package gui.dog2;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.SwingConstants;

class CanvasSizeDialog extends javax.swing.JDialog {

    private CanvasPanel canvasPanel;
    private int width;
    private int height;
    /**
     * Width divided by height, in float precision. It is recomputed after every keystroke in
     * either field, so the next edit scales from the latest pair; for example, 800x600 gives
     * 1.3333334.
     */
    private double ratio;
    /**
     * Shows at most two decimals and drops trailing zeros. For example, 400 / 1.3333334 gives
     * "300" and 800 / 1.5 gives "533.33", with a point in every locale.
     */
    private DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.ROOT));

    /**
     * initComponents must run before the fields are filled, because the text fields are created
     * there.
     */
    CanvasSizeDialog(CanvasPanel canvasPanel, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.canvasPanel = canvasPanel;
        // Set before initComponents so that its final pack() sizes the dialog to 560x180.
        this.setPreferredSize(new java.awt.Dimension(560, 180));
        initComponents();
        width = canvasPanel.getWidth();
        height = canvasPanel.getHeight();
        widthTextField.setText(String.valueOf(width));
        heightTextField.setText(String.valueOf(height));
        // The float cast avoids integer division: 800 / 600 would give 1 instead of 1.3333334.
        ratio = (float) width / height;
    }

    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        widthLabel = new javax.swing.JLabel();
        widthTextField = new javax.swing.JTextField();
        unitLabel = new javax.swing.JLabel();
        heightLabel = new javax.swing.JLabel();
        heightTextField = new javax.swing.JTextField();
        ratioCheckBox = new javax.swing.JCheckBox();
        consolePanel = new javax.swing.JPanel();
        cancelButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Canvas Size");

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Canvas Size", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        mainPanel.setPreferredSize(new java.awt.Dimension(300, 120));
        // Cells fill in add order: row one is width label, width field, unit label; row two is
        // height label, height field, checkbox.
        mainPanel.setLayout(new java.awt.GridLayout(2, 3, 10, 10));

        widthLabel.setFont(new java.awt.Font("Arial", 1, 12));
        widthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        widthLabel.setText("Width (pix)");
        mainPanel.add(widthLabel);

        widthTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        widthTextField.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        widthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                widthTextFieldKeyReleased(evt);
            }
        });
        mainPanel.add(widthTextField);

        unitLabel.setFont(new java.awt.Font("Arial", 1, 12));
        mainPanel.add(unitLabel);

        heightLabel.setFont(new java.awt.Font("Arial", 1, 12));
        heightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        heightLabel.setText("Height (pix)");
        mainPanel.add(heightLabel);

        heightTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        heightTextField.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        heightTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                heightTextFieldKeyReleased(evt);
            }
        });
        mainPanel.add(heightTextField);

        ratioCheckBox.setFont(new java.awt.Font("Arial", 1, 12));
        // Ticked by default, so edits keep the ratio until the user unticks it.
        ratioCheckBox.setSelected(true);
        ratioCheckBox.setText("Keep width-height ratio");
        mainPanel.add(ratioCheckBox);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        consolePanel.setPreferredSize(new java.awt.Dimension(399, 30));
        consolePanel.setLayout(new java.awt.GridLayout(1, 0));

        cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new java.awt.Dimension(120, 23));
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 23));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        consolePanel.add(cancelButton);
        // The two empty labels fill the middle cells of the one-row grid, so Cancel and OK sit at
        // opposite ends.
        consolePanel.add(jLabel1);
        consolePanel.add(jLabel2);

        okButton.setFont(new java.awt.Font("Arial", 1, 12));
        okButton.setText("OK");
        okButton.setMaximumSize(new java.awt.Dimension(120, 23));
        okButton.setPreferredSize(new java.awt.Dimension(90, 23));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        consolePanel.add(okButton);

        getContentPane().add(consolePanel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Both fields are checked before branching, so the error text can name both problems at once.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        boolean isWidthTextValiable = new Verifier().isPositive(widthTextField);
        boolean isHeightTextValiable = new Verifier().isPositive(heightTextField);
        StringBuffer errorSb = new StringBuffer();
        if (!isWidthTextValiable) {
            errorSb.append("Width : should be a positive number \n");
        }
        if (!isHeightTextValiable) {
            errorSb.append("Height : should be a positive number \n");
        }
        if (isWidthTextValiable && isHeightTextValiable) {
            // The text is parsed as a double and then truncated, so a derived "533.33" becomes 533
            // pixels.
            int h = (int) Double.parseDouble(heightTextField.getText());
            int w = (int) Double.parseDouble(widthTextField.getText());
            canvasPanel.setPanelSize(w, h);
            canvasPanel.repaint();
            canvasPanel.setWHRatio();
            dispose();
        } else {
            // The dialog stays open so the user can correct the values.
            javax.swing.JOptionPane.showConfirmDialog(this, errorSb.toString(), "Parameter Error", javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }

    }

    /**
     * With the ratio kept, height becomes w / ratio; for example, ratio 1.3333334 and width 400
     * give "300". The ratio is then refreshed from w and the unrounded h rather than the displayed
     * text. When the box is unticked, the ratio simply adopts the new pair, so ticking it again
     * keeps whatever shape is current.
     */
    private void widthTextFieldKeyReleased(KeyEvent evt) {
        double w = Double.parseDouble(widthTextField.getText());
        double h = Double.parseDouble(heightTextField.getText());
        if (ratioCheckBox.isSelected()) {
            h = w / ratio;
            heightTextField.setText(df.format(h));
        }
        ratio = (float) w / h;
    }

    /**
     * Mirrors the width handler: width becomes h * ratio. For example, ratio 1.5 and height 300
     * give "450", and the ratio is then refreshed from the pair.
     */
    private void heightTextFieldKeyReleased(KeyEvent evt) {
        double h = Double.parseDouble(heightTextField.getText());
        double w = Double.parseDouble(widthTextField.getText());
        if (ratioCheckBox.isSelected()) {
            w = h * ratio;
            widthTextField.setText(df.format(w));
        }
        ratio = (float) w / h;
    }

    /**
     * Closes without touching the canvas, so its size and ratio are unchanged.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel consolePanel;
    private javax.swing.JLabel heightLabel;
    private javax.swing.JTextField heightTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox ratioCheckBox;
    private javax.swing.JLabel unitLabel;
    private javax.swing.JLabel widthLabel;
    private javax.swing.JTextField widthTextField;
}
