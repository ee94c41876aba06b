/*
 * Controls a single radio over a serial line with fixed 5-byte binary commands, four parameter
 * bytes followed by an opcode byte, with frequencies packed as BCD digits. RX tuning combines
 * direct frequency jumps with fine clarifier offsets measured from a remembered base frequency.
 * The RX/TX state, switched by setPtt and synchronizeTxFreq, decides when RX tuning is sent and
 * when that base is reset. radioNumber is ignored and index 0 is used throughout.
 */
package ValriNex.Radio;

import Networking.NioClient;

import mhk.systemresources.Resource;
import mhk.uart.UartHandlerInterface;
import mhk.uart.UartIO;

/**
 * This class can control an Yaesu FT-897D radio device.
 * Note: not all functions are working right now and implemented in this class
 */
public class TrackingYaesuFT897DController implements UartHandlerInterface,
        TrackingRadioControllerInterface {

    // Constants
    private static final byte YAESU_897D_OPCODE_SETFREQ = 0x01;

    // Mode OFFSETs
    private static final byte YAESU_897D_OPMODE_LSB = 0x00;
    private static final byte YAESU_897D_OPMODE_USB = 0x01;
    private static final byte YAESU_897D_OPMODE_CW = 0x02;
    private static final byte YAESU_897D_OPMODE_CWR = 0x03;
    private static final byte YAESU_897D_OPMODE_AM = 0x04;
    private static final byte YAESU_897D_OPMODE_FM = 0x08;
    private static final byte YAESU_897D_OPMODE_DIG = 0x0a;
    private static final byte YAESU_897D_OPMODE_PKT = 0x0c;
    private static final byte YAESU_897D_OPMODE_FMN = (byte) 0x88;
    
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
    
    /**
     * Frequency in MHz last set directly, from which clarifier offsets are measured; 0 forces the
     * next RX update to retune directly.
     */
    private double oldRxFreq = 0;
    
    public TrackingYaesuFT897DController() {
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
        synchronized (uio) {
            uio.registerUartPacketConverter(this);
            uio.open(port, baudrate, databits, parity, stopBits);
            // Flow control mode 0; returns true whatever open does.
            uio.setFlowControl(0);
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
    public void setTxFrequency(int radioNumber, double freq) {
        synchronized (txLock) {
            txFrequency[0] = freq; 
        }
    }

    @Override
    public void setRxFrequency(int radioNumber, double freq) {
        rxFrequency[0] = freq;
        synchronized (txStateLock) {
            if (state == TXRXSTATE.RX) {
                // Offset from the base in kHz; nothing is sent at all in TX state.
                double clar = (freq - oldRxFreq) * 1000.0;
                // Up to 7.5 kHz goes out as a clarifier offset, more retunes directly and makes
                // freq the new base. E.g. base 437.400 with freq 437.405 gives 5.0 kHz through the
                // clarifier, while 437.410 gives 10.0 kHz and a direct retune.
                if (Math.abs(clar) > 7.5) {
                    oldRxFreq = freq;
                    // The clarifier is zeroed first and the frequency command follows after 100
                    // ms; txStateLock stays held during the pause, so setPtt and synchronizeTxFreq
                    // wait.
                    setYaesuCLARFrequency(0.0);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        // ignore
                    }
                    setYaesuDirectFrequency(freq);
                } else {
                    setYaesuCLARFrequency(clar);
                }
            }
        }
    }

    @Override
    public void synchronizeTxFreq(int radioNumber) {
        // Switching to TX stops RX updates; oldRxFreq is left alone, and setPtt(false) later
        // zeroes it so RX resumes with a direct retune.
        synchronized (txStateLock) {
            state = TXRXSTATE.TX;
        }
        synchronized (txLock) {
            setYaesuCLARFrequency(0.0);
            setYaesuDirectFrequency(txFrequency[0]); 
        }
    }

    @Override
    public void setMode(int radioNumber, int mode) {
        // Mode must be 0 to 4, mapping to LSB, USB, CW, FM, AM; other values throw
        // ArrayIndexOutOfBoundsException.
        byte[] modes = {
            YAESU_897D_OPMODE_LSB,
            YAESU_897D_OPMODE_USB,
            YAESU_897D_OPMODE_CW,
            YAESU_897D_OPMODE_FM,
            YAESU_897D_OPMODE_AM
        };
        byte[] bytes = {
            modes[mode],
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0x07
        };
        sendBytes(bytes);
    }

    @Override
    public void setPtt(int radioNumber, boolean ptt) {
        // Filler bytes; only the last byte differs between keying and releasing.
        byte[] bytes = {
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA
        };
        synchronized (txStateLock) {
            if (ptt) {
                state = TXRXSTATE.TX;
                bytes[4] = YAESU_897D_OPMODE_FM;
            } else {
                state = TXRXSTATE.RX;
                // Zeroing the base makes the first RX update after transmitting retune directly
                // rather than apply an offset to the pre-transmit base.
                oldRxFreq = 0.0;
                bytes[4] = (byte) 0x88;
            }
        }
        // Both RTS and DTR follow the PTT state before the command is sent.
        uio.setRTS(ptt); // True=TX, False=RX
        uio.setDTR(ptt);
        sendBytes(bytes);
    }

    @Override
    public double getFrequency(int radioNumber) {
        // not read back from the radio
        return currentFrequency[0];
    }

    @Override
    public int getMode(int radioNumber) {
        // not read back from the radio
        return mode[0];
    }

    @Override
    public boolean getPtt(int radioNumber) {
        // not read back from the radio
        return ptt[0];
    }

    @Override
    public int getSMeter(int radioNumber) {
        // not read back from the radio
        return sMeter[0];
    }
    
    public void receiveByte(int value) {
        // responses from the radio are not processed
    }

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
                ptt[0] = (message.charAt(2) != '0');
                view.setCurrentPTT(0, ptt[0]);
            }
            if ((message.charAt(0) == 'S') && (message.charAt(1) == 'M') && (message.charAt(7) == ';')) {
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
     * Packs the offset in kHz as four BCD digits in 10 Hz units into bytes 2 and 3, with byte 0 as
     * sign, 1 for negative and 0 otherwise. E.g. 5.0 kHz gives "0500", so bytes 2 and 3 are 0x05
     * and 0x00. Only four digits are used, so offsets must stay below 100 kHz, which the 7.5 kHz
     * limit in setRxFrequency keeps.
     */
    private void setYaesuCLARFrequency(double clar) {
        byte[] bytes = {
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xF5
        };
        String frqString = String.format("%04.0f", Math.abs(clar * 100.0));
        if (clar < 0.0) {
            bytes[0] = 1;
        } else {
            bytes[0] = 0;
        }
        bytes[2] = (byte) ((frqString.getBytes()[0] - 0x30) << 4);
        bytes[2] += (byte) (frqString.getBytes()[1] - 0x30);
        bytes[3] = (byte) ((frqString.getBytes()[2] - 0x30) << 4);
        bytes[3] += (byte) (frqString.getBytes()[3] - 0x30);
        sendBytes(bytes);
    }

    /**
     * Scales MHz by 1e8 into an 11-digit zero-padded string and packs its first eight digits as
     * BCD, giving 10 Hz resolution below 1000 MHz; e.g. 437.4 gives "43740000000" and bytes 0x43
     * 0x74 0x00 0x00, while 50.0 gives "05000000000" and 0x05 0x00 0x00 0x00. The fixed bytesClar
     * command is sent before the frequency command.
     */
    private void setYaesuDirectFrequency(double freq) {
        byte[] bytesClar = {
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0x05
        };
        byte[] bytesFreq = {
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            (byte) 0xAA,
            YAESU_897D_OPCODE_SETFREQ
        };
        String frqString = String.format("%011.0f", freq * 100000000);
        bytesFreq[0] = (byte) ((frqString.getBytes()[0] - 0x30) << 4);
        bytesFreq[0] += (byte) (frqString.getBytes()[1] - 0x30);
        bytesFreq[1] = (byte) ((frqString.getBytes()[2] - 0x30) << 4);
        bytesFreq[1] += (byte) (frqString.getBytes()[3] - 0x30);
        bytesFreq[2] = (byte) ((frqString.getBytes()[4] - 0x30) << 4);
        bytesFreq[2] += (byte) (frqString.getBytes()[5] - 0x30);
        bytesFreq[3] = (byte) ((frqString.getBytes()[6] - 0x30) << 4);
        bytesFreq[3] += (byte) (frqString.getBytes()[7] - 0x30);
        sendBytes(bytesClar);
        sendBytes(bytesFreq);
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
