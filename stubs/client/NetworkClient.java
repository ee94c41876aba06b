/*
 * Stand-in for the maker's client library, which cannot be had:
 * the TCP line client of the remote roles (server/client controller).
 */
package client;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Text-line client of the remote-role server. Nothing in the program connects
 * it (the remote roles are not offered), so while there is no connection its
 * lines go nowhere.
 */
public class NetworkClient
{
    private static final NetworkClient instance = new NetworkClient();

    /** The connection to the server, null while not connected. */
    private Socket socket = null;

    public static NetworkClient getInstance()
    {
        return instance;
    }

    /** Writes a line to the server, if connected. */
    public synchronized void send(String line)
    {
        if (socket != null)
        {
            try
            {
                socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            catch (IOException ex)
            {
                System.out.println(ex.getMessage());
            }
        }
    }
}
