/*
 * Plain stand-in for the Zoli antenna rotator (on TCP), as
 * ValriNex.Tracking.TrackingZoliAntennaRotator speaks to it, each command a
 * line: "##ASP=<az>" and "##ESP=<el>" turn it at once, "##M=A" or "##M=H" set
 * its mode, and the polls "##AAV=?", "##EAV=?" and "##M=?" are answered with
 * "$AAV=<az>", "$EAV=<el>" and "$M=<mode>", what it keeps.
 *
 * Start: java -cp gndclient.jar devices.ZoliRotator PORT (listens on 127.0.0.1:PORT).
 */
package devices;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;

public class ZoliRotator extends StandInDevice
{
    private double azimuth = 0;
    private double elevation = 0;
    private char mode = 'A';

    @Override
    protected void receive(int b) throws IOException
    {
        String cmd = collect(b, '\n');
        if (cmd == null)
            return;
        if (cmd.equals("##AAV=?"))
            send(String.format(Locale.ROOT, "$AAV=%+07.2f\r\n", azimuth));
        else if (cmd.equals("##EAV=?"))
            send(String.format(Locale.ROOT, "$EAV=%+07.2f\r\n", elevation));
        else if (cmd.equals("##M=?"))
            send("$M=" + mode + "\r\n");
        else if (cmd.startsWith("##M="))
            mode = cmd.charAt(4);
        else if (cmd.startsWith("##ASP="))
            System.out.println("Azimuth: " + (azimuth = Double.parseDouble(cmd.substring(6))));
        else if (cmd.startsWith("##ESP="))
            System.out.println("Elevation: " + (elevation = Double.parseDouble(cmd.substring(6))));
    }

    public static void main(String[] args) throws IOException
    {
        new ZoliRotator().serveTcp(new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress()));
    }
}
