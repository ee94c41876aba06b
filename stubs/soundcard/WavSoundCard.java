/*
 * Plain stand-in for a sound card, which this machine does not have: a Java
 * Sound mixer whose recording line plays a WAV file and whose playback line
 * records to a WAV file. Java Sound lists it only when a system property names
 * its files:
 *   -Dsoundcard.capture=in.wav    what the recording line hears, in real time
 *   -Dsoundcard.playback=out.wav  what the playback line records (a whole WAV
 *                                 file after each write)
 */
package soundcard;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * The mixer provider, registered in META-INF/services.
 */
public class WavSoundCard extends MixerProvider
{
    public static final String CAPTURE_PROPERTY = "soundcard.capture";
    public static final String PLAYBACK_PROPERTY = "soundcard.playback";

    /** Java Sound tells mixers apart by the identity of their info. */
    private static final Mixer.Info INFO = new Mixer.Info("WAV sound card", "stand-in", "a WAV file in, a WAV file out", "1.0") { };
    private static final Mixer CARD = new Card();

    @Override
    public Mixer.Info[] getMixerInfo()
    {
        return file(CAPTURE_PROPERTY) == null && file(PLAYBACK_PROPERTY) == null ? new Mixer.Info[0] : new Mixer.Info[] { INFO };
    }

    @Override
    public Mixer getMixer(Mixer.Info info)
    {
        if (!isMixerSupported(info))
        {
            throw new IllegalArgumentException("not this mixer: " + info);
        }
        return CARD;
    }

    /** @return the file that the property names, or null */
    static File file(String property)
    {
        String name = System.getProperty(property);
        return name == null || name.isEmpty() ? null : new File(name);
    }

    /** The format of the recording line: that of the WAV file as 16-bit signed big-endian mono; null when it cannot be read. */
    static AudioFormat captureFormat()
    {
        try
        {
            return new AudioFormat(AudioSystem.getAudioFileFormat(file(CAPTURE_PROPERTY)).getFormat().getSampleRate(), 16, 1, true, true);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /** The sound card: a recording line when the capture file is set, a playback line when the playback file is. */
    private static class Card extends PlainLine implements Mixer
    {
        private static final AudioFormat PLAYBACK_FORMAT = new AudioFormat(AudioSystem.NOT_SPECIFIED, 16, 1, true, true);

        @Override
        public Mixer.Info getMixerInfo()
        {
            return INFO;
        }

        @Override
        public Line.Info[] getSourceLineInfo()
        {
            return file(PLAYBACK_PROPERTY) == null ? new Line.Info[0] : new Line.Info[] { new DataLine.Info(SourceDataLine.class, PLAYBACK_FORMAT) };
        }

        @Override
        public Line.Info[] getTargetLineInfo()
        {
            AudioFormat format = file(CAPTURE_PROPERTY) == null ? null : captureFormat();
            return format == null ? new Line.Info[0] : new Line.Info[] { new DataLine.Info(TargetDataLine.class, format) };
        }

        @Override
        public Line.Info[] getSourceLineInfo(Line.Info info)
        {
            return matching(getSourceLineInfo(), info);
        }

        @Override
        public Line.Info[] getTargetLineInfo(Line.Info info)
        {
            return matching(getTargetLineInfo(), info);
        }

        private static Line.Info[] matching(Line.Info[] infos, Line.Info info)
        {
            java.util.List<Line.Info> found = new java.util.ArrayList<Line.Info>();
            for (Line.Info candidate : infos)
            {
                if (info.matches(candidate))
                {
                    found.add(candidate);
                }
            }
            return found.toArray(new Line.Info[0]);
        }

        @Override
        public boolean isLineSupported(Line.Info info)
        {
            return getSourceLineInfo(info).length + getTargetLineInfo(info).length > 0;
        }

        @Override
        public Line getLine(Line.Info info) throws javax.sound.sampled.LineUnavailableException
        {
            if (getTargetLineInfo(info).length > 0)
            {
                return new WavCaptureLine(file(CAPTURE_PROPERTY), captureFormat());
            }
            if (getSourceLineInfo(info).length > 0)
            {
                return new WavPlaybackLine(file(PLAYBACK_PROPERTY), (DataLine.Info) getSourceLineInfo()[0]);
            }
            throw new IllegalArgumentException("no such line: " + info);
        }

        @Override
        public int getMaxLines(Line.Info info)
        {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        /** The lines are not kept by the mixer. */
        @Override
        public Line[] getSourceLines()
        {
            return new Line[0];
        }

        @Override
        public Line[] getTargetLines()
        {
            return new Line[0];
        }

        @Override
        public void synchronize(Line[] lines, boolean maintainSync)
        {
            throw new IllegalArgumentException("no synchronization");
        }

        @Override
        public void unsynchronize(Line[] lines)
        {
            throw new IllegalArgumentException("no synchronization");
        }

        @Override
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
        {
            return false;
        }

        @Override
        public Line.Info getLineInfo()
        {
            return new Line.Info(Mixer.class);
        }

        /** The mixer is always ready; its lines are opened one by one. */
        @Override
        public void open()
        {
        }

        @Override
        public void close()
        {
        }

        @Override
        public boolean isOpen()
        {
            // True even before open and after close, while a Java Sound mixer reports false then.
            return true;
        }
    }
}
