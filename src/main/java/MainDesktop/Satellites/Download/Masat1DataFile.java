/*
 * Rebuilds a downloaded data file from its numbered parts and saves it either as raw bytes or as
 * semicolon-separated spreadsheet text. The binary path joins the stored parts in part order. The
 * text path decodes every part with KZip, groups the samples by the channel the decoder reports,
 * and fills one Masat1DataFileChannel per channel. Each channel then owns three columns (dt, t,
 * data) under a ten-row header, and a second file holds each channel's packet, size and post
 * statistics. Both save methods ask for the target name through the inherited file chooser and
 * report write errors in a dialog instead of throwing.
 */
package MainDesktop.Satellites.Download;

import MainDesktop.Satellites.TM.Masat1_TMDataContainer;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

import masat1.telemetry.packet.datafield.FILE.FILETCTMFileType;

/**
 * Represents a MASAT-1 data file
 */
public class Masat1DataFile extends Masat1File{
    /*
     * Provides the channel names
     */
    private Masat1_TMDataContainer channelNames;
    
    /**
     * Creates the MASAT-1 data file
     * 
     * @param daq the daq
     * @param start the start time of the file
     * @param stop the stop time of the file
     * @param num the number of the file
     * @param size the size of the file
     * @param parts the number of parts
     * @param type the type of the file
     * @param map the parts
     */
    public Masat1DataFile(int daq, Timestamp start, Timestamp stop, int num, 
            int size, int parts, FILETCTMFileType type, Map<Integer, byte[]> map){
        super(daq, start, stop, num, size, parts, type, map);
        // The container is filled here so that saveText can look up each channel's name when it
        // writes the Channel Name row.
        channelNames = new Masat1_TMDataContainer();
        channelNames.initialize();
        for(int i = 0; i < parts; i++){
            if (map.containsKey(i)){
                if (map.get(i)[0] == 0x11){
                }
            }            
        }
    }

    @Override
    public final void saveBinary(Component parent) {
        /*
         * Get the file name
         */
        String fn = getFileName(parent);
        // An empty name means the chooser was not approved, so nothing is written.
        if (fn.compareTo("") != 0){
            try (FileOutputStream out = new FileOutputStream(fn + ".dat")) {
                // Parts are keyed from 1 to numParts. A missing key is skipped, so the output is
                // shorter than the full file rather than padded.
                for(int i = 1; i <= numParts; i++){
                    if (data.containsKey(i))
                        out.write(data.get(i));
                }
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(parent, "The file could not be saved: " + e.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
            }
        }     
    }

    /*
     * Gets the cell reference for col and row
     */
    private String getCellReference(int col, int row, boolean fix) {
        String res = "";
        // Converts a 1-based column to spreadsheet letters in bijective base 26. The decrement
        // before each digit makes 26 map to Z and 27 to AA. Example: col 28 decrements to 27,
        // giving 'B', then 27/26 = 1, which decrements to 0, giving 'A', so the letters are AB.
        // With row 3 and fix set, the result is $AB$3, an absolute reference. A col of 0 or less
        // yields no letters.
        while (col > 0){
            col--;
            char digit = (char)('A' + (col % 26));
            res = digit + res;
            col /= 26;
        }
        if (fix)
            res = '$' + res + '$';
        res += String.valueOf(row);

        return res;
    }
    
    @Override
    public final void saveText(Component parent) {
        KZip kzip = new KZip();
        // The TreeMap keeps channels sorted by number, which fixes the left-to-right order of the
        // three-column blocks in both output files.
        TreeMap<Integer, Masat1DataFileChannel> decoded = new TreeMap<>();
        int cntr = 0;
        for(int i = 1; i <= numParts; i++){
            if (data.containsKey(i)){
                int[] d = kzip.extract(data.get(i));
                if (d != null){
                    // The channel number is read from the decoder state right after extract, just
                    // as add reads the counter, size and post values from it.
                    int channel = kzip.GetType();
                    if (!decoded.containsKey(channel))
                        decoded.put(channel, new Masat1DataFileChannel(channel));
                    Masat1DataFileChannel ch = decoded.get(channel);
                    // A packet whose declared size exceeds its decoded samples makes add return
                    // false, which abandons the whole export before any file name is asked for.
                    if (!ch.add(d, kzip))
                        return;
                }
            }
        }
        /*
         * Get the file name
         */
        String fn = getFileName(parent);
        if (fn.compareTo("") != 0){
            try (java.io.FileWriter fileOutputStream = new java.io.FileWriter(fn + ".csv");
                    BufferedWriter out = new BufferedWriter(fileOutputStream)) {
                
                // Each header row repeats one label per channel as three cells, matching the dt, t
                // and data columns below. The nine labelled rows plus the column-title row fill
                // spreadsheet rows 1 to 10.
                Iterator iterator = decoded.values().iterator();
                /*
                 * Write the channels to the files
                 */     
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Channel ID;%d;;", ch.getChannel()));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Channel Name;%s;;", channelNames.getTMData(ch.getChannel())));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    // Row 3 holds the sample rate 1 in each block's second column, and the t
                    // formulas reference that cell absolutely.
                    out.write(String.format("Sample Rate;1;[Hz];"));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    // The start time is written in whole seconds since the epoch, truncated by
                    // integer division.
                    out.write(String.format("Timestamp;%d;;", startTime.getTime() / 1000));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Date;0;;"));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Byte Number;;;"));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Sign;0;;"));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("DAQID;%d;;", daq));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("Reserved;;;"));
                }
                out.write("\r\n");
                iterator = decoded.values().iterator();
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("dt;t;data;"));
                }
                /*
                 * Write the data rows; the time column is an excel formula
                 * that refers to the cells of the previous row.
                 */
                out.write("\r\n");
                // Data begins at row 11 because the header takes rows 1 to 10. Row 11 gets t = 0,
                // the start of each formula chain.
                int row = 11;
                boolean over = false;
                // Rows continue until a pass finds no channel with items left, and that final pass
                // still writes one row of empty cells. Channels that run out earlier are padded
                // with empty cells while longer ones continue.
                while (!over){
                    int col = 1;
                    /*
                     * Loops through all channels to check if these contains 
                     * more elements. If no other elements then it stops.
                     */
                    over = true;
                    iterator = decoded.values().iterator();
                    while (iterator.hasNext()){
                        Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                        // hasNext creates the channel's iterator on its first call, so the first
                        // data row also starts the iteration for each channel.
                        if (ch.hasNext()){
                            over = false;
                            Masat1DataFileItem item = ch.getNext();
                            // A missing item stands for a lost packet. Its data is the channel's
                            // most frequent packet size, written as dt with a zero value, so the
                            // time jumps across the gap, while a real sample has dt 1. Example at
                            // row 12: the first block's t is =A11*$B$3+B11, and the second block
                            // (col 4) uses =D11*$E$3+E11.
                            out.write(String.format(
                                    "%d;%s;%d;", 
                                    item.missing?item.data:1, 
                                    (row == 11) ? "0" : "=" + getCellReference(col, row - 1, false) +
                                        "*" + getCellReference(col + 1, 3, true) +
                                        "+" + getCellReference(col + 1, row - 1, false), 
                                    item.missing?0:item.data
                                    ));
                        }
                        else
                            out.write(";;;");
                        
                        // Each channel occupies three columns, so the block starts are 1, 4, 7 and
                        // so on.
                        col += 3;
                    }
                    out.write("\r\n");
                    row++;
                }
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(parent, "The file could not be saved: " + e.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
                // Returning here also skips the statistics file when the data file could not be
                // written.
                return;
            }
        }   
        /*
         * Write the statistics
         */
        if (fn.compareTo("") != 0){
            // The statistics are written next to the data file with a .csv.stat.csv suffix, under
            // the same chosen name.
            try (java.io.FileWriter fileOutputStream = new java.io.FileWriter(fn + ".csv.stat.csv");
                    BufferedWriter out = new BufferedWriter(fileOutputStream)) {
                out.write("Channel;LostPacket;ReceivedPacket;LostData;ReceivedData;");
                // The write happens in the loop's update clause and produces header cells 0 to 169
                // for the size counts. The next loop gives 0 to 15 for the post counts.
                for(int i = 0; i < 170; out.write(String.format("%d;", i++)));
                for(int i = 0; i < 16; out.write(String.format("%d;", i++)));
                out.write("\r\n");
                Iterator iterator = decoded.values().iterator();
                /*
                 * Write the channels to the files
                 */     
                while (iterator.hasNext()){
                    Masat1DataFileChannel ch = (Masat1DataFileChannel)iterator.next();
                    out.write(String.format("%d;%d;%d;%d;%d;", 
                            ch.getChannel(), ch.getLostPacket(), ch.getReceivedPacket(), 
                            ch.getLostData(), ch.getReceivedData()));
                    // These columns line up with the header: sizes 0 to 169, then post values 0 to
                    // 15. Counts the channel holds for values outside these ranges are not
                    // exported.
                    for(int i = 0; i < 170; i++){
                        out.write(String.format("%d;", ch.getSizeStat(i)));
                    }
                    for(int i = 0; i < 16; i++){
                        out.write(String.format("%d;", ch.getPostStat(i)));
                    }
                    out.write("\r\n");
                }
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(parent, "The statistics could not be saved: " + e.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
            }
        }  
    }    
}
