package vgp.tutor.fractal;

import java.awt.Color;
import java.awt.image.BufferedImage;

import jv.geom.PgElementSet;
import jv.number.PuDouble;
import jv.project.PjProject;

/**
 * Project showing the Mandelbrot set as texture image of a flat square. Marking a box in the
 * display zooms into that part of the image.
 * @see vgp.tutor.fractal.PjFractalImage_IP
 */
public class PjFractalImage extends PjProject {

	/** Width and height of the image in pixels. */
	protected static final int SIZE = 256;
	/** Default region, the whole set: minimal real and imaginary part, maximal real and imaginary part. */
	protected static final double[] DEF_REGION = {-2.25, -1.5, .75, 1.5};
	/** Maximal number of iterations. */
	protected PuDouble m_maxNumIter;
	/** Edge in pixels of the blocks that share one computed colour. */
	protected PuDouble m_coarseness;
	/** Region of the complex plane shown, in the order of DEF_REGION. */
	protected double[] m_region;
	/** Flat square carrying the image as texture. */
	protected PgElementSet m_geom = new PgElementSet();

	public PjFractalImage() {
		setName("Fractal Image");
		m_maxNumIter = new PuDouble("Maximal iterations", this);
		m_coarseness = new PuDouble("Coarseness", this);
		// Only for this exact class, so a subclass's init does not run before its fields are set.
		if (getClass() == PjFractalImage.class) init();
	}

	/**
	 * Reset the region and both parameters to their defaults.
	 */
	public void init() {
		// This is a copy, so changing the entries of m_region cannot alter DEF_REGION.
		m_region = DEF_REGION.clone();
		m_maxNumIter.setDefBounds(1., 500., 1., 10.);
		m_maxNumIter.setDefValue(100.);
		m_maxNumIter.init();
		m_coarseness.setDefBounds(1., 32., 1., 4.);
		m_coarseness.setDefValue(1.);
		m_coarseness.init();
	}

	/**
	 * Compute the image and show it in the display.
	 */
	public void start() {
		computeImage();
		getDisplay().setGeometry(m_geom);
	}

	/**
	 * Recompute the image when a parameter has changed.
	 */
	public boolean update(Object event) {
		if (event == m_maxNumIter || event == m_coarseness) {
			computeImage();
			getDisplay().repaint();
			return true;
		}
		return super.update(event);
	}

	/**
	 * Zoom into the marked part of the region shown.
	 */
	public void markBox(double xMin, double yMin, double xMax, double yMax) {
		double width = m_region[2]-m_region[0];
		double height = m_region[3]-m_region[1];
		// The box is in fractions 0..1 of the region shown, with y from the top. Example: the
		// default region is 3 by 3, so (.25, .25, .5, .5) gives {-1.5, 0, -.75, .75}.
		m_region = new double[] {m_region[0]+xMin*width, m_region[3]-yMax*height,
								 m_region[0]+xMax*width, m_region[3]-yMin*height};
		computeImage();
		getDisplay().repaint();
	}

	/**
	 * Iterate z -> z^2+c from z = 0 at the first pixel of each block: blocks whose c does not
	 * escape |z| <= 2 within the maximal number of iterations are black, the others get a
	 * colour of their escape count.
	 */
	protected void computeImage() {
		BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
		int maxNumIter = (int)m_maxNumIter.getValue();
		// A block of 8 computes 32 by 32 points and fills 8 by 8 pixels with each.
		int block = (int)m_coarseness.getValue();
		for (int y=0; y<SIZE; y+=block) {
			// Row 0 is the largest imaginary part. The .5 samples the pixel centre, and a pixel is
			// 3/256 high in the default region.
			double im = m_region[3]-(y+.5)*(m_region[3]-m_region[1])/SIZE;
			for (int x=0; x<SIZE; x+=block) {
				double re = m_region[0]+(x+.5)*(m_region[2]-m_region[0])/SIZE;
				double zr = 0., zi = 0.;
				int iter = 0;
				// The loop ends at the maximal count or once |z|^2 > 4.
				while (iter < maxNumIter && zr*zr+zi*zi <= 4.) {
					double temp = zr*zr-zi*zi+re;
					zi = 2.*zr*zi+im;
					zr = temp;
					iter++;
				}
				// Black is decided by the final z, not by the count, so a point escaping in the
				// last iteration is coloured. HSBtoRGB uses only the fractional part of the hue,
				// so colours repeat every 32 iterations.
				int rgb = zr*zr+zi*zi <= 4. ? Color.black.getRGB() : Color.HSBtoRGB(iter/32.f, 1.f, 1.f);
				// Math.min clips the last block when block does not divide 256; with a block of 3,
				// the last block is 1 pixel wide.
				for (int j=y; j<Math.min(y+block, SIZE); j++)
					for (int i=x; i<Math.min(x+block, SIZE); i++)
						image.setRGB(i, j, rgb);
			}
		}
		m_geom.setTextureImage(image);
	}
}
