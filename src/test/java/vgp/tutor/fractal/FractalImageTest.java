/*
 * Runs PjFractalImage inside a viewer, reads its texture image back and checks pixel colours at
 * chosen points of the complex plane. The tests cover zooming with markBox, reset through the info
 * panel's button, and recomputation after a change of the iteration limit or the coarseness.
 * select gives each test a fresh project and panel.
 */
package vgp.tutor.fractal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jv.viewer.PvViewer;

/**
 * Needs a screen, for instance xvfb-run.
 */
class FractalImageTest {

	private static final int BLACK = Color.black.getRGB();
	private PjFractalImage m_project;
	private PjFractalImage_IP m_panel;

	/**
	 * Joined as PaFractalImage.run joins them.
	 */
	@BeforeEach
	void select() {
		PvViewer viewer = new PvViewer(null, null);
		m_project = new PjFractalImage();
		viewer.addProject(m_project);
		viewer.selectProject(m_project.getName());
		// The cast requires the selected project's info panel to be a PjFractalImage_IP.
		m_panel = (PjFractalImage_IP)m_project.getInfoPanel();
	}

	private int[] pixels() {
		BufferedImage image = (BufferedImage)m_project.m_geom.getTextureImage();
		// The pixels come back row by row, so pixel (x,y) is at index y*SIZE+x.
		return image.getRGB(0, 0, PjFractalImage.SIZE, PjFractalImage.SIZE, null, 0, PjFractalImage.SIZE);
	}

	/** Colour of the pixel at the point c of the default region. */
	private int colour(double re, double im) {
		double[] r = PjFractalImage.DEF_REGION;
		BufferedImage image = (BufferedImage)m_project.m_geom.getTextureImage();
		// This mapping holds only for the default region. For example, c = -0.1+0.1i gives column
		// (2.15/3)*256 = 183 and row (1.4/3)*256 = 119.
		return image.getRGB((int)((re-r[0])/(r[2]-r[0])*PjFractalImage.SIZE),
							(int)((r[3]-im)/(r[3]-r[1])*PjFractalImage.SIZE));
	}

	private void reset() {
		m_panel.actionPerformed(new ActionEvent(m_panel.m_bReset, ActionEvent.ACTION_PERFORMED, "Reset"));
	}

	@Test
	void showZoomAndReset() {
		assertEquals("Info of Fractal Image", ((Label)m_panel.getComponent(0)).getText());
		assertEquals(BLACK, colour(-.1, .1));
		assertNotEquals(BLACK, colour(.5, 0.));
		int[] whole = pixels();

		m_project.markBox(.25, .25, .5, .5);
		// The box fractions are measured from the top left. With width and height 3, xMin 0.25
		// gives -2.25+0.75 = -1.5, and yMax 0.5 gives 1.5-1.5 = 0.
		assertArrayEquals(new double[] {-1.5, 0., -.75, .75}, m_project.m_region, 1.e-12);
		assertNotEquals(whole[0], pixels()[0]);

		m_project.m_maxNumIter.setValue(20.);
		reset();
		// Reset restores both the region and the iteration limit, so the image matches the first
		// one pixel for pixel.
		assertArrayEquals(whole, pixels());
		assertEquals(100., m_project.m_maxNumIter.getValue());
	}

	@Test
	void parameterChangeRecomputes() {
		m_project.m_maxNumIter.setValue(1.);
		m_project.update(m_project.m_maxNumIter);
		// After one iteration only |c| > 2 has escaped.
		assertEquals(BLACK, colour(.5, 0.));

		m_project.m_coarseness.setValue(8.);
		m_project.update(m_project.m_coarseness);
		int[] pixels = pixels();
		for (int i=0; i<pixels.length; i++) {
			int x = i%PjFractalImage.SIZE, y = i/PjFractalImage.SIZE;
			// With coarseness 8, every pixel equals the top-left pixel of its 8x8 block, and 256
			// divides evenly into such blocks.
			assertEquals(pixels[(y-y%8)*PjFractalImage.SIZE+x-x%8], pixels[i]);
		}
	}

	@Test
	void resetWithoutParentDoesNothing() {
		// A panel made directly has no project, so pressing reset must leave its label empty.
		m_panel = new PjFractalImage_IP();
		reset();
		assertEquals("", ((Label)m_panel.getComponent(0)).getText());
	}
}
