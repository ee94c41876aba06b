/*
 * Provides a small internal frame that replays a packet log: the user picks a .log file, and Play
 * starts a background thread that reads the file line by line and parses each line beginning with
 * "PACKET" through PacketLogger. By default each parsed packet goes to the registered decoder.
 * With the CSV checkbox selected, packets go through displayPacket instead, which groups their
 * values by data id, and Masat1_Trends.csv is written at the end. Stop clears the shared
 * loaderRunning flag and waits briefly for the thread to end. initialize must run after
 * construction, and a decoder and flow panel must be registered, before Play or Stop is used. When
 * the thread finishes, it re-enables the buttons on the Swing event thread.
 */
package MainDesktop.Satellites;

import Application.LoadableComponentInterface;
import Application.Options;

import MainDesktop.MainMDI;
import MainDesktop.Satellites.Masat1.Masat1Controller;
import MainDesktop.Satellites.TM.Masat1_TMData;

import ValriNex.Prediction.PassInformation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.Masat1_TC_PacketContainer;
import masat1.telemetry.packet.datafield.Masat1_TMDataValue;

import mhk.logging.PacketLogger;

public class PacketPlaybackInternalFrame extends JInternalFrame implements SatellitePacketDisplayInterface, LoadableComponentInterface
{
    /**
     * getExtension returns the suffix with its dot and lowercased, so "pass.LOG" matches this
     * constant.
     */
    private static final String FILE_EXTENSION = ".log";
    /**
     * Written on the Swing thread by Play and Stop and read by the loader thread before each line,
     * so volatile makes a Stop visible to the running loop; disableControl also checks it.
     */
    private volatile boolean           loaderRunning;
    private MyChooser                  fileChooser;
    /**
     * Set only when the chooser is approved; cancelling the chooser resets the label and buttons
     * but keeps the previous file here.
     */
    private File                       packetLogFile         = null;
    private Thread                     packetLoadThread      = null;
    private SatelliteDecoderInterface  decoder;
    private SatelliteTCTMFlowPanel     panel;
    /**
     * Created in initialize and filled only by loadPackets.
     */
    private List<Masat1_GeneralTCTMPacket> list;
    
    /**
     * Maps data id to its values in arrival order; the TreeMap keeps ids ascending, which fixes
     * the CSV column order. Stays null until the first CSV run.
     */
    private SortedMap<Integer,ArrayList<Masat1_TMDataValue>> loggedData;
    /**
     * Length of the longest per-id list, which sets how many data rows the CSV gets.
     */
    private int maxLength;
    
    
    private Masat1Controller controller;
    /**
     * Key under which the frame bounds are saved by formComponentMoved and restored by initialize.
     */
    private final String                                    logPlaybackBoundsOption = "logplayback.bounds";
    

    /**
     * Does nothing while loggedData is null; otherwise appends each value to the list for its id,
     * creating the list on first sight, and raises maxLength. The source flag and passInfo are
     * ignored. Example: values with ids 5, 7, 5 give {5:[a,c], 7:[b]} and maxLength 2. Because the
     * controller also holds this frame as a packet view, packets it delivers are collected too
     * once loggedData exists.
     */
    @Override
    public void displayPacket(Masat1_GeneralTCTMPacket packet, boolean fromAudioSource, PassInformation passInfo){
    	if(loggedData != null) {
    		List<Masat1_TMDataValue> dataList = packet.getDatafield().getDataList();
    		for(Masat1_TMDataValue data : dataList) {
    			if(!loggedData.containsKey(data.getId())) loggedData.put(data.getId(), new ArrayList<Masat1_TMDataValue>());
    			loggedData.get(data.getId()).add(data);
    			if(loggedData.get(data.getId()).size() > maxLength) maxLength = loggedData.get(data.getId()).size();
    		}
    	}    	
    }

    @Override
    public void registerMainMDI(MainMDI mainMDI)
    {
    }

    /**
     * Centres the dialog on the whole screen rather than on its parent: on a 1920x1080 screen a
     * 600x400 dialog is placed at (660, 340).
     */
    static class MyChooser extends JFileChooser
    {
        @Override
        protected JDialog createDialog(Component parent) throws HeadlessException
        {
            final JDialog dlg = super.createDialog(parent);
            final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            final int w = dlg.getSize().width;
            final int h = dlg.getSize().height;
            final int x = (dim.width - w) / 2;
            final int y = (dim.height - h) / 2;
            dlg.setLocation( x, y );
            return dlg;
        }
    }

    /**
     * Creates new form PacketPlaybackInternalFrame
     */
    public PacketPlaybackInternalFrame(Masat1Controller controller)
    {
        // Only builds components; the controller is used later by initialize, which must be called
        // before the frame is used.
        initComponents();
        this.controller = controller;
    }

    @Override
    public String getLoadingComponentsName()
    {
        return "Packet Playback Internal Frame created.";
    }

    /**
     * Restores saved bounds or falls back to location (900, 570), hides the CSV checkbox, and
     * disables Play and Stop until a file is chosen. It then installs the .log filter and
     * registers this frame with the controller so that displayPacket receives its packets.
     */
    @Override
    public List<LoadableComponentInterface> initialize()
    {
        list = new ArrayList<Masat1_GeneralTCTMPacket>();
    	Rectangle bounds = Options.getBoundsOption( logPlaybackBoundsOption );
        if ( bounds != null )
        {
            setBounds( bounds );
        }
        else
        {
            setLocation( 900, 570 );
        }
        jCheckBox1.setVisible(false);
        fileNameField.setText("No file selected.");
        playButton.setEnabled(false);
        stopButton.setEnabled(false);
        fileChooser = new MyChooser();
        // Directories are accepted so the user can browse into them; files pass only when their
        // last-dot suffix equals ".log", ignoring case.
        FileFilter ff = new FileFilter()
        {
            @Override
            public boolean accept(File f)
            {
                if (f.isDirectory()) return true;
                String extension = getExtension(f);
                if (extension != null) { 
                    if (extension.equals( FILE_EXTENSION )) return true;
                    return false;
                }
                return false;
            }

            @Override
            public String getDescription()
            {
                return "*" + FILE_EXTENSION;
            }
        };
        fileChooser.setFileFilter(ff);
        
        controller.registerSatellitePacketViewInterface( this );
        
        return null;
    }

    @Override
    public void shutdown()
    {
        // Reuses the Stop handler with a null event to end any running loader; that handler calls
        // panel.enableControl, so a panel must be registered.
        stopButtonActionPerformed( null );
    }

    public void registerSatelliteDecoderInterface(SatelliteDecoderInterface decoder) {
        this.decoder = decoder;
    }
    
    public void registerSatelliteTCTMFlowPanel(SatelliteTCTMFlowPanel panel) {
        this.panel = panel;
    }

    public void setSatelliteName(String name) {
        this.setTitle("Load Packets (" + name + ")");
    }
    
    /**
     * Called when a load finishes: Play is enabled only if the chosen file still has the .log
     * extension, and Stop is always disabled because nothing is running.
     */
    public void enableControl() {
        openFileButton.setEnabled(true);
        if(packetLogFile != null && getExtension(packetLogFile).equals(FILE_EXTENSION)){
            playButton.setEnabled(true);
            stopButton.setEnabled(false);
        }
        else{
            playButton.setEnabled(false);
            stopButton.setEnabled(false);            
        }
    }
    
    public void disableControl() {
        // Ignored while a load runs, so the buttons keep the state Play gave them and Stop stays
        // usable.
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
        jCheckBox1 = new JCheckBox();

        setClosable(true);
        // Hiding rather than disposing keeps the chosen file and the thread reference when the
        // frame is closed and reopened.
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximumSize(new Dimension(280, 103));
        setMinimumSize(new Dimension(280, 103));
        setPreferredSize(new Dimension(280, 103));
        // Every move saves the bounds through formComponentMoved.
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

        fileNameField.setText("jLabel2");

        jCheckBox1.setText("CSV log");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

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
                            .addComponent(fileNameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jCheckBox1)
                            .addGap(127, 127, 127)))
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
                        .addComponent(fileNameField)
                        .addComponent(jCheckBox1))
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
        // On approve, the file is recorded and Play is enabled only for a .log suffix; any other
        // result clears the label and disables both buttons.
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            packetLogFile = fileChooser.getSelectedFile();
            fileNameField.setText(fileChooser.getName(packetLogFile));
            if(getExtension(packetLogFile).equals(FILE_EXTENSION)){
                playButton.setEnabled(true);
                stopButton.setEnabled(false);
            }
            else{
                playButton.setEnabled(false);
                stopButton.setEnabled(false);
            }
        }
        else
        {
            fileNameField.setText("No file selected.");
            playButton.setEnabled(false);
            stopButton.setEnabled(false);
        }
    }

    private void stopButtonActionPerformed(ActionEvent evt)
    {
        // The flag is cleared first so the loader loop exits at its next line check. The reads
        // come from an in-memory stream, so the interrupt does not stop them; the flag does.
        loaderRunning = false;
        if(packetLoadThread != null){
            packetLoadThread.interrupt();
            try
            {
                // Waits at most one second; the method then continues even if the thread is still
                // running, and an interrupt during the wait is ignored.
                packetLoadThread.join(1000);
            }
            catch (InterruptedException ex)
            {
            }
        }
        // The buttons are reset from the current file, so after a stop Play is available again
        // only for a .log file.
        if(packetLogFile!= null && getExtension(packetLogFile).equals(FILE_EXTENSION)){
            fileNameField.setText(fileChooser.getName(packetLogFile));
            playButton.setEnabled(true);
            stopButton.setEnabled(false);
        }
        else{
            fileNameField.setText("No file selected.");
            playButton.setEnabled(false);
            stopButton.setEnabled(false);
        }
        openFileButton.setEnabled(true);
        // Hands control back to the flow panel; a NullPointerException follows if no panel was
        // registered.
        panel.enableControl();
    }

    private void playButtonActionPerformed(ActionEvent evt)
    {
        // The extension is not checked here, since Play is only enabled for .log files; the null
        // branch restores the idle state and returns control to the flow panel.
        if(packetLogFile != null)
        {
            openFileButton.setEnabled(false);
            playButton.setEnabled(false);
            stopButton.setEnabled(true);
            createPacketReadThread();
        }
        else
        {
            panel.enableControl();
            fileNameField.setText("No file selected.");
            playButton.setEnabled(false);
            stopButton.setEnabled(false);
            openFileButton.setEnabled(true);
        }
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {                                           
		// Sets a static flag on PacketLogger, so the choice is shared by everything that reads it,
		// not just this frame.
		PacketLogger.CSVLog = jCheckBox1.isSelected();    	
    }                                          
    
    private void formComponentMoved(ComponentEvent evt)
    {
        Options.setBoundsOption( logPlaybackBoundsOption, getBounds() );
    }
    
    private String getExtension(File file) {
        String extension = "";
        // Searches the whole path, not just the file name: "logs/pass.LOG" gives ".log", and a
        // path with no dot gives "".
        int dotPos =  file.getPath().lastIndexOf(".");
        if (dotPos < 0) return "";
        extension = file.getPath().substring(dotPos);
        return extension.toLowerCase();
    }
    
    private int loadPackets(){
        // Only the first container returned by the logger is used; an empty result throws
        // IndexOutOfBoundsException at get(0).
        List<Masat1_TC_PacketContainer> plist = PacketLogger.loadTCCommands(packetLogFile);            
        Masat1_TC_PacketContainer container = plist.get(0);
        Masat1_GeneralTCTMPacket[] packetArray = container.getPacketArray();
        list.clear();
        list.addAll(Arrays.asList(packetArray));       
        return list.size();
    }

    private void createPacketReadThread()
    {
    	// The flag is set before the thread starts so the loop's first check passes. In CSV mode a
    	// fresh map and a zero maxLength discard data from earlier runs.
    	loaderRunning = true;
    	if(jCheckBox1.isSelected()) {
    		loggedData = new TreeMap<Integer,ArrayList<Masat1_TMDataValue>>();    		
    		maxLength = 0;
    	}
        packetLoadThread = new Thread()
        {
            @Override
            public void run()
            {
            	// Counts every line read, not only packet lines, and prints progress every 100000
            	// lines.
            	int packetCounter = 0;
            	// One empty PassInformation is shared by every packet of this playback.
            	PassInformation passInfo = new PassInformation();
                try (FileInputStream fstream = new FileInputStream(packetLogFile)){
                    // The whole file is read into memory in one call, with its length cast to int,
                    // before any line is parsed.
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(fstream.readNBytes((int) packetLogFile.length())));
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    // The flag is tested before each readLine, so a Stop takes effect between
                    // lines.
                    while (loaderRunning && (strLine = br.readLine()) != null){
                        Masat1_GeneralTCTMPacket packet;
                        // Lines without the "PACKET" prefix are skipped, and lines the logger
                        // cannot parse (null) are dropped.
                        if(strLine.startsWith("PACKET")){                        	
                            packet = PacketLogger.getPacket(strLine);
                            if(packet != null){
                            	// The checkbox is read for each packet, so the routing follows its
                            	// current state; in CSV mode packets are not fed to the decoder at
                            	// all.
                            	if(jCheckBox1.isSelected()) {
                            		displayPacket(packet, false, passInfo);
                            	} else {
                            		decoder.feedWithPacket(packet);
                            	}
                            }
                        }
                        packetCounter++;
                        if(packetCounter % 100000 == 0)
                        {
                        	System.out.println(packetCounter);
                        }
                    }
                    br.close();
                    in.close();
                 }catch(FileNotFoundException ex){
                    // Read failures are logged under PacketLogger's logger name, and the thread
                    // still goes on to the CSV step and the control re-enable.
                    Logger.getLogger(PacketLogger.class.getName()).log(Level.SEVERE, null, ex);
                 }catch(IOException ex){
                    Logger.getLogger(PacketLogger.class.getName()).log(Level.SEVERE, null, ex);
                 }
            	
            	// The CSV goes to Masat1_Trends.csv in the working directory and replaces any
            	// earlier file.
            	if(jCheckBox1.isSelected()) {
            		FileOutputStream out;
					try {
						out = new FileOutputStream(new File("Masat1_Trends.csv"));
	            		String line = "";

	            		// The header gives each id a "TimeStamp" column plus a "name (id)" column,
	            		// in ascending id order. The same loop sorts each id's list by its natural
	            		// order before any row is written, and an id unknown to the container
	            		// causes an exception that the catch below reports.
	            		for(int i : loggedData.keySet()) {
	            			Masat1_TMData dataType = Masat1Controller.TMDataContainer.getTMData(i);
	            			line += "TimeStamp;";
	                		line += dataType.getDataName() + " (" + String.valueOf(dataType.getDataID()) + ")" + ";";
	            			Collections.sort(loggedData.get(i));
	            		}
	            		line += "\r\n";
	            		out.write(line.getBytes());
	            		// Row i holds the i-th value of every id. Example: if id 5 has 3 values
	            		// and id 7 has 1, maxLength is 3, and rows 2 and 3 write "0;;" for id 7.
	            		for(int i = 0; i < maxLength; ++i) {
	            			line = "";
	            			for(int j : loggedData.keySet()) {
	            				String dataString = "";
	            				String timestampString = "0";
	            				Object data = null;
	            				Masat1_TMDataValue tmData = i < loggedData.get(j).size() ? loggedData.get(j).get(i) : null;
	            				if(tmData != null) {
	            					data = tmData.getValue();
	            					// A value without a timestamp keeps "0"; otherwise the number
	            					// returned by getTime is written.
	            					if(tmData.getTimestamp() != null) timestampString = String.valueOf(tmData.getTimestamp().getTime());
	            				}
	            				// Only Boolean, Integer, Long, Float, Double and String values are
	            				// formatted; any other type leaves its cell empty.
	            				if(data != null) {
		            				if(data instanceof Boolean) {
		            					if((Boolean) data == true) dataString = "true"; else dataString = "false";
		            				} else
		            				if(data instanceof Integer) {
		            					dataString = String.valueOf((Integer) data);
		            				} else
		            				if(data instanceof Long) {
		            					dataString = String.valueOf((Long) data);
		            				} else
		            				if(data instanceof Float) {
		            					dataString = String.valueOf((Float) data);
		            				} else
		            				if(data instanceof Double) {
		            					dataString = String.valueOf((Double) data);
		            				} else
		            				if(data instanceof String) {
		            					dataString = (String) data;
		            				}
	            				}
	            				line += timestampString + ";" + dataString + ";";
	            			}
	            			line += "\r\n";
		            		// getBytes uses the platform default charset.
		            		out.write(line.getBytes());	            			            			            	
	            		}	            		
	            		out.close();
						
					} catch (Exception e) {
						// Any failure while writing the CSV is only printed, and playback still
						// ends normally.
						System.out.println(e.getMessage());						
					}
            		
            		
            	}
                // The buttons are Swing components, so they are re-enabled on the event thread;
                // this runs whether the loop ended at end of file or after a Stop.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        enableControl();
                    }
                });
            }
        };
        packetLoadThread.start();
    } 

    // Variables declaration - do not modify
    private JLabel     fileNameField;
    /**
     * The "CSV log" toggle that selects trend collection instead of decoding; initialize hides it.
     */
    private JCheckBox  jCheckBox1;
    private JLabel     jLabel1;
    private JPanel     jPanel1;
    private JButton    openFileButton;
    private JButton    playButton;
    private JButton    stopButton;
    // End of variables declaration

}
