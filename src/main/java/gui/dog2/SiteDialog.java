/*
 * Swing dialog that edits one Site component: semicolon-separated positions, a label text, font
 * size, text color, a show-position flag and X/Y offsets. setComponent fills the fields by
 * splitting the component's parameter on DELIMIT, and a valid OK click builds a new Site Component
 * that getComponent returns; both methods override EditDialog. previewDraw puts a sample Site into
 * the component list of the static PreviewPanel.protein and repaints, so a Protein must already be
 * stored there before this dialog is built. The preview redraws on construction, after
 * setComponent, after a color pick and on check box changes.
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
class SiteDialog extends EditDialog
{
	/**
	 * Null until OK accepts the input; setComponent does not assign it.
	 */
	private Component component;
	/**
	 * Separator of the four parameter fields. Its characters are not regex metacharacters, so
	 * split matches it literally.
	 */
	private String DELIMIT = "#&%";
	
	/**
	 * Creates new form SiteDialog
	 */
	SiteDialog(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		setPreferredSize(new Dimension(700, 320));
		initComponents();
		this.setTitle(title);
		// Runs inside the constructor, so PreviewPanel.protein must be non-null by now, or
		// setComponentList throws a NullPointerException.
		this.previewDraw();
	}

	@Override
	Component getComponent()
	{
		return this.component;
	}
	
	/**
	 * Setter of component 
	 */
	@Override
	void setComponent(Component component)
	{
		// Parameter order is positions, text, font size, show flag, matching
		// okButtonActionPerformed.
		this.colorPanel.setBackground(component.getColor());
		String [] arr = component.getParameter().split(this.DELIMIT);
		this.positionTextField.setText(arr[0]);
		this.textTextField.setText(arr[1]);
		this.fontTextField.setText(arr[2]);
		// Boolean.valueOf yields true only for "true", ignoring case, and any other text unchecks
		// the box. Setting the box can fire its change listener and redraw early.
		this.positionCheckBox.setSelected(Boolean.valueOf(arr[3]));
		// Offsets come from the component's coordinates, not from the parameter.
		this.deltaXTextField.setText(String.valueOf(component.getX()));
		this.deltaYTextField.setText(String.valueOf(component.getY()));
		previewDraw();
	}
	
	/**
	 * Preview draw
	 */
	private void previewDraw()
	{
		LinkedList<Component> componentList = new LinkedList<Component>();

		// Blank positions fall back to site 10, so the sample always has a position. The field is
		// not validated here, so whatever was typed goes into the preview.
		String site = this.positionTextField.getText().trim();
		if(site.equals(""))
			site = "10";
		// Text and font are fixed as "text" and 15. Only positions, the show flag and color follow
		// the form.
		String parameter = site + this.DELIMIT + "text" + this.DELIMIT + 15 + this.DELIMIT + this.positionCheckBox.isSelected();
		// The sample sits at the fixed offset 30, 40 instead of the Delta X/Y fields.
		Component siteComponent = new Component(ComponentEnum.Site, 30, 40, parameter, this.colorPanel.getBackground());
		componentList.add(siteComponent);
		// Replaces the shared protein's whole component list with this single sample, so each
		// redraw drops whatever was there before.
		PreviewPanel.protein.setComponentList(componentList);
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
		positionLabel = new javax.swing.JLabel();
		positionTextField = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		textLabel = new javax.swing.JLabel();
		textTextField = new javax.swing.JTextField();
		fontLabel = new javax.swing.JLabel();
		fontTextField = new javax.swing.JTextField();
		colorLabel = new javax.swing.JLabel();
		colorPanel = new javax.swing.JPanel();
		showPositionLabel = new javax.swing.JLabel();
		positionCheckBox = new javax.swing.JCheckBox();
		deltaXLabel = new javax.swing.JLabel();
		deltaXTextField = new javax.swing.JTextField();
		deltaYLabel = new javax.swing.JLabel();
		deltaYTextField = new javax.swing.JTextField();
		cancelButton = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		okButton = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new Dimension(700, 320));

		previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Preview", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
		previewPanel.setMinimumSize(new Dimension(280, 240));
		previewPanel.setLayout(new BorderLayout());
		getContentPane().add(previewPanel, BorderLayout.CENTER);

		mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Option", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
		mainPanel.setMinimumSize(new Dimension(271, 280));
		mainPanel.setPreferredSize(new Dimension(400, 100));
		// Five rows by four columns, filled in add order: positions with the hint split over
		// jLabel2 and jLabel3; text and font; color and show position; delta X and delta Y; then
		// Cancel, two empty labels and OK. That makes 20 cells.
		mainPanel.setLayout(new GridLayout(5, 4, 10, 30));

		positionLabel.setFont(new java.awt.Font("Arial", 1, 12));
		positionLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		positionLabel.setText("Position(s)");
		mainPanel.add(positionLabel);

		positionTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		mainPanel.add(positionTextField);

		jLabel2.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		jLabel2.setText("(delimited with");
		mainPanel.add(jLabel2);

		jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel3.setText("semicolons)");
		mainPanel.add(jLabel3);

		textLabel.setFont(new java.awt.Font("Arial", 1, 12));
		textLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		textLabel.setText("Text");
		mainPanel.add(textLabel);

		textTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		mainPanel.add(textTextField);

		fontLabel.setFont(new java.awt.Font("Arial", 1, 12));
		fontLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		fontLabel.setText("Font Size");
		mainPanel.add(fontLabel);

		fontTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		// Defaults are font 20, blue text, Delta X 0 and Delta Y 50, with positions empty, so the
		// preview then uses 10.
		fontTextField.setText("20");
		mainPanel.add(fontTextField);

		colorLabel.setFont(new java.awt.Font("Arial", 1, 12));
		colorLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		colorLabel.setText("Text Color");
		mainPanel.add(colorLabel);

		colorPanel.setBackground(java.awt.Color.blue);
		colorPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
		colorPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				colorPanelMousePressed(evt);
			}
		});
		mainPanel.add(colorPanel);

		showPositionLabel.setFont(new java.awt.Font("Arial", 1, 12));
		showPositionLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		showPositionLabel.setText("Show Position");
		mainPanel.add(showPositionLabel);

		// A ChangeListener fires on every button-model change, including press and rollover.
		// previewDraw may therefore run several times per click, not only when the selection
		// flips.
		positionCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				positionCheckBoxStateChanged(evt);
			}
		});
		mainPanel.add(positionCheckBox);

		deltaXLabel.setFont(new java.awt.Font("Arial", 1, 12));
		deltaXLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		deltaXLabel.setText("Delta X");
		mainPanel.add(deltaXLabel);

		deltaXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		deltaXTextField.setText("0");
		mainPanel.add(deltaXTextField);

		deltaYLabel.setFont(new java.awt.Font("Arial", 1, 12));
		deltaYLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		deltaYLabel.setText("Delta Y");
		mainPanel.add(deltaYLabel);

		deltaYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		deltaYTextField.setText("50");
		mainPanel.add(deltaYTextField);

		cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		mainPanel.add(cancelButton);
		mainPanel.add(jLabel1);
		mainPanel.add(jLabel4);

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
	 * Cancel button clicked
	 */
	private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// component is left untouched.
		this.dispose();
	}

	/**
	 * Ok button clicked
	 */
	private void okButtonActionPerformed(ActionEvent evt)
	{
		//verify
		boolean isSiteValiable = new Verifier().isPositions(this.positionTextField);
		// Positions use isPositions, the offsets use isInteger and the font size uses verify. The
		// error texts describe these as semicolon-separated positive integers, any integer and a
		// positive integer.
		boolean isDeltaXValiable = new Verifier().isInteger(this.deltaXTextField);
		boolean isDeltaYValiable = new Verifier().isInteger(this.deltaYTextField);
		boolean isFontSizeValiable = new Verifier().verify(this.fontTextField);
		//check error
		StringBuffer errorSb = new StringBuffer();
		// Text has no check of its own and never blocks OK.
		String text = this.textTextField.getText();
		if(text.trim().equals(""))
			text = "     ";
		// Every failed check adds a line, so one message lists all problems at once.
		if(!isSiteValiable)
			errorSb.append("Position : should be one or more positive integers delimited with semicolons \n");
		if(!isDeltaXValiable)
			errorSb.append("Delta X : should be a integer \n");
		if(!isDeltaYValiable)
			errorSb.append("Delta Y : should be a integer \n");
		if(!isFontSizeValiable)
			errorSb.append("Font Size : should be a positive integer \n");
		
		//parameter valid
		if(isSiteValiable && isDeltaXValiable && isDeltaYValiable && isFontSizeValiable)
		{
			// Positions and font size are trimmed, but the text is kept as typed, including
			// surrounding spaces; a blank text is stored as the padding.
			String parameter = this.positionTextField.getText().trim() + this.DELIMIT + 
					text + this.DELIMIT + 
					this.fontTextField.getText().trim() + this.DELIMIT + 
					this.positionCheckBox.isSelected();
			// Offsets are trimmed before parsing, and the color is read from the swatch.
			this.component = new Component(ComponentEnum.Site, Integer.parseInt(this.deltaXTextField.getText().trim()), 
										Integer.parseInt(this.deltaYTextField.getText().trim()), parameter, 
										this.colorPanel.getBackground());
			// Disposing only on success keeps the form open after an error.
			this.dispose();
		}
		else
		{
			// Single-button error box; the dialog stays open for corrections.
			JOptionPane.showConfirmDialog(this, errorSb.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
		}
	}

	/**
	 * Color panel clicked
	 */
	private void colorPanelMousePressed(java.awt.event.MouseEvent evt)
	{
		final JColorChooser jColorChooser = new JColorChooser();
		// The chooser starts at the current color. OK applies the pick and redraws, and the null
		// cancel listener keeps the old color.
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
	 * Position check box changed
	 */
	private void positionCheckBoxStateChanged(javax.swing.event.ChangeEvent evt)
	{
		// Redraws so the preview follows the show-position flag.
		this.previewDraw();
	}

	// Variables declaration
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel colorLabel;
	/**
	 * Holds the chosen text color as its background; previewDraw and OK read it from here.
	 */
	private javax.swing.JPanel colorPanel;
	private javax.swing.JLabel deltaXLabel;
	private javax.swing.JTextField deltaXTextField;
	private javax.swing.JLabel deltaYLabel;
	private javax.swing.JTextField deltaYTextField;
	private javax.swing.JLabel fontLabel;
	private javax.swing.JTextField fontTextField;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel showPositionLabel;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JButton okButton;
	private javax.swing.JCheckBox positionCheckBox;
	private javax.swing.JLabel positionLabel;
	private javax.swing.JTextField positionTextField;
	private javax.swing.JPanel previewPanel;
	private javax.swing.JLabel textLabel;
	private javax.swing.JTextField textTextField;
	// End of variables declaration

}
