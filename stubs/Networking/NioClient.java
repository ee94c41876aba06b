/*
 * Stand-in for the maker's Networking library, which cannot be had:
 * a TCP client for the Ethernet radio and the antenna rotator.
 */
package Networking;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

/**
 * TCP client: each registered connection has a thread that hands the text it
 * reads to its handler.
 */
public class NioClient
{
    /**
     * Connects to a server.
     * @return the connection, or null if it could not be made.
     */
    public SocketChannel register(InetAddress address, int port, NioResponseHandlerInterface handler)
    {
        try
        {
            final SocketChannel channel = SocketChannel.open(new InetSocketAddress(address, port));
            Thread reader = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    ByteBuffer buffer = ByteBuffer.allocate(4096);
                    try
                    {
                        while (channel.read(buffer) >= 0)
                        {
                            buffer.flip();
                            handler.handleResponse(StandardCharsets.ISO_8859_1.decode(buffer).toString());
                            buffer.clear();
                        }
                    }
                    catch (IOException ex) { }
                    handler.connectionClosed();
                }
            }, "NioClient " + address + ":" + port);
            reader.setDaemon(true);
            reader.start();
            return channel;
        }
        catch (IOException ex)
        {
            return null;
        }
    }

    /** Closes a connection. */
    public void unregister(SocketChannel channel)
    {
        try
        {
            if (channel != null)
                channel.close();
        }
        catch (IOException ex) { }
    }

    /** Writes text to a connection. */
    public void send(String text, SocketChannel channel) throws IOException
    {
        ByteBuffer buffer = StandardCharsets.ISO_8859_1.encode(text);
        synchronized (channel)
        {
            while (buffer.hasRemaining())
                channel.write(buffer);
        }
    }
}
