/*
 * Controls a single radio over a serial line with semicolon-terminated ASCII commands; radioNumber
 * is ignored and all state lives in index 0. Setters write commands through UartIO, while getters
 * send a query and return the value cached from earlier replies. receiveByte gathers incoming
 * bytes into replies that decodeReceivedMessage parses into the cache and pushes to the view. The
 * RX/TX state, switched by setPtt and synchronizeTxFreq, blocks RX retuning while transmitting.
 */
package ValriNex.Radio;

import Networking.NioClient;

import mhk.systemresources.Resource;
import mhk.uart.UartHandlerInterface;
import mhk.uart.UartIO;

/**
 * This class can control an Kenwood TS-2000 radio device
 */
public class TrackingKenwoodTS2000Controller implements UartHandlerInterface, 
        TrackingRadioControllerInterface {
    
    private final UartIO uio;
    private String nextResp = "";
    
    // reflecting the state that is currently valid in the radio-device
    private double[] currentFrequency = {0.0};
    private int[] mode = {0};
    private int[] sMeter = {0};
    private boolean[] ptt = {false};
    
    // the values that may be set
    private double[] txFrequency = {437.4};
    private double[] rxFrequency = {437.4};
    
    private final Object txLock = new Object();
    private final Object txStateLock = new Object();
    
    private enum TXRXSTATE {RX, TX};
    private TXRXSTATE state = TXRXSTATE.RX; // receiver by default
    
    private TrackingRadioViewInterface view;
    
    public TrackingKenwoodTS2000Controller() {
        uio = new UartIO();
    }
    
    @Override
    public void registerTrackingRadioViewInterface(TrackingRadioViewInterface view) {
        this.view = view;
    }

    @Override
    public boolean openEthernet(String address, int port, NioClient nioClient) {
        return false;
    }

    @Override
    public boolean openSerial(Resource port, int baudrate, int databits, int parity, int stopBits) {
        // Registers this object for incoming bytes, then opens the port with flow control mode 1;
        // returns true whatever open does.
        synchronized (uio) {
            uio.registerUartPacketConverter(this);
            uio.open(port, baudrate, databits, parity, stopBits);
            uio.setFlowControl(1);
        }
        return true;
    }

    @Override
    public void close() {
        synchronized (uio) {
            uio.close();
        }
    }

    @Override
    public void setRxFrequency(int radioNumber, double freq) {
        String cmd = null;
        rxFrequency[0] = freq;
        synchronized (txStateLock) {
            if (state == TXRXSTATE.RX) {
                // MHz converted to whole Hz in 11 zero-padded digits, e.g. 437.4 gives
                // "FA00437400000;".
                cmd = String.format("FA%011.0f;", freq * 1000000);
            }
        }
        if (cmd != null) {
            sendBytes(cmd.getBytes());
        }
    }

    @Override
    public void setTxFrequency(int radioNumber, double freq) {
        synchronized (txLock) {
            txFrequency[0] = freq;
        }
    }

    @Override
    public void synchronizeTxFreq(int radioNumber) {
        synchronized (txStateLock) {
            // Switching to TX makes later setRxFrequency calls send nothing; the TX frequency then
            // goes to the same FA command.
            state = TXRXSTATE.TX;
        }
        String cmd;
        synchronized (txLock) {
            cmd = String.format("FA%011.0f;", txFrequency[0] * 1000000);
        }
        sendBytes(cmd.getBytes());
    }

    @Override
    public void setMode(int radioNumber, int mode) {
        // Mode must be 0 to 4, other values throw ArrayIndexOutOfBoundsException; the index
        // becomes digit index+1, e.g. 1 sends "MD2;", and decodeReceivedMessage subtracts the 1
        // back.
        String[] modes = {
            "1", // LSB
            "2", // USB
            "3",
            "4",
            "5"
        };
        String cmd = "MD" + modes[mode] + ";";
        sendBytes(cmd.getBytes());
    }

    @Override
    public void setPtt(int radioNumber, boolean ptt) {
        // Keyed through the DTR line, not a command; state follows so RX tuning pauses while
        // keyed.
        uio.setDTR(ptt); // True=TX, False=RX
        synchronized (txStateLock) {
            if (ptt) {
                state = TXRXSTATE.TX;
            } else {
                state = TXRXSTATE.RX;
            }
        }
    }

    @Override
    public double getFrequency(int radioNumber) {
        // The reply arrives later through receiveByte, so this returns the previous reading; the
        // other getters work the same way.
        String cmd = "FA;";
        sendBytes(cmd.getBytes());
        return currentFrequency[0];
    }

    @Override
    public int getMode(int radioNumber) {
        String cmd = "MD;";
        sendBytes(cmd.getBytes());
        return mode[0];
    }

    @Override
    public boolean getPtt(int radioNumber) {
        String cmd = "IF;";
        sendBytes(cmd.getBytes());
        return ptt[0];
    }

    @Override
    public int getSMeter(int radioNumber) {
        String cmd = "SM0;";
        sendBytes(cmd.getBytes());
        return sMeter[0];
    }
    
    /**
     * Called once per received byte; on ';' the complete reply, including the ';', goes to
     * decodeReceivedMessage.
     */
    public void receiveByte(int value) {
        char c;
        String rsp = "" + (char)value;
        for (int i = 0; i < rsp.length(); i++) {
            c = rsp.charAt(i);
            switch (c) {
                case ';':
                    nextResp = nextResp + c;
                    decodeReceivedMessage(nextResp);
                    nextResp = "";
                    break;
                default:
                    nextResp = nextResp + c;
                    break;
            }
        }
    }

    /**
     * Each test checks the two-letter prefix first, so && stops before a far index such as 37 is
     * read on a short reply; a matching prefix on a reply that is too short is dropped by the
     * catch. E.g. "FA00437400000;" sets 437.4 MHz and "MD2;" sets mode 1.
     */
    private void decodeReceivedMessage(String message) {
        try {
            if ((message.charAt(0) == 'F') && (message.charAt(1) == 'A') && (message.charAt(13) == ';')) {
                String frStr = message.substring(2, 13);
                try {
                    currentFrequency[0] = Double.parseDouble(frStr) / 1000000;
                } catch(NumberFormatException ex) {
                    currentFrequency[0] = 0.0;
                }
                view.setCurrentFrequency(0, currentFrequency[0]);
            }
            if ((message.charAt(0) == 'M') && (message.charAt(1) == 'D') && (message.charAt(3) == ';')) {
                mode[0] = message.charAt(2) - 1 - 0x30;
                view.setCurrentMode(0, mode[0]);
            }
            if ((message.charAt(0) == 'I') && (message.charAt(1) == 'F') && (message.charAt(37) == ';')) {
                // IF reply must be 38 characters; character 28 other than '0' counts as
                // transmitting.
                ptt[0] = (message.charAt(28) != '0');
                view.setCurrentPTT(0, ptt[0]);
            }
            if ((message.charAt(0) == 'S') && (message.charAt(1) == 'M') && (message.charAt(7) == ';')) {
                // Two decimal digits at 5 and 6, halved, e.g. "SM00015;" gives 15 >> 1 = 7.
                sMeter[0] = (((message.charAt(5) - 0x30) * 10) + (message.charAt(6) - 0x30)) >> 1;
                view.setSMeter(0, sMeter[0]);
            }
        } catch (IndexOutOfBoundsException ex) {
            // ignore - unknown response
        } catch (NumberFormatException ex) {
            // ignore - unknown response
        }
    }
    
    /**
     * Synchronised on uio like open and close, so writes are serialised with them.
     */
    public void sendBytes(byte[] data) {
        synchronized (uio) {
            uio.write(data);
        }
    }
}
