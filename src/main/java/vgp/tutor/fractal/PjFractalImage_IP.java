package vgp.tutor.fractal;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

/**
 * Info panel of the fractal image project with zoom hints and a reset button.
 * @see vgp.tutor.fractal.PjFractalImage
 */

public class PjFractalImage_IP extends PjProject_IP
								implements ActionListener
{
	protected PjFractalImage		m_pjTexture;
	protected PsPanel				m_pSlider;
	protected Button 				m_bReset;


	/**
	 * Update attached object
	 */ 
	public boolean update( Object event )
	{	
		// Events from the attached project only refresh the title. All other events go to the base
		// class.
		if (m_pjTexture == event)
		{
			setTitle("Info of "+m_pjTexture.getName());

			return true;
		}
		return super.update(event);
	}

	public void setParent( PsUpdateIf parent )
	{
		super.setParent(parent);
		// The parent must be a PjFractalImage; any other parent makes this cast throw
		// ClassCastException.
		m_pjTexture = (PjFractalImage)parent;

		// Create slider panels.
		m_pSlider.add(m_pjTexture.m_maxNumIter.getInfoPanel());
		// Needs m_pSlider from init(), so setParent must come after construction. Calling it twice
		// adds the slider panels again.
		m_pSlider.add(m_pjTexture.m_coarseness.getInfoPanel());
	}

	/**
	 * Reaction to button events.
	 * Resets and restarts the fractal image.
	 *
	 * @param  ae Source of event.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Before setParent has run there is no project, so Reset does nothing.
		if (m_pjTexture == null)
			return;
		if(	ae.getSource() == m_bReset )
		{
			// init() is called before start() so the image restarts from its reset state rather
			// than continuing.
			m_pjTexture.init();
			m_pjTexture.start();
			// Inform applet about change criterion, all listeners decide for themselves
			// whether they have to change something.
			m_pjTexture.update(this);
		}

	}

	/**
	 * Constructor for immediate initialisation.
	 */
	public PjFractalImage_IP()
	{
		super();
	
		// Initialize only for this class, not for derived classes.
		if( this.getClass() == PjFractalImage_IP.class )
			init();
	}

	/**
	 * Initialize this instance of <code>PsPanel</code>.
	 */
	public void init()
	{	
		super.init();
		addTitle("");

		addLine( 1 );

		m_pSlider = new PsPanel();
		Label lb = new Label("Hint: Mark/unmark region to zoom into image");
		m_pSlider.add(lb);
		lb = new Label("Press 'm' while dragging the region");
		m_pSlider.add(lb);

		add(m_pSlider);
		
		Panel pPanel = new Panel();
		pPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		add(pPanel);
		m_bReset = new Button("Reset");
		m_bReset.addActionListener(this);
		pPanel.add(m_bReset);
	}

}
