/*
 * Plain stand-in for a sound card, which this machine does not have: what its
 * recording and playback lines share. The data goes at the rate of the
 * format, timed by the clock, as through a sound card.
 */
package soundcard;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;

/**
 * A line of the stand-in sound card, counting the bytes gone through it.
 */
abstract class WavLine extends PlainLine implements DataLine
{
    private final DataLine.Info info;
    protected AudioFormat format;
    protected int bufferSize;
    protected volatile boolean open, running;
    /** Bytes read from or written to the line since it was opened. */
    protected long position;

    WavLine(DataLine.Info info, AudioFormat format)
    {
        this.info = info;
        this.format = format;
    }

    /** @return bytes the format takes in the given nanoseconds, in whole frames */
    protected long bytesIn(long nanos)
    {
        return (long) (nanos / 1e9 * format.getFrameRate()) * format.getFrameSize();
    }

    /** @return nanoseconds the format takes for the given bytes */
    protected long nanosOf(long bytes)
    {
        return (long) (bytes / format.getFrameSize() / format.getFrameRate() * 1e9);
    }

    /**
     * Moves the bytes through the line as the clock lets them: waits until all
     * have gone, or the line is stopped or closed.
     *
     * @return the bytes moved
     */
    protected int transfer(byte[] b, int off, int len)
    {
        // A length that is not whole frames is silently cut down here to whole frames, while Java
        // Sound's read and write throw IllegalArgumentException for such a length.
        len -= len % format.getFrameSize();
        int done = 0;
        while (done < len)
        {
            int n = Math.min(len - done, available());
            if (n > 0)
            {
                move(b, off + done, n);
                done += n;
            }
            else if (!pause())
            {
                break;
            }
        }
        return done;
    }

    /** Moves bytes that the clock lets through the line: from the WAV file, or to it. */
    protected abstract void move(byte[] b, int off, int len);

    /**
     * Waits a little for the clock.
     *
     * @return false when the line was closed or stopped, or the thread interrupted
     */
    protected boolean pause()
    {
        try
        {
            Thread.sleep(5);
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
            return false;
        }
        return open && running;
    }

    /** Opens the line in the format, with a buffer of the given bytes (or not specified). */
    public abstract void open(AudioFormat format, int bufferSize) throws LineUnavailableException;

    public void open(AudioFormat format) throws LineUnavailableException
    {
        open(format, AudioSystem.NOT_SPECIFIED);
    }

    @Override
    public void open() throws LineUnavailableException
    {
        open(format);
    }

    /** Marks the line open, with a buffer of the given bytes, or a quarter second when not specified. */
    protected void opened(AudioFormat format, int bufferSize)
    {
        this.format = format;
        this.bufferSize = bufferSize > 0 ? bufferSize : (int) bytesIn(250_000_000L);
        position = 0;
        open = true;
    }

    @Override
    public void start()
    {
        running = true;
    }

    @Override
    public void stop()
    {
        running = false;
    }

    @Override
    public boolean isOpen()
    {
        return open;
    }

    @Override
    public boolean isRunning()
    {
        return running;
    }

    @Override
    public boolean isActive()
    {
        // True whenever the line is started, even with no bytes to move, while a Java Sound line
        // counts as active only while it is actually moving data.
        return running;
    }

    @Override
    public AudioFormat getFormat()
    {
        return format;
    }

    @Override
    public int getBufferSize()
    {
        return bufferSize;
    }

    @Override
    public int getFramePosition()
    {
        return (int) getLongFramePosition();
    }

    @Override
    public long getLongFramePosition()
    {
        return position / format.getFrameSize();
    }

    @Override
    public long getMicrosecondPosition()
    {
        return nanosOf(position) / 1000;
    }

    @Override
    public float getLevel()
    {
        return AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public DataLine.Info getLineInfo()
    {
        return info;
    }
}
