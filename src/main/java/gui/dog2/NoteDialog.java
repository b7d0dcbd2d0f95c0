/*
 * Swing dialog for creating or editing a Note component: a text, font size, style, angle, colour
 * and a Delta X/Delta Y position. setComponent splits an existing note's parameter string into the
 * form fields. The OK handler validates the fields and joins them back into a new Component with
 * the same delimiter. Style, angle and colour changes call previewDraw, which replaces the static
 * component list of PreviewPanel with one sample note and repaints it. After the dialog closes,
 * the caller reads the result through getComponent.
 */
package gui.dog2;

import gui.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

class NoteDialog extends EditDialog {

    /**
     * Result of the dialog; it is assigned only when OK passes validation, so it stays null until
     * then, and Cancel or closing the window leaves it unchanged.
     */
    private Component component;
    /**
     * Separator between the four parameter fields (text, font size, style, angle); setComponent
     * splits on it and okButtonActionPerformed and previewDraw join with it, so all three must
     * agree.
     */
    private String DELIMIT = "#&%";
    private JComboBox angleComboBox;
    private JLabel angleLabel;
    private JButton cancelButton;
    private JLabel colorLabel;
    private JPanel colorPanel;
    private JPanel controlPanel;
    private JLabel deltaXLabel;
    private JTextField deltaXTextField;
    private JLabel deltaYLabel;
    private JTextField deltaYTextField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel mainPanel;
    private JButton okButton;
    private JPanel previewPanel;
    private JLabel sizeLabel;
    private JTextField sizeTextField;
    private JComboBox styleComboBox;
    private JLabel styleLabel;
    private JLabel textLabel;
    private JPanel textPanel;
    private JTextField textTextField;


    /** Creates new form NoteDialog */
    NoteDialog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        this.setPreferredSize(new java.awt.Dimension(700, 320));
        initComponents();
        setTitle(title);
        // Runs after initComponents because it reads the combo boxes and colour panel, which are
        // null before that; it shows the defaults (Bold, angle 0, black).
        previewDraw();
    }

    @Override
    Component getComponent() {
        return component;
    }

    @Override
    void setComponent(Component component) {

        // Only fills the form from the given note; the component field is not touched, so editing
        // still needs OK to produce a result.
        this.colorPanel.setBackground(component.getColor());

        // Expects at least four fields, e.g. "Hi#&%32#&%Bold#&%0" gives text "Hi", size "32",
        // style "Bold", angle "0"; fewer fields throw ArrayIndexOutOfBoundsException on the
        // indexing below.
        String[] arr = component.getParameter().split(DELIMIT);
        this.textTextField.setText(arr[0]);//text
        this.sizeTextField.setText(arr[1]);//fontsize
        // On these non-editable combo boxes, a value not in the model leaves the current selection
        // in place; a real change fires the item listeners, which redraw the preview.
        this.styleComboBox.setSelectedItem(arr[2]);//style
        this.angleComboBox.setSelectedItem(arr[3]);//angle

        // The note's stored x and y are shown as Delta X and Delta Y, matching how OK passes
        // deltaX and deltaY into the constructor.
        this.deltaXTextField.setText(String.valueOf(component.getX()));//deltaX
        this.deltaYTextField.setText(String.valueOf(component.getY()));//deltaY

        previewDraw();
    }

    /**
     * The preview always uses the fixed text "text", size 70 and position (20,20); only style,
     * angle and colour come from the form, so text, size and delta edits do not show here.
     */
    private void previewDraw(){
        LinkedList<Component> componentList = new LinkedList<Component>();
        String parameter = "text"+DELIMIT+"70"+DELIMIT+
                                    styleComboBox.getSelectedItem()+DELIMIT+
                                    angleComboBox.getSelectedItem();
        Component note = new Component(ComponentEnum.Note, 20,20, parameter,this.colorPanel.getBackground());
        componentList.add(note);
        // Writes a static field of PreviewPanel, so the sample list is shared with any other user
        // of that field; the previous list is replaced, not appended to.
        PreviewPanel.protein.setComponentList(componentList);
        previewPanel.repaint();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        previewPanel = new PreviewPanel();
        mainPanel = new JPanel();
        controlPanel = new JPanel();
        sizeLabel = new JLabel();
        sizeTextField = new JTextField();
        colorLabel = new JLabel();
        colorPanel = new JPanel();
        styleLabel = new JLabel();
        styleComboBox = new JComboBox();
        angleLabel = new JLabel();
        angleComboBox = new JComboBox();
        deltaXLabel = new JLabel();
        deltaXTextField = new JTextField();
        deltaYLabel = new JLabel();
        deltaYTextField = new JTextField();
        cancelButton = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        okButton = new JButton();
        textPanel = new JPanel();
        textLabel = new JLabel();
        textTextField = new JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 320));
        previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14)));
        previewPanel.setMinimumSize(new java.awt.Dimension(280, 240));
        previewPanel.setLayout(new BorderLayout());
        getContentPane().add(previewPanel, BorderLayout.CENTER);

        mainPanel.setBorder(BorderFactory.createTitledBorder(null, "Option", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14)));
        mainPanel.setMinimumSize(new java.awt.Dimension(271, 240));
        mainPanel.setPreferredSize(new java.awt.Dimension(340, 100));
        mainPanel.setLayout(new BorderLayout());

        // Sixteen cells filled strictly in add order, four per row, so the sequence of
        // controlPanel.add calls below decides the layout.
        controlPanel.setLayout(new GridLayout(4, 4, 10, 25));

        sizeLabel.setFont(new java.awt.Font("Arial", 1, 12));
        sizeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        sizeLabel.setText("Font Size");
        controlPanel.add(sizeLabel);

        sizeTextField.setHorizontalAlignment(SwingConstants.CENTER);
        // Initial values for a new note: size 32, Delta X 0, Delta Y 60, black text.
        sizeTextField.setText("32");
        controlPanel.add(sizeTextField);

        colorLabel.setFont(new java.awt.Font("Arial", 1, 12));
        colorLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colorLabel.setText("Text Color");
        controlPanel.add(colorLabel);

        colorPanel.setBackground(java.awt.Color.black);
        colorPanel.setBorder(BorderFactory.createBevelBorder(0));
        colorPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                colorPanelMousePressed(evt);
            }
        });

        controlPanel.add(colorPanel);

        styleLabel.setFont(new java.awt.Font("Arial", 1, 12));
        styleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        styleLabel.setText("Font Style");
        controlPanel.add(styleLabel);

        // These strings are the exact values stored in the parameter string and matched again by
        // setComponent.
        styleComboBox.setModel(new DefaultComboBoxModel(new String[] { "Bold", "Italic", "Bold_Italic", "Plain" }));
        styleComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                styleComboBoxItemStateChanged(evt);
            }
        });
        controlPanel.add(styleComboBox);

        angleLabel.setFont(new java.awt.Font("Arial", 1, 12));
        angleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        angleLabel.setText("Angle");
        controlPanel.add(angleLabel);

        angleComboBox.setModel(new DefaultComboBoxModel(new String[] { "135", "90", "45", "0", "-45", "-90", "-135" }));
        // Index 3 selects "0"; it is set before the listener is attached, so no preview redraw
        // fires here.
        angleComboBox.setSelectedIndex(3);
        angleComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                angleComboBoxItemStateChanged(evt);
            }
        });
        controlPanel.add(angleComboBox);

        deltaXLabel.setFont(new java.awt.Font("Arial", 1, 12));
        deltaXLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        deltaXLabel.setText("Delta X");
        controlPanel.add(deltaXLabel);

        deltaXTextField.setHorizontalAlignment(SwingConstants.CENTER);
        deltaXTextField.setText("0");
        controlPanel.add(deltaXTextField);

        deltaYLabel.setFont(new java.awt.Font("Arial", 1, 12));
        deltaYLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        deltaYLabel.setText("Delta Y");
        controlPanel.add(deltaYLabel);

        deltaYTextField.setHorizontalAlignment(SwingConstants.CENTER);
        deltaYTextField.setText("60");
        controlPanel.add(deltaYTextField);

        cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        controlPanel.add(cancelButton);

        // Two empty labels fill the middle cells of the last row, putting Cancel in the first cell
        // and OK in the fourth.
        controlPanel.add(jLabel1);

        controlPanel.add(jLabel2);

        okButton.setFont(new java.awt.Font("Arial", 1, 12));
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        controlPanel.add(okButton);

        mainPanel.add(controlPanel, BorderLayout.CENTER);

        textPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 25, 1));
        textPanel.setPreferredSize(new java.awt.Dimension(400, 65));
        textPanel.setLayout(new BorderLayout());

        textLabel.setFont(new java.awt.Font("Arial", 1, 12));
        textLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        textLabel.setText("    Text    ");
        textPanel.add(textLabel, BorderLayout.WEST);

        textTextField.setHorizontalAlignment(SwingConstants.CENTER);
        textTextField.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        textTextField.setPreferredSize(new java.awt.Dimension(400, 30));
        textPanel.add(textTextField, BorderLayout.CENTER);

        mainPanel.add(textPanel, BorderLayout.NORTH);

        getContentPane().add(mainPanel, BorderLayout.EAST);

        pack();
    }

    /**
     * An ItemListener hears both the deselect and the select of a change, so the preview is drawn
     * twice per selection; the result is the same.
     */
    private void styleComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
       previewDraw();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // All four checks run up front so every failing field is reported in one message rather
        // than one at a time.
        boolean isDeltaXValiable = new Verifier().isInteger(deltaXTextField);
        boolean isDeltaYValiable = new Verifier().isInteger(deltaYTextField);
        boolean isFontSizeTextValiable = new Verifier().verify(sizeTextField);
        boolean isTitleEmpty = new Verifier().isEmpty(textTextField);

        StringBuffer errorSb = new StringBuffer();
        if (isTitleEmpty) {
            errorSb.append("Text : should not be empty\n");
        }
        if (!isDeltaXValiable) {//not valid
            errorSb.append("Delta X : should be a positive integer \n");
        }
        if (!isDeltaYValiable) {
            errorSb.append("Delta Y : should be a positive integer \n");
        }


        if (!isFontSizeTextValiable) {//not valid
            errorSb.append("Font Size : should be a positive integer \n");
        }
 

        // Only when all checks pass is the note built; the text is joined untrimmed, while the
        // font size is trimmed.
        if (!isTitleEmpty && isDeltaXValiable && isDeltaYValiable && isFontSizeTextValiable) {
            //construct component
            String parameter = textTextField.getText() + DELIMIT +
                    sizeTextField.getText().trim() + DELIMIT +
                    styleComboBox.getSelectedItem() + DELIMIT +
                    angleComboBox.getSelectedItem();

            // Trimmed here as well, so surrounding spaces in the delta fields do not reach
            // parseInt.
            int deltaX = Integer.parseInt(deltaXTextField.getText().trim());
            int deltaY = Integer.parseInt(deltaYTextField.getText().trim());
            // Assigning before dispose lets the caller read the new note through getComponent once
            // the dialog is gone.
            this.component = new Component(ComponentEnum.Note,deltaX,deltaY,parameter,this.colorPanel.getBackground());
            this.dispose();
        } else {
            // On failure the dialog stays open with its input intact; errorSb holds one line per
            // failed check, e.g. an empty text and a bad Delta Y give two lines.
            JOptionPane.showConfirmDialog(this, errorSb.toString(),
                    "Properties Error", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE, null);
        }
    }

    private void colorPanelMousePressed(java.awt.event.MouseEvent evt) {
        // The chooser starts from the current panel colour, so reopening it shows the last choice.
        final JColorChooser jColorChooser = new JColorChooser();
        jColorChooser.setColor(this.colorPanel.getBackground());
            // Only the OK handler is given; pressing Cancel in the chooser leaves the panel colour
            // and the preview as they were.
            final JDialog colorDialog = JColorChooser.createDialog(this,
                    "Color Choose",
                    true,  //modal
                    jColorChooser,
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // The chosen colour is kept as the panel's background, which
                            // previewDraw and the OK handler both read as the note colour.
                            Color color = jColorChooser.getColor();
                            colorPanel.setBackground(color);
                            previewDraw();
                        }
                    },  //OK button
                    null); //no CANCEL button handler
       
        // The colour dialog is handed to Tools.WindowCenter after creation; nothing else in this
        // class displays it.
        Tools.WindowCenter(colorDialog);
    }

    /**
     * Same as the style handler: a new angle selection redraws the preview, again once for the
     * deselect and once for the select.
     */
    private void angleComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        previewDraw();
    }

}
