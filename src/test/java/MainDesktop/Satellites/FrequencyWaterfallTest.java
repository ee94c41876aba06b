package MainDesktop.Satellites;

import MainDesktop.FrequencyWaterfall.WaterfallInternalFrame;

import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The frequency waterfall: a tone of the received audio is drawn at its frequency.
 */
public class FrequencyWaterfallTest
{
    @Test
    public void theStrongestPixelOfAToneIsAtItsFrequency()
    {
        WaterfallInternalFrame waterfall = new WaterfallInternalFrame();
        waterfall.setFrequency(875, 2125);
        waterfall.setSampleRate(43750);
        float[] tone = new float[8192];
        for (int i = 0; i < tone.length; i++)
        {
            // The tone is 1500 Hz at the 43750 Hz sample rate set above, with half of full
            // amplitude.
            tone[i] = (float) (0.5 * Math.sin(2 * Math.PI * 1500 * i / 43750));
        }
        waterfall.putAudioSamples(tone);

        // The scale of 0..4 kHz is 20 pixels high, the newest line under it; 10 Hz a pixel.
        Component panel = waterfall.getContentPane().getComponent(0);
        // A component that was never laid out has zero size, and a zero-width BufferedImage cannot
        // be made, so the panel takes its preferred size first.
        panel.setSize(panel.getPreferredSize());
        BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(shot.getGraphics());
        int strongest = 0;
        for (int x = 0; x < shot.getWidth(); x++)
        {
            // Row 20 is the newest line, just under the 20-pixel scale. With a strict comparison,
            // the leftmost column wins a tie.
            if (brightness(shot.getRGB(x, 20)) > brightness(shot.getRGB(strongest, 20)))
            {
                strongest = x;
            }
        }
        // At 10 Hz a pixel, 1500 Hz falls on column 150.
        assertEquals(150, strongest);
    }

    private static int brightness(int rgb)
    {
        return (rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF);
    }
}
