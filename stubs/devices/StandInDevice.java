/*
 * Plain stand-in for the radios and antenna rotators that the Tracking
 * window's Antenna and Radio tabs control, which cannot be had here: the part
 * they share. A device serves one controller at a time, either on a serial
 * port (the far end of a socat pty pair, opened as a plain file) or on TCP at
 * 127.0.0.1, and takes what it reads one byte at a time.
 */
package devices;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A device that answers a controller's commands.
 */
public abstract class StandInDevice
{
    private final StringBuilder command = new StringBuilder();
    private OutputStream out;

    /** Takes a byte that the controller sent. */
    protected abstract void receive(int b) throws IOException;

    /**
     * Collects a text command.
     *
     * @return the command up to the terminator, without it and without '\r';
     *         null while it is incomplete
     */
    protected String collect(int b, char terminator)
    {
        if (b == terminator)
        {
            String text = command.toString();
            command.setLength(0);
            return text;
        }
        if (b != '\r')
            command.append((char) b);
        return null;
    }

    /** Sends an answer to the controller. */
    protected void send(String text) throws IOException
    {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Serves the controller on the pty (opened as "rw") until it closes. */
    public void serveSerial(RandomAccessFile pty) throws IOException
    {
        try (pty)
        {
            serve(new FileInputStream(pty.getFD()), new FileOutputStream(pty.getFD()));
        }
    }

    /** Serves the controllers that connect to the server, one after the other. */
    public void serveTcp(ServerSocket server) throws IOException
    {
        try (server)
        {
            while (true)
            {
                Socket client = server.accept();
                try (client)
                {
                    serve(client.getInputStream(), client.getOutputStream());
                }
                catch (IOException ex)
                {
                    // the connection broke: wait for the next
                }
            }
        }
    }

    private void serve(InputStream in, OutputStream out) throws IOException
    {
        this.out = out;
        command.setLength(0);
        for (int b = in.read(); b >= 0; b = in.read())
            receive(b);
    }
}
