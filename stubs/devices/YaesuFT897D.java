/*
 * Plain stand-in for a Yaesu FT-897D transceiver on its serial port, as
 * ValriNex.Radio.TrackingYaesuFT897DController speaks to it (binary CAT,
 * five-byte commands, the opcode last): it keeps the frequency (0x01, four
 * BCD bytes in 10 Hz), the clarifier (0x05 on, 0xF5 sign and offset in 10 Hz),
 * the mode (0x07) and the PTT (0x08 on, 0x88 off) it is set to. Like the
 * controller, it sends nothing back; it prints its receive frequency.
 *
 * Start: java -cp gndclient.jar devices.YaesuFT897D PTY
 * (PTY: the far end of a socat pty pair whose other end jssc lists).
 */
package devices;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class YaesuFT897D extends StandInDevice
{
    private final byte[] command = new byte[5];
    private int length = 0;
    private volatile long frequency = 43734500; // 10 Hz
    private volatile long clarifier = 0; // 10 Hz
    private volatile boolean clarifierOn = false;
    private int mode = 0x08; // FM
    private boolean ptt = false;

    @Override
    protected void receive(int b)
    {
        command[length++] = (byte) b;
        if (length < command.length)
            return;
        length = 0;
        switch (command[4] & 0xFF)
        {
            case 0x01:
                frequency = bcd(command[0]) * 1000000L + bcd(command[1]) * 10000 + bcd(command[2]) * 100 + bcd(command[3]);
                break;
            // The FT-897D turns its clarifier off on opcode 0x85; this stub has no case for it, so
            // once on, the clarifier stays on.
            case 0x05:
                clarifierOn = true;
                break;
            case 0xF5:
                clarifier = (command[0] == 0 ? 1 : -1) * (bcd(command[2]) * 100 + bcd(command[3]));
                break;
            case 0x07:
                mode = command[0];
                break;
            case 0x08:
            case 0x88:
                ptt = command[4] == 0x08;
                break;
        }
        System.out.printf(Locale.ROOT, "Frequency: %.5f MHz, mode %d, PTT %b%n", getFrequency(), mode, ptt);
    }

    /** @return the receive frequency in MHz: the VFO and, while it is on, the clarifier */
    public double getFrequency()
    {
        return (frequency + (clarifierOn ? clarifier : 0)) / 1e5;
    }

    private static int bcd(byte b)
    {
        return (b >> 4 & 0x0F) * 10 + (b & 0x0F);
    }

    public static void main(String[] args) throws IOException
    {
        new YaesuFT897D().serveSerial(new RandomAccessFile(args[0], "rw"));
    }
}
