/*
 * Stand-in for the maker's mhk.uart library, which cannot be had:
 * the receiver of the bytes that UartIO reads.
 */
package mhk.uart;

/**
 * Receives the bytes of a serial port, one at a time.
 */
public interface UartHandlerInterface
{
    /** @param value a received byte, 0..255 */
    void receiveByte(int value);
}
