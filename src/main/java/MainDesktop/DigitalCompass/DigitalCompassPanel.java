package MainDesktop.DigitalCompass;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Shows the image of the antenna pointing guide.
 */
public class DigitalCompassPanel extends JPanel {
    /**
     * Volatile so that an image set from another thread is seen by the painting thread.
     */
    private volatile BufferedImage image;

    /**
     * Sets the image to show; drawn at the next repaint.
     */
    public void setImage(BufferedImage image) {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Read once, so a concurrent setImage cannot change it between the null check and the
        // draw.
        BufferedImage img = image;
        if (img != null) {
            g.drawImage(img, 0, 0, null);
        }
    }
}
