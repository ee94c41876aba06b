package MainDesktop.Satellites.Download;

import java.awt.Component;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Map;

import javax.swing.JOptionPane;

import masat1.telemetry.packet.datafield.FILE.FILETCTMFileType;

/**
 * Represents a MASAT-1 image file
 */
public class Masat1ImageFile extends Masat1File{
    /**
     * Creates the MASAT-1 image file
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
    public Masat1ImageFile(int daq, Timestamp start, Timestamp stop, int num, 
            int size, int parts, FILETCTMFileType type, Map<Integer, byte[]> map){
        super(daq, start, stop, num, size, parts, type, map);
    }

    /**
     * Gets the number of left bytes
     * 
     * @param packet the packet
     * @return the number of left bytes
     */
    private int getLeftBytes(byte[] packet){
        // Bytes 2 and 3 form a little-endian unsigned count, e.g. 0x10, 0x02 gives 16 + 2*256 =
        // 528. The packet must be at least 4 bytes long.
        return (packet[2] & 0xFF) + 256 * (packet[3] & 0xFF);
    }
    
    @Override
    public final void saveBinary(Component parent) {
        /*
         * Get the file name
         */
        String fn = getFileName(parent);
        if (fn.compareTo("") != 0){
            try (FileOutputStream out = new FileOutputStream(fn + ".jpeg")) {
                
                // Zeros written for absent parts keep the following data at its position in the
                // image.
                byte[] emptyPacket = new byte[26];
                int leftBytes = 0;
                for(int i = 1; i <= numParts; i++){
                    // Parts form blocks of 20. With 1-based i, parts 1, 21 and 41 open a block,
                    // and parts 20, 40 and 60 close it.
                    int packetIndex = (i - 1) % 20;
                    int byteIndex = 0;
                    // By default a packet carries 26 bytes. The stored array must hold byteIndex +
                    // packetLength bytes, or the write throws IndexOutOfBoundsException.
                    int packetLength = 26;
                    if (data.containsKey(i)){                 
                        byte[] packet = data.get(i);
                        /*
                         * Calculate the offset and the packet length to write to the stream
                         */
                        switch (packetIndex){
                            case 0:
                                /*
                                 * The first packet of a block carries the number of
                                 * remaining bytes in its 4 byte header, the data follows it.
                                 */
                                leftBytes = getLeftBytes(packet);
                                // Skipping the 4 header bytes leaves 22 data bytes in a block's
                                // first packet.
                                byteIndex = 4;
                                packetLength -= byteIndex;
                                break;
                            case 19:
                                /*
                                 * The last packet of a block holds only the remaining
                                 * bytes, or 16 bytes if no remaining count is known.
                                 */
                                if (leftBytes > 0)
                                    packetLength = leftBytes;
                                else{
                                    packetLength = 16;
                                }
                                break;
                        }                        
                        /*
                         * The block ends in this packet: only its remaining bytes are data
                         */
                        if (leftBytes > 0 && leftBytes < packetLength)
                            packetLength = leftBytes;
                        // byteIndex is 4 only for a block's first packet and 0 for every other.
                        out.write(packet, byteIndex, packetLength);
                    }                  
                    else{
                        /*
                         * There was no data on that offset, we have to write out zeroes
                         */
                        if (leftBytes > 0){
                            // With a known remaining count, as many zeros are written as the real
                            // packet would have carried, at most 26.
                            packetLength = (leftBytes < 26) ? leftBytes : 26;
                        }
                        else{
                            switch (packetIndex){
                                case 0:
                                    packetLength = 22;
                                    break;
                                case 19:
                                    packetLength = 16;
                                    break;
                            }                                      
                        }
                        // byteIndex is always 0 here, so the zeros are taken from the start of the
                        // buffer.
                        out.write(emptyPacket, byteIndex, packetLength);
                    }

                    if (leftBytes > 0){
                        // The count falls by exactly what was written and stops at 0, because
                        // packetLength was capped to it. Example: a header count of 30 writes 22
                        // bytes, then 8, and later packets fall back to their default lengths.
                        leftBytes -= packetLength;
                    }
                }
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(parent, "The file could not be saved: " + e.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
            }
        }     
    }    
}
