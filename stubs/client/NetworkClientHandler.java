/*
 * Stand-in for the maker's client library, which cannot be had:
 * the receiver of what the remote-role server sends.
 */
package client;

/**
 * Handles the lines and the connection events of a NetworkClient.
 */
public interface NetworkClientHandler
{
    /** @return an answer to send back, or "" for none */
    String handleNetworkMessage(String msg);

    /** @return a line to send on connecting, or "" for none */
    String handleNetworkConnected();

    void handleNetworkDisconnected();
}
