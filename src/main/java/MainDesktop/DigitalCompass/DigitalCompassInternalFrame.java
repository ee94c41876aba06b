/*
 * Shows an antenna pointing guide: every 100 ms a background task draws into a 400x200 image, then
 * hands it to the panel and repaints. initialize restores the saved frame bounds, creates the
 * image and then starts the timer, and shutdown cancels it. Each tick reads accelerometer,
 * magnetometer, target azimuth/elevation, RSSI and version from DataChannel. It works out the
 * current heading and tilt, and draws a signal bar plus either an "on target" icon or an arrow
 * toward the target. Per-axis magnetometer minimum and maximum are kept in Options, so the
 * calibration carries over between runs.
 */
package MainDesktop.DigitalCompass;

import Application.LoadableComponentInterface;
import Application.Options;

import DataChannel.DataChannel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class DigitalCompassInternalFrame extends JInternalFrame implements LoadableComponentInterface {
    /**
     * Option keys: the bounds key is written on every frame move and read in initialize, and the
     * two vector keys hold the per-axis magnetometer calibration.
     */
    private final String digitalCompassBoundsOption = "digitalcompass.bounds";
    private final String digitalCompassMagnetoMinCompensation = "digitalcompass.m_min";
    private final String digitalCompassMagnetoMaxCompensation = "digitalcompass.m_max";
    /**
     * Size of the drawing image; the frame is made 50 px larger in each direction so the panel has
     * a margin.
     */
    private static final int x_size = 400;
    private static final int y_size = 200;
    private BufferedImage image;
    private Timer timer;

    /**
     * The fixed sizes set here replace the 250x250 sizes from initComponents; the panel offset
     * works out to (450-400)/2 = 25 and (250-200)/2 = 25.
     */
    public DigitalCompassInternalFrame() {
        initComponents();
        Dimension size = new Dimension(x_size + 50, y_size + 50);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
        setSize(size);
        Dimension panelSize = new Dimension(x_size, y_size);
        panel.setPreferredSize(panelSize);
        panel.setMaximumSize(panelSize);
        panel.setMinimumSize(panelSize);
        panel.setSize(panelSize);
        panel.setBounds((int)(size.getWidth() - panelSize.getWidth()) / 2,
                        (int)(size.getHeight() - panelSize.getHeight()) / 2, x_size, y_size);
    }

    /**
     * Timer task whose Vector fields are reused as scratch space on every tick, so calibration and
     * extreme samples persist between runs.
     */
    private class ContentUpdater extends TimerTask {
        private Vector a = new Vector();
        private Vector aneg = new Vector();
        private Vector m = new Vector();
        private Vector E = new Vector();
        private Vector N = new Vector();
        /**
         * Fixed reference axis in the sensor frame; its part perpendicular to gravity gives the
         * heading, and its angle to gravity gives the elevation.
         */
        private Vector from = new Vector(1.0, 0.0, 0.0);
        private Vector fromtmp = new Vector();
        private Vector from2 = new Vector();
        private Vector m_max = new Vector(0.0, 0.0, 0.0);
        private Vector m_min = new Vector(0.0, 0.0, 0.0);
        private Vector aa = new Vector();
        private Vector bb = new Vector();
        private Vector cc = new Vector();
        private Vector dd = new Vector();
        /**
         * Six extreme magnetometer samples, in the order min X, max X, min Y, max Y, min Z, max Z,
         * once all six slots are filled.
         */
        private int m_comp_count = 0;
        private Vector[] m_comp = new Vector[6];
        /**
         * Half-angle between each arrowhead barb and the shaft.
         */
        private double phi = Math.toRadians(40);

        /**
         * Stored calibration replaces the zero vectors only when the option exists.
         */
        public ContentUpdater() {
            Vector min = Options.getVectorOption(digitalCompassMagnetoMinCompensation);
            if (min != null)
                m_min = min;
            Vector max = Options.getVectorOption(digitalCompassMagnetoMaxCompensation);
            if (max != null)
                m_max = max;
            for (int i=0; i<6; i++)
                m_comp[i] = new Vector();
        }

        /**
         * theta is the direction from tail to tip, and one barb of length barb is drawn back from
         * the tip at theta+phi, then one at theta-phi; for a tip straight right of the tail, the
         * barbs end barb*cos40 left of the tip and barb*sin40 above and below it.
         */
        private void drawArrowHead(Graphics2D g2, Point tip, Point tail, Color color, int barb) {
            g2.setPaint(color);
            double dy = tip.y - tail.y;
            double dx = tip.x - tail.x;
            double theta = Math.atan2(dy, dx);
            double x, y, rho = theta + phi;
            for (int j = 0; j < 2; j++)
            {
                x = tip.x -  barb * Math.cos(rho);
                y = tip.y -  barb * Math.sin(rho);
                g2.draw(new Line2D.Double(tip.x, tip.y, x, y));
                rho = theta - phi;
            }
        }

        /**
         * Maps value/max_value (capped at 1) onto blue, cyan, green, yellow and red in four bands;
         * for value 60 of 100, x=0.6 gives r=(0.1*4*255)=102, g=255, b=0.
         */
        private Color getColor(double value, double max_value) {
            if (value > max_value)
                value = max_value;
            double x = value/max_value;
            int r, g, b;
            if (x > 0.75) {
                r = 255;
                g = (int)((1.0 - x)*4.0*255);
                b = 0;
            } else if (x > 0.50) {
                r = (int)((x - 0.5)*4.0*255);
                g = 255;
                b = 0;
            } else if (x > 0.25) {
                r = 0;
                g = 255;
                b = (int)((0.5 - x)*4.0*255);
            } else {
                r = 0;
                g = (int)(x*4.0*255);
                b = 255;
            }
            return new Color(r, g, b);
        }

        /**
         * 2x2 determinant of [[a, b], [c, d]].
         */
        private double det2(double a, double b, double c, double d) {
            return a*d-c*b;
        }

        /**
         * Cofactor expansion giving the scalar triple product a·(b×c), i.e. the 3x3 determinant
         * with a, b, c as rows or columns.
         */
        private double det3(Vector a, Vector b, Vector c) {
            return a.getX()*det2(b.getY(), c.getY(), b.getZ(), c.getZ()) -
                   a.getY()*det2(b.getX(), c.getX(), b.getZ(), c.getZ()) +
                   a.getZ()*det2(b.getX(), c.getX(), b.getY(), c.getY());
        }

        /**
         * The first six samples fill the slots in arrival order without regard to axis, and later
         * samples replace a slot only when more extreme on its axis. With all six present,
         * Cramer's rule solves 2(p1-p0)·r = |p0|²-|p1|², and likewise for pairs 2,3 and 4,5. That
         * gives r as the negated point equidistant from each pair. The zero vector is returned
         * before six samples exist, or when the determinant is not above 0.01.
         */
        private Vector calculateCompensation(Vector mag) {
            if (m_comp_count < 6) {
                m_comp[m_comp_count].setVector(mag);
                m_comp_count += 1;
            } else {
                if (mag.getX() < m_comp[0].getX())
                    m_comp[0].setVector(mag);
                if (mag.getX() > m_comp[1].getX())
                    m_comp[1].setVector(mag);
                if (mag.getY() < m_comp[2].getY())
                    m_comp[2].setVector(mag);
                if (mag.getY() > m_comp[3].getY())
                    m_comp[3].setVector(mag);
                if (mag.getZ() < m_comp[4].getZ())
                    m_comp[4].setVector(mag);
                if (mag.getZ() > m_comp[5].getZ())
                    m_comp[5].setVector(mag);
            }
            Vector res = new Vector();
            if (m_comp_count == 6) {
                aa.setX(2*(m_comp[1].getX()-m_comp[0].getX()));
                aa.setY(2*(m_comp[3].getX()-m_comp[2].getX()));
                aa.setZ(2*(m_comp[5].getX()-m_comp[4].getX()));
                bb.setX(2*(m_comp[1].getY()-m_comp[0].getY()));
                bb.setY(2*(m_comp[3].getY()-m_comp[2].getY()));
                bb.setZ(2*(m_comp[5].getY()-m_comp[4].getY()));
                cc.setX(2*(m_comp[1].getZ()-m_comp[0].getZ()));
                cc.setY(2*(m_comp[3].getZ()-m_comp[2].getZ()));
                cc.setZ(2*(m_comp[5].getZ()-m_comp[4].getZ()));
                dd.setX(Vector.dot(m_comp[0], m_comp[0])-Vector.dot(m_comp[1], m_comp[1]));
                dd.setY(Vector.dot(m_comp[2], m_comp[2])-Vector.dot(m_comp[3], m_comp[3]));
                dd.setZ(Vector.dot(m_comp[4], m_comp[4])-Vector.dot(m_comp[5], m_comp[5]));
                double delta = det3(aa, bb, cc);
                if (delta > 0.01) {
                    res.setX(det3(dd, bb, cc)/delta);
                    res.setY(det3(aa, dd, cc)/delta);
                    res.setZ(det3(aa, bb, dd)/delta);
                }
            }
            return res;
        }

        @Override
        public void run() {
            // These locals shadow the aa field used by calculateCompensation.
            Vector aa = DataChannel.getVectorDataChannel(DataChannel.Accelerometer);
            Vector mm = DataChannel.getVectorDataChannel(DataChannel.Magnetometer);
            double azimuthTarget = DataChannel.getDoubleDataChannel(DataChannel.Azimuth);
            double elevationTarget = DataChannel.getDoubleDataChannel(DataChannel.Elevation);
            double rssi = DataChannel.getDoubleDataChannel(DataChannel.RSSI);

            // The image is cleared to opaque black each tick, so missing inputs leave a blank
            // panel.
            Graphics2D g = (Graphics2D)image.getGraphics();
            g.setColor(new Color(0, 0, 0, 255));
            g.fillRect(0, 0, x_size, y_size);
            // A target azimuth or elevation of exactly 0.0 counts as no target, and nothing but
            // the background is drawn.
            if ((aa != null) && (mm != null) && (azimuthTarget != 0.0) && (elevationTarget != 0.0))
            {
                a.setVector(aa);
                m.setVector(mm);
                // magneto compensation
                if (m_min.setMin(m))
                    Options.setVectorOption(digitalCompassMagnetoMinCompensation, m_min);
                if (m_max.setMax(m))
                    Options.setVectorOption(digitalCompassMagnetoMaxCompensation, m_max);
                // scale each axis into the range -1..1
                m.setX((m.getX()-m_min.getX())/(m_max.getX()-m_min.getX())*2.0 - 1.0);
                // Example: raw 30 with min -50 and max 50 gives (80/100)*2-1 = 0.6.
                m.setY((m.getY()-m_min.getY())/(m_max.getY()-m_min.getY())*2.0 - 1.0);
                m.setZ((m.getZ()-m_min.getZ())/(m_max.getZ()-m_min.getZ())*2.0 - 1.0);
                // a becomes the unit gravity direction, and aneg points the opposite way.
                a.normalize();
                aneg.setVector(-1.0 * a.getX(), -1.0 * a.getY(), -1.0 * a.getZ());
                // E, at right angles to both field and gravity, serves as east, and N = a×E
                // completes the horizontal frame; from2 = (from×a)×(-a) = from - a(a·from), the
                // horizontal part of the reference axis.
                Vector.cross(m, a, E);
                E.normalize();
                Vector.cross(a, E, N);
                Vector.cross(from, a, fromtmp);
                Vector.cross(fromtmp, aneg, from2);

                // Heading in degrees measured from N toward E, shifted from (-180, 180] into [0,
                // 360).
                double azimuth = Math.atan2(Vector.dot(E, from2), Vector.dot(N, from2)) * 180 / Math.PI;
                if (azimuth < 0)
                    azimuth += 360;
                // 90 minus the angle between the reference axis and gravity: parallel gives 90,
                // perpendicular gives 0.
                double elevation = -1.0 * Math.acos(Vector.dot(from, a)) * 180 / Math.PI + 90;

                // The difference is wrapped into [-180, 180): target 10 and heading 350 give
                // round(-340) = -340, floorMod(-160, 360) = 200, and 200-180 = 20.
                long azimuthDifference = Math.round(azimuthTarget - azimuth);
                azimuthDifference = Math.floorMod(azimuthDifference + 180, 360L) - 180;
                if (Math.abs(azimuthDifference) > 180)
                    azimuthDifference = azimuthDifference / Math.abs(azimuthDifference) * 180;
                // Current minus target, capped at ±90; 120 becomes 120/120*90 = 90.
                long elevationDifference = Math.round(elevation - elevationTarget);
                if (Math.abs(elevationDifference) > 90)
                    elevationDifference = elevationDifference / Math.abs(elevationDifference) * 90;

                // draw receiving quality
                g.setPaint(new GradientPaint(0.0f, y_size, new Color(255, 0, 0), 0.0f, 0.0f, new Color(0, 255, 0)));
                // Bar height is rssi*200/256, so rssi 128 puts its top at y=100; the rectangle
                // runs past the right edge and is clipped.
                g.fill(new Rectangle2D.Double(370, y_size - (int)(rssi*y_size/256.0), x_size, y_size));
                g.setColor(Color.white);
                // Linear RSSI-to-dBm conversion; rssi 128 gives 60.31-138.16 and prints "-77.8
                // dBm".
                g.drawString(String.format("%.1f dBm", 0.4712*rssi - 138.16), 290, 190);
                String version = DataChannel.getStringDataChannel(DataChannel.Version);
                if (version != null)
                    g.drawString(String.format("Masat USB receiver firmware %s", version), 10, 190);

                // draw pointing icon
                int x_orig = x_size/2;
                // The icon is centered at (200, 100); one screen pixel stands for one degree of
                // difference.
                int y_orig = y_size/2;
                double degree45 = 1.0/Math.sqrt(2.0);
                int good_limit = 10;
                int circle_size = 30;
                int logo = 20;
                // Combined angular error; under 10 degrees draws a green ring with a
                // circular-arrow logo, otherwise an arrow toward the target.
                double diff = Math.hypot(azimuthDifference, elevationDifference);
                if (diff < good_limit) {
                    g.setColor(new Color(50, 200, 50));
                    g.drawOval(x_orig-circle_size, y_orig-circle_size, circle_size*2, circle_size*2);
                    Color colorLogo = new Color(250, 250, 250);
                    g.setColor(colorLogo);
                    g.setStroke(new BasicStroke(3.0f));
                    // The arc starts at 135 degrees and spans 270, so its ends sit at the
                    // 45-degree points that the arrowheads use (degree45 is cos 45).
                    g.drawArc(x_orig-logo, y_orig-logo, 2*logo, 2*logo, 135, 270);
                    drawArrowHead(g, new Point(x_orig+(int)(logo*degree45), y_orig-(int)(logo*degree45)), new Point(x_orig+(int)(logo*1.22), y_orig), colorLogo, 8);
                    drawArrowHead(g, new Point(x_orig-(int)(logo*degree45), y_orig-(int)(logo*degree45)), new Point(x_orig-(int)(logo*1.22), y_orig), colorLogo, 8);
                } else {
                    // Color runs from blue toward red as the error approaches 100 degrees.
                    // Positive elevation difference points down on screen because image y grows
                    // downward.
                    Color c = getColor(diff, 100.0);
                    g.setColor(c);
                    g.setStroke(new BasicStroke(5.0f));
                    // Equal to diff, so it is at least 10 here and the divisions are safe.
                    double length = Math.sqrt(azimuthDifference*azimuthDifference+elevationDifference*elevationDifference);
                    double ratiox = azimuthDifference / length;
                    double ratioy = elevationDifference / length;
                    // The shaft is pulled back 4 px along its direction so it ends under the
                    // arrowhead; for (30, 40), ratios 0.6 and 0.8 end it at (228, 137) while the
                    // tip is at (230, 140).
                    g.drawLine(x_orig, y_orig, (int)(x_orig+Math.round(azimuthDifference) - Math.round(ratiox*4)), (int)(y_orig+Math.round(elevationDifference) - Math.round(ratioy*4)));
                    g.setStroke(new BasicStroke(3.0f));
                    drawArrowHead(g, new Point(x_orig+Math.round(azimuthDifference), y_orig+Math.round(elevationDifference)), new Point(x_orig, y_orig), c, 15);
                }
            }
            // The same image object is handed over on every tick.
            panel.setImage(image);
            panel.repaint();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builder-generated layout; its 250x250 sizes and panel placement at (20, 10) are then
        // overridden by the constructor.
        panel = new DigitalCompassPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Antenna pointing guide");
        setToolTipText("Move the antenna to the direction of the arrow!");
        setMaximumSize(new Dimension(250, 250));
        setMinimumSize(new Dimension(250, 250));
        setName(""); // NOI18N
        setPreferredSize(new Dimension(250, 250));
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 200, Short.MAX_VALUE)
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, y_size, Short.MAX_VALUE)
        );

        getContentPane().add(panel, new AbsoluteConstraints(20, 10, -1, -1));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saving bounds on each move lets initialize reopen the frame where it was left.
     */
    private void formComponentMoved(ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        Options.setBoundsOption(digitalCompassBoundsOption, this.getBounds());
    }//GEN-LAST:event_formComponentMoved

    // Variables declaration//GEN-BEGIN:variables
    private DigitalCompassPanel panel;
    // End of variables declaration//GEN-END:variables

    @Override
    public String getLoadingComponentsName() {
        return "DigitalCompass";
    }

    @Override
    public List<LoadableComponentInterface> initialize() {
        // Falls back to location (270, 540) when no bounds were saved.
        Rectangle bounds = Options.getBoundsOption(digitalCompassBoundsOption);
        if (bounds != null)
            setBounds(bounds);
        else
            setLocation(270, 540);
        // The image is created before the timer starts, so run always has an image to draw into.
        image = new BufferedImage(x_size, y_size, BufferedImage.TYPE_INT_ARGB);
        timer = new Timer();
        // First run after 1000 ms, then every 100 ms, on the java.util.Timer's own background
        // thread.
        timer.schedule(new ContentUpdater(), 1000, 100);
        List<LoadableComponentInterface> components = new LinkedList<LoadableComponentInterface>();
        return components;
    }

    @Override
    public void shutdown() {
        // timer is null when initialize never ran; cancel stops all later runs.
        if (timer != null)
            timer.cancel();
    }
}
