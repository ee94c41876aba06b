/*
 * Plain stand-in for a Kenwood TS-2000 transceiver on its serial port, as
 * ValriNex.Radio.TrackingKenwoodTS2000Controller speaks to it (ASCII CAT,
 * each command ending in ';'): it keeps the VFO A frequency (FA) and the mode
 * (MD) it is set to and answers the polls FA;, MD;, IF; and SM0; with them.
 * It receives until TX; keys its transmitter and RX; releases it (the
 * controller keys it by DTR, which a pty has not); its S-meter reads 0.
 *
 * Start: java -cp gndclient.jar devices.KenwoodTS2000 PTY
 * (PTY: the far end of a socat pty pair whose other end jssc lists).
 */
package devices;

import java.io.IOException;
import java.io.RandomAccessFile;

public class KenwoodTS2000 extends StandInDevice
{
    private long frequency = 437345000; // Hz
    private int mode = 4; // FM
    private int transmitting = 0;

    @Override
    protected void receive(int b) throws IOException
    {
        String cmd = collect(b, ';');
        if (cmd == null)
            return;
        if (cmd.equals("FA"))
            send(String.format("FA%011d;", frequency));
        else if (cmd.startsWith("FA"))
            System.out.println("Frequency: " + (frequency = Long.parseLong(cmd.substring(2))) + " Hz");
        else if (cmd.equals("MD"))
            send("MD" + mode + ";");
        else if (cmd.startsWith("MD"))
            System.out.println("Mode: " + (mode = Integer.parseInt(cmd.substring(2))));
        else if (cmd.equals("IF")) // frequency, step, RIT, RIT/XIT/memory, TX/RX (index 28), mode, VFO...
            send(String.format("IF%011d     +000000000%d%d0000000;", frequency, transmitting, mode));
        else if (cmd.equals("TX") || cmd.equals("RX"))
            transmitting = cmd.equals("TX") ? 1 : 0;
        else if (cmd.equals("SM0"))
            send("SM00000;");
    }

    public static void main(String[] args) throws IOException
    {
        new KenwoodTS2000().serveSerial(new RandomAccessFile(args[0], "rw"));
    }
}
