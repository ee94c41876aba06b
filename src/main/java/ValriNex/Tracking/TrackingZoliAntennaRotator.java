/*
 * Drives a rotator over a TCP connection managed by NioClient: openEthernet registers this object
 * as response handler, commands go out as "##" text lines through sendString, and replies come
 * back through handleResponse, which splits them into "$" lines for decodeReceivedMessage. Decoded
 * azimuth, elevation and mode are cached, pushed to the view and, in the REMOTE_SERVER_CONTROLLER
 * role, forwarded through NetworkClient.getInstance(). Getters send a query and return the cached
 * value at once, so they report the last reply received.
 */
package ValriNex.Tracking;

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

import mhk.logging.DebugLogger;
import mhk.systemresources.Resource;

public class TrackingZoliAntennaRotator implements TrackingAntennaRotatorInterface, NioResponseHandlerInterface
{
    private NioClient nioClient;
    private SocketChannel socket;
    private String nextResp = "";
    private double azimuth;
    private double elevation;
    private int mode;
    private TrackingAntennaViewInterface view;

    public TrackingZoliAntennaRotator()
    {
        this.azimuth = 0;
        this.elevation = 0;
        this.mode = 0;
    }

    @Override
    public boolean openEthernet(String address, int port, NioClient nioClient)
    {
        // A null client or an unresolved host gives false; otherwise the result tells whether
        // register produced a channel.
        if (nioClient != null)
        {
            this.nioClient = nioClient;
            try
            {
                socket = nioClient.register(InetAddress.getByName(address), port, this);
                return socket != null;
            }
            catch (UnknownHostException ex)
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean openSerial(Resource resource, int baudrate, int databits, int parity, int stopBits)
    {
        return false;
    }

    @Override
    public void close()
    {
        if (nioClient != null)
            nioClient.unregister(socket);
    }

    @Override
    public void setAntennaPosition(double az, double el)
    {
        // Locale.ROOT keeps a dot as decimal separator, and %+07.2f gives a sign, two decimals and
        // zero padding to seven characters, e.g. az 45.5 becomes "##ASP=+045.50" and el 5 becomes
        // "##ESP=+005.00".
        String cmd = String.format(Locale.ROOT, "##ASP=%+07.2f\r\n", az);
        sendString(cmd);

        cmd = String.format(Locale.ROOT, "##ESP=%+07.2f\r\n", el);
        sendString(cmd);
    }

    @Override
    public void setMode(int mode)
    {
        String cmd;

        // 0 selects mode A and any other value mode H, matching the decoder, which maps A to 0 and
        // H to 1.
        if (mode == 0)
            cmd = "##M=A\r\n";
        else
            cmd = "##M=H\r\n";

        sendString(cmd);
    }

    @Override
    public void parkAntenna()
    {
        setAntennaPosition(340, 5);
    }

    @Override
    public synchronized double getAntennaAz()
    {
        String cmd = "##AAV=?\r\n";
        sendString(cmd);
        return azimuth;
    }

    @Override
    public synchronized double getAntennaEl()
    {
        String cmd = "##EAV=?\r\n";
        sendString(cmd);
        return elevation;
    }

    @Override
    public synchronized int getMode()
    {
        String cmd = "##M=?\r\n";
        sendString(cmd);
        return mode;
    }

    @Override
    public synchronized boolean handleResponse(String rsp)
    {
        // nextResp persists between calls, so a reply split across several reads is still
        // assembled; '$' restarts it, CR is dropped, and LF ends the line without being stored.
        for (int i = 0; i < rsp.length(); i++)
        {
            char c = rsp.charAt(i);
            switch (c)
            {
                case '$':
                    this.nextResp = "$";
                    break;
                case '\r':
                    break;
                case '\n':
                    decodeReceivedMessage(this.nextResp);
                    this.nextResp = "";
                    break;
                default:
                    this.nextResp += c;
                    break;
            }
        }
        return true;
    }

    private void decodeReceivedMessage(String str)
    {
        DebugLogger.log("rotator.log", "Incoming;" + str);

        // An empty line throws IndexOutOfBoundsException at charAt(0) and is caught like any
        // too-short reply; non-numeric values are dropped the same way, leaving the cached values.
        try
        {
            // Check first char
            if (str.charAt(0) == '$')
            {
                // E.g. "$AAV=123.4" splits on '=' into two parts, sets azimuth 123.4 and, in the
                // remote server role, sends "ANTENNA FEEDBACKAZ 123.4". A trailing '=' with no
                // value splits into one part and is ignored; an unknown second character matches
                // no case.
                switch (str.charAt(1))
                {
                    // AZ
                    case 'A':
                        if (str.charAt(2) == 'A' && str.charAt(3) == 'V' && str.charAt(4) == '=')
                        {
                            String[] split = str.split("=");
                            if (split.length == 2)
                            {
                                double val = Double.parseDouble(split[1]);
                                if (Masat1Controller.getRole() == FlowRoleEnum.REMOTE_SERVER_CONTROLLER)
                                    NetworkClient.getInstance().send("ANTENNA FEEDBACKAZ " + val);
                                azimuth = val;
                                view.setCurrentAzimuth(val);
                            }
                        }
                        break;
                    // EL
                    case 'E':
                        if (str.charAt(2) == 'A' && str.charAt(3) == 'V' && str.charAt(4) == '=')
                        {
                            String[] split = str.split("=");
                            if (split.length == 2)
                            {
                                double val = Double.parseDouble(split[1]);
                                if (Masat1Controller.getRole() == FlowRoleEnum.REMOTE_SERVER_CONTROLLER)
                                    NetworkClient.getInstance().send("ANTENNA FEEDBACKEL " + val);
                                elevation = val;
                                view.setCurrentElevation(val);
                            }
                        }
                        break;
                    // Mode
                    case 'M':
                        // "$M=A" gives 0, "$M=H" gives 1 and any other letter -1; "$M=" alone
                        // throws at charAt(3) and is ignored.
                        if (str.charAt(2) == '=')
                        {
                            int val;
                            if (str.charAt(3) == 'A')
                                val = 0;
                            else if (str.charAt(3) == 'H')
                                val = 1;
                            else
                                val = -1;

                            if (Masat1Controller.getRole() == FlowRoleEnum.REMOTE_SERVER_CONTROLLER)
                                NetworkClient.getInstance().send("ANTENNA FEEDBACKMODE " + val);
                            mode = val;
                            view.setCurrentMode(val);
                        }
                        break;
                }
            }
        }
        catch (IndexOutOfBoundsException ex)
        {
            // Could not decode received message
        }
        catch (NumberFormatException ex)
        {
            // Could not convert string to real
        }
    }

    private void sendString(String str)
    {
        // Before openEthernet has set a client, commands are silently dropped; a send IOException
        // is swallowed and skips the outgoing log entry.
        if (nioClient != null)
        {
            try
            {
                nioClient.send(str, socket);
                DebugLogger.log("rotator.log", "Outgoing;" + str);
            }
            catch (IOException ex)
            {
            }
        }
    }

    @Override
    public void connectionClosed()
    {
        // Like the decoder, this needs a registered view, since view is dereferenced without a
        // check.
        view.setConnected(false);
    }

    @Override
    public void registerTrackingAntennaViewInterface(TrackingAntennaViewInterface view)
    {
        this.view = view;
    }
}
