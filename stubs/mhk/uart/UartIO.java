/*
 * Stand-in for the maker's mhk.uart library, which cannot be had:
 * a serial port over jssc. The project's ElnoZo.Uart.SatelliteUartDriver opens,
 * writes and closes it; this hands each received byte to a UartHandlerInterface.
 */
package mhk.uart;

import ElnoZo.Uart.SatelliteUartDriver;

import jssc.SerialPortEvent;
import jssc.SerialPortException;

/**
 * Serial port of a radio or an antenna rotator.
 */
public class UartIO extends SatelliteUartDriver
{
    private UartHandlerInterface handler = null;

    public UartIO()
    {
    }

    public void registerUartPacketConverter(UartHandlerInterface handler)
    {
        this.handler = handler;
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
}
