/*
 * Connects the Masat-1 ground software to a serial port, an audio device or a network relay, and
 * moves telemetry and telecommand packets through them on background threads. Drivers queue
 * inbound bytes or audio samples through addUartByte and addAudioSamples. Receiver threads drain
 * those queues, demodulate and decode the data, wrap each result as a packet and pass it to every
 * registered display and to PacketLogger. Outbound packets enter txList through addTxPacket; a
 * transmitter thread encodes them and either writes them to the UART or frames, modulates and
 * queues them as audio while keying the radios. All threads share the volatile isRunning flag and
 * the static role, and initialize must run before the open methods, because they use the codec,
 * drivers and framing arrays it creates.
 */
package MainDesktop.Satellites.Masat1;

import Application.GNDClient;
import Application.LoadableComponentInterface;
import Application.Options;

import DataChannel.DataChannel;

import CyviMex.IOResourceManager;

import MainDesktop.DigitalCompass.Vector;
import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.GroundStation.GroundStationSettingsPanel;
import MainDesktop.Satellites.AudioObserverInterface;
import MainDesktop.Satellites.FlowRoleEnum;
import MainDesktop.Satellites.ModulationTypeEnum;
import MainDesktop.Satellites.SatelliteControllerInterface;
import MainDesktop.Satellites.SatelliteDecoderInterface;
import MainDesktop.Satellites.ElnoZoEnum;
import MainDesktop.Satellites.SatellitePacketDisplayInterface;
import MainDesktop.Satellites.SatelliteTCTMFlowPanel;
import MainDesktop.Satellites.TM.Masat1_TMDataContainer;

import ValriNex.Prediction.PassInformation;
import ValriNex.Radio.TrackingRadioControllerInterface;

import ElnoZo.Audio.SatelliteAudioDriver;
import ElnoZo.SatellitePacketDecoderInterface;
import ElnoZo.Uart.SatelliteUartDriver;

import client.NetworkClient;
import client.NetworkClientHandler;

import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

import mhk.audio.modem.AFSKDemodulator;
import mhk.audio.modem.AFSKModulator;
import mhk.audio.modem.GFSKModulator;
import mhk.logging.PacketLogger;
import mhk.systemresources.AudioInputResource;
import mhk.systemresources.AudioOutputResource;
import mhk.systemresources.Resource;

/**
 * Masat-1 interface class
 *
 */
public class Masat1Controller implements LoadableComponentInterface, SatellitePacketDecoderInterface, SatelliteDecoderInterface, SatelliteControllerInterface, NetworkClientHandler {

    /**
     * Pause after keying the radios for the first packet of a burst, before tuning and audio
     * start; later packets in the burst wait only 100 ms after keying.
     */
    private static final int AMP_RELAY_DELAY = 500; // ms
    /**
     * Pause after the radios' transmit frequency is synchronized and before the modulated samples
     * are queued.
     */
    private static final int TUNING_RADIO_DELAY = 100; // ms
    private static final int INTER_PKT_DELAY = 100; // ms
    /**
     * Wait after each packet's audio is queued, before the transmitter thread takes the next
     * packet from txList.
     */
    private static final int PACKET_DELAY = 600; // ms
    /**
     * Shared static telemetry container; initialize returns it as the single entry of its
     * component list.
     */
    public static final Masat1_TMDataContainer TMDataContainer = new Masat1_TMDataContainer();
    private static final int OBC_DELAY = 500; // ms
    /**
     * Baud rates of the two AFSK demodulators; setBaud takes these values, or their negatives, to
     * switch each demodulator on or off.
     */
    private static final int BAUD_RATE_625 = 625;
    private static final int BAUD_RATE_1250 = 1250;
    /**
     * Tone pair given to every AFSK demodulator and reported by getLowFrequency and
     * getHighFrequency.
     */
    private static final int DEFAULT_F0 = 875;
    private static final int DEFAULT_F1 = 2125;
    /**
     * Run flag for every worker thread; volatile so that a false written by a close method is seen
     * by loops on other threads.
     */
    private volatile boolean isRunning;
    /**
     * Framing bytes placed around each encoded telecommand before audio modulation; they are set
     * in initialize.
     */
    private byte[] SI4432_preamble;
    private byte[] SI4432_syncWord;
    private byte[] SI4432_leadOut;
    private Thread uartRxThread;
    private Thread audioRxThread;
    private AFSKModulator afskModulator;
    /**
     * Selects which demodulators firePutAudioSamples runs; only the 625 baud one is on at start,
     * and setBaud changes both.
     */
    private boolean isDemod625 = true;
    private boolean isDemod1250 = false;
    private AFSKDemodulator afskDemodulator625;
    private AFSKDemodulator afskDemodulator1250;
    private GFSKModulator gfskModulator;
    private Thread txThread = null;
    private Thread txAudioThread = null;
    private Masat1Codec codec;
    private SatelliteUartDriver uartDriver;
    private SatelliteAudioDriver audioDriver;
    private ElnoZoEnum elnoZo;
    /**
     * Displays that receive each decoded packet, in registration order.
     */
    private LinkedList<SatellitePacketDisplayInterface> displayInterfaces = new LinkedList<SatellitePacketDisplayInterface>();
    /**
     * Producer-consumer queues: callbacks add under the list's lock and notify, and the matching
     * worker thread waits on the same lock and removes from the head.
     */
    private final List<Integer> uartRxList = new LinkedList<Integer>();
    private final List<float[]> audioRxList = new LinkedList<float[]>();
    /**
     * Telecommands waiting for the transmitter thread; filled by addTxPacket and emptied by
     * clearTxCue, closeSerial and closeEthernet.
     */
    private final List<Masat1_GeneralTCTMPacket> txList = new LinkedList<Masat1_GeneralTCTMPacket>();
    private final List<float[]> txAudioList = new LinkedList<float[]>();
    private ModulationTypeEnum ModulationType;
    private List<AudioObserverInterface> audioObservers = new LinkedList<AudioObserverInterface>();
    /**
     * Static so that getRole needs no instance; each open method overwrites it, and the last value
     * decides how every thread branches.
     */
    private static FlowRoleEnum role;
    /**
     * Passed with every packet to each display and to PacketLogger; true for audio links and the
     * two Masat-1 receiver serial modes, false for plain serial and after closeSerial or
     * closeAudio.
     */
    private boolean fromAudioSource;
    private IOResourceManager resourceManager;
    private GroundStationInternalFrame groundStationInternalFrame;
    /**
     * UTC date formats used by checkLogFolders to name the per-day and per-pass log directories.
     */
    private SimpleDateFormat dfm_utc_pass_long;
    private SimpleDateFormat dfm_utc_pass_short;
    /**
     * Top-level log directory, relative to the working directory.
     */
    private String logDirString = "__LOG_FILES__";

    /**
     * Returns with the name of the component.
     *
     * @see LoadableComponentInterface#getLoadingComponentsName()
     */
    @Override
    public String getLoadingComponentsName() {
        // Fixed name reported while the component loads.
        return "Masat-1 Controller";
    }

    /**
     * Returns with the role of current controller object (should be a static
     * method)
     *
     * @return current data flow role
     */
    public static FlowRoleEnum getRole() {
        // Reads the static field, so it returns the role passed to the most recent open method,
        // LOCAL_CONTROLLER after initialize, and null before initialize runs.
        return role;
    }

    /**
     * Initializes the component and returns with the lower level classes, like
     * the data channel container.
     *
     * @see LoadableComponentInterface#initialize()
     */
    @Override
    public List<LoadableComponentInterface> initialize() {
        // Starts in the local role; openSerial, openEthernet and openAudio overwrite this static
        // field later.
        role = FlowRoleEnum.LOCAL_CONTROLLER;
        List<LoadableComponentInterface> list = new ArrayList<LoadableComponentInterface>();
        // Eight preamble bytes, two sync bytes and two lead-out bytes, so each framed packet is 12
        // bytes longer than the encoded one.
        SI4432_preamble = new byte[]{0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55};
        SI4432_syncWord = new byte[]{(byte) 0xe2, 0x40};
        SI4432_leadOut = new byte[]{0x00, 0x00};
        afskModulator = new AFSKModulator();
        gfskModulator = new GFSKModulator();
        codec = new Masat1Codec();
        audioDriver = new SatelliteAudioDriver();
        // Registers this object as the decoder that the audio driver calls back into.
        audioDriver.registerSatellitePacketDecoder(this);
        list.add(TMDataContainer);
        fromAudioSource = false;
        // Both formats use UTC, so directory names do not depend on the local time zone.
        dfm_utc_pass_long = new SimpleDateFormat("yyyy_MM_dd__HH_mm__z");
        dfm_utc_pass_long.setTimeZone(TimeZone.getTimeZone("UTC"));
        dfm_utc_pass_short = new SimpleDateFormat("yyyy_MM_dd__z");
        dfm_utc_pass_short.setTimeZone(TimeZone.getTimeZone("UTC"));
        return list;
    }

    @Override
    public void shutdown() {
        // Clearing the flag first lets every worker loop end; the three close calls then stop the
        // threads and release the devices.
        isRunning = false;
        closeSerial();
        closeEthernet();
        closeAudio();
    }

    /**
     * Register the ground station internal frame for the controller to get the
     * orbit calendar needed.
     *
     * @param groundStationInternalFrame the internal frame object
     */
    public void registerGroundStationInternalFrame(GroundStationInternalFrame groundStationInternalFrame) {
        // Must be set before any packet reaches displayPacket, which reads the orbit calendar for
        // every packet.
        this.groundStationInternalFrame = groundStationInternalFrame;
    }

    /**
     * Register the I/O Resource Manager object for getting physical resource
     * informations.
     *
     * @param resourceManager resource manager object
     */
    public void registerIOResourceManage(IOResourceManager resourceManager) {
        // createTxThread reads the radio controller list from this manager when its thread starts,
        // so the manager must be registered before an open method starts that thread.
        this.resourceManager = resourceManager;
    }

    @Override
    public void registerSatellitePacketViewInterface(SatellitePacketDisplayInterface displayInterface) {
        displayInterfaces.addLast(displayInterface);
    }

    @Override
    public boolean openSerial(FlowRoleEnum role, ElnoZoEnum int_type, Resource port, int baudrate, int databit, int parity, int stopbit) {
        // A null port is reported to the user, and nothing else changes.
        if (port == null) {
            JOptionPane.showMessageDialog(null, "No valid port selected!", "Error!", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Writes the static role through the instance, so the change applies to every caller of
        // getRole.
        this.role = role;
        elnoZo = int_type;
        // A new driver is created on each open and registered so that it can call back into this
        // controller.
        uartDriver = new SatelliteUartDriver();
        uartDriver.registerSatellitePacketDecoder(this);
        if (!uartDriver.open(port, baudrate, databit, parity, stopbit)) {
            JOptionPane.showMessageDialog(null, "The serial port could not be opened!", "Error!", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Set before any thread starts, because each thread's loop checks it on entry.
        isRunning = true;

        // The Masat-1 receiver mode drives the control lines DTR low, RTS low, then DTR high, 100
        // ms apart, before starting its own command thread and frame thread.
        if (elnoZo == ElnoZoEnum.MASAT1_CONTROLLER) {
            try {
                uartDriver.setDTR(false);
                Thread.sleep(100);
                uartDriver.setRTS(false);
                Thread.sleep(100);
                uartDriver.setDTR(true);
                Thread.sleep(100);
                // The transmit thread sends the 'o' and 'v' commands and retunes the receiver; the
                // receive thread parses the framed replies.
                createMasat1ReceiverTxThread();
                createMasat1ReceiverRxThread();
                GroundStationSettingsPanel.getInstance().setDisplayState(GroundStationSettingsPanel.DISPLAY_STATES.OPENED);
                fromAudioSource = true;
            } catch (InterruptedException ex) {
                Logger.getLogger(Masat1Controller.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // The other receiver mode only retunes over serial, and plain serial modes use the
            // generic transmitter thread; both decode received bytes through createUARTRxThread.
            if (elnoZo == ElnoZoEnum.MASAT1_CONTROLLER10) {
                createMasat1Receiver10TxThread();
                fromAudioSource = true;
            } else {
                createTxThread();
                fromAudioSource = false;
            }
            createUARTRxThread();
        }
        return true;
    }

    @Override
    public void closeSerial() {

        // Only the Masat-1 receiver mode set the settings panel state, so only that mode resets
        // it.
        if (elnoZo == ElnoZoEnum.MASAT1_CONTROLLER) {
            GroundStationSettingsPanel.getInstance().setDisplayState(GroundStationSettingsPanel.DISPLAY_STATES.CLOSED);
        }
        // Cleared before the interrupts, so the woken threads see it and leave their loops.
        isRunning = false;
        fromAudioSource = false;
        if (txThread != null) {
            txThread.interrupt();
            try {
                // Waits at most one second for each thread, so a thread that does not stop cannot
                // hang the close.
                txThread.join(1000);
            } catch (InterruptedException ex) {
            }
        }
        if (uartRxThread != null) {
            uartRxThread.interrupt();
            try {
                uartRxThread.join(1000);
            } catch (InterruptedException ex) {
            }
        }
        // The driver stays null if openSerial never got past its port check.
        if (uartDriver != null) {
            uartDriver.close();
        }
        // Queued telecommands are dropped so that they are not sent on the next open.
        txList.clear();
    }

    @Override
    public boolean openEthernet(FlowRoleEnum role, String host, int port) {
        this.role = role;
        // In the local role elnoZo keeps the value set by an earlier open, and the transmitter
        // thread sends through that link.
        if (role != FlowRoleEnum.LOCAL_CONTROLLER) {
            elnoZo = ElnoZoEnum.ETHERNET;
        }
        isRunning = true;
        // Starts only the transmitter thread that serves txList.
        createTxThread();
        return true;
    }

    @Override
    public void closeEthernet() {
        // In the local role nothing is stopped or cleared here.
        if (role != FlowRoleEnum.LOCAL_CONTROLLER) {
            isRunning = false;
            if (txThread != null) {
                txThread.interrupt();
                try {
                    txThread.join(1000);
                } catch (InterruptedException ex) {
                }
            }
            txList.clear();
        }
    }

    @Override
    public boolean openAudio(FlowRoleEnum role, AudioInputResource aci, AudioOutputResource aco, float inputSampleRate, float outputSampleRate, ModulationTypeEnum ModulationType) {
        this.role = role;
        this.ModulationType = ModulationType;
        elnoZo = ElnoZoEnum.AUDIO;
        fromAudioSource = true;
        isRunning = true;
        // Remote roles show the login dialog before the audio device is opened.
        if (role == FlowRoleEnum.REMOTE_SERVER_CONTROLLER || role == FlowRoleEnum.REMOTE_CLIENT_CONTROLLER) {
            new LoginDialog(role).setVisible(true);
        }
        // The input and output devices are opened together; if that fails, no thread is started.
        if (!audioDriver.open(aci, aco, inputSampleRate, outputSampleRate)) {
            JOptionPane.showMessageDialog(null, "The audio device could not be opened!", "Error!", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Both demodulators share the input format, and observers learn its sample rate before any
        // sample is fed.
        if (audioDriver.getInputAudioFormat() != null) {
            afskDemodulator625 = new AFSKDemodulator(audioDriver.getInputAudioFormat(), BAUD_RATE_625, DEFAULT_F0, DEFAULT_F1, 64);
            afskDemodulator1250 = new AFSKDemodulator(audioDriver.getInputAudioFormat(), BAUD_RATE_1250, DEFAULT_F0, DEFAULT_F1, 64);
            fireSetSampleRate(audioDriver.getInputAudioFormat());
        }
        // Cleared so that, in the remote client role where no transmitter thread is created, the
        // close methods find nothing to interrupt or join.
        txThread = null;
        txAudioThread = null;
        // Only roles that transmit telecommands themselves get a transmitter thread; a remote
        // client forwards telecommands over the network in addTxPacket.
        if (role == FlowRoleEnum.LOCAL_CONTROLLER || role == FlowRoleEnum.REMOTE_SERVER_CONTROLLER) {
            createTxThread();
        }
        // Every audio role gets an output thread and a receiver thread.
        createAudioTxThread();
        createAudioRxThread();
        return true;
    }

    @Override
    public void closeAudio() {
        // Cleared first so that each interrupted thread leaves its loop instead of waiting again.
        isRunning = false;
        if (txThread != null) {
            txThread.interrupt();
            try {
                txThread.join(1000);
            } catch (InterruptedException ex) {
            }
        }
        if (txAudioThread != null) {
            txAudioThread.interrupt();
            try {
                txAudioThread.join(1000);
            } catch (InterruptedException ex) {
            }
        }
        if (audioRxThread != null) {
            audioRxThread.interrupt();
            try {
                audioRxThread.join(1000);
            } catch (InterruptedException ex) {
            }
        }
        // Runs after the threads have ended or their one-second joins have timed out.
        audioDriver.close();
        // In the remote roles, the network peer is told that this side is leaving.
        if (role == FlowRoleEnum.REMOTE_SERVER_CONTROLLER) {
            NetworkClient.getInstance().send("DEREGISTER SERVER");
        }
        if (role == FlowRoleEnum.REMOTE_CLIENT_CONTROLLER) {
            NetworkClient.getInstance().send("DEREGISTER CLIENT");
        }
        fromAudioSource = false;
    }

    @Override
    public void addTxPacket(Masat1_GeneralTCTMPacket data) {
        // Local and server roles queue the packet and wake the transmitter thread; the instanceof
        // test only excludes null, because the parameter already has that type.
        if ((role == FlowRoleEnum.LOCAL_CONTROLLER || role == FlowRoleEnum.REMOTE_SERVER_CONTROLLER) && data instanceof Masat1_GeneralTCTMPacket) {
            synchronized (txList) {
                txList.add(data);
                txList.notifyAll();
            }
        }
        // A remote client sends the packet as text with a SEND prefix; on the server,
        // handleNetworkMessage strips the five characters and queues the packet with this same
        // method.
        if (role == FlowRoleEnum.REMOTE_CLIENT_CONTROLLER) {
            try {
                NetworkClient.getInstance().send("SEND " + PacketLogger.getPacketString(data));
            } catch (NoSuchAlgorithmException ex) {
                Logger.getLogger(Masat1Controller.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Creates and starts audio receiver thread
     */
    private void createAudioRxThread() {
        audioRxThread = new Thread() {
            @Override
            public void run() {
                // Loops until isRunning is cleared; closeAudio interrupts the wait so that the
                // flag is checked again.
                while (isRunning) {
                    float[] samples = null;
                    synchronized (audioRxList) {
                        // Takes one block per round and waits only when the queue is empty, so
                        // blocks queued while the thread is busy are handled without waiting.
                        if (audioRxList.size() > 0) {
                            samples = audioRxList.remove(0);
                        } else {
                            try {
                                audioRxList.wait();
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                    // Processing happens outside the lock, so addAudioSamples is not blocked
                    // during demodulation or sending.
                    if (samples != null) {
                        switch (role) {
                            // The server sends each block as two messages: AUDIO, six hex digits
                            // of the input sample rate, then four hex digits per sample. A sample
                            // of 0.5 scales to 16383, plus 32768 gives 49151, sent as BFFF. With
                            // an odd block length the last sample is not sent; five samples send
                            // indices 0 to 1, then 2 to 3.
                            case REMOTE_SERVER_CONTROLLER:
                                int PIECES = 2;
                                for (int i = 0; i < PIECES; i++) {
                                    // Capacity covers the five header letters, the six rate digits
                                    // and four digits for each sample in this half.
                                    StringBuilder sb = new StringBuilder(11 + 4 * (samples.length / PIECES));
                                    sb.append("AUDIO");
                                    sb.append(String.format("%06X", (int) audioDriver.getInputAudioFormat().getSampleRate()));
                                    for (int j = i * (samples.length / PIECES); j < (i + 1) * (samples.length / PIECES); j++) {
                                        // For samples within -1 to 1, the offset maps -32767 to
                                        // 32767 onto 1 to 65535, which fits in four hex digits.
                                        int shortSample = new Float(samples[j] * 32767).shortValue();
                                        sb.append(String.format("%04X", shortSample + 32768));
                                    }
                                    NetworkClient.getInstance().send(sb.toString());
                                }
                                break;
                            // The client sends microphone audio as MIC followed by every fifth
                            // sample, scaled by 127 and offset by 128 into two hex digits; 0.5
                            // gives 63, sent as BF. The server expands each value into four
                            // samples in handleNetworkMessage.
                            case REMOTE_CLIENT_CONTROLLER:
                                // Capacity covers three prefix letters and two digits for each of
                                // up to length/5 plus one samples.
                                StringBuilder sb = new StringBuilder(3 + 2 * (1 + samples.length / 5));
                                sb.append("MIC");
                                for (int j = 0; j < samples.length; j += 5) {
                                    int shortSample = new Float(samples[j] * 127).shortValue();
                                    sb.append(String.format("%02X", shortSample + 128));
                                }
                                NetworkClient.getInstance().send(sb.toString());
                                break;
                            // Local role: the samples go to the demodulators and observers on this
                            // thread.
                            default:
                                firePutAudioSamples(samples);
                                break;
                        }
                    }
                }
            }
        };
        audioRxThread.start();
    }

    /**
     * Reads a big-endian signed 16-bit value at from and from+1 by swapping the two bytes and
     * decoding them little-endian; bytes 0x01, 0x02 give 258, and 0xFF, 0xFE give -2.
     */
    private double getValue(byte[] packet, int from) {
        byte[] valBytes = new byte[2];
        valBytes[0] = packet[from + 1];
        valBytes[1] = packet[from];
        return ByteBuffer.wrap(valBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    private void beep(byte[] packet) {
        // Beeps only when the option is on and decoding produced a packet; a null codec result
        // makes no sound.
        if (Options.getBoolOption(SatelliteTCTMFlowPanel.beepOptionName) && packet != null) {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Creates and starts Masat-1 Receiver serial port receiver thread
     */
    private void createMasat1ReceiverRxThread() {
        uartRxThread = new Thread() {
            @Override
            public void run() {
                // Holds the 64 coded bytes of a 'p' frame, copied from after the one-letter type
                // byte.
                byte[] packetRaw = new byte[64];
                Stream stream = new Stream();
                // Three-reading histories for the weighted moving averages; index 2 holds the
                // newest reading.
                Vector[] a_avg = new Vector[3];
                Vector[] m_avg = new Vector[3];
                Vector a = new Vector();
                Vector m = new Vector();
                for (int i = 0; i < 3; i++) {
                    a_avg[i] = new Vector();
                    m_avg[i] = new Vector();
                }
                // Starts at zero, so the averages stay pulled toward 0 until three readings have
                // arrived; a first reading of 200 gives 100.
                short[] rssi_avg = new short[3];
                while (isRunning) {
                    byte[] packet = null;
                    synchronized (uartRxList) {
                        try {
                            // Waits only when nothing is queued; after a wake-up or interrupt the
                            // loop below may still find the list empty and leave packet null.
                            if (uartRxList.isEmpty()) {
                                uartRxList.wait();
                            }
                        } catch (InterruptedException ex) {
                        }
                        // Feeds queued bytes one at a time to the frame parser and stops at the
                        // first non-null result, leaving later bytes for the next round.
                        while (!uartRxList.isEmpty() && packet == null) {
                            packet = stream.StreamToPacket((byte) (uartRxList.remove(0) & 0xFF));
                        }
                    }
                    if (packet != null) {
                        // The first byte names the frame type, and unknown types are ignored.
                        switch ((char) packet[0]) {
                            case 'p':
                                // Expects the frame to hold at least 65 bytes: the type letter and
                                // 64 coded bytes.
                                System.arraycopy(packet, 1, packetRaw, 0, 64);
                                byte[] decode = codec.decode(packetRaw);
                                processReceivedPacket(decode);
                                beep(decode);
                                break;
                            case 'r':
                                // Shifts the history left, dropping the oldest reading.
                                for (int i = 0; i < 2; i++) {
                                    rssi_avg[i] = rssi_avg[i + 1];
                                }
                                // A zero high byte makes the reading unsigned, from 0 to 255.
                                byte[] valBytes = new byte[]{0, packet[1]};
                                rssi_avg[2] = ByteBuffer.wrap(valBytes).order(ByteOrder.BIG_ENDIAN).getShort();
                                // The weights 0.2, 0.3 and 0.5 sum to 1 and favour the newest
                                // reading; readings 100, 110 and 120 give 20 + 33 + 60 = 113.
                                double value = rssi_avg[0] * 0.2 + rssi_avg[1] * 0.3 + rssi_avg[2] * 0.5;
                                DataChannel.setDataChannel(DataChannel.RSSI, value);
                                break;
                            case 'a':
                                for (int i = 0; i < 2; i++) {
                                    a_avg[i].setVector(a_avg[i + 1]);
                                }
                                // Three big-endian signed values at offsets 1, 3 and 5 become the
                                // X, Y and Z arguments.
                                a_avg[2].setVector(getValue(packet, 1), getValue(packet, 3), getValue(packet, 5));
                                // Each axis is smoothed with the same 0.2, 0.3 and 0.5 weights as
                                // the RSSI.
                                a.setVector(a_avg[0].getX() * 0.2 + a_avg[1].getX() * 0.3 + a_avg[2].getX() * 0.5,
                                        a_avg[0].getY() * 0.2 + a_avg[1].getY() * 0.3 + a_avg[2].getY() * 0.5,
                                        a_avg[0].getZ() * 0.2 + a_avg[1].getZ() * 0.3 + a_avg[2].getZ() * 0.5);
                                DataChannel.setDataChannel(DataChannel.Accelerometer, a);
                                break;
                            case 'm':
                                for (int i = 0; i < 2; i++) {
                                    m_avg[i].setVector(m_avg[i + 1]);
                                }
                                // Parsed and smoothed the same way as the accelerometer frame,
                                // with its own history.
                                m_avg[2].setVector(getValue(packet, 1), getValue(packet, 3), getValue(packet, 5));
                                m.setVector(m_avg[0].getX() * 0.2 + m_avg[1].getX() * 0.3 + m_avg[2].getX() * 0.5,
                                        m_avg[0].getY() * 0.2 + m_avg[1].getY() * 0.3 + m_avg[2].getY() * 0.5,
                                        m_avg[0].getZ() * 0.2 + m_avg[1].getZ() * 0.3 + m_avg[2].getZ() * 0.5);
                                DataChannel.setDataChannel(DataChannel.Magnetometer, m);
                                break;
                            case 'v':
                                // Two ASCII bytes become a version string such as v1.2.
                                String version = "v" + (char) packet[1] + "." + (char) packet[2];
                                DataChannel.setDataChannel(DataChannel.Version, version);
                                break;
                        }
                    }
                }
            }
        };
        uartRxThread.start();
    }

    /**
     * Creates and starts USART receiver thread
     */
    private void createUARTRxThread() {
        uartRxThread = new Thread() {
            @Override
            public void run() {
                // Scratch buffer; at most 1024 queued bytes move out per round, so the lock is
                // held only briefly.
                int[] ints = new int[1024];
                while (isRunning) {
                    int size = 0;
                    synchronized (uartRxList) {
                        if (0 < uartRxList.size()) {
                            while (!uartRxList.isEmpty() && size < 1024) {
                                ints[size++] = uartRxList.remove(0);
                            }
                        } else {
                            try {
                                uartRxList.wait();
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                    for (int i = 0; i < size; i++) {
                        // Each byte goes to the codec in arrival order, and processReceivedPacket
                        // ignores a null result.
                        byte[] decode = codec.decode((byte) (ints[i] & 0xFF));
                        processReceivedPacket(decode);
                    }
                }
            }
        };
        uartRxThread.start();
    }

    /**
     * Fires the float data to the demodulator
     *
     * @param samples float sample array
     */
    private void firePutAudioSamples(float[] samples) {
        // Each sample passes through each enabled demodulator in turn, so both baud rates can
        // decode the same stream at once.
        for (float sample : samples) {
            if (isDemod625) {
                byte[] demod625 = afskDemodulator625.demodulate(sample);
                // A non-null result is passed to the codec, which may still return null;
                // processReceivedPacket skips a null.
                if (demod625 != null) {
                    byte[] decode = codec.decode(demod625);
                    processReceivedPacket(decode);
                }
            }
            if (isDemod1250) {
                byte[] demod1250 = afskDemodulator1250.demodulate(sample);
                if (demod1250 != null) {
                    byte[] decode = codec.decode(demod1250);
                    processReceivedPacket(decode);
                }
            }
        }
        // Observers get the whole block after demodulation, whichever rates are enabled.
        for (AudioObserverInterface observer : audioObservers) {
            observer.putAudioSamples(samples);
        }
    }

    private void fireSetSampleRate(AudioFormat af) {
        for (AudioObserverInterface observer : audioObservers) {
            // Observers receive the rate as an int, so a format of 44100.0 gives 44100.
            observer.setSampleRate((int) af.getSampleRate());
        }
    }

    /**
     * Handles the correctly received packet from Masat-1
     *
     * @param inBuffer data array of the received packet
     */
    private void processReceivedPacket(byte[] inBuffer) {
        // Null means decoding produced no packet, so nothing is shown or logged.
        if (inBuffer != null) {
            // Packets built here are marked OnlineType.NO and stamped with the local time of
            // receipt.
            Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(inBuffer, Masat1_GeneralTCTMPacket.OnlineType.NO);
            packet.setReceivedTime(new Timestamp(new Date().getTime()));
            displayPacket(packet);
        }
    }

    private void displayPacket(Masat1_GeneralTCTMPacket packet) {
        // The first pass in the orbit calendar goes to each display, or null when the calendar is
        // empty.
        List<PassInformation> orbitCalendar = groundStationInternalFrame.getOrbitCalendar();
        PassInformation pi = orbitCalendar.size() > 0 ? orbitCalendar.get(0) : null;
        for (SatellitePacketDisplayInterface display : displayInterfaces) {
            display.displayPacket(packet, fromAudioSource, pi);
        }
        // Logging happens after all displays, also for packets that come from the network or from
        // feedWithPacket.
        PacketLogger.log(packet, fromAudioSource);
    }

    /**
     * Queues samples for the output thread. With clearList true, samples the output thread has not
     * yet taken are dropped, so a telecommand replaces leftover audio; network audio passes false
     * and is appended.
     */
    private void playAudio(float[] samples, boolean clearList) {
        synchronized (txAudioList) {
            if (clearList) {
                txAudioList.clear();
            }
            txAudioList.add(samples);
        }
    }

    /**
     * Creates and starts audio transmitter thread
     */
    private void createAudioTxThread() {
        txAudioThread = new Thread() {
            @Override
            public void run() {
                // Pending samples moved out of txAudioList, kept across rounds until the device
                // has room.
                List<Float> floatBuffer = new LinkedList<Float>();
                byte[] byteArray = new byte[1024 * 128];
                // Output starts once per thread and stops after the loop ends.
                audioDriver.startAudioOutput();
                while (isRunning) {
                    synchronized (txAudioList) {
                        try {
                            // Waits at most 50 ms, because playAudio does not notify; the timeout
                            // sets how often new samples are picked up.
                            txAudioList.wait(50);
                        } catch (InterruptedException ex) {
                        }
                        while (txAudioList.size() > 0) {
                            for (float value : txAudioList.remove(0)) {
                                floatBuffer.add(value);
                            }
                        }
                    }
                    // Free space is reported in bytes, two per sample.
                    int bufferAvailable = audioDriver.availableAudioOutput(); // In bytes
                    if (bufferAvailable > 0) {
                        int realSize = 0;
                        if (!floatBuffer.isEmpty()) {
                            // With 1000 free bytes and 300 pending samples, all 300 are written as
                            // 600 bytes; with 800 pending, 500 are written and 300 wait.
                            int floatSize = bufferAvailable / 2;
                            for (int i = 0; i < floatSize && !floatBuffer.isEmpty(); i++) {
                                // ByteBuffer defaults to big-endian, so each sample, scaled by
                                // 32767, is written high byte first.
                                System.arraycopy(ByteBuffer.allocate(2).putShort((short) (floatBuffer.remove(0) * 32767)).array(), 0, byteArray, 2 * i, 2);
                                realSize += 2;
                            }
                        } else {
                            // With nothing to play, the free space is filled with zeros, so the
                            // device keeps receiving silence.
                            realSize = bufferAvailable;
                            for (int i = 0; i < bufferAvailable; i++) {
                                byteArray[i] = 0;
                            }
                        }
                        audioDriver.writeAudioOutput(byteArray, realSize);
                    }
                }
                audioDriver.stopAudioOutput();
            }
        };
        txAudioThread.start();
    }

    /**
     * Masat-1 receiver mode: after sending 'o' and 'v', polls the frequency channel every 100 ms,
     * retunes the receiver when the value moves, and sends 'c' once the run flag clears.
     */
    private void createMasat1ReceiverTxThread() {
        txThread = new Thread() {
            @Override
            public void run() {
                uartDriver.write(Stream.PacketToStream("o".getBytes()));
                uartDriver.write(Stream.PacketToStream("v".getBytes()));
                // The channel value is scaled by 1e6, and the first comparison is against the
                // value at start, so no retune is sent until the value changes.
                double prevFreq = DataChannel.getDoubleDataChannel(DataChannel.Frequency) * 1e6;
                while (isRunning) {
                    // The timed wait only paces the loop; an interrupt from closeSerial ends it
                    // early so that isRunning is checked again.
                    synchronized (txThread) {
                        try {
                            txThread.wait(100);
                        } catch (InterruptedException ex) {
                        }
                    }
                    double freq = DataChannel.getDoubleDataChannel(DataChannel.Frequency) * 1e6;
                    // Retunes only for a change above 200 after scaling. The command carries the
                    // new value plus 1500, zero-padded to nine digits, so 145000000 is sent as
                    // f145001500, followed by a new 'v' request.
                    if (Math.abs(freq - prevFreq) > 200) {
                        byte[] stream = Stream.PacketToStream(String.format("f%09d", (long) (freq + 1500)).getBytes());
                        uartDriver.write(stream);
                        prevFreq = freq;
                        uartDriver.write(Stream.PacketToStream("v".getBytes()));
                    }
                }
                // Sent once the loop ends; closeSerial waits up to a second for this thread before
                // closing the driver.
                uartDriver.write(Stream.PacketToStream("c".getBytes()));
            }
        };
        txThread.start();
    }

    /**
     * Variant for the other receiver mode: the same 100 ms polling and 200 threshold, but the
     * value is sent without the offset or framing, one character per write.
     */
    private void createMasat1Receiver10TxThread() {
        txThread = new Thread() {
            @Override
            public void run() {
                double prevFreq = DataChannel.getDoubleDataChannel(DataChannel.Frequency) * 1e6;
                while (isRunning) {
                    synchronized (txThread) {
                        try {
                            txThread.wait(100);
                        } catch (InterruptedException ex) {
                        }
                    }
                    double freq = DataChannel.getDoubleDataChannel(DataChannel.Frequency) * 1e6;
                    if (Math.abs(freq - prevFreq) > 200) {
                        // For 145000000 the ten characters f145000000 are sent 50 ms apart, taking
                        // about half a second.
                        String message = String.format("f%09d", (long) freq);
                        for (int i = 0; i < message.length(); i++) {
                            int[] data = new int[1];
                            data[0] = message.charAt(i);
                            uartDriver.write(data);
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(Masat1Controller.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        prevFreq = freq;
                    }
                }
            }
        };
        txThread.start();
    }

    /**
     * Creates and starts Transmitter thread
     */
    private void createTxThread() {
        txThread = new Thread() {
            @Override
            public void run() {
                // Set after every idle wait, so the first packet of each burst gets the longer
                // keying sequence.
                boolean firstTransmission = false;
                // The radio list is read once, when the thread starts.
                List<TrackingRadioControllerInterface> rcs = resourceManager.getRadioController();
                while (isRunning) {
                    Masat1_GeneralTCTMPacket packetToSatellite = null;
                    synchronized (txList) {
                        if (txList.size() > 0) {
                            packetToSatellite = txList.remove(0);
                            System.out.println("Packet removed from FIFO.");
                        } else {
                            try {
                                // While the queue is empty, PTT is released on channels 0 and 2 of
                                // every radio before waiting, so the radios are unkeyed between
                                // bursts.
                                for (TrackingRadioControllerInterface radio : rcs) {
                                    radio.setPtt(0, false);
                                    radio.setPtt(2, false);
                                }
                                txList.wait();
                                firstTransmission = true;
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                    // Packets leave the queue even while elnoZo is null, but they are encoded and
                    // sent only once a link type is set.
                    if (packetToSatellite != null && elnoZo != null) {
                        byte[] inBuffer = codec.code(packetToSatellite.getData());
                        int[] inArray = new int[inBuffer.length];
                        for (int i = 0; i < inBuffer.length; i++) {
                            // Masking gives unsigned values from 0 to 255 for the UART driver.
                            inArray[i] = inBuffer[i] & 0xFF;
                        }
                        switch (elnoZo) {
                            case AUDIO:
                                // When LEVI_FILE is on, each encoded telecommand is appended to
                                // telecommand.txt in the working directory as space-separated hex
                                // bytes, one line per packet; write errors are ignored.
                                if (GNDClient.LEVI_FILE) {
                                    try {
                                        FileWriter fileOutputStreamRadio = new FileWriter("telecommand.txt", true);
                                        BufferedWriter outputStreamRadio = new BufferedWriter(fileOutputStreamRadio);
                                        String ret = new String();
                                        for (int i = 0; i < inBuffer.length; i++) {
                                            ret += String.format("%02X ", inBuffer[i]);
                                        }
                                        ret += "\r\n";
                                        outputStreamRadio.write(ret);
                                        outputStreamRadio.close();
                                    } catch (IOException e) {
                                    }
                                }
                                byte[] packet = inBuffer;
                                // The framed length is the encoded length plus 12, so a 64-byte
                                // packet becomes 76 bytes.
                                int length = SI4432_preamble.length + SI4432_syncWord.length + packet.length + SI4432_leadOut.length; // ez packet vege
                                byte[] rawPacket = new byte[length];
                                System.arraycopy(SI4432_preamble, 0, rawPacket, 0, SI4432_preamble.length);
                                System.arraycopy(SI4432_syncWord, 0, rawPacket, SI4432_preamble.length, SI4432_syncWord.length);
                                System.arraycopy(packet, 0, rawPacket, SI4432_preamble.length + SI4432_syncWord.length, packet.length);
                                System.arraycopy(SI4432_leadOut, 0, rawPacket, SI4432_preamble.length + SI4432_syncWord.length + packet.length, SI4432_leadOut.length);
                                float[] samplesToPlay;
                                // The modulation type set by openAudio picks the modulator, and
                                // any other value falls back to AFSK.
                                switch (ModulationType) {
                                    case AFSK:
                                        samplesToPlay = afskModulator.modulate(rawPacket);
                                        break;
                                    case GFSK:
                                        samplesToPlay = gfskModulator.modulate(rawPacket);
                                        break;
                                    default:
                                        samplesToPlay = afskModulator.modulate(rawPacket); // just to avoid null pointer
                                        break;
                                }
                                // For the first packet after idle: synchronize the TX frequency,
                                // wait 200 ms, key PTT on channels 0 and 2, then wait
                                // AMP_RELAY_DELAY. Later packets in the burst only key PTT again
                                // and wait 100 ms.
                                if (firstTransmission) {
                                    firstTransmission = false;
                                    for (TrackingRadioControllerInterface radio : rcs) {
                                        radio.synchronizeTxFreq(0);
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException ex) {
                                    }
                                    System.out.println("Radio set to TX.");
                                    for (TrackingRadioControllerInterface radio : rcs) {
                                        radio.setPtt(0, true);
                                        radio.setPtt(2, true);
                                    }
                                    try {
                                        Thread.sleep(AMP_RELAY_DELAY);
                                    } catch (InterruptedException ex) {
                                    }
                                } else {
                                    try {
                                        for (TrackingRadioControllerInterface radio : rcs) {
                                            radio.setPtt(0, true);
                                            radio.setPtt(2, true);
                                        }
                                        Thread.sleep(100);
                                    } catch (InterruptedException ex) {
                                    }
                                }
                                // The frequency is synchronized again before every packet,
                                // followed by TUNING_RADIO_DELAY.
                                for (TrackingRadioControllerInterface radio : rcs) {
                                    radio.synchronizeTxFreq(0);
                                }
                                try {
                                    Thread.sleep(TUNING_RADIO_DELAY);
                                } catch (InterruptedException ex) {
                                }
                                // Drops any unplayed audio before queuing this packet's samples.
                                playAudio(samplesToPlay, true);
                                try {
                                    Thread.sleep(PACKET_DELAY);
                                } catch (InterruptedException ex) {
                                }
                                break;
                            // Serial links write the encoded bytes directly, then pause 500 ms
                            // before the next packet.
                            case SERIAL_PORT:
                                try {
                                    uartDriver.write(inArray);
                                    Thread.sleep(500);
                                } catch (InterruptedException ex) {
                                }
                                break;
                        }
                    }
                }
            }
        };
        txThread.start();
    }

    @Override
    public void addUartByte(List<Integer> byteData) {
        // Adds the whole batch and wakes whichever UART receiver thread is waiting.
        synchronized (uartRxList) {
            uartRxList.addAll(byteData);
            uartRxList.notifyAll();
        }
    }

    @Override
    public void addAudioSamples(float[] samples) {
        // Each block is queued whole, and the audio receiver thread is woken.
        synchronized (audioRxList) {
            audioRxList.add(samples);
            audioRxList.notifyAll();
        }
    }

    @Override
    public void addEthernetPacket(Object packet) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void openAudioDemodulator(AudioFormat af) {
        // Builds both demodulators again for the given format, which discards their earlier state.
        afskDemodulator625 = new AFSKDemodulator(af, BAUD_RATE_625, DEFAULT_F0, DEFAULT_F1, 64);
        afskDemodulator1250 = new AFSKDemodulator(af, BAUD_RATE_1250, DEFAULT_F0, DEFAULT_F1, 64);
        fireSetSampleRate(af);
    }

    @Override
    public void feedAudioDemodulator(float[] samples) {
        // Demodulates on the caller's thread, without going through audioRxList.
        firePutAudioSamples(samples);
    }

    @Override
    public void closeAudioDemodulator() {
        // Both demodulators are dropped; openAudioDemodulator, or an AUDIO network message in the
        // client role, builds new ones.
        afskDemodulator625 = null;
        afskDemodulator1250 = null;
    }

    @Override
    public int getSampleRate() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getLowFrequency() {
        return DEFAULT_F0;
    }

    @Override
    public int getHighFrequency() {
        return DEFAULT_F1;
    }

    @Override
    public void registerAudioObserver(AudioObserverInterface audioObserver) {
        audioObservers.add(audioObserver);
    }

    @Override
    public void feedWithPacket(Masat1_GeneralTCTMPacket packet) {
        // Injected packets go straight to the displays and the logger, with no decoding and no new
        // timestamp.
        displayPacket(packet);
    }

    /**
     * Enables (positive baud) or disables (negative baud) the demodulator of
     * the given baud rate.
     */
    @Override
    public void setBaud(int baud) {
        // Any other value leaves both flags unchanged; setBaud(-625) followed by setBaud(1250)
        // leaves only the 1250 demodulator running.
        switch (baud) {
            case -BAUD_RATE_1250:
                isDemod1250 = false;
                break;
            case -BAUD_RATE_625:
                isDemod625 = false;
                break;
            case BAUD_RATE_625:
                isDemod625 = true;
                break;
            case BAUD_RATE_1250:
                isDemod1250 = true;
                break;
        }
    }

    @Override
    public void clearTxCue() {
        synchronized (txList) {
            // notifyAll wakes a waiting transmitter thread, which sets firstTransmission, finds
            // the queue empty, releases PTT and waits again.
            txList.clear();
            txList.notifyAll();
        }
    }

    /**
     * Builds the log tree: the top directory, then for each pass a per-day folder and a per-pass
     * folder inside it, both named from the pass AOS in UTC with the same suffix.
     */
    private void checkLogFolders() {
        //Top folder
        File logDir = new File(logDirString);
        if (!logDir.exists()) {
            // mkdir creates one level only, so each parent is created before its child; a failed
            // mkdir is not reported.
            logDir.mkdir();
        }
        List<PassInformation> orbitCalendar = groundStationInternalFrame.getOrbitCalendar();
        for (PassInformation pi : orbitCalendar) {
            // Passes on the same day share this folder, and the exists check skips it after the
            // first pass.
            logDir = new File(logDirString + "/" + dfm_utc_pass_short.format(pi.aos) + "__Masat_1_Naplo");
            if (!logDir.exists()) {
                logDir.mkdir();
            }
            logDir = new File(logDirString + "/" + dfm_utc_pass_short.format(pi.aos) + "__Masat_1_Naplo" + "/" + dfm_utc_pass_long.format(pi.aos) + "__Masat_1_Naplo");
            if (!logDir.exists()) {
                logDir.mkdir();
            }
        }
    }

    /*
     * NETWORK HANDLER METHODS
     */
    public String handleNetworkMessage(String msg) {
        // PACKET messages are displayed in every role.
        if (msg.startsWith("PACKET")) {
            Masat1_GeneralTCTMPacket packet = PacketLogger.getPacket(msg);
            if (packet != null) {
                displayPacket(packet);
            }
        }
        // A server queues SEND packets for transmission and plays MIC audio from clients.
        if (role == FlowRoleEnum.REMOTE_SERVER_CONTROLLER) {
            if (msg.startsWith("SEND")) {
                // substring(5) removes the SEND prefix and its space, which matches what
                // addTxPacket sends.
                Masat1_GeneralTCTMPacket packet = PacketLogger.getPacket(msg.substring(5));
                if (packet != null) {
                    addTxPacket(packet);
                }
            }
            if (msg.startsWith("MIC")) {
                // Each pair of hex digits becomes four identical samples, so MIC followed by 10
                // digits gives 5 values and 20 samples; BF decodes to 191 - 128 = 63, about 0.496.
                int length = (msg.length() - 3) / 2;
                float[] samples = new float[length * 4];
                for (int i = 0; i < length; i++) {
                    int shortDecoded = Integer.parseInt(msg.substring((i * 2) + 3, (i * 2) + 5), 16) - 128;
                    samples[(i * 4) + 0] = shortDecoded / 127f;
                    samples[(i * 4) + 1] = shortDecoded / 127f;
                    samples[(i * 4) + 2] = shortDecoded / 127f;
                    samples[(i * 4) + 3] = shortDecoded / 127f;
                }
                // Appended rather than replacing, so consecutive messages play back to back.
                playAudio(samples, false);
            }
        }
        if (role == FlowRoleEnum.REMOTE_CLIENT_CONTROLLER) {
            if (msg.startsWith("AUDIO")) {
                // The first AUDIO message sets up the demodulators from its six-digit rate field,
                // where 00BB80 gives 48000; later messages reuse them.
                if (afskDemodulator625 == null) {
                    int fs = Integer.parseInt(msg.substring(5, 11), 16);
                    // Only the sample rate comes from the message; the other format fields are
                    // zero or false.
                    AudioFormat af = new AudioFormat(fs, 0, 0, false, false);
                    afskDemodulator625 = new AFSKDemodulator(af, BAUD_RATE_625, DEFAULT_F0, DEFAULT_F1, 64);
                    afskDemodulator1250 = new AFSKDemodulator(af, BAUD_RATE_1250, DEFAULT_F0, DEFAULT_F1, 64);
                    fireSetSampleRate(af);
                }
                // Four hex digits per sample follow the 11-character header; BFFF gives 49151 -
                // 32768 = 16383, about 0.49998.
                int length = (msg.length() - 11) / 4;
                float[] samples = new float[length];
                for (int i = 0; i < length; i++) {
                    int shortDecoded = Integer.parseInt(msg.substring((i * 4) + 11, (i * 4) + 15), 16) - 32768;
                    samples[i] = shortDecoded / 32767f;
                }
                // Received audio is both demodulated and played locally.
                firePutAudioSamples(samples);
                playAudio(samples, false);
            }
        }
        // The reply is an empty string on every path.
        return "";
    }

    public String handleNetworkConnected() {
        // Nothing is done on connection, and the reply is empty.
        return "";
    }

    public void handleNetworkDisconnected() {
        // Disconnection is ignored, and the open links and threads stay as they are.
        return;
    }
}
