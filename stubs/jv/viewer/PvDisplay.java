// Stand-in for the outside geometry library, which no registry serves: called members only.
// A plain display, not a renderer: it paints the texture image of one geometry over its area.
package jv.viewer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jv.geom.PgElementSet;
import jv.project.PjProject;

/**
 * Display painting the texture image of a geometry over its whole area. A box dragged with
 * the mouse while 'm' is pressed is handed to the project.
 */
public class PvDisplay extends Canvas {
	/** Project told of marked boxes. */
	private PjProject m_project;
	/** Geometry shown. */
	private PgElementSet m_geometry;
	/** Corners of the box being dragged, null when no drag is going on. */
	private Point m_start, m_end;
	/** Whether 'm' was pressed during the current drag. */
	private boolean m_bMark;

	PvDisplay() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocus();
				m_start = m_end = e.getPoint();
				m_bMark = false;
			}
			public void mouseDragged(MouseEvent e) {
				m_end = e.getPoint();
				repaint();
			}
			public void mouseReleased(MouseEvent e) {
				if (m_bMark && m_start.x != m_end.x && m_start.y != m_end.y)
					m_project.markBox((double)Math.min(m_start.x, m_end.x)/getWidth(),
									  (double)Math.min(m_start.y, m_end.y)/getHeight(),
									  (double)Math.max(m_start.x, m_end.x)/getWidth(),
									  (double)Math.max(m_start.y, m_end.y)/getHeight());
				m_start = null;
				repaint();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyChar() == 'm' && m_start != null) m_bMark = true;
			}
		});
	}

	void setProject(PjProject project) {
		m_project = project;
	}

	/**
	 * Show this geometry instead of the one shown before.
	 */
	public void setGeometry(PgElementSet geometry) {
		m_geometry = geometry;
		repaint();
	}

	public void paint(Graphics g) {
		Image image = m_geometry == null ? null : m_geometry.getTextureImage();
		if (image != null)
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
		if (m_start != null) {
			g.setColor(m_bMark ? Color.white : Color.gray);
			g.drawRect(Math.min(m_start.x, m_end.x), Math.min(m_start.y, m_end.y),
					   Math.abs(m_end.x-m_start.x), Math.abs(m_end.y-m_start.y));
		}
	}
}
