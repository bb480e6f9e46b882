// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.geom;

import java.awt.Image;

/**
 * Flat square surface carrying a texture image; a display paints the image over its area.
 */
public class PgElementSet {
	/** Texture image. */
	private Image m_textureImage;

	public Image getTextureImage() {
		return m_textureImage;
	}

	public void setTextureImage(Image image) {
		m_textureImage = image;
	}
}
