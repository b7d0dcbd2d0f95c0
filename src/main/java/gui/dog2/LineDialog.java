/*
 * Shows a form for a line's two end points, weight, style and colour next to a preview, and on OK
 * builds a new Line component from the form. Callers create the dialog, may fill it with
 * setComponent, and show it; a modal dialog blocks inside Tools.WindowCenter. They then read
 * getComponent, which returns the new line or null. The preview draws through the protein reached
 * via the PreviewPanel class, so each redraw replaces that protein's component list. Coordinates
 * and weight are checked with Verifier before anything is parsed.
 */
package gui.dog2;

import gui.Tools;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.JColorChooser;
import javax.swing.SwingConstants;

/**
 * Edits one line: its start and end points, weight, style and colour. The parameter is
 * "weight#&%style".
 */
class LineDialog extends EditDialog {

    /**
     * Stays null until OK passes validation, so cancelling or closing leaves it null.
     */
    private Component component;
    /**
     * Separates weight from style in the parameter. String.split treats it as a regular
     * expression, and '#', '&' and '%' have no special meaning in a plain pattern.
     */
    private String DELIMIT = "#&%";

    LineDialog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        // pack() at the end of initComponents sizes the dialog to this 700 by 320 preferred size.
        this.setPreferredSize(new java.awt.Dimension(700, 320));
        initComponents();
        this.setTitle(title);
        // Runs after initComponents because it reads the style combo box and the colour panel.
        previewDraw();
    }

    @Override
    Component getComponent() {
        return this.component;
    }

    @Override
    void setComponent(Component component) {
        // Only fills the form; the component is not stored.
        colorPanel.setBackground(component.getColor());
        // For "2#&%Arrow" this gives ["2", "Arrow"]. The parameter must hold both parts, because
        // arr[1] is read below.
        String[] arr = component.getParameter().split(DELIMIT);
        startXTextField.setText(String.valueOf(component.getX()));
        startYTextField.setText(String.valueOf(component.getY()));
        endXTextField.setText(String.valueOf(component.getX2()));
        endYTextField.setText(String.valueOf(component.getY2()));
        weightTextField.setText(arr[0]);
        // On a non-editable combo box, a name missing from the list leaves the previous style
        // selected. A real change fires the item listener, which already redraws with the new
        // colour. The explicit redraw below covers the case where the style is unchanged.
        styleComboBox.setSelectedItem(arr[1]);
        previewDraw();
    }

    /**
     * Draws PreviewPanel's sample line; only the style and the colour follow the form.
     */
    private void previewDraw() {
        // A fresh one-element list on every call, so the preview never holds more than the sample
        // line.
        LinkedList<Component> componentList = new LinkedList<Component>();
        // PreviewPanel's Line branch reads the parameter as the style name alone.
        componentList.add(new Component(ComponentEnum.Line, 0, 0, String.valueOf(styleComboBox.getSelectedItem()), colorPanel.getBackground()));
        // The protein is reached through the class rather than this dialog's panel, so whatever
        // else paints from it sees this list too.
        PreviewPanel.protein.setComponentList(componentList);
        previewPanel.repaint();
    }

    private void initComponents() {

        // The field is typed as JPanel but built as a PreviewPanel, which is the class that paints
        // the sample line.
        previewPanel = new PreviewPanel();
        mainPanel = new javax.swing.JPanel();
        startXLabel = new javax.swing.JLabel();
        startXTextField = new javax.swing.JTextField();
        startYLabel = new javax.swing.JLabel();
        startYTextField = new javax.swing.JTextField();
        endXLabel = new javax.swing.JLabel();
        endXTextField = new javax.swing.JTextField();
        endYLabel = new javax.swing.JLabel();
        endYTextField = new javax.swing.JTextField();
        weightLabel = new javax.swing.JLabel();
        weightTextField = new javax.swing.JTextField();
        styleLabel = new javax.swing.JLabel();
        styleComboBox = new javax.swing.JComboBox<>();
        colorLabel = new javax.swing.JLabel();
        colorPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        // Closing from the title bar disposes the dialog without assigning component, so
        // getComponent stays null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 320));
        // Font style 1 is Font.BOLD.
        previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Preview", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        previewPanel.setMinimumSize(new java.awt.Dimension(280, 240));
        previewPanel.setLayout(new java.awt.BorderLayout());

        // The preview takes the centre and any spare width, while the option grid sits to the
        // east.
        getContentPane().add(previewPanel, java.awt.BorderLayout.CENTER);

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Option", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        mainPanel.setMinimumSize(new java.awt.Dimension(271, 280));
        mainPanel.setPreferredSize(new java.awt.Dimension(400, 100));
        // Five rows of four cells. jLabel1 to jLabel4 fill the empty cells of the colour and button
        // rows.
        mainPanel.setLayout(new java.awt.GridLayout(5, 4, 10, 25));

        startXLabel.setFont(new java.awt.Font("Arial", 1, 12));
        startXLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        startXLabel.setText("Start X");
        // The grid fills row by row in the order of the add calls, so moving an add moves that
        // control to another cell.
        mainPanel.add(startXLabel);

        startXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The coordinates start at 0 and the weight at 2, so a fresh form passes validation as a
        // weight-2 line from (0, 0) to (0, 0).
        startXTextField.setText("0");
        mainPanel.add(startXTextField);

        startYLabel.setFont(new java.awt.Font("Arial", 1, 12));
        startYLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        startYLabel.setText("Start Y");
        mainPanel.add(startYLabel);

        startYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        startYTextField.setText("0");
        mainPanel.add(startYTextField);

        endXLabel.setFont(new java.awt.Font("Arial", 1, 12));
        endXLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endXLabel.setText("End X");
        mainPanel.add(endXLabel);

        endXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        endXTextField.setText("0");
        mainPanel.add(endXTextField);

        endYLabel.setFont(new java.awt.Font("Arial", 1, 12));
        endYLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endYLabel.setText("End Y");
        mainPanel.add(endYLabel);

        endYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        endYTextField.setText("0");
        mainPanel.add(endYTextField);

        weightLabel.setFont(new java.awt.Font("Arial", 1, 12));
        weightLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        weightLabel.setText("Weight");
        mainPanel.add(weightLabel);

        weightTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        weightTextField.setText("2");
        mainPanel.add(weightTextField);

        styleLabel.setFont(new java.awt.Font("Arial", 1, 12));
        styleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        styleLabel.setText("Style");
        mainPanel.add(styleLabel);

        // The names match the DrawTypeEnum constants that CanvasPanel.drawLine draws.
        styleComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Line", "Arrow", "DoubleArrow", "Scale"}));
        // An item listener fires for both the deselected and the selected item, so one style
        // change redraws the preview twice.
        styleComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                styleComboBoxItemStateChanged(evt);
            }
        });
        mainPanel.add(styleComboBox);

        colorLabel.setFont(new java.awt.Font("Arial", 1, 12));
        colorLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colorLabel.setText("Color");
        mainPanel.add(colorLabel);

        // The colour lives only as this panel's background; OK and the preview both read it from
        // here.
        colorPanel.setBackground(java.awt.Color.black);
        colorPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The chooser opens on a mouse press, not a click, so a press that drags off the panel
        // still opens it.
        colorPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                colorPanelMousePressed(evt);
            }
        });
        mainPanel.add(colorPanel);
        mainPanel.add(jLabel1);
        mainPanel.add(jLabel2);

        cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        mainPanel.add(cancelButton);
        mainPanel.add(jLabel3);
        mainPanel.add(jLabel4);

        okButton.setFont(new java.awt.Font("Arial", 1, 12));
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        mainPanel.add(okButton);

        getContentPane().add(mainPanel, java.awt.BorderLayout.EAST);

        // Must come after every add so the packed size includes all controls.
        pack();
    }

    /**
     * All checks run first so one message can list every problem.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        boolean isStartXValiable = new Verifier().isInteger(startXTextField);
        boolean isStartYValiable = new Verifier().isInteger(startYTextField);
        boolean isEndXValiable = new Verifier().isInteger(endXTextField);
        boolean isEndYValiable = new Verifier().isInteger(endYTextField);
        // The coordinates may be zero or negative; only the weight must be a positive integer.
        boolean isWeightValiable = new Verifier().verify(weightTextField);

        // Holds one line per failed field. For example, a bad Start X and weight give "Start X :
        // should be an integer \nWeight : should be a positive integer \n".
        StringBuffer errorSb = new StringBuffer();
        if (!isStartXValiable) {
            errorSb.append("Start X : should be an integer \n");
        }
        if (!isStartYValiable) {
            errorSb.append("Start Y : should be an integer \n");
        }
        if (!isEndXValiable) {
            errorSb.append("End X : should be an integer \n");
        }
        if (!isEndYValiable) {
            errorSb.append("End Y : should be an integer \n");
        }
        if (!isWeightValiable) {
            errorSb.append("Weight : should be a positive integer \n");
        }
        if (isStartXValiable && isStartYValiable && isEndXValiable && isEndYValiable && isWeightValiable) {
            // Weight " 03 " with style "Scale" gives "03#&%Scale". The weight is stored as trimmed
            // text, not as a parsed number.
            String parameter = weightTextField.getText().trim() + DELIMIT + styleComboBox.getSelectedItem();
            // Parsing cannot fail here, because the same trimmed texts passed isInteger above.
            component = new Component(ComponentEnum.Line, Integer.parseInt(startXTextField.getText().trim()), Integer.parseInt(startYTextField.getText().trim()), parameter, colorPanel.getBackground());
            component.setX2(Integer.parseInt(endXTextField.getText().trim()));
            component.setY2(Integer.parseInt(endYTextField.getText().trim()));
            // Disposing ends a modal show, so the caller's next getComponent sees this new
            // component.
            this.dispose();
        } else {
            // DEFAULT_OPTION shows a single OK button. The form stays open with the typed values
            // so they can be corrected.
            javax.swing.JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // component is never assigned on this path, so the caller reads null.
        this.dispose();
    }

    private void styleComboBoxItemStateChanged(ItemEvent evt) {
        previewDraw();
    }

    /**
     * Only the chooser's OK applies a colour; its cancel listener is null.
     */
    private void colorPanelMousePressed(MouseEvent evt) {
        final JColorChooser jColorChooser = new JColorChooser();
        // Starting the chooser at the current colour means an OK with no change keeps that colour.
        jColorChooser.setColor(colorPanel.getBackground());
        // The chooser dialog is modal, so WindowCenter returns only after it closes.
        Tools.WindowCenter(JColorChooser.createDialog(this, "Color Choose", true, jColorChooser, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Runs only on the chooser's OK; the chosen colour goes to both the panel and the
                // preview.
                Color color = jColorChooser.getColor();
                colorPanel.setBackground(color);
                previewDraw();
            }
        }, null));
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel colorLabel;
    private javax.swing.JPanel colorPanel;
    private javax.swing.JLabel endXLabel;
    private javax.swing.JTextField endXTextField;
    private javax.swing.JLabel endYLabel;
    private javax.swing.JTextField endYTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JLabel startXLabel;
    private javax.swing.JTextField startXTextField;
    private javax.swing.JLabel startYLabel;
    private javax.swing.JTextField startYTextField;
    /**
     * A raw JComboBox, so getSelectedItem returns Object, which is turned into text by
     * concatenation or String.valueOf.
     */
    private javax.swing.JComboBox styleComboBox;
    private javax.swing.JLabel styleLabel;
    private javax.swing.JLabel weightLabel;
    private javax.swing.JTextField weightTextField;
}
