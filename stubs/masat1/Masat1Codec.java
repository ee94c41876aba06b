/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the codec between Masat-1 packets and the 64-byte radio frames.
 */
package masat1;

import java.util.Arrays;

/**
 * Codes a packet into the 64-byte frame that follows the preamble and the
 * sync word on the air (the FIFO of the Si4432 radio), and decodes it:
 * <pre>
 * byte 0       length L of the packet (6..61)
 * byte 1..L    the packet (header and data field)
 * then         0x00 up to byte 61
 * byte 62..63  CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of bytes 0..61, big-endian
 * </pre>
 */
public class Masat1Codec
{
    /** Bytes of a frame. */
    public static final int FRAME_LENGTH = 64;
    /** Longest packet a frame carries. */
    public static final int MAX_PACKET_LENGTH = FRAME_LENGTH - 3;
    private static final int MIN_PACKET_LENGTH = 6;

    /** Number of good frames decoded. */
    public static volatile int PacketCounter = 0;

    /** The last FRAME_LENGTH bytes of a byte stream, for decode(byte). */
    private final byte[] window = new byte[FRAME_LENGTH];
    private int windowFill = 0;

    /**
     * @param packetData the packet, at most MAX_PACKET_LENGTH bytes
     * @return its frame
     */
    public byte[] code(byte[] packetData)
    {
        byte[] frame = new byte[FRAME_LENGTH];
        frame[0] = (byte) packetData.length;
        System.arraycopy(packetData, 0, frame, 1, packetData.length);
        int crc = crc(frame);
        frame[FRAME_LENGTH - 2] = (byte) (crc >> 8);
        frame[FRAME_LENGTH - 1] = (byte) crc;
        return frame;
    }

    /**
     * @param frame a frame as received
     * @return the packet, or null if the frame is not a good one
     */
    public byte[] decode(byte[] frame)
    {
        if (frame.length != FRAME_LENGTH)
        {
            return null;
        }
        int length = frame[0] & 0xFF;
        int crc = ((frame[FRAME_LENGTH - 2] & 0xFF) << 8) | (frame[FRAME_LENGTH - 1] & 0xFF);
        if (length < MIN_PACKET_LENGTH || MAX_PACKET_LENGTH < length || crc != crc(frame))
        {
            return null;
        }
        PacketCounter++;
        return Arrays.copyOfRange(frame, 1, 1 + length);
    }

    /**
     * Takes the next byte of a stream of frames with nothing between them
     * (a serial modem), finding the frames by their CRC.
     *
     * @return the packet when a good frame has ended with this byte, else null
     */
    public byte[] decode(byte oneByte)
    {
        if (windowFill == FRAME_LENGTH)
        {
            System.arraycopy(window, 1, window, 0, FRAME_LENGTH - 1);
            windowFill--;
        }
        window[windowFill++] = oneByte;
        if (windowFill < FRAME_LENGTH)
        {
            return null;
        }
        byte[] packet = decode(window);
        if (packet != null)
        {
            windowFill = 0;
        }
        return packet;
    }

    /** @return the CRC-16/CCITT of the frame's bytes 0..61 */
    private static int crc(byte[] frame)
    {
        int crc = 0xFFFF;
        for (int i = 0; i < FRAME_LENGTH - 2; i++)
        {
            crc ^= (frame[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++)
            {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
