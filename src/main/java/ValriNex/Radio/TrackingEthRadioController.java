/*
 * Drives up to four radios behind one TCP connection with a line-based ASCII protocol. Setters
 * format "##" commands and send them through the shared NioClient. Replies come back
 * asynchronously through handleResponse, are split into lines, decoded into the per-radio state
 * arrays and pushed to the registered view, so getters only return cached values. A shared RX/TX
 * state decides whether RX frequency updates reach the radio, and check() compares repeated tuning
 * requests with what the radio reported, opening an error window when they disagree.
 */
package ValriNex.Radio;

import MainDesktop.Satellites.FlowRoleEnum;
import MainDesktop.Satellites.Masat1.Masat1Controller;

import Networking.NioClient;
import Networking.NioResponseHandlerInterface;

import client.NetworkClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.util.Locale;

import mhk.systemresources.Resource;

/**
 * This is a controller class for an Ethernet Radio-device
 */
public class TrackingEthRadioController implements TrackingRadioControllerInterface,
        NioResponseHandlerInterface {
    
    /**
     * Set once a mismatch window has been shown, and cleared only when the radio again reports the
     * expected mode and frequency, so the window opens once per mismatch episode.
     */
    private boolean checkFailed = false;
    private int checkRadioNumber = -1;
    /**
     * Last frequency passed to check(); a mismatch is only judged when the same frequency, within
     * 50 Hz, is requested twice in a row.
     */
    private double checkFrequency = 0.0;
    /**
     * Mode the radio is expected to report when a frequency is checked; 1 matches the mode sync()
     * sets.
     */
    private int checkMode = 1;
    
    /**
     * Null until openEthernet receives a non-null client; sendString drops commands while it is
     * null.
     */
    private NioClient nioClient;
    private SocketChannel socket;
    /**
     * Partial reply line carried across handleResponse calls until its newline arrives.
     */
    private String nextResp = "";
    
    // reflecting the state that is currently valid in the radio-device
    private double[] currentFrequency = {0.0, 0.0, 0.0, 0.0};
    private int[] mode = {0, 0, 0, 0};
    private int[] sMeter = {0, 0, 0, 0};
    private boolean[] ptt = {false, false, false, false};
    
    // the values that may be set
    private double[] txFrequency = {437.4, 437.4, 437.4, 437.4};
    /**
     * Requested frequencies in MHz for radios 0 to 3; setRxFrequency and setTxFrequency index them
     * directly, so any other radio number throws ArrayIndexOutOfBoundsException.
     */
    private double[] rxFrequency = {437.4, 437.4, 437.4, 437.4};
    
    /**
     * Guards txFrequency between setTxFrequency and synchronizeTxFreq.
     */
    private final Object txLock = new Object();
    /**
     * Guards state across setPtt, synchronizeTxFreq and setRxFrequency.
     */
    private final Object txStateLock = new Object();
    
    private enum TXRXSTATE {RX, TX};
    /**
     * RX lets setRxFrequency send commands; synchronizeTxFreq or setPtt(true) switch to TX and
     * suppress them until setPtt(false).
     */
    private TXRXSTATE state = TXRXSTATE.RX; // receiver by default
    
    private TrackingRadioViewInterface view;
    
    /**
     * Only a request equal to the previous one within 50 Hz (0.00005 MHz) is judged: a reported
     * mode other than checkMode, or a reported frequency off by more than 50 Hz, opens one
     * RadioErrorForm, while a full match clears checkFailed. E.g. requesting 437.40000 twice while
     * the radio reports 437.41000 opens the form on the second call.
     */
    private void check(int radioNumber, double freq) {
        final double fiftyHertz = (50 / 1000000.0f);
        if (Math.abs(freq - checkFrequency) < fiftyHertz) {
            if (((checkMode != mode[radioNumber])
                    || (Math.abs(freq - currentFrequency[radioNumber]) > fiftyHertz))
                    && !checkFailed) {
                checkFailed = true; // breaks loop that might otherwise occur
                RadioErrorForm err = new RadioErrorForm(this, radioNumber, freq);
                err.setVisible(true);
            }
            if ((checkMode == mode[radioNumber])
                    && (Math.abs(freq - currentFrequency[radioNumber]) < fiftyHertz)) {
                checkFailed = false;
            }
        }
        // Remembered so the next call can tell whether the same frequency is being requested
        // again.
        checkRadioNumber = radioNumber;
        checkFrequency = freq;
    }
    
    /**
     * Tunes 0.03 MHz above freq, sets mode 1, then tunes to freq, e.g. 437.43 then 437.4; the two
     * frequency steps go out only in RX state, the mode command always does.
     */
    public void sync(int radioNumber, double freq) {
        setRxFrequency(radioNumber, freq + 30000 / 1000000.0);
        setMode(radioNumber, 1);
        setRxFrequency(radioNumber, freq);
    }

    @Override
    public void registerTrackingRadioViewInterface(TrackingRadioViewInterface view) {
        this.view = view;
    }

    @Override
    public boolean openEthernet(String address, int port, NioClient nioClient) {
        if (nioClient != null) {
            this.nioClient = nioClient;
            try {
                // Passes this controller as the response handler; returns false if the host cannot
                // be resolved or registration yields no channel.
                socket = nioClient.register(InetAddress.getByName(address), port, this);
                return socket != null;
            } catch (UnknownHostException ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean openSerial(Resource port, int baudrate, int databits, int parity, int stopBits) {
        return false;
    }

    @Override
    public void close() {
        // No-op until openEthernet has been given a client.
        if (nioClient != null) {
            nioClient.unregister(socket);
        }
    }

    @Override
    public void setRxFrequency(int radioNumber, double freq) {
        // Stored even in TX state, when nothing is sent.
        rxFrequency[radioNumber] = freq;
        String cmd = null;
        synchronized (txStateLock) {
            if (state == TXRXSTATE.RX) {
                // Locale.ROOT keeps a dot as the decimal separator and %09.5f gives a 9-character
                // field, e.g. radio 0 at 437.4 gives "##SF0437.40000".
                cmd = String.format(Locale.ROOT, "##SF%d%09.5f\r\n", radioNumber, freq);
                check(radioNumber, freq);
            }
        }
        // Sent after leaving the lock, so the network write does not hold txStateLock.
        if (cmd != null) {
            sendString(cmd);
        }
    }

    @Override
    public void setTxFrequency(int radioNumber, double freq) {
        synchronized (txLock) {
            txFrequency[radioNumber] = freq;
        }
    }

    @Override
    public void synchronizeTxFreq(int radioNumber) {
        synchronized (txStateLock) {
            // TX is set first, so setRxFrequency stops sending before the TX frequency goes out.
            state = TXRXSTATE.TX;
        }
        String cmd;
        synchronized (txLock) {
            cmd = String.format(Locale.ROOT, "##SF%d%09.5f\r\n", radioNumber, txFrequency[radioNumber]);
        }
        // Runs the same mismatch check used for RX tuning, against the TX frequency.
        check(radioNumber, txFrequency[radioNumber]);
        sendString(cmd);
    }

    @Override
    public void setMode(int radioNumber, int mode) {
        // Sent in either RX or TX state, e.g. radio 2 with mode 1 gives "##SM21".
        String cmd = String.format("##SM%d%d\r\n", radioNumber, mode);
        sendString(cmd);
    }

    @Override
    public void setPtt(int radioNumber, boolean ptt) {
        String cmd;
        // State changes before the ST or SR command is built, so RX tuning is suppressed or
        // resumed together with keying.
        if (ptt) {
            synchronized (txStateLock) {
                state = TXRXSTATE.TX;
            }
            cmd = String.format("##ST%d\r\n", radioNumber);
        } else {
            synchronized (txStateLock) {
                state = TXRXSTATE.RX;
            }
            cmd = String.format("##SR%d\r\n", radioNumber);
        }
        sendString(cmd);
    }

    @Override
    public double getFrequency(int radioNumber) {
        // Queries all four radios, not only radioNumber, and returns the value cached from earlier
        // replies; the answers update the cache later through handleResponse. Out-of-range numbers
        // return 0.0 without sending anything.
        if ((radioNumber >= 0) && (radioNumber < currentFrequency.length)) {
            String cmd = String.format("##G0\r\n");
            sendString(cmd);
            cmd = String.format("##G1\r\n");
            sendString(cmd);
            cmd = String.format("##G2\r\n");
            sendString(cmd);
            cmd = String.format("##G3\r\n");
            sendString(cmd);
            return currentFrequency[radioNumber];
        }
        return 0.0;
    }

    @Override
    public int getMode(int radioNumber) {
        if ((radioNumber >= 0) && (radioNumber < mode.length)) {
            return mode[radioNumber];
        }
        return 0;
    }

    @Override
    public boolean getPtt(int radioNumber) {
        if ((radioNumber >= 0) && (radioNumber < ptt.length)) {
            return ptt[radioNumber];
        }
        return false;
    }

    @Override
    public int getSMeter(int radioNumber) {
        if ((radioNumber >= 0) && (radioNumber < sMeter.length)) {
            return sMeter[radioNumber];
        }
        return 0;
    }

    /**
     * A '*' discards whatever is buffered and starts a new reply, '\r' is dropped and '\n' hands
     * the buffered line to decodeReceivedMessage; partial lines stay in nextResp for the next
     * call. Always returns true.
     */
    @Override
    public boolean handleResponse(String rsp) {
        char c;
        for (int i = 0; i < rsp.length(); i++) {
            c = rsp.charAt(i);
            switch (c) {
                case '*':
                    nextResp = "*";
                    break;
                case '\n':
                    decodeReceivedMessage(nextResp);
                    nextResp = "";
                    break;
                case '\r':
                    break;
                default:
                    nextResp = nextResp + c;
                    break;
            }
        }
        return true;
    }

    /**
     * Expects '*', a radio digit, a 9-character frequency, a mode digit, a hex S-meter digit and a
     * PTT digit, e.g. "*0437.400001A0" gives radio 0, 437.4 MHz, mode 1, S-meter 10, PTT true.
     * Empty lines, a non-digit radio or a radio above 3 are dropped by the catches; the view is
     * used without a null check, so it must be registered before replies arrive.
     */
    private void decodeReceivedMessage(String message) {
        try {
            if (message.charAt(0) == '*') {
                int ch = Integer.parseInt("" + message.charAt(1));

                currentFrequency[ch] = decodeFrequency(message);
                mode[ch] = decodeMode(message);
                sMeter[ch] = decodeSMeter(message);
                ptt[ch] = decodePtt(message);

                // check if these calls shall be answered to another remote-client:
                if (Masat1Controller.getRole() == FlowRoleEnum.REMOTE_SERVER_CONTROLLER) {
                    NetworkClient.getInstance().send("RADIO FEEDBACK " + ch + " " + currentFrequency[ch]
                            + " " + mode[ch] + " " + sMeter[ch] + " " + ptt[ch]);
                }

                view.setCurrentFrequency(ch, currentFrequency[ch]);
                view.setCurrentMode(ch, mode[ch]);
                view.setCurrentPTT(ch, ptt[ch]);
                view.setSMeter(ch, sMeter[ch]);
            }
        } catch (IndexOutOfBoundsException ex) {
            // ignore - unknown response
        } catch (NumberFormatException ex) {
            // ignore - unknown response
        }
    }

    /**
     * Character 13 '0' gives true and '1' gives false; anything else, or a line too short, gives
     * false.
     */
    private boolean decodePtt(String message) {
        boolean retval = false;
        try {
            if (message.charAt(13) == '1') {
                return false;
            }
            if (message.charAt(13) == '0') {
                return true;
            }
        } catch (IndexOutOfBoundsException ex) {
        }
        return retval;
    }

    /**
     * Character 12 read as one hex digit, 0 to 15; -1 if it is not hex.
     */
    private int decodeSMeter(String message) {
        int value = -1;
        try {
            value = Integer.parseInt("" + message.charAt(12), 16);
        } catch (NumberFormatException ex) {
        }
        return value;
    }

    /**
     * Character 11 read as one decimal digit; -1 otherwise.
     */
    private int decodeMode(String message) {
        int value = -1;
        try {
            value = Integer.parseInt("" + message.charAt(11), 10);
        } catch (NumberFormatException ex) {
        }
        return value;
    }

    /**
     * Characters 2 to 10 parsed as MHz; 0.0 if they do not parse.
     */
    private double decodeFrequency(String message) {
        double value = 0.0;
        try {
            value = Double.parseDouble(message.substring(2, 11));
        } catch (NumberFormatException ex) {
        }
        return value;
    }

    @Override
    public void connectionClosed() {
        view.setConnected(false);
    }
    
    /**
     * Drops the command when no client was supplied and swallows I/O errors, so callers never see
     * a send failure.
     */
    private void sendString(String command) {
        if (nioClient != null) {
            try {
                nioClient.send(command, socket);
            } catch (IOException ex) {
                /* ignore */
            }
        }
    }
}
