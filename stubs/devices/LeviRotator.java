/*
 * Plain stand-in for the Levi antenna rotator controller on its serial port,
 * as ValriNex.Tracking.TrackingLeviAntennaRotator speaks to it (GS-232 style):
 * "Waaa eee\r\n" turns it to azimuth aaa and elevation eee at once, and the
 * poll "?" is answered with "aAAAeEEE\r\n", the position it keeps.
 *
 * Start: java -cp gndclient.jar devices.LeviRotator PTY
 * (PTY: the far end of a socat pty pair whose other end jssc lists).
 */
package devices;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LeviRotator extends StandInDevice
{
    private int azimuth = 0;
    private int elevation = 0;

    @Override
    protected void receive(int b) throws IOException
    {
        if (b == '?')
        {
            send(String.format("a%03de%03d\r\n", azimuth, elevation));
            return;
        }
        String cmd = collect(b, '\n');
        if (cmd != null && cmd.startsWith("W"))
        {
            String[] position = cmd.substring(1).trim().split(" +");
            azimuth = Integer.parseInt(position[0]);
            elevation = Integer.parseInt(position[1]);
            System.out.println("Position: az " + azimuth + " el " + elevation);
        }
    }

    public static void main(String[] args) throws IOException
    {
        new LeviRotator().serveSerial(new RandomAccessFile(args[0], "rw"));
    }
}
