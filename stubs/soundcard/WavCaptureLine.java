/*
 * Plain stand-in for a sound card, which this machine does not have: its
 * recording line, which hears a WAV file in real time and silence after its
 * end.
 */
package soundcard;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * The recording line: gives the samples of the WAV file, in the line's format,
 * as fast as the clock brings them.
 */
class WavCaptureLine extends WavLine implements TargetDataLine
{
    private final File file;
    private AudioInputStream in;
    /** The time the line's clock was at position 0. */
    private long since;

    WavCaptureLine(File file, AudioFormat format)
    {
        super(new DataLine.Info(TargetDataLine.class, format), format);
        this.file = file;
    }

    @Override
    public void open(AudioFormat format, int bufferSize) throws LineUnavailableException
    {
        if (!format.matches(getFormat()))
        {
            throw new IllegalArgumentException(file + " gives " + getFormat() + ", not " + format);
        }
        try
        {
            in = AudioSystem.getAudioInputStream(format, AudioSystem.getAudioInputStream(file));
        }
        catch (Exception ex)
        {
            throw (LineUnavailableException) new LineUnavailableException(file + ": " + ex).initCause(ex);
        }
        opened(format, bufferSize);
    }

    @Override
    public void close()
    {
        running = false;
        open = false;
        try
        {
            in.close();
        }
        catch (IOException ex)
        {
        }
    }

    /** The clock goes on from where it stopped. */
    @Override
    public void start()
    {
        since = System.nanoTime() - nanosOf(position);
        super.start();
    }

    /** @return bytes the clock has brought and nobody has read yet */
    @Override
    public int available()
    {
        return running ? (int) Math.max(0, Math.min(bufferSize, bytesIn(System.nanoTime() - since) - position)) : 0;
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        return transfer(b, off, len);
    }

    /** Throws away what has come and not been read. */
    @Override
    public void flush()
    {
        int n = available();
        move(new byte[n], 0, n);
    }

    /** Nothing waits in a recording line but for its reader. */
    @Override
    public void drain()
    {
    }

    /** Takes the next bytes of the file; after its end (or a read error) silence. */
    @Override
    protected void move(byte[] b, int off, int len)
    {
        int got = 0, n;
        try
        {
            while (got < len && (n = in.read(b, off + got, len - got)) > 0)
            {
                got += n;
            }
        }
        catch (IOException ex)
        {
        }
        Arrays.fill(b, off + got, off + len, (byte) 0);
        position += len;
    }
}
