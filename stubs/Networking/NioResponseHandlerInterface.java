/*
 * Stand-in for the maker's Networking library, which cannot be had:
 * the receiver of a NioClient connection's text.
 */
package Networking;

/**
 * Receives what a NioClient connection reads.
 */
public interface NioResponseHandlerInterface
{
    /** Text read from the connection, in the pieces it arrived in. */
    boolean handleResponse(String rsp);

    /** The peer closed the connection. */
    void connectionClosed();
}
