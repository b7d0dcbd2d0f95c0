/*
 * Swing dialog that edits the settings of a Protein: start and end values, each with a
 * Down/Up/Hide choice, plus height, font size, color, vertical and horizontal position and a lock
 * flag. setProtein loads an existing Protein into the fields by splitting its parameter string on
 * DELIMIT. A valid OK click builds a new Protein from the fields, and getProtein then returns it.
 * previewDraw writes a sample Protein into the static PreviewPanel.protein and repaints, so other
 * dialogs that draw through PreviewPanel see the same preview state. The preview is redrawn on
 * construction, after setProtein, on combo changes and after a color is chosen.
 */
package gui.dog2;

import gui.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
class ProteinDialog extends javax.swing.JDialog
{
	/**
	 * Separator between the six parameter fields. None of '#', '&' or '%' is a regex
	 * metacharacter, so String.split matches it literally.
	 */
	private String DELIMIT = "#&%";
	/**
	 * Stays null until okButtonActionPerformed accepts the input. setProtein does not assign it,
	 * so a dialog cancelled or closed after loading a protein still returns null from getProtein.
	 */
	private Protein protein;
	
	/**
	 * Creates new form ProteinDialog
	 */
	ProteinDialog(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		setPreferredSize(new Dimension(800, 320));
		// Must run before the field accesses below, since initComponents creates every field used
		// here.
		initComponents();
		this.setTitle(title);
		// End is the only text field left without a default value, and it receives the initial
		// focus.
		this.endTextField.requestFocus();
		// Draws the defaults: Down/Down directions, height 30, font 12, gray.
		previewDraw();
	}
	
	/**
	 * Getter of protein object 
	 */
	Protein getProtein()
	{
		// Null unless OK succeeded with valid input, so callers must check before use.
		return this.protein;
	} 
	
	/**
	 * Setter of vertical 
	 */
	void setVertical(int vertical)
	{
		// Only prefills the Vertical Position field; the value is validated and parsed on OK like
		// typed input.
		this.verticalTextField.setText(String.valueOf(vertical));
	}
	
	/**
	 * Setter of protein object 
	 */
	void setProtein(Protein protein)
	{
		// Expects the order start, start direction, end, end direction, height, font size, as
		// written by okButtonActionPerformed. split drops trailing empty strings, so an empty last
		// field leaves arr too short for arr[5].
		String [] arr = protein.getParameter().split(this.DELIMIT);
		this.startTextField.setText(arr[0]);
		// Changing a selection can fire the item listener and redraw the preview before height,
		// font and color are loaded.
		this.startComboBox.setSelectedItem(arr[1]);
		this.endTextField.setText(arr[2]);
		this.endComboBox.setSelectedItem(arr[3]);
		this.heightTextField.setText(arr[4]);
		// Color, positions and lock come from the Protein's own getters, not from the parameter
		// string.
		this.colorPanel.setBackground(protein.getColor());
		this.fontTextField.setText(arr[5]);
		this.verticalTextField.setText(String.valueOf(protein.getVertical()));
		this.horizontalTextField.setText(String.valueOf(protein.getHorizontal()));
		this.lockCheckBox.setSelected(protein.isLocked());
		// Final redraw with every loaded value in place.
		previewDraw();
	}
	
	/**
	 * Preview draw
	 */
	private void previewDraw()
	{
		// Uses a fixed span of 1 to 200, so the typed start and end values never reach the
		// preview. Only the two directions, height, font size and color do, and height and font
		// are taken here without any check.
		String parameter = 1 + this.DELIMIT + 
				this.startComboBox.getSelectedItem() + this.DELIMIT + 
				200 + this.DELIMIT + 
				this.endComboBox.getSelectedItem() + this.DELIMIT + 
				this.heightTextField.getText().trim() + this.DELIMIT + 
				this.fontTextField.getText().trim();
		// Replaces the shared static protein with vertical 0, horizontal 0, locked, 200 as the
		// fourth argument (matching the sample end) and an empty component list. Any components a
		// previous preview attached are dropped.
		PreviewPanel.protein = new Protein(0, 0, true, 200, parameter, this.colorPanel.getBackground(), new LinkedList<Component>());
		this.previewPanel.repaint();
		
	}
	
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		previewPanel = new PreviewPanel();
		mainPanel = new javax.swing.JPanel();
		startLabel = new javax.swing.JLabel();
		startTextField = new javax.swing.JTextField();
		startComboBox = new javax.swing.JComboBox();
		jPanel1 = new javax.swing.JPanel();
		endLabel = new javax.swing.JLabel();
		endTextField = new javax.swing.JTextField();
		endComboBox = new javax.swing.JComboBox();
		jPanel3 = new javax.swing.JPanel();
		heightLabel = new javax.swing.JLabel();
		heightTextField = new javax.swing.JTextField();
		colorLabel = new javax.swing.JLabel();
		colorPanel = new javax.swing.JPanel();
		verticalLabel = new javax.swing.JLabel();
		verticalTextField = new javax.swing.JTextField();
		fontLabel = new javax.swing.JLabel();
		fontTextField = new javax.swing.JTextField();
		horizontalLabel = new javax.swing.JLabel();
		horizontalTextField = new javax.swing.JTextField();
		lockCheckBox = new javax.swing.JCheckBox();
		jLabel1 = new javax.swing.JLabel();
		cancelButton = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();

		// Closing the window disposes it without touching protein, the same as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("");
		setMinimumSize(new Dimension(560, 320));

		// Font style 1 is Font.BOLD.
		previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Preview", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
		previewPanel.setMinimumSize(new Dimension(280, 240));
		previewPanel.setPreferredSize(new Dimension(280, 240));
		previewPanel.setLayout(new BorderLayout());
		getContentPane().add(previewPanel, BorderLayout.CENTER);

		mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Option", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
		mainPanel.setPreferredSize(new Dimension(470, 100));
		// Six rows by four columns, filled left to right in add order. The rows are: start with a
		// filler panel; end with a filler; height and color; vertical and font; horizontal, lock
		// and jLabel1 as filler; then Cancel, two fillers and OK. That makes exactly 24 cells, so
		// adding a control without removing a filler shifts every later cell.
		mainPanel.setLayout(new GridLayout(6, 4, 10, 15));

		startLabel.setFont(new java.awt.Font("Arial", 1, 12));
		startLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		startLabel.setText("Start");
		mainPanel.add(startLabel);

		startTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		startTextField.setText("1");
		mainPanel.add(startTextField);

		startComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Down", "Up", "Hide" }));
		// Direction changes redraw the preview at once. The text fields have no listeners, so
		// typing changes nothing until another redraw.
		startComboBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				startComboBoxItemStateChanged(evt);
			}
		});
		mainPanel.add(startComboBox);
		mainPanel.add(jPanel1);

		endLabel.setFont(new java.awt.Font("Arial", 1, 12));
		endLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		endLabel.setText("End");
		mainPanel.add(endLabel);

		endTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		endTextField.setFocusCycleRoot(true);
		mainPanel.add(endTextField);

		endComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Down", "Up", "Hide" }));
		endComboBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				endComboBoxItemStateChanged(evt);
			}
		});
		mainPanel.add(endComboBox);
		mainPanel.add(jPanel3);

		heightLabel.setFont(new java.awt.Font("Arial", 1, 12));
		heightLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		heightLabel.setText("Height");
		mainPanel.add(heightLabel);

		heightTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		heightTextField.setText("30");
		mainPanel.add(heightTextField);

		colorLabel.setFont(new java.awt.Font("Arial", 1, 12));
		colorLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		colorLabel.setText("Color");
		mainPanel.add(colorLabel);

		colorPanel.setBackground(java.awt.Color.gray);
		colorPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
		// A press anywhere on the swatch opens the color chooser.
		colorPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				colorPanelMousePressed(evt);
			}
		});
		mainPanel.add(colorPanel);

		verticalLabel.setFont(new java.awt.Font("Arial", 1, 12));
		verticalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		verticalLabel.setText("Vertical Position");
		mainPanel.add(verticalLabel);

		verticalTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		verticalTextField.setText("0");
		mainPanel.add(verticalTextField);

		fontLabel.setFont(new java.awt.Font("Arial", 1, 12));
		fontLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		fontLabel.setText("Font Size");
		mainPanel.add(fontLabel);

		fontTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		fontTextField.setText("12");
		mainPanel.add(fontTextField);

		horizontalLabel.setFont(new java.awt.Font("Arial", 1, 12));
		horizontalLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		horizontalLabel.setText("Horizontal Position");
		mainPanel.add(horizontalLabel);

		horizontalTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		horizontalTextField.setText("0");
		mainPanel.add(horizontalTextField);

		lockCheckBox.setFont(new java.awt.Font("Arial", 1, 12));
		// New proteins default to locked.
		lockCheckBox.setSelected(true);
		lockCheckBox.setText("Locked");
		mainPanel.add(lockCheckBox);
		mainPanel.add(jLabel1);

		cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		mainPanel.add(cancelButton);
		mainPanel.add(jPanel4);
		mainPanel.add(jPanel5);

		okButton.setFont(new java.awt.Font("Arial", 1, 12));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		mainPanel.add(okButton);
		getContentPane().add(mainPanel, BorderLayout.EAST);
		pack();
	}

	/**
	 * Ok button clicked
	 */
	private void okButtonActionPerformed(ActionEvent evt)
	{
		//verify
		boolean isStartValiable = new Verifier().verify(this.startTextField);
		// Start, end, height and font size go through verify, which the error texts below describe
		// as a positive-integer check. The two positions only need isInteger, which the texts
		// describe as any integer.
		boolean isEndValiable = new Verifier().verify(this.endTextField);
		boolean isHeightValiable = new Verifier().verify(this.heightTextField);
		boolean isFontSizeValiable = new Verifier().verify(this.fontTextField);
		boolean isVerticalValiable = new Verifier().isInteger(verticalTextField);
		boolean isHorizontalValiable = new Verifier().isInteger(horizontalTextField);
		//check error
		StringBuffer errorSb = new StringBuffer();
		// Every failed check adds its own line, so if Start and Height both fail, one message
		// shows both lines.
		if(!isStartValiable)
			errorSb.append("Start : should be a positive integer \n");
		if(!isEndValiable)
			errorSb.append("End : should be a positive integer \n");
		if(!isHeightValiable)
			errorSb.append("Height : should be a positive integer \n");
		if(!isFontSizeValiable)
			errorSb.append("Font Size : should be a positive integer \n");
		if(!isVerticalValiable)
			errorSb.append("Vertical Position: should be an integer \n");
		if(!isHorizontalValiable)
			errorSb.append("Horizontal Position : should be an integer \n");
		
		//parameter valid
		if(isStartValiable && isEndValiable && isHeightValiable && isFontSizeValiable && isVerticalValiable && isHorizontalValiable)
		{
			// Same six-field layout that setProtein splits, but with the typed start and end
			// rather than the preview's fixed 1 and 200.
			String parameter = this.startTextField.getText().trim() + this.DELIMIT + 
							this.startComboBox.getSelectedItem() + this.DELIMIT + 
							this.endTextField.getText().trim() + this.DELIMIT + 
							this.endComboBox.getSelectedItem() + this.DELIMIT + 
							this.heightTextField.getText().trim() + this.DELIMIT + 
							this.fontTextField.getText().trim();
			// End is passed both inside the parameter and as its own int. The new Protein gets an
			// empty component list, whatever list the protein given to setProtein had.
			this.protein = new Protein(Integer.parseInt(this.verticalTextField.getText()), 
										Integer.parseInt(this.horizontalTextField.getText()), 
										this.lockCheckBox.isSelected(), Integer.parseInt(this.endTextField.getText()), 
										parameter, this.colorPanel.getBackground(), new LinkedList<Component>());
			// Disposing only on success keeps the dialog open for corrections after an error.
			this.dispose();
		}
		else
		{
			// DEFAULT_OPTION gives a single button, so the result is ignored and the user returns
			// to the form.
			JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
		}
		
	}

	/**
	 * Cancel button clicked
	 */
	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// protein is not touched here.
		this.dispose();
	}

	/**
	 * Color panel clicked
	 */
	private void colorPanelMousePressed(java.awt.event.MouseEvent evt)
	{
		final JColorChooser jColorChooser = new JColorChooser();
		// The chooser opens on the current swatch color. Its OK listener applies the pick and
		// redraws, and the null cancel listener leaves the swatch unchanged.
		jColorChooser.setColor(this.colorPanel.getBackground());
		Tools.WindowCenter(JColorChooser.createDialog(this, "Color Choose", true, jColorChooser, new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				Color color = jColorChooser.getColor();
				colorPanel.setBackground(color);
				previewDraw();
			}
		}, null));
		
	}

	/**
	 * Start combo box changed
	 */
	private void startComboBoxItemStateChanged(java.awt.event.ItemEvent evt)
	{
		this.previewDraw();
	}

	/**
	 * End combo box changed
	 */
	private void endComboBoxItemStateChanged(java.awt.event.ItemEvent evt)
	{
		this.previewDraw();
	}

	// Variables declaration
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel colorLabel;
	/**
	 * Its background is the only storage of the chosen color; previewDraw and OK both read it.
	 */
	private javax.swing.JPanel colorPanel;
	private javax.swing.JComboBox endComboBox;
	private javax.swing.JLabel endLabel;
	private javax.swing.JTextField endTextField;
	private javax.swing.JLabel fontLabel;
	private javax.swing.JTextField fontTextField;
	private javax.swing.JLabel heightLabel;
	private javax.swing.JTextField heightTextField;
	private javax.swing.JLabel horizontalLabel;
	private javax.swing.JTextField horizontalTextField;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JCheckBox lockCheckBox;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JButton okButton;
	private javax.swing.JPanel previewPanel;
	private javax.swing.JComboBox startComboBox;
	private javax.swing.JLabel startLabel;
	private javax.swing.JTextField startTextField;
	private javax.swing.JLabel verticalLabel;
	private javax.swing.JTextField verticalTextField;
	// End of variables declaration

}
