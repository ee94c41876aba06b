/*
 * Builds an undecorated, fixed-size splash window: a black panel with the program name, a progress
 * bar, a one-line log and three icon-only buttons, centred on the screen once it is built. Other
 * code changes the view only through the public setters, which replace a label's text or the bar's
 * value, and setLogMessage always adds a "> " prefix. The constructor's order matters:
 * initComponents creates every component and calls pack(), applyStyle then styles the bar it
 * created, and the centring reads the size that pack() produced.
 */
package Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Megjeleníti az indítás állapotát mutató ablakot.
 */
public class ApplicationLoaderFrame extends JFrame 
{ 
    /************************************************************************/
    /*                           ADATTAGOK                                  */
    /************************************************************************/
    private JButton jButton1;
    /**
     * The three buttons serve only as borderless, unfocusable picture holders; this class attaches
     * no listener to any of them.
     */
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    /**
     * A JLabel despite its name, so each setLogMessage call replaces the text and only the latest
     * message is visible.
     */
    private JLabel logTextField;
    private JPanel mainBgPanel;
    private JLabel programNameTextField;
    private JProgressBar progressBar;
    private JLabel versionTextField;
    
    /************************************************************************/
    /*                        PUBLIKUS METÓDUSOK                            */
    /************************************************************************/
    /**
     * Konstruktor. A vizuális komponensek létrehozása és az ablak képernyő
     * közepére helyezése.
     */
    public ApplicationLoaderFrame() 
    {
        initComponents();
        // Must follow initComponents, because progressBar is null until initComponents creates it;
        // reversing the two calls throws a NullPointerException.
        applyStyle();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // The size was fixed by pack() at the end of initComponents. For example, a 400x300 window
        // on a 1920x1080 screen gives x = (1920-400)/2 = 760 and y = (1080-300)/2 = 390; integer
        // division drops any odd pixel.
        int w = getSize().width;
        int h = getSize().height;
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;

        setLocation(x, y);
    }
    
    /**
     * A program neve.
     * @param name a program neve.
     */
    public void setProgramName(String name)
    {
    	programNameTextField.setText(name);
    }

    /**
     * A program verziója (legutóbbi módosítás dátuma)
     * @param version a legutóbbi módosítás dátuma.
     */
    public void setProgramVersion(String version)
    {
    	versionTextField.setText(version);
    }
    
    /**
     * A folyamatjelző értékének beállítása.
     * @param progress A folyamatjelző új értéke.
     */
    public void setProgress(int progress)
    {
    	// JProgressBar's default model range is 0 to 100, the same range as the SwingWorker
    	// progress that ApplicationLoader forwards here; the value is stored even while the bar is
    	// in the indeterminate mode set in initComponents.
    	progressBar.setValue(progress);
    }
    
    /**
     * A folyamat lépései szöveges visszajelzése
     * @param msg Szöveges üzenet: kb. a betöltött komponens neve. 
     */
    public void setLogMessage(String msg)
    {
    	// The prefix matches the ">" placeholder set in initComponents; for example, "Application
    	// started." is shown as "> Application started.".
    	logTextField.setText("> " + msg);
    }

    /*********************************************************************
     *                       PRIVÁT METÓDUSOK                            *
     *********************************************************************/

    /**
     * A folyamatjelző háttérszínének beállítása.
     */
    private void applyStyle()
    {
        progressBar.setBackground(new Color(51, 153, 255));
    }
    
    /**
     * Vizuális komponensek létrehozása (konstruktor)
     */
    private void initComponents() {

        // Every component is created before any is configured or placed in the layouts below, so
        // the layout code can refer to all of them.
        mainBgPanel = new JPanel();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        versionTextField = new JLabel();
        programNameTextField = new JLabel();
        logTextField = new JLabel();
        progressBar = new JProgressBar();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // Closing the window from outside does nothing; it only disappears when ApplicationLoader
        // calls setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // setUndecorated is only allowed while the frame is not displayable, so it has to run
        // before pack() at the end of this method.
        setUndecorated(true);

        mainBgPanel.setBackground(new Color(0, 0, 0));
        mainBgPanel.setBorder(BorderFactory.createEtchedBorder());
        // Minimum, maximum and preferred sizes are all 400x300, and the outer layout uses the
        // panel's preferred size, so the window keeps this size.
        mainBgPanel.setMaximumSize(new Dimension(400, 300));
        mainBgPanel.setMinimumSize(new Dimension(400, 300));
        mainBgPanel.setPreferredSize(new Dimension(400, 300));

        // getResource returns null when the image is not on the classpath, and building an
        // ImageIcon from a null URL throws, so construction fails if the image is missing.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Images/loader_earth.png"))); // NOI18N
        // These settings make the button act as a plain picture: no border, no filled background,
        // no focus and no rollover effect.
        jButton1.setBorderPainted(false);
        jButton1.setContentAreaFilled(false);
        jButton1.setDoubleBuffered(true);
        jButton1.setFocusPainted(false);
        jButton1.setFocusable(false);
        jButton1.setRequestFocusEnabled(false);
        jButton1.setRolloverEnabled(false);
        jButton1.setVerifyInputWhenFocusTarget(false);

        // Style 1 is Font.BOLD, at 11 points.
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Version:");

        // Placeholder text that setProgramVersion replaces.
        versionTextField.setForeground(new Color(204, 204, 204));
        versionTextField.setText("2011. 10. 18.");

        programNameTextField.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        programNameTextField.setForeground(new Color(255, 255, 255));
        // Placeholder text that setProgramName replaces.
        programNameTextField.setText("Program name");

        logTextField.setForeground(new Color(204, 204, 204));
        logTextField.setText(">");

        // In indeterminate mode the bar shows an animation instead of the stored value.
        progressBar.setIndeterminate(true);

        // Same picture-only setup as jButton1, with a 21x18 slot in the layout.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/flag_hu.png"))); // NOI18N
        jButton2.setBorderPainted(false);
        jButton2.setContentAreaFilled(false);
        jButton2.setDefaultCapable(false);
        jButton2.setDoubleBuffered(true);
        jButton2.setFocusPainted(false);
        jButton2.setFocusable(false);

        // Same picture-only setup, with a 125x43 slot under the log line.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Images/masat-1_logo_small.png"))); // NOI18N
        jButton3.setBorderPainted(false);
        jButton3.setContentAreaFilled(false);
        jButton3.setDefaultCapable(false);
        jButton3.setDoubleBuffered(true);
        jButton3.setFocusPainted(false);
        jButton3.setFocusable(false);

        GroupLayout mainBgPanelLayout = new GroupLayout(mainBgPanel);
        mainBgPanel.setLayout(mainBgPanelLayout);
        // Horizontally, the progress bar and the log label stretch, from 385 and 358 pixels, with
        // a fixed 39-pixel gap after the log. In the bottom row, jButton2 and the version pair sit
        // on the left, and jButton1 (253 wide) is pushed right by a gap that can grow to
        // Short.MAX_VALUE.
        mainBgPanelLayout.setHorizontalGroup(
            mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(mainBgPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(mainBgPanelLayout.createSequentialGroup()
                            .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap())
                        .addGroup(mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, mainBgPanelLayout.createSequentialGroup()
                                .addGroup(mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(mainBgPanelLayout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(versionTextField))
                                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainBgPanelLayout.createSequentialGroup()
                                .addComponent(programNameTextField)
                                .addContainerGap(300, Short.MAX_VALUE))
                            .addGroup(Alignment.TRAILING, mainBgPanelLayout.createSequentialGroup()
                                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                                .addContainerGap())
                            .addGroup(Alignment.TRAILING, mainBgPanelLayout.createSequentialGroup()
                                .addComponent(logTextField, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
                                .addGap(39, 39, 39)))))
        );
        // From top to bottom: name, bar, log, jButton3, then a bottom row in which jButton1 (176
        // high) and the jButton2/version column align on their bottom edges, with the "Version:"
        // label and its value on a shared baseline.
        mainBgPanelLayout.setVerticalGroup(
            mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(mainBgPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(programNameTextField)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(logTextField)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(mainBgPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jButton1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.TRAILING, mainBgPanelLayout.createSequentialGroup()
                            .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(mainBgPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(versionTextField))
                            .addContainerGap()))) 
        );

        // The content pane holds only mainBgPanel at its preferred size in both directions, so the
        // frame's content is the 400x300 panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(mainBgPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(mainBgPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the frame from the preferred sizes above and makes it displayable; the
        // constructor's centring depends on this size.
        pack();
    }
    
    
}
