/*
 * Drives a serial port. open configures the port and registers this object as its event listener,
 * and the write methods send bytes or ints. Each received-character event reads the waiting bytes
 * and forwards them as a list to the registered controller. Exceptions are printed rather than
 * thrown. Methods that check for a null port do nothing until open succeeds or after close.
 */
package ElnoZo.Uart;

import MainDesktop.Satellites.Masat1.Masat1Controller;

import java.util.LinkedList;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;
import jssc.SerialPortException;

import mhk.systemresources.Resource;

public class SatelliteUartDriver implements SerialPortEventListener {
    /**
     * Null until open and after close; public, so callers can reach the port directly.
     */
    public SerialPort serialPort = null;
    
    private Masat1Controller controller = null;
    
    public SatelliteUartDriver() {
    
    }
    
    public void write(byte[] data) {
        if (serialPort != null) {
            try {
                serialPort.writeBytes(data);
            } catch (SerialPortException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }
    
    public void write(int[] data) {
        if (serialPort != null) {
            try {
                serialPort.writeIntArray(data);
            } catch (SerialPortException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }

    @Override
    public void serialEvent(SerialPortEvent spe) {
        try {
            if (spe.getEventType() == SerialPortEvent.RXCHAR) {
                int[] data = serialPort.readIntArray(spe.getEventValue());
                if (controller != null) {
                    LinkedList<Integer> list = new LinkedList<>();
                    for (int value : data) {
                        list.add(value);
                    }
                    controller.addUartByte(list);
                }
            }
        } catch (SerialPortException e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Returns false and prints the message when any step throws. jssc's setParams takes stop bits
     * before parity, so the arguments are passed in that order. Flow control starts as none, and
     * the listener is added after the port is configured.
     */
    public boolean open(Resource port, int baudrate, int databits, int parity, int stopBits) {        
        try {
            serialPort = new SerialPort(port.getName());        
            serialPort.openPort();
            serialPort.setParams(baudrate, databits, stopBits, parity);
            serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
            serialPort.addEventListener(this);
            return true;
        } catch (SerialPortException ex) {
            System.out.println(ex.getMessage());
            return false;
        }
    }
    
    public void setFlowControl(int mode) {
        try {
            serialPort.setFlowControlMode(mode);
        } catch (SerialPortException ex) {
            System.out.println(ex.getMessage());
        }
    }
    
    public void setDTR(boolean dtr) {
        if (serialPort != null) {
            try {
                serialPort.setDTR(dtr);
            } catch (SerialPortException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }
    
    public void setRTS(boolean rts) {
        if (serialPort != null) {
            try {
                serialPort.setRTS(rts);
            } catch (SerialPortException ex) {
                System.out.println(ex.getMessage());
            }
        }
    }
    
    /**
     * Errors on closing are ignored, and the field is cleared either way, so later writes and DTR
     * or RTS calls do nothing.
     */
    public void close() {
        if (serialPort != null) {
            try {
                serialPort.closePort();
            } catch (SerialPortException ex) {
                
            }
        }
        serialPort = null;
    }

    /**
     * serialEvent checks this field on every event, so it can be set before or after open.
     */
    public void registerSatellitePacketDecoder(Masat1Controller masat1Controller) {
        this.controller = masat1Controller;
    }
}
