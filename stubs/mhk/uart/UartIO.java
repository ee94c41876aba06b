/*
 * Stand-in for the maker's mhk.uart library, which cannot be had:
 * a serial port over jssc, the twin of ElnoZo.Uart.SatelliteUartDriver, that
 * hands each received byte to a UartHandlerInterface.
 */
package mhk.uart;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;
import jssc.SerialPortException;

import mhk.systemresources.Resource;

/**
 * Serial port of a radio or an antenna rotator.
 */
public class UartIO implements SerialPortEventListener
{
    private SerialPort serialPort = null;
    private UartHandlerInterface handler = null;

    public UartIO()
    {
    }

    public void registerUartPacketConverter(UartHandlerInterface handler)
    {
        this.handler = handler;
    }

    /**
     * Opens the port named by the resource, without flow control.
     *
     * @return false if the port could not be opened
     */
    public boolean open(Resource port, int baudrate, int databits, int parity, int stopBits)
    {
        try
        {
            serialPort = new SerialPort(port.getName());
            serialPort.openPort();
            serialPort.setParams(baudrate, databits, stopBits, parity);
            serialPort.setFlowControlMode(0);
            serialPort.addEventListener(this);
            return true;
        }
        catch (SerialPortException ex)
        {
            System.out.println(ex.getMessage());
            return false;
        }
    }

    /** @param mode a jssc SerialPort.FLOWCONTROL_* combination */
    public void setFlowControl(int mode)
    {
        try
        {
            serialPort.setFlowControlMode(mode);
        }
        catch (SerialPortException ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    @Override
    public void serialEvent(SerialPortEvent spe)
    {
        try
        {
            if (spe.getEventType() == SerialPortEvent.RXCHAR)
            {
                int[] data = serialPort.readIntArray(spe.getEventValue());
                if (handler != null && data != null)
                {
                    for (int value : data)
                    {
                        handler.receiveByte(value);
                    }
                }
            }
        }
        catch (SerialPortException ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    public void write(byte[] data)
    {
        if (serialPort != null)
        {
            try
            {
                serialPort.writeBytes(data);
            }
            catch (SerialPortException ex)
            {
                System.out.println(ex.getMessage());
            }
        }
    }

    public void setDTR(boolean dtr)
    {
        if (serialPort != null)
        {
            try
            {
                serialPort.setDTR(dtr);
            }
            catch (SerialPortException ex)
            {
            }
        }
    }

    public void setRTS(boolean rts)
    {
        if (serialPort != null)
        {
            try
            {
                serialPort.setRTS(rts);
            }
            catch (SerialPortException ex)
            {
            }
        }
    }

    public void close()
    {
        if (serialPort != null)
        {
            try
            {
                serialPort.closePort();
            }
            catch (SerialPortException ex)
            {
            }
        }
        serialPort = null;
    }
}
