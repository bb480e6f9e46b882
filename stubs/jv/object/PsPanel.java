// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.object;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Panel that stacks its components from top to bottom, each as wide as the panel.
 */
public class PsPanel extends Panel implements PsUpdateIf {
	/** Object shown by this panel. */
	protected PsUpdateIf m_parent;
	/** Title label, if added. */
	private Label m_title;

	public PsPanel() {
		if (getClass() == PsPanel.class) init();
	}

	public void init() {
		setLayout(new GridBagLayout());
	}

	/**
	 * Components added without constraints go into a new row.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		if (constraints == null) {
			GridBagConstraints row = new GridBagConstraints();
			row.gridx = 0;
			row.fill = GridBagConstraints.HORIZONTAL;
			row.weightx = 1.;
			constraints = row;
		}
		super.addImpl(comp, constraints, index);
	}

	public void addTitle(String title) {
		m_title = new Label(title);
		m_title.setFont(new Font("Dialog", Font.BOLD, 14));
		add(m_title);
	}

	public void setTitle(String title) {
		m_title.setText(title);
	}

	/**
	 * Add horizontal separator lines.
	 * @param num number of lines.
	 */
	public void addLine(int num) {
		for (int i=0; i<num; i++) {
			Canvas line = new Canvas();
			line.setBackground(Color.gray);
			line.setPreferredSize(new Dimension(1, 2));
			add(line);
		}
	}

	public void setParent(PsUpdateIf parent) {
		m_parent = parent;
	}

	/**
	 * Nothing to show by default.
	 */
	public boolean update(Object event) {
		return false;
	}
}
