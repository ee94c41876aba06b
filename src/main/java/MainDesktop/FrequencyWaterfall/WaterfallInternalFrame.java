package MainDesktop.FrequencyWaterfall;

import Application.LoadableComponentInterface;
import Application.Options;

import MainDesktop.Satellites.AudioObserverInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JPanel;

/**
 * Scrolling spectrogram (0..4 kHz) of the received audio, newest line on top,
 * with the two tones of the modem marked on the frequency scale above it.
 */
public class WaterfallInternalFrame extends javax.swing.JInternalFrame
        implements LoadableComponentInterface, AudioObserverInterface {

    private final String waterfallBoundsOption = "waterfall.bounds";
    /**
     * At the default 43750 Hz a bin is about 10.7 Hz wide, and a new line comes every 4096
     * samples, about 94 ms.
     */
    private static final int fftSize = 4096;
    private static final float maxFrequency = 4000;
    private static final int x_size = 400;
    private static final int y_size = 200;
    private static final int scaleHeight = 20;
    /** Shown level range below a full scale sine, dB. */
    private static final float dynamicRange = 60;

    private final FFT fft = new FFT(fftSize);
    private final float[] window = new float[fftSize];
    private final float[] samples = new float[fftSize];
    private int sampleIndex = 0;
    private int sampleRate = 43750;
    private int lowFrequency;
    private int highFrequency;
    private final BufferedImage image = new BufferedImage(x_size, y_size, BufferedImage.TYPE_INT_RGB);

    /** Creates new form WaterfallInternalFrame */
    public WaterfallInternalFrame() {
        for (int i = 0; i < fftSize; i++) {
            // Hann window. Its mean is 0.5, which halves a sine's peak bin.
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / fftSize));
        }
        initComponents();
    }

    /**
     * Sets the two tones to be marked, in Hz.
     */
    public void setFrequency(int low, int high) {
        lowFrequency = low;
        highFrequency = high;
        panel.repaint();
    }

    @Override
    public synchronized void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        // A partly filled block is dropped, so no line mixes samples taken at two rates.
        sampleIndex = 0;
    }

    /**
     * Collects the samples (from the receiving thread) and draws a new line
     * of the spectrogram from each fftSize of them.
     */
    @Override
    public synchronized void putAudioSamples(float[] inputSamples) {
        int inputSampleIndex = 0;
        while (inputSampleIndex < inputSamples.length) {
            // Copies no further than the end of the current block. A long input yields several
            // lines, and the remainder is kept for the next call.
            int length = Math.min(inputSamples.length - inputSampleIndex, fftSize - sampleIndex);
            System.arraycopy(inputSamples, inputSampleIndex, samples, sampleIndex, length);
            inputSampleIndex += length;
            sampleIndex += length;
            if (sampleIndex == fftSize) {
                for (int i = 0; i < fftSize; i++) {
                    // Windowed in place. This is safe because the block is refilled from index 0
                    // afterwards.
                    samples[i] *= window[i];
                }
                // Runs while holding this object's lock and then the image lock. Painting takes
                // only the image lock, so the two cannot wait on each other.
                addLine(fft.fft3(samples));
                sampleIndex = 0;
            }
        }
    }

    /**
     * Scrolls the image down and draws the spectrum as its top line; a pixel
     * shows the strongest bin of its frequency range.
     */
    private void addLine(float[] magnitude) {
        synchronized (image) {
            Graphics g = image.getGraphics();
            // Rows 0 to y_size-2 move down one, and the bottom row is dropped.
            g.copyArea(0, 0, x_size, y_size - 1, 0, 1);
            g.dispose();
            for (int x = 0; x < x_size; x++) {
                int bin = binOfPixel(x);
                float max = magnitude[bin];
                // A pixel covers the bins from its own up to the next pixel's. When both map to
                // the same bin, only that bin is used.
                for (int b = bin + 1; b < binOfPixel(x + 1); b++) {
                    max = Math.max(max, magnitude[b]);
                }
                // A full scale sine gives fftSize / 4 through the Hann window.
                float level = 1 + (float) (20 * Math.log10(max / (fftSize / 4))) / dynamicRange;
                // Level 1 (full scale) gives white and 0 (60 dB lower) gives black. Red ramps
                // first, then green, then blue. For example, -30 dB gives level 0.5, which is
                // orange (1, 0.5, 0).
                image.setRGB(x, 0, new Color(clamp(3 * level), clamp(3 * level - 1), clamp(3 * level - 2)).getRGB());
            }
        }
        panel.repaint();
    }

    private int binOfPixel(int x) {
        // 10 Hz per pixel. At 43750 Hz, x = 100 is 1000 Hz, bin 1000·4096/43750 ≈ 94. The cap
        // keeps low sample rates inside the spectrum.
        return Math.min(fftSize / 2 - 1, Math.round(x * maxFrequency / x_size * fftSize / sampleRate));
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }

    /**
     * The frequency scale with the tone marks and the spectrogram below it.
     */
    private class WaterfallPanel extends JPanel {
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, x_size, scaleHeight);
            g.setColor(Color.WHITE);
            for (int f = 0; f < maxFrequency; f += 500) {
                // A tick every 500 Hz, long and labelled every 1 kHz. 4000 Hz itself is not drawn.
                int x = Math.round(f * x_size / maxFrequency);
                g.drawLine(x, scaleHeight - (f % 1000 == 0 ? 6 : 3), x, scaleHeight);
                if (f % 1000 == 0) {
                    g.drawString(f / 1000 + "k", x + 2, scaleHeight - 8);
                }
            }
            g.setColor(Color.RED);
            for (int f : new int[] {lowFrequency, highFrequency}) {
                int x = Math.round(f * x_size / maxFrequency);
                g.drawLine(x, 0, x, scaleHeight);
            }
            // Holding the image lock keeps a half-scrolled image from being drawn.
            synchronized (image) {
                g.drawImage(image, 0, scaleHeight, null);
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panel = new WaterfallPanel();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setTitle("Frequency waterfall");
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });

        panel.setPreferredSize(new java.awt.Dimension(x_size, y_size + scaleHeight));
        getContentPane().add(panel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        // Saved on every move and restored by initialize.
        Options.setBoundsOption(waterfallBoundsOption, this.getBounds());
    }//GEN-LAST:event_formComponentMoved

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private WaterfallPanel panel;
    // End of variables declaration//GEN-END:variables

    @Override
    public String getLoadingComponentsName() {
        return "Frequency waterfall created.";
    }

    @Override
    public List<LoadableComponentInterface> initialize() {
        Rectangle bounds = Options.getBoundsOption(waterfallBoundsOption);
        if (bounds != null) {
            setBounds(bounds);
        } else {
            // Used only when no bounds have been saved.
            setLocation(270, 540);
        }
        return null;
    }

    @Override
    public void shutdown() {
    }
}
