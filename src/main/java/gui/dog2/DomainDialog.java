/*
 * Edits one domain: its start and end positions, where each end's label is drawn, a name and its
 * placement, a color and a font size. Everything but the positions and color is packed into one
 * parameter string joined by DELIMIT, in the order start placement, end placement, name, name
 * placement, font size. setComponent splits that string back into the controls, and OK builds a
 * new Domain Component with the start as x and the end as y. A live preview draws a fixed sample
 * domain with the current placements and color, and is redrawn on each combo change or color pick.
 * Callers read getComponent after the dialog closes; it stays null unless OK succeeded.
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

class DomainDialog extends EditDialog {

    /**
     * Hides EditDialog's private field; the override of getComponent returns this one, which only
     * OK assigns.
     */
    private Component component;
    /**
     * String.split reads this as a regular expression; these three characters match themselves, so
     * it splits on the literal sequence.
     */
    private String DELIMIT = "#&%";

    /**
     * initComponents must come before previewDraw, which reads the combo boxes and the color
     * panel.
     */
    DomainDialog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        this.setPreferredSize(new java.awt.Dimension(640, 320));
        initComponents();
        this.setTitle(title);
        previewDraw();
    }

    @Override
    Component getComponent() {
        return this.component;
    }

    /**
     * Expects a parameter with at least five DELIMIT-separated parts in the order OK writes them;
     * fewer parts throw ArrayIndexOutOfBoundsException. The start goes in from x and the end from
     * y. This does not assign the component field, so cancelling after loading still leaves
     * getComponent null. The combo selections fire item events that redraw the preview, but the
     * color change fires none, hence the final previewDraw.
     */
    @Override
    void setComponent(Component component) {
        colorPanel.setBackground(component.getColor());
        String[] arr = component.getParameter().split(DELIMIT);
        startTextField.setText(String.valueOf(component.getX()));
        startComboBox.setSelectedItem(arr[0]);
        endTextField.setText(String.valueOf(component.getY()));
        endComboBox.setSelectedItem(arr[1]);
        nameTextField.setText(arr[2]);
        nameComboBox.setSelectedItem(arr[3]);
        fontTextField.setText(arr[4]);
        previewDraw();
    }

    /**
     * Builds a one-item list holding a sample domain from 30 to 40 and hands it to the preview.
     */
    private void previewDraw() {
        LinkedList<Component> componentList = new LinkedList<Component>();
        // Only the three placement choices come from the form; the name "50" and font size "12"
        // are fixed sample values, so typed text never reaches the preview.
        String parameter = startComboBox.getSelectedItem() + DELIMIT + endComboBox.getSelectedItem() + DELIMIT + "50" + DELIMIT + nameComboBox.getSelectedItem() + DELIMIT + "12";
        Component domain = new Component(ComponentEnum.Domain, 30, 40, parameter, colorPanel.getBackground());
        componentList.add(domain);
        // protein is a static field of PreviewPanel, so this replaces the list for everything that
        // reads it, not only this dialog's panel.
        PreviewPanel.protein.setComponentList(componentList);
        previewPanel.repaint();
    }

    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        previewPanel = new PreviewPanel();
        mainPanel = new javax.swing.JPanel();
        startLabel = new javax.swing.JLabel();
        startTextField = new javax.swing.JTextField();
        startComboBox = new javax.swing.JComboBox<>();
        endLabel = new javax.swing.JLabel();
        endTextField = new javax.swing.JTextField();
        endComboBox = new javax.swing.JComboBox<>();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        nameComboBox = new javax.swing.JComboBox<>();
        colorLabel = new javax.swing.JLabel();
        colorPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fontLabel = new javax.swing.JLabel();
        fontTextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(640, 320));
        previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Preview", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14))); // NOI18N
        previewPanel.setMinimumSize(new java.awt.Dimension(280, 240));
        previewPanel.setLayout(new java.awt.BorderLayout());

        getContentPane().add(previewPanel, java.awt.BorderLayout.CENTER);

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Option", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14))); // NOI18N
        mainPanel.setMinimumSize(new java.awt.Dimension(271, 280));
        mainPanel.setPreferredSize(new java.awt.Dimension(320, 100));
        // Six rows of three cells fill in add order: start, end, name, color, font size, then
        // Cancel, a blank cell and OK. Empty labels keep cells blank.
        mainPanel.setLayout(new java.awt.GridLayout(6, 3, 20, 20));

        startLabel.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        startLabel.setHorizontalAlignment(SwingConstants.CENTER);
        startLabel.setText("Start");
        mainPanel.add(startLabel);

        startTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        mainPanel.add(startTextField);

        // These strings are stored verbatim in the parameter and matched again by setComponent, so
        // renaming one changes the stored format. The first item, "Down", is selected by default.
        startComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Down", "Up", "Hide"}));
        startComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                startComboBoxItemStateChanged(evt);
            }
        });
        mainPanel.add(startComboBox);

        endLabel.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        endLabel.setHorizontalAlignment(SwingConstants.CENTER);
        endLabel.setText("End");
        mainPanel.add(endLabel);

        endTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        mainPanel.add(endTextField);

        endComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Down", "Up", "Hide"}));
        endComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                endComboBoxItemStateChanged(evt);
            }
        });
        mainPanel.add(endComboBox);

        nameLabel.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nameLabel.setText("Name");
        mainPanel.add(nameLabel);

        nameTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        mainPanel.add(nameTextField);

        // Center is listed first, so it is the default name placement.
        nameComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Center", "Down", "Up", "Hide"}));
        nameComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                nameComboBoxItemStateChanged(evt);
            }
        });
        mainPanel.add(nameComboBox);

        colorLabel.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        colorLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colorLabel.setText("Color");
        mainPanel.add(colorLabel);

        colorPanel.setBackground(java.awt.Color.cyan);
        colorPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        colorPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                colorPanelMousePressed(evt);
            }
        });
        mainPanel.add(colorPanel);
        mainPanel.add(jLabel1);

        fontLabel.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        fontLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fontLabel.setText("Font Size");
        mainPanel.add(fontLabel);

        fontTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The default size is 20, though the preview always draws with 12.
        fontTextField.setText("20");
        mainPanel.add(fontTextField);
        mainPanel.add(jLabel2);

        cancelButton.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        mainPanel.add(cancelButton);
        mainPanel.add(jLabel3);

        okButton.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        mainPanel.add(okButton);

        getContentPane().add(mainPanel, java.awt.BorderLayout.EAST);

        pack();
    }

    /**
     * All checks run up front, so one message lists every problem. The order message appears only
     * when both positions passed verify.
     */
    private void okButtonActionPerformed(ActionEvent evt) {

        boolean isStartValiable = new Verifier().verify(startTextField);
        boolean isEndValiable = new Verifier().verify(endTextField);
        boolean isNameEmpty = new Verifier().isEmpty(nameTextField);
        boolean isGreat = new Verifier().isGreat(startTextField, endTextField);
        boolean isFontSizeValiable = new Verifier().verify(fontTextField);
        String name = "";
        // When Verifier reports the name empty, a single space is stored instead of the field
        // text, so the name slot never holds the empty string.
        if (isNameEmpty) {
            name = " ";
        } else
            name = nameTextField.getText();

        StringBuffer errorSb = new StringBuffer();
        if (!isStartValiable) {
            errorSb.append("Start Position : should be a positive integer \n");
        }
        if (!isEndValiable) {
            errorSb.append("End Position : should be a positive integer \n");
        }
        if (isStartValiable && isEndValiable && !isGreat) {
            errorSb.append("End Position should be greater than Start Position \n");
        }
        if (!isFontSizeValiable) {
            errorSb.append("Font Size : should be a positive integer \n");
        }
        if (isStartValiable && isEndValiable && isGreat && isFontSizeValiable) {
            // Same field order that setComponent splits. The font text is trimmed, but the name is
            // stored as typed.
            String parameter = startComboBox.getSelectedItem() + DELIMIT + endComboBox.getSelectedItem() + DELIMIT + name + DELIMIT + nameComboBox.getSelectedItem() + DELIMIT + fontTextField.getText().trim();
            // Positions are trimmed before parsing, so " 12 " becomes 12; the start becomes x and
            // the end becomes y.
            component = new Component(ComponentEnum.Domain, Integer.parseInt(startTextField.getText().trim()), Integer.parseInt(endTextField.getText().trim()), parameter, colorPanel.getBackground());
            this.dispose();
        } else 
           javax.swing.JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", javax.swing.JOptionPane.DEFAULT_OPTION, javax.swing.JOptionPane.ERROR_MESSAGE, null);
        
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * An ItemListener is called for both the deselected and the newly selected item, so each
     * change redraws twice; the result is the same.
     */
    private void startComboBoxItemStateChanged(ItemEvent evt) {
        previewDraw();
    }

    private void endComboBoxItemStateChanged(ItemEvent evt) {
        previewDraw();
    }

    private void nameComboBoxItemStateChanged(ItemEvent evt) {
        previewDraw();
    }

    /**
     * The chooser starts from the current color. Only its OK listener applies the pick and
     * redraws; cancel has no listener, so the color stays.
     */
    private void colorPanelMousePressed(MouseEvent evt) {
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(colorPanel.getBackground());
        Tools.WindowCenter(JColorChooser.createDialog(this, "Color Choose", true, jColorChooser, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Color color = jColorChooser.getColor();
                colorPanel.setBackground(color);
                previewDraw();
            }
        }, null));
    }

    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel colorLabel;
    private javax.swing.JPanel colorPanel;
    private javax.swing.JComboBox endComboBox;
    private javax.swing.JLabel endLabel;
    private javax.swing.JTextField endTextField;
    private javax.swing.JLabel fontLabel;
    private javax.swing.JTextField fontTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JComboBox nameComboBox;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JComboBox startComboBox;
    private javax.swing.JLabel startLabel;
    private javax.swing.JTextField startTextField;

}
