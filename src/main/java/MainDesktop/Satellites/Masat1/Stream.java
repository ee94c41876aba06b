package MainDesktop.Satellites.Masat1;

/**
 *	Class that converts data stream into packets that can be processed by the decoder.
 */
public class Stream {
	/**
	 * A payload byte equal to any of these four markers is sent with FrameEscape in front of it.
	 */
	private final static byte FrameStart = (byte) 0xFF;
	private final static byte FrameStartCompressed = (byte) 0xFE;
	private final static byte FrameEnd = (byte) 0xFD;
	private final static byte FrameEscape = (byte) 0xFC;
	
	/**
	 * Set by FrameEscape. The next byte is then stored as data even if it is a marker.
	 */
	private boolean isEscape;
	/**
	 * Set once a frame passes buffer.length bytes. The frame is then discarded at FrameEnd instead
	 * of being returned truncated.
	 */
	private boolean isOverflow;
	private int size;
	private byte []buffer;
	
	/**
	 * Create a new stream decoder.
	 */
	public Stream()
	{
		isEscape = false;
		isOverflow = false;
		size = 0;
		// Limits one unescaped frame to 1024 bytes.
		buffer = new byte[1024];
	}
	
	/**
	 * Append a byte to the buffer, marking the frame as too long if it does not fit.
	 * @param oneByte Byte to append.
	 */
	private void appendByte(byte oneByte)
	{
		if (size < buffer.length)
		{
			buffer[size++] = oneByte;
		}
		else
		{
			isOverflow = true;
		}
	}
	
	/**
	 * Add a new byte to the stream buffer.
	 * @param oneByte Byte to process.
	 * @return Byte array for a finished packet or null.
	 */
	public byte[] StreamToPacket(byte oneByte)
	{
		// check if previous byte was escape
		if (isEscape)
		{
			// reset marker
			isEscape = false;
			
			// add a byte
			appendByte(oneByte);
		}
		// it was not escape
		else
		{
			// based on byte
			switch (oneByte)
			{
			case FrameStart:
				// Both start markers simply discard any partial frame; this decoder treats
				// compressed frames the same as plain ones.
				size = 0;
				isOverflow = false;
				break;
			case FrameStartCompressed:
				size = 0;
				isOverflow = false;
				break;
			case FrameEnd:
				// drop a frame that did not fit into the buffer
				if (isOverflow)
				{
					isOverflow = false;
					size = 0;
					break;
				}
				// check if we have something in buffer
				if (size > 0)
				{
					// create temporary array
					byte []temp = new byte[size];
					// copy data
					System.arraycopy(buffer, 0, temp, 0, size);
					// the next frame starts with an empty buffer
					size = 0;
					// return temporary array
					return temp;
				}
				break;
			case FrameEscape:
				isEscape = true;
				break;
			default:
				// add a byte
				appendByte(oneByte);
				break;
			}
		}
		// No complete packets.
		return null;
	}
	
	/**
	 * Checks if a certain byte has to be escaped.
	 * @param oneByte Byte to check.
	 * @return True if the byte has to be escaped.
	 */
	public static boolean isEscape(byte oneByte)
	{
		if (oneByte == FrameStart)
		{
			return true;
		}
		if (oneByte == FrameStartCompressed)
		{
			return true;
		}
		if (oneByte == FrameEnd)
		{
			return true;
		}
		if (oneByte == FrameEscape)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Convert an packet to byte array of stream.
	 * @param packet Packet byte array to be converted to byte array for the stream.
	 * @return Byte array with framed bytes.
	 */
	public static byte[] PacketToStream(byte[] packet)
	{
		// size with Start And End Marks
		int size = packet.length + 2;
		
		// additional bytes due to escaping
		for(int i = 0; i < packet.length; i++)
		{
			if (isEscape(packet[i]))
			{
				size++;
			}
		}
		
		// create stream
		byte []stream = new byte[size];
		int offset = 0;
		
		// add first marker
		stream[offset++] = FrameStart;
		
		// add all other bytes
		for(int i = 0; i < packet.length; i++)
		{
			if (isEscape(packet[i]))
			{
				stream[offset++] = FrameEscape;
			}
			stream[offset++] = packet[i];
		}

		// add end marker
		stream[offset++] = FrameEnd;

		// return new stream
		return stream;
	}
}
