/*
 * Plain stand-in for a sound card, which this machine does not have: its
 * playback line, which records what is written to it into a WAV file.
 */
package soundcard;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * The playback line: appends what it is given to the WAV file (16-bit mono),
 * which is a whole WAV file after each write, and plays it out of its buffer
 * as fast as the clock goes.
 */
class WavPlaybackLine extends WavLine implements SourceDataLine
{
    private static final int HEADER_SIZE = 44;
    private final File file;
    private RandomAccessFile out;
    /** Bytes written and not yet played, and the time the playing of the first of them began. */
    private long queued, since;

    WavPlaybackLine(File file, DataLine.Info info)
    {
        super(info, new AudioFormat(44100, 16, 1, true, true));
        this.file = file;
    }

    @Override
    public void open(AudioFormat format, int bufferSize) throws LineUnavailableException
    {
        if (!getLineInfo().isFormatSupported(format))
        {
            throw new IllegalArgumentException("not a format of the line: " + format);
        }
        opened(format, bufferSize);
        queued = 0;
        try
        {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            writeHeader();
        }
        catch (IOException ex)
        {
            open = false;
            throw (LineUnavailableException) new LineUnavailableException(file + ": " + ex).initCause(ex);
        }
    }

    @Override
    public synchronized void close()
    {
        if (open)
        {
            running = false;
            open = false;
            try
            {
                out.close();
            }
            catch (IOException ex)
            {
                throw new UncheckedIOException(ex);
            }
        }
    }

    @Override
    public synchronized void start()
    {
        since = System.nanoTime();
        super.start();
    }

    @Override
    public synchronized void stop()
    {
        queued();
        super.stop();
    }

    /** @return room left in the buffer (bytes) */
    @Override
    public synchronized int available()
    {
        return open ? bufferSize - (int) queued() : 0;
    }

    @Override
    public int write(byte[] b, int off, int len)
    {
        return transfer(b, off, len);
    }

    /** Waits until the buffer is played out. */
    @Override
    public void drain()
    {
        while (available() < bufferSize && pause())
        {
        }
    }

    /** Throws away what is not yet played (it stays in the file). */
    @Override
    public synchronized void flush()
    {
        queued = 0;
    }

    /** @return the bytes not yet played, after playing what the clock has reached */
    private long queued()
    {
        long now = System.nanoTime();
        if (running)
        {
            long played = Math.min(queued, bytesIn(now - since));
            queued -= played;
            since = queued == 0 ? now : since + nanosOf(played);
        }
        return queued;
    }

    /** Appends the big-endian samples to the file, little-endian as WAV has them. */
    @Override
    protected synchronized void move(byte[] b, int off, int len)
    {
        byte[] samples = new byte[len];
        for (int i = 0; i < len; i += 2)
        {
            samples[i] = b[off + i + 1];
            samples[i + 1] = b[off + i];
        }
        queued += len;
        position += len;
        try
        {
            out.write(samples);
            writeHeader();
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

    /** Writes the RIFF header of PCM data of the bytes written so far. */
    private void writeHeader() throws IOException
    {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(HEADER_SIZE - 8 + (int) position)
            .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
            .putShort((short) format.getChannels()).putInt((int) format.getSampleRate())
            .putInt((int) format.getSampleRate() * format.getFrameSize()).putShort((short) format.getFrameSize())
            .putShort((short) format.getSampleSizeInBits())
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) position);
        out.seek(0);
        out.write(header.array());
        out.seek(HEADER_SIZE + position);
    }
}
