/*
 * Stand-in for Masat-1 itself, which cannot be had: a command that sends
 * telemetry values as the satellite does, into a WAV file of the AFSK signal
 * or into a packet log, so that receiving can be tried with input one makes;
 * it sends files too.
 */
package satellite;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import MainDesktop.Satellites.TM.Masat1_TMData;
import MainDesktop.Satellites.TM.Masat1_TMDataContainer;
import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.FILE.FILETCTMFileType;
import masat1.telemetry.packet.datafield.FILE.Masat1_PacketDF_File;
import masat1.telemetry.packet.datafield.Masat1_PacketDF_Housekeeping;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_PacketType;
import masat1.telemetry.packet.header.Masat1_SequenceFlag;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_ServiceType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;
import mhk.audio.modem.AFSKModulator;
import mhk.logging.PacketLogger;

/**
 * Reads telemetry values, one "id value" a line (ids of Masat1_TMDataContainer,
 * hex as 0x20 or decimal; '#' starts a comment line), packs them into
 * housekeeping reports of their subsystems, and writes them as a WAV file
 * (preamble 8 x 0x55, sync word E2 40, 64-byte frame, AFSK at 625 Bd,
 * 875/2125 Hz, AFSKModulator's sample rate, 16-bit mono) or as a packet log.
 * With -file it sends a file instead: a JPEG image, or channel samples.
 */
public class Masat1Satellite
{
    private static final String USAGE = "usage: satellite.Masat1Satellite [-file NUMBER] VALUES_FILE OUTPUT.wav|OUTPUT.log\n"
        + "  VALUES_FILE: one \"id value\" a line, id as in Masat1_TMDataContainer (0x21 or 33)\n"
        + "  -file NUMBER: VALUES_FILE is sent as file NUMBER (0..255): a JPEG image (.jpg, .jpeg),\n"
        + "    or else channel samples, one \"id sample sample ...\" a line (samples 0..65535)";
    private static final byte[] PREAMBLE_AND_SYNC = { 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, (byte) 0xE2, 0x40 };
    /** Silence before, between and after the packets, in seconds. */
    private static final double GAP = 0.2;
    /** Data bytes of an image package of the camera, and bytes of an image part. */
    private static final int IMAGE_PACKAGE = 506, IMAGE_PART = 26;
    /** Samples of a data part: as many as fit in a file packet after KZip's 6 bytes. */
    private static final int PART_SAMPLES = (Masat1_PacketDF_Housekeeping.MAX_LENGTH - Masat1_PacketDF_File.HEADER_LENGTH - 6) / 2;

    public static void main(String[] args) throws Exception
    {
        String fileNumber = null;
        if (args.length == 4 && args[0].equals("-file"))
        {
            fileNumber = args[1];
            args = Arrays.copyOfRange(args, 2, 4);
        }
        if (args.length != 2 || !(args[1].endsWith(".wav") || args[1].endsWith(".log")))
        {
            System.err.println(USAGE);
            System.exit(2);
        }
        List<Masat1_GeneralTCTMPacket> packets;
        try
        {
            packets = fileNumber == null ? pack(readValues(new File(args[0])))
                : packFile(Integer.parseInt(fileNumber), new File(args[0]));
        }
        catch (IllegalArgumentException ex)
        {
            System.err.println(ex.getMessage());
            System.exit(1);
            return;
        }
        if (args[1].endsWith(".wav"))
        {
            writeWav(packets, new File(args[1]));
        }
        else
        {
            writeLog(packets, new File(args[1]));
        }
        System.out.println(packets.size() + " packets written to " + args[1]);
    }

    /**
     * @return the values of the file, by id in the order read, each of the
     *         type its format string takes: Integer, Float or String
     */
    public static Map<Integer, Object> readValues(File file) throws IOException
    {
        Masat1_TMDataContainer container = new Masat1_TMDataContainer();
        container.initialize();
        Map<Integer, Object> values = new LinkedHashMap<Integer, Object>();
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            int lineNumber = 0;
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                lineNumber++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                {
                    continue;
                }
                String[] field = line.split("\\s+", 2);
                try
                {
                    Masat1_TMData data = container.getTMData(Integer.decode(field[0]));
                    if (data == null || field.length < 2)
                    {
                        throw new NumberFormatException();
                    }
                    String format = data.getDataFormat();
                    switch (format.charAt(format.length() - 1))
                    {
                        case 'd':
                        case 'X':
                            values.put(data.getDataID(), (int) (long) Long.decode(field[1]));
                            break;
                        case 'f':
                            values.put(data.getDataID(), Float.parseFloat(field[1]));
                            break;
                        default:
                            values.put(data.getDataID(), field[1]);
                            break;
                    }
                }
                catch (NumberFormatException ex)
                {
                    throw new IllegalArgumentException(file + ":" + lineNumber + ": not a known id and its value: " + line);
                }
            }
        }
        return values;
    }

    /** @return housekeeping reports of the values, per subsystem, as many as they fill */
    public static List<Masat1_GeneralTCTMPacket> pack(Map<Integer, Object> values)
    {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        Map<Masat1_ApplicationProcessID, Masat1_PacketDF_Housekeeping> open = new LinkedHashMap<>();
        List<Masat1_GeneralTCTMPacket> packets = new ArrayList<Masat1_GeneralTCTMPacket>();
        for (Map.Entry<Integer, Object> value : values.entrySet())
        {
            Masat1_ApplicationProcessID apid = subsystem(value.getKey());
            Masat1_PacketDF_Housekeeping datafield = open.get(apid);
            if (datafield == null || !datafield.addValue(value.getKey(), value.getValue()))
            {
                datafield = new Masat1_PacketDF_Housekeeping(now);
                datafield.addValue(value.getKey(), value.getValue());
                open.put(apid, datafield);
                Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
                header.setPacketType(Masat1_PacketType.TM);
                header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
                header.setSequenceCounter(packets.size() + 1);
                header.setApid(apid);
                header.setServiceType(Masat1_ServiceType.HOUSEKEEPING_SERVICE);
                header.setServiceSubType(Masat1_ServiceSubType.HOUSEKEEPING_REPORT);
                packets.add(new Masat1_GeneralTCTMPacket(header, datafield));
            }
        }
        return packets;
    }

    /** @return the subsystem of a telemetry id, by the id ranges of Masat1_TMDataContainer */
    private static Masat1_ApplicationProcessID subsystem(int id)
    {
        if (id < 0x80)
        {
            return Masat1_ApplicationProcessID.EPS;
        }
        if (id < 0x100 || 0x1F4 <= id)
        {
            return Masat1_ApplicationProcessID.ADCS;
        }
        if (0x110 <= id && id < 0x120)
        {
            return Masat1_ApplicationProcessID.BEACON;
        }
        if (0x120 <= id && id < 0x130)
        {
            return Masat1_ApplicationProcessID.COM;
        }
        return Masat1_ApplicationProcessID.OBC;
    }

    /**
     * @return the file packets of a JPEG image (.jpg, .jpeg), or else of
     *         channel samples, one "id sample sample ..." a line
     */
    public static List<Masat1_GeneralTCTMPacket> packFile(int number, File file) throws IOException
    {
        String name = file.getName().toLowerCase();
        boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg");
        List<byte[]> parts = image ? imageParts(Files.readAllBytes(file.toPath())) : dataParts(readSamples(file));
        List<Masat1_GeneralTCTMPacket> packets = new ArrayList<Masat1_GeneralTCTMPacket>();
        for (int i = 0; i < parts.size(); i++)
        {
            Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
            header.setPacketType(Masat1_PacketType.TM);
            header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
            header.setSequenceCounter(i + 1);
            header.setApid(Masat1_ApplicationProcessID.FILE);
            header.setServiceType(Masat1_ServiceType.LARGE_DATA_TRANSFER_SERVICE);
            header.setServiceSubType(Masat1_ServiceSubType.DOWNLINK_PART_REPORT);
            packets.add(new Masat1_GeneralTCTMPacket(header, new Masat1_PacketDF_File(number,
                image ? FILETCTMFileType.IMAGE : FILETCTMFileType.DATA, i + 1, parts.size(), parts.get(i))));
        }
        return packets;
    }

    /**
     * @return the parts of an image as the camera gives it: packages of a
     *         4-byte header (package number and data size, little-endian) and
     *         up to IMAGE_PACKAGE bytes, each cut into (at most 20) parts
     */
    private static List<byte[]> imageParts(byte[] image)
    {
        List<byte[]> parts = new ArrayList<byte[]>();
        for (int offset = 0, n = 0; offset < image.length; offset += IMAGE_PACKAGE, n++)
        {
            int size = Math.min(IMAGE_PACKAGE, image.length - offset);
            byte[] pack = new byte[4 + size];
            pack[0] = (byte) n;
            pack[1] = (byte) (n >> 8);
            pack[2] = (byte) size;
            pack[3] = (byte) (size >> 8);
            System.arraycopy(image, offset, pack, 4, size);
            for (int i = 0; i < pack.length; i += IMAGE_PART)
            {
                parts.add(Arrays.copyOfRange(pack, i, i + IMAGE_PART));
            }
        }
        return parts;
    }

    /** @return the samples of the channels, one "id sample sample ..." a line, by id in the order read */
    private static Map<Integer, List<Integer>> readSamples(File file) throws IOException
    {
        Map<Integer, List<Integer>> channels = new LinkedHashMap<Integer, List<Integer>>();
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                {
                    continue;
                }
                String[] field = line.split("\\s+");
                Integer id = Integer.decode(field[0]);
                List<Integer> samples = channels.get(id);
                if (samples == null)
                {
                    samples = new ArrayList<Integer>();
                    channels.put(id, samples);
                }
                for (int i = 1; i < field.length; i++)
                {
                    samples.add(Integer.decode(field[i]));
                }
            }
        }
        return channels;
    }

    /**
     * @return the parts of the samples, channel by channel, packed as
     *         KZip unpacks them; post is the shift that fits the samples in 16 bits
     */
    private static List<byte[]> dataParts(Map<Integer, List<Integer>> channels)
    {
        List<byte[]> parts = new ArrayList<byte[]>();
        for (Map.Entry<Integer, List<Integer>> channel : channels.entrySet())
        {
            List<Integer> samples = channel.getValue();
            for (int i = 0; i < samples.size(); i += PART_SAMPLES)
            {
                List<Integer> some = samples.subList(i, Math.min(i + PART_SAMPLES, samples.size()));
                int post = 0;
                while (Collections.max(some) >> post > 0xFFFF)
                {
                    post++;
                }
                ByteBuffer part = ByteBuffer.allocate(6 + 2 * some.size());
                part.put((byte) 0x11).putShort(channel.getKey().shortValue()).put((byte) (i / PART_SAMPLES % 32))
                    .put((byte) some.size()).put((byte) post);
                for (int sample : some)
                {
                    part.putShort((short) (sample >> post));
                }
                parts.add(part.array());
            }
        }
        return parts;
    }

    private static void writeWav(List<Masat1_GeneralTCTMPacket> packets, File file) throws IOException
    {
        Masat1Codec codec = new Masat1Codec();
        AFSKModulator modulator = new AFSKModulator();
        byte[] gap = new byte[2 * (int) (GAP * AFSKModulator.SAMPLE_RATE)];
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        pcm.write(gap);
        for (Masat1_GeneralTCTMPacket packet : packets)
        {
            ByteArrayOutputStream air = new ByteArrayOutputStream();
            air.write(PREAMBLE_AND_SYNC);
            air.write(codec.code(packet.getData()));
            for (float sample : modulator.modulate(air.toByteArray()))
            {
                short s = (short) (sample * 0.8f * 32767);
                pcm.write(s);
                pcm.write(s >> 8);
            }
            pcm.write(gap);
        }
        AudioFormat format = new AudioFormat(AFSKModulator.SAMPLE_RATE, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm.toByteArray()), format, pcm.size() / 2),
            AudioFileFormat.Type.WAVE, file);
    }

    private static void writeLog(List<Masat1_GeneralTCTMPacket> packets, File file) throws Exception
    {
        try (Writer out = new FileWriter(file))
        {
            for (Masat1_GeneralTCTMPacket packet : packets)
            {
                packet.setReceivedTime(new Timestamp(System.currentTimeMillis()));
                out.write(PacketLogger.getPacketString(packet) + ";1\r\n");
            }
        }
    }
}
