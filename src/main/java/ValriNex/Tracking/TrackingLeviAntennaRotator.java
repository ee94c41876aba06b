/*
 * Drives a rotator over a serial link through UartIO: commands are written as text lines, and
 * replies arrive byte by byte in receiveByte, which frames them for decodeReceivedMessage. Decoded
 * angles are cached and pushed to the view, which must be registered before replies arrive. UART
 * access is serialized on uio, cached values on this object's lock.
 */
package ValriNex.Tracking;

import Networking.NioClient;

import mhk.systemresources.Resource;
import mhk.uart.UartHandlerInterface;
import mhk.uart.UartIO;

public class TrackingLeviAntennaRotator implements UartHandlerInterface, TrackingAntennaRotatorInterface
{
    private final UartIO uio;
    private String nextResp;
    private double azimuth;
    private double elevation;
    private int mode;
    private TrackingAntennaViewInterface view;

    public TrackingLeviAntennaRotator()
    {
        this.nextResp = "";
        this.azimuth = 0;
        this.elevation = 0;
        this.mode = 0;
        this.uio = new UartIO();
    }

    @Override
    public void registerTrackingAntennaViewInterface(TrackingAntennaViewInterface view)
    {
        this.view = view;
    }

    @Override
    public boolean openEthernet(String address, int port, NioClient nioClient)
    {
        return false;
    }

    @Override
    public boolean openSerial(Resource resource, int baudrate, int databits, int parity, int stopBits)
    {
        // Registering this as the converter before open lets the first received bytes reach
        // receiveByte; the method returns true whenever these calls return without throwing.
        synchronized (this.uio)
        {
            uio.registerUartPacketConverter(this);
            uio.open(resource, baudrate, databits, parity, stopBits);
            // Disable hardware flow control
            uio.setFlowControl(0);
        }
        return true;
    }

    @Override
    public void close()
    {
        synchronized (this.uio)
        {
            uio.close();
        }
    }

    @Override
    public void setAntennaPosition(double az, double el)
    {
        // Each angle is rounded to a whole number and zero-padded to three digits, e.g. az 45.6
        // and el 10.2 give "W046 010" followed by CR LF.
        String cmd = String.format("W%03.0f %03.0f\r\n", az, el);
        sendBytes(cmd.getBytes());
    }

    @Override
    public void setMode(int mode)
    {
    }

    @Override
    public synchronized double getAntennaAz()
    {
        // The query only triggers a reply; the value returned is cached from an earlier reply, and
        // that same reply also refreshes elevation, which getAntennaEl does not query.
        String cmd = "?";
        sendBytes(cmd.getBytes());
        return this.azimuth;
    }

    @Override
    public synchronized double getAntennaEl()
    {
        return this.elevation;
    }

    @Override
    public synchronized int getMode()
    {
        // Always 0 here, since no code in this class assigns mode after construction.
        return this.mode;
    }

    @Override
    public void parkAntenna()
    {
        setAntennaPosition(90, 1);
    }

    @Override
    public void receiveByte(int b)
    {
        // An 'a' restarts the buffer, CR is dropped, and LF is kept and ends the frame, so
        // "a123e045" CR LF reaches the decoder as "a123e045" plus LF.
        String rsp = "" + (char) b;

        for (int i=0; i< rsp.length(); i++)
        {
            char c = rsp.charAt(i);
            switch (c)
            {
                case 'a':
                    this.nextResp = "a";
                    break;
                case '\r':
                    break;
                case '\n':
                    this.nextResp += c;
                    decodeReceivedMessage(this.nextResp);
                    this.nextResp = "";
                    break;
                default:
                    this.nextResp += c;
                    break;
            }
        }
    }

    /***
     * Decode the message received from the rotator controller via the buffer one char at a time.
     * Once we have decoded the feedback it is sent to the associated view object.
     */
    private synchronized void decodeReceivedMessage(String str)
    {
        // A valid frame is exactly nine characters, e.g. "a123e045" LF gives az 123 and el 45.
        // Shorter frames throw IndexOutOfBoundsException and fields with spaces or letters throw
        // NumberFormatException; both are ignored, though a bad elevation field leaves the new
        // azimuth assigned and nothing sent to the view.
        try
        {
            // Check first and last char ('\r' is dropped while receiving)
            if (str.charAt(0) == 'a' && str.charAt(4) == 'e' && str.charAt(8) == '\n')
            {
                // Assign valid data which is part of the string
                String azStr = str.substring(1, 4);
                String elStr = str.substring(5, 8);
                // Convert string to integer
                azimuth = Integer.parseInt(azStr);
                elevation = Integer.parseInt(elStr);
                // Send data to registered view (follower)
                view.setCurrentAzimuth(azimuth);
                view.setCurrentElevation(elevation);
                view.setCurrentMode(0);
            }
        }
        catch (IndexOutOfBoundsException ex)
        {
            // Could not decode received message
        }
        catch (NumberFormatException ex)
        {
            // Could not convert string to number
        }
    }

    /**
     * Writes under the uio lock, so a write cannot interleave with openSerial or close.
     */
    public void sendBytes(byte[] data)
    {
        synchronized (this.uio)
        {
            uio.write(data);
        }
    }
}
