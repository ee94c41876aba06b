/*
 * Plain stand-in for the Masat USB receiver device (the ground station's
 * Si4432 receiver with an accelerometer and a magnetometer, on USB), which
 * cannot be had. It serves the program on the far end of a socat pty pair,
 * opened as a plain file, in the framing of MainDesktop.Satellites.Masat1.Stream.
 *
 * Start: socat pty,raw,echo=0,link=/dev/ttyUSB95 pty,raw,echo=0,link=/tmp/masat-usb &
 *        java -cp gndclient.jar usbreceiver.MasatUsbReceiver /tmp/masat-usb values.txt
 * and choose /dev/ttyUSB95 in the program.
 */
package usbreceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import MainDesktop.Satellites.Masat1.Stream;
import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import satellite.Masat1Satellite;

/**
 * Takes the commands "o" (open: start receiving), "c" (close), "v" (answered
 * with 'v' and the two digits of the firmware version) and "f" with 9 digits
 * (tune to that many Hz), and prints them. While open, twice a second it sends
 * the RSSI ('r' + one byte) and the accelerometer and magnetometer ('a', 'm' +
 * three big-endian int16; the device turns round once in 20 s), and after each
 * "o" the packets that satellite.Masat1Satellite makes of the values file, one
 * a second, as 'p' + the 64-byte frame.
 */
public class MasatUsbReceiver
{
    private static final String USAGE = "usage: usbreceiver.MasatUsbReceiver PTY VALUES_FILE\n"
        + "  PTY: the far end of a socat pty pair whose other end jssc lists (/dev/ttyUSB95)\n"
        + "  VALUES_FILE: as for satellite.Masat1Satellite";
    private static final byte[] VERSION = { 'v', '1', '0' };
    private static final long PERIOD = 500; // ms

    private final OutputStream out;
    private final Map<Integer, Object> values;
    private final Queue<byte[]> frames = new ConcurrentLinkedQueue<byte[]>();
    private volatile boolean open = false;

    private MasatUsbReceiver(OutputStream out, Map<Integer, Object> values)
    {
        this.out = out;
        this.values = values;
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 2)
        {
            System.err.println(USAGE);
            System.exit(2);
        }
        Map<Integer, Object> values;
        try
        {
            values = Masat1Satellite.readValues(new File(args[1]));
        }
        catch (IllegalArgumentException ex)
        {
            System.err.println(ex.getMessage());
            System.exit(1);
            return;
        }
        try (RandomAccessFile pty = new RandomAccessFile(args[0], "rw"))
        {
            MasatUsbReceiver receiver = new MasatUsbReceiver(new FileOutputStream(pty.getFD()), values);
            Thread sender = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    receiver.sendPeriodically();
                }
            });
            sender.setDaemon(true);
            sender.start();
            receiver.receive(new FileInputStream(pty.getFD()));
        }
    }

    /** Takes the commands of the program until the pty closes. */
    private void receive(InputStream in) throws IOException
    {
        Stream stream = new Stream();
        for (int b = in.read(); b >= 0; b = in.read())
        {
            byte[] command = stream.StreamToPacket((byte) b);
            if (command == null)
            {
                continue;
            }
            String text = new String(command, StandardCharsets.US_ASCII);
            System.out.println("Command: " + text);
            switch (text.charAt(0))
            {
                case 'o':
                    frames.clear();
                    Masat1Codec codec = new Masat1Codec();
                    for (Masat1_GeneralTCTMPacket packet : Masat1Satellite.pack(values))
                    {
                        frames.add(codec.code(packet.getData()));
                    }
                    open = true;
                    break;
                case 'c':
                    open = false;
                    break;
                case 'v':
                    send(VERSION);
                    break;
                case 'f':
                    System.out.println("Tuned to " + Long.parseLong(text.substring(1)) + " Hz");
                    break;
            }
        }
    }

    private void sendPeriodically()
    {
        try
        {
            for (long tick = 0; true; tick++)
            {
                Thread.sleep(PERIOD);
                if (!open)
                {
                    continue;
                }
                double turn = 2 * Math.PI * tick * PERIOD / 20000.0;
                send(new byte[] { 'r', (byte) (120 + 10 * Math.sin(3 * turn)) });
                send(sensor('a', 0, 0, 1000));
                send(sensor('m', 300 * Math.cos(turn), 300 * Math.sin(turn), -400 + 50 * Math.sin(2 * turn)));
                byte[] frame = tick % 2 == 0 ? frames.poll() : null;
                if (frame != null)
                {
                    send(ByteBuffer.allocate(1 + frame.length).put((byte) 'p').put(frame).array());
                }
            }
        }
        catch (InterruptedException | IOException ex)
        {
            System.err.println(ex.getMessage());
        }
    }

    private static byte[] sensor(char type, double x, double y, double z)
    {
        return ByteBuffer.allocate(7).put((byte) type).putShort((short) x).putShort((short) y).putShort((short) z).array();
    }

    /** Sends one message, framed. */
    private synchronized void send(byte[] message) throws IOException
    {
        out.write(Stream.PacketToStream(message));
        out.flush();
    }
}
