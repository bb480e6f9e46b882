package vgp.tutor.fractal;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import jv.object.PsConfig;
import jv.object.PsMainFrame;
import jv.viewer.PvViewer;

/**
 * Applet showing images as texture on surfaces in JavaView.
 * Demonstrates how to use texture together with image.
 * <p>
 * Call:<br>
 * <applet code=vgp.tutor.fractal.PaFractalImage
 *     codebase="bin" width=500 height=500>
 * </applet>
 * </p>
 * @see vgp.tutor.fractal.PjFractalImage_IP
 * @see vgp.tutor.fractal.PjFractalImage
 */
public class PaFractalImage extends Applet implements Runnable
{
	/**
	 * Frame surrounding this applet.
	 */
	public Frame					m_frame			= null;
	/**
	 * The main view including menu bar, control panel and display.
	 */
	protected	PvViewer			m_viewer;	
	/**
	 * Optional string to show before loading geometry.
	 */
	private		String				m_drawString	= "Initializing ...";
	protected static final String						KEY_Console 		= "Console";
	protected static final String						PAR_Console 		= "Hide";
	protected static final String						INFO_Console 		= "Show/Hide VGP-console for debugging";
	protected static final String						KEY_Control 		= "Control";
	protected static final String						PAR_Control 		= "Show";
	protected static final String						INFO_Control 		= "Show/Hide control panel";
	protected static final String						KEY_Frame 			= "Frame";
	protected static final String						PAR_Frame 			= "Hide";
	protected static final String						INFO_Frame 			= "Show/Hide frame around applet";
	protected static final String						KEY_Panel 			= "Panel";
	protected static final String						PAR_Panel 			= "Project";
	protected static final String						INFO_Panel 			= "Name of initial panel if control panel is showing";
	/**
	 * Initialization of applet.
	 * All applet run parameters are defined here.
	 */
	protected	String[][]			m_parm =
	{
		{	KEY_Console,			"String",		PAR_Console,			INFO_Console },
		{	KEY_Control,			"String",		PAR_Control,			INFO_Control },
		{	KEY_Frame,				"String",		PAR_Frame,				INFO_Frame },
		{	KEY_Panel,				"String",		PAR_Panel,				INFO_Panel },
	};

	/**
	 * Stop applet. Make sure all threads are stopped.
	 */
	public void stop()
	{
		// The viewer is null if stop() comes before the init thread has created it.
		if (m_viewer != null)
			m_viewer.stop();
	}

	/**
	 * Start threads again for this applet.
	 */
	public void startFromThread()
	{
		// Called at the end of run(), so the viewer exists unless construction failed; the null
		// check keeps a call before run() finishes harmless.
		if (m_viewer != null)
			m_viewer.start();
	}

	/**
	 * Draw window background as reaction of a repaint() request.
	 * @param g 			actual painter's graphics.
	 */
	public void paint(Graphics g)
	{
		g.setColor(Color.blue);
		// The program name and version sit on the first line and the progress message on the line
		// below, 20 pixels further down.
		g.drawString(PsConfig.getProgram()+" v."+PsConfig.getVersion(), 20, 40 );
		g.drawString(m_drawString, 20, 60 );
	}

	/**
	 * Get applet parameter info.
	 * @return 			A 2-dimensional String array with all applet 
	 *					parameters given in the applet tag of the html
	 *                  source.
	 */
	public String[][] getParameterInfo()
	{	return m_parm;
	}

	/**
	 * Destroy viewer. Make sure all threads are stopped.
	 */
	 public void destroy()
	{
		// As in stop(), the init thread may not have created the viewer yet.
		if (m_viewer != null)
			m_viewer.destroy();
	}
	
	/**
	 * Change string for reaction of a paint() request.
	 * @param title 			actual drawn single title string.
	 */
	private void drawMessage(String title)
	{
		// Only stores the text; paint() shows it after repaint(). The message can come from the
		// init thread, and drawing is left to AWT.
		m_drawString = title;
		repaint();
	}

	/**
	 * Program start of this applet as stand-alone application.
	 * @param args 			Command line arguments given in quotes,
	 *						e.g. -p "Panel Viewer".
	 */
	static public void main(String[] args)
	{
		// Create applet.
		PaFractalImage fractal = new PaFractalImage();

		// Create frame.
		PsMainFrame frame = new PsMainFrame(fractal, args);
		frame.pack();
		// Set before init(), because init() passes m_frame to PsConfig.init and run() passes it to
		// the PvViewer constructor; otherwise both would receive null.
		fractal.m_frame = frame;

		// Initialize and start geometry viewer
		fractal.init();
		// Bounds are set after pack() so this fixed size and position replace the packed size.
		frame.setBounds(new Rectangle( 420, 5, 300, 300 ));
		frame.setVisible(true);
	}

	/**
	 * Get applet information.
	 * @return 			A String which describes applet information.
	 */
	public String getAppletInfo()
	{
		return
		"Name: "			+ this.getClass().getName()	+	"\r\n"	+
		"Author: "			+ "Alex Sample"				+	"\r\n"	+
		"Version: "			+ "1.00"					+	"\r\n"	+
		"Applet shows usage of texture"					+	"\r\n";
	}

	/**
	 * Initialize viewer: The viewer contains menu bar, control panel
	 * and geometry display for a 2D and 3D geometry with all controls.
	 */
	public void run()
	{
		// Show some information while waiting for applet to start.
		drawMessage("Loading display ...");
		
		// Create viewer.
		m_viewer = new PvViewer(this, m_frame );

		// The viewer exists at this point, so the project can be registered next and then selected
		// by the name it reports.
		drawMessage("Loading geometry ...");	
		
		// Add geometry.
		PjFractalImage pj = new PjFractalImage();
		m_viewer.addProject( pj );
		
		// Select default geometry.
		m_viewer.selectProject(pj.getName());

		// Display and update engine.
		this.setLayout(new BorderLayout());
		// The display is added only after the project is selected, so it first appears with the
		// default geometry already chosen.
		this.add("Center", m_viewer.getDisplay());
		this.validate();
		
		// Ready .. start the JavaView internal threads.
		startFromThread();
	}

	/**
	 * Initialization start.
	 * Called at the beginning of the applet.
	 */
	public void init()
	{
		// Show some information while waiting.
		drawMessage("Loading viewer ...");

		// Initialize viewer configuration
		PsConfig.init(this, null, m_frame );
		
		// Start own thread for initialization.
		Thread t = new Thread(this, "JavaView: inititialize applet");
		// The init thread runs at normal priority, so the display and geometry load alongside the
		// AWT event thread without starving it.
		t.setPriority(Thread.NORM_PRIORITY);
		t.start();
	}
}
