/*
 * Plays a WAV file chosen by the user into a satellite decoder, as if the samples came from the
 * sound card. initialize must run first, because it places the frame, creates the chooser and
 * disables Play and Stop. The decoder and the flow panel must be registered before Play, Stop or
 * shutdown, which use them directly. Play locks the flow panel and starts a reader thread that
 * converts the file to 16-bit mono big-endian, scales it to -1..1 and feeds blocks of up to 8192
 * samples. The volatile flag loaderRunning is shared: Stop clears it and waits up to a second, and
 * the reader clears it at the end, and both unlock the panel.
 */
package MainDesktop.Satellites;

import Application.LoadableComponentInterface;
import Application.Options;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The "Open .wav file" window: plays a recorded WAV file into the demodulator,
 * as if it came from the sound card.
 */
public class AudioPlaybackInternalFrame extends JInternalFrame implements LoadableComponentInterface
{
    /**
     * Compared lower-case against the end of the path; the chooser filter is given it without the
     * dot, as "wav".
     */
    private static final String FILE_EXTENSION = ".wav";
    /** Samples given to the demodulator at a time. */
    private static final int SAMPLES_TO_READ = 8192;
    /**
     * Volatile because the Swing thread sets and clears it on Play and Stop, while the reader
     * thread checks it before each block and clears it when it ends.
     */
    private volatile boolean                          loaderRunning;
    /**
     * Chooser type taken from the packet playback window; its getName gives the text shown in
     * fileNameField.
     */
    private PacketPlaybackInternalFrame.MyChooser     fileChooser;
    /**
     * Null until a file is approved; a cancelled dialog sets it back to null, which keeps Play
     * disabled.
     */
    private File                                      audioFile             = null;
    /**
     * The last reader thread started, kept so Stop can wait for it; it stays set after that thread
     * ends.
     */
    private Thread                                    audioLoadThread       = null;
    private SatelliteDecoderInterface                 decoder;
    private SatelliteTCTMFlowPanel                    panel;
    /**
     * Key under which each move stores the frame's bounds and from which initialize reads them
     * back.
     */
    private final String                              audioPlaybackBoundsOption = "audioplayback.bounds";

    /**
     * Creates new form AudioPlaybackInternalFrame
     */
    public AudioPlaybackInternalFrame()
    {
        // Only builds the components; the chooser is created in initialize, so Open file must not
        // be used before that.
        initComponents();
    }

    @Override
    public String getLoadingComponentsName()
    {
        return "Audio Playback Internal Frame created.";
    }

    @Override
    public List<LoadableComponentInterface> initialize()
    {
        // Stored bounds win over the default; with none, only the location is set and the packed
        // size stays.
        Rectangle bounds = Options.getBoundsOption( audioPlaybackBoundsOption );
        if ( bounds != null )
        {
            setBounds( bounds );
        }
        else
        {
            setLocation( 900, 460 );
        }
        fileNameField.setText("No file selected.");
        playButton.setEnabled(false);
        stopButton.setEnabled(false);
        fileChooser = new PacketPlaybackInternalFrame.MyChooser();
        fileChooser.setFileFilter(new FileNameExtensionFilter("*" + FILE_EXTENSION, FILE_EXTENSION.substring(1)));
        // Returns null, not an empty list: this frame has no further components to load.
        return null;
    }

    @Override
    public void shutdown()
    {
        // Clears the flag so a running reader leaves its loop, waits up to a second for it, then
        // re-enables this frame's and the panel's controls.
        stopButtonActionPerformed( null );
    }

    public void registerSatelliteDecoderInterface(SatelliteDecoderInterface decoder) {
        this.decoder = decoder;
    }

    public void registerSatelliteTCTMFlowPanel(SatelliteTCTMFlowPanel panel) {
        this.panel = panel;
    }

    public void setSatelliteName(String name) {
        this.setTitle("Load Audio (" + name + ")");
    }

    /**
     * Play is enabled only when a .wav file is selected, and Stop is left disabled.
     */
    public void enableControl() {
        openFileButton.setEnabled(true);
        playButton.setEnabled(isWavFile());
        stopButton.setEnabled(false);
    }

    /**
     * Does nothing while a file is playing, so Stop stays enabled during playback.
     */
    public void disableControl() {
        if(!loaderRunning){
            openFileButton.setEnabled(false);
            playButton.setEnabled(false);
            stopButton.setEnabled(false);
        }
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        openFileButton = new JButton();
        playButton = new JButton();
        stopButton = new JButton();
        jLabel1 = new JLabel();
        fileNameField = new JLabel();

        setClosable(true);
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        setIconifiable(true);
        // Minimum, maximum and preferred size are all 280 by 103, so the frame keeps a fixed size.
        setMaximumSize(new Dimension(280, 103));
        setMinimumSize(new Dimension(280, 103));
        setPreferredSize(new Dimension(280, 103));
        // Each move stores the new bounds, see formComponentMoved.
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentMoved(ComponentEvent evt)
            {
                formComponentMoved(evt);
            }
        });

        jPanel1.setBackground(new Color(225, 225, 225));
        jPanel1.setMaximumSize(new Dimension(383, 121));
        jPanel1.setMinimumSize(new Dimension(383, 121));
        jPanel1.setPreferredSize(new Dimension(383, 121));

        openFileButton.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/folder-open.png"))); // NOI18N
        openFileButton.setText("Open file");
        openFileButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                openFileButtonActionPerformed(evt);
            }
        });

        playButton.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/control.png"))); // NOI18N
        playButton.setText("Play");
        playButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                playButtonActionPerformed(evt);
            }
        });

        stopButton.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/control-stop-square.png"))); // NOI18N
        stopButton.setText("Stop");
        stopButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                stopButtonActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("File:");

        // Placeholder text; initialize replaces it with "No file selected.".
        fileNameField.setText("jLabel2");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(openFileButton)
                            .addGap(18, 18, 18)
                            .addComponent(playButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(stopButton))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(fileNameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(openFileButton)
                        .addComponent(playButton)
                        .addComponent(stopButton))
                    .addGap(7, 7, 7)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(fileNameField))
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void openFileButtonActionPerformed(ActionEvent evt)
    {
        // Approving sets the file and shows its name; cancelling or a dialog error clears any
        // earlier choice.
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            audioFile = fileChooser.getSelectedFile();
            fileNameField.setText(fileChooser.getName(audioFile));
        }
        else
        {
            audioFile = null;
            fileNameField.setText("No file selected.");
        }
        // Play follows the new choice, e.g. data.WAV passes the lower-case test, while data.mp3
        // leaves Play disabled.
        playButton.setEnabled(isWavFile());
        stopButton.setEnabled(false);
    }

    private void stopButtonActionPerformed(ActionEvent evt)
    {
        // Cleared before the join, so the reader leaves its loop after the current block and
        // closes the demodulator.
        loaderRunning = false;
        if(audioLoadThread != null){
            try
            {
                // Waits at most 1000 ms; if the reader is still busy, the controls are re-enabled
                // anyway, and the reader clears the flag again when it ends.
                audioLoadThread.join(1000);
            }
            catch (InterruptedException ex)
            {
            }
        }
        enableControl();
        // Gives the flow panel its controls back; the reader thread does this too when it
        // finishes, so it can run twice.
        panel.enableControl();
    }

    private void playButtonActionPerformed(ActionEvent evt)
    {
        // Set before the thread starts, so the reader's first loop check passes.
        loaderRunning = true;
        // The flow panel is locked while the file plays, and here only Stop is left enabled.
        panel.disableControl();
        openFileButton.setEnabled(false);
        playButton.setEnabled(false);
        stopButton.setEnabled(true);
        createAudioReadThread();
    }

    private void formComponentMoved(ComponentEvent evt)
    {
        // Stored on each move, so initialize can restore the frame where it was left.
        Options.setBoundsOption( audioPlaybackBoundsOption, getBounds() );
    }

    private boolean isWavFile() {
        // Checks only the ending of the path, ignoring case; the content is checked when
        // AudioSystem opens the file.
        return audioFile != null && audioFile.getPath().toLowerCase().endsWith(FILE_EXTENSION);
    }

    /**
     * Reads the WAV file on a thread, as 16-bit mono samples in -1..1, and gives
     * them to the demodulator as fast as it takes them; at the end the flow
     * panel's controls are enabled again.
     */
    private void createAudioReadThread()
    {
        audioLoadThread = new Thread()
        {
            @Override
            public void run()
            {
                try (AudioInputStream wav = AudioSystem.getAudioInputStream(audioFile))
                {
                    // The target keeps the file's sample rate but asks for 16-bit, mono, signed,
                    // big-endian samples, which match getShort below, since a wrapped ByteBuffer
                    // reads big-endian by default.
                    AudioFormat af = new AudioFormat(wav.getFormat().getSampleRate(), 16, 1, true, true);
                    // AudioSystem converts the file into af; a conversion it cannot do throws
                    // IllegalArgumentException, which the catch below logs.
                    AudioInputStream in = AudioSystem.getAudioInputStream(af, wav);
                    // Two bytes per sample, so one read yields at most 8192 samples.
                    byte[] buffer = new byte[2 * SAMPLES_TO_READ];
                    ByteBuffer bb = ByteBuffer.wrap(buffer);
                    // The decoder is told the converted format, not the file's own.
                    decoder.openAudioDemodulator(af);
                    int count;
                    // Ends when Stop clears the flag or when read returns -1 at end of file; a
                    // read of 0 also ends it.
                    while (loaderRunning && (count = in.read(buffer)) > 0)
                    {
                        // An odd byte count drops the last byte: a count of 5 gives 2 samples.
                        float[] samples = new float[count / 2];
                        for (int i = 0; i < samples.length; i++)
                        {
                            // Divides by 32767: 0x7FFF gives 1.0, 0x4000 gives about 0.5, and
                            // 0x8000 (-32768) gives about -1.00003.
                            samples[i] = (float) bb.getShort(2 * i) / (float) Short.MAX_VALUE;
                        }
                        // Each block gets a new array, so no array is reused after it is handed
                        // over.
                        decoder.feedAudioDemodulator(samples);
                    }
                    decoder.closeAudioDemodulator();
                }
                catch (UnsupportedAudioFileException | IOException | IllegalArgumentException ex)
                {
                    Logger.getLogger(AudioPlaybackInternalFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Runs after both a normal end and a logged error, so either way the flag is
                // cleared and the panel unlocked; this frame's own buttons are not changed here.
                loaderRunning = false;
                panel.enableControl();
            }
        };
        audioLoadThread.start();
    }

    // Variables declaration - do not modify
    private JLabel     fileNameField;
    private JLabel     jLabel1;
    private JPanel     jPanel1;
    private JButton    openFileButton;
    private JButton    playButton;
    private JButton    stopButton;
    // End of variables declaration

}
