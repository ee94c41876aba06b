/*
 * Stand-in for the maker's mhk.logging library, which cannot be had:
 * the packet logger of the Ground Station Client.
 */
package mhk.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.Masat1_TC_PacketContainer;
import masat1.telemetry.packet.datafield.Masat1_TMDataValue;

/**
 * Logs the received packets; the registered e-mail address goes with them.
 * A packet is one line of text:
 * <pre>
 * PACKET;received (ms since 1970);online (1/0);packet bytes in hex;e-mail;MD5 of what comes before, in hex
 * </pre>
 * and a line of the log adds ";1" or ";0": whether the station's own radio
 * received it. The log of a day (UTC) is
 * __LOG_FILES__/yyyy_MM_dd__z__Masat_1_Naplo/yyyy_MM_dd__z__Masat_1_Naplo.log.
 */
public class PacketLogger
{
    /** The e-mail address of the registered user, or null. */
    public static String EmailAddress = null;
    /** Also log the telemetry values, one "time;id;value" line each, in a .csv beside the log. */
    public static boolean CSVLog = false;

    private static final String LOG_DIR = "__LOG_FILES__";
    private static final String LOG_NAME = "__Masat_1_Naplo";

    /**
     * Appends the packet to the log of the day.
     *
     * @param fromAudioSource whether the station's own radio received it
     */
    public static synchronized void log(Masat1_GeneralTCTMPacket packet, boolean fromAudioSource)
    {
        SimpleDateFormat day = new SimpleDateFormat("yyyy_MM_dd__z");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String name = day.format(new Date()) + LOG_NAME;
        File dir = new File(LOG_DIR, name);
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, name + ".log"), true))
        {
            out.write(getPacketString(packet) + ";" + (fromAudioSource ? 1 : 0) + "\r\n");
        }
        catch (IOException | NoSuchAlgorithmException ex)
        {
            Logger.getLogger(PacketLogger.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (CSVLog)
        {
            try (Writer out = new FileWriter(new File(dir, name + ".csv"), true))
            {
                for (Masat1_TMDataValue value : packet.getDatafield().getDataList())
                {
                    out.write(value.getTimestamp().getTime() + ";" + value.getId() + ";" + value.getValue() + "\r\n");
                }
            }
            catch (IOException ex)
            {
                Logger.getLogger(PacketLogger.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /** @return the packet as a line of text (see the class) */
    public static String getPacketString(Masat1_GeneralTCTMPacket packet) throws NoSuchAlgorithmException
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : packet.getData())
        {
            hex.append(String.format("%02X", b));
        }
        String line = "PACKET;" + (packet.getReceivedTime() == null ? 0 : packet.getReceivedTime().getTime()) + ";"
            + (packet.isHAMOnline() ? 1 : 0) + ";" + hex + ";" + EmailAddress;
        return line + ";" + md5(line);
    }

    /**
     * @param line a line that getPacketString or log wrote
     * @return its packet, with its received time, or null if the line is not a good one
     */
    public static Masat1_GeneralTCTMPacket getPacket(String line)
    {
        try
        {
            String[] field = line.split(";");
            if (!field[5].equals(md5(String.join(";", Arrays.copyOf(field, 5)))))
            {
                return null;
            }
            byte[] data = new byte[field[3].length() / 2];
            for (int i = 0; i < data.length; i++)
            {
                data[i] = (byte) Integer.parseInt(field[3].substring(2 * i, 2 * i + 2), 16);
            }
            Masat1_GeneralTCTMPacket packet = new Masat1_GeneralTCTMPacket(data,
                "1".equals(field[2]) ? Masat1_GeneralTCTMPacket.OnlineType.YES : Masat1_GeneralTCTMPacket.OnlineType.NO);
            packet.setReceivedTime(new Timestamp(Long.parseLong(field[1])));
            return packet;
        }
        catch (RuntimeException | NoSuchAlgorithmException ex)
        {
            return null;
        }
    }

    /**
     * Reads a list of telecommands: a run of packet lines is one command, any
     * other line ends it.
     */
    public static List<Masat1_TC_PacketContainer> loadTCCommands(File file)
    {
        List<Masat1_TC_PacketContainer> commands = new ArrayList<Masat1_TC_PacketContainer>();
        List<Masat1_GeneralTCTMPacket> packets = new ArrayList<Masat1_GeneralTCTMPacket>();
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                Masat1_GeneralTCTMPacket packet = line.startsWith("PACKET") ? getPacket(line) : null;
                if (packet != null)
                {
                    packets.add(packet);
                }
                else if (!packets.isEmpty())
                {
                    commands.add(new Masat1_TC_PacketContainer(packets.toArray(new Masat1_GeneralTCTMPacket[0])));
                    packets.clear();
                }
            }
        }
        catch (IOException ex)
        {
            Logger.getLogger(PacketLogger.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (!packets.isEmpty())
        {
            commands.add(new Masat1_TC_PacketContainer(packets.toArray(new Masat1_GeneralTCTMPacket[0])));
        }
        return commands;
    }

    private static String md5(String text) throws NoSuchAlgorithmException
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
        {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
