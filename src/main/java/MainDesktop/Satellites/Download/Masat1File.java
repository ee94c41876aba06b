package MainDesktop.Satellites.Download;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.Map;

import javax.swing.JFileChooser;

import masat1.telemetry.packet.datafield.FILE.FILETCTMFileType;

/**
 * Represents a MASAT-1 file
 */
public class Masat1File implements Masat1FileSaveInterface{
    /*
     * The start time
     */
    protected Timestamp startTime;
    /*
     * The stop time
     */
    protected Timestamp stopTime;
    /**
     * The number of the daq
     */
    protected int daq;
    /**
     * The file number
     */
    protected int fileNumber;
    /*
     * The file size
     */
    protected int fileSize;
    /*
     * The number of parts
     */
    protected int numParts;
    /*
     * The file type
     */
    protected FILETCTMFileType fileType;
    /*
     * The parts
     */
    protected Map<Integer, byte[]> data;    

    /**
     * Creates the MASAT-1 file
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
    public Masat1File(int daq, Timestamp start, Timestamp stop, int num,
            int size, int parts, FILETCTMFileType type, Map<Integer, byte[]> map) {
        // The map is kept as given, not copied, so later changes by the caller show up when
        // saving. Its keys are part numbers, and the subclasses read keys 1 to numParts.
        this.daq = daq;
        startTime = start;
        stopTime = stop;
        fileNumber = num;
        fileSize = size;
        numParts = parts;
        fileType = type;
        data = map;
    }

    /**
     * Returns the file number
     *
     * @return the file number
     */
    public int getFileNumber() {
        return fileNumber;
    }

    /**
     * Returns the file size
     *
     * @return the file size
     */
    public int getFileSize() {
        return fileSize;
    }

    /**
     * Returns the file type
     *
     * @return the file type
     */
    public FILETCTMFileType getFileType() {
        return fileType;
    }

    /**
     * Returns the number of parts
     *
     * @return the number of parts
     */
    public int getNumParts() {
        return numParts;
    }

    /**
     * Returns the start time
     *
     * @return the start time
     */
    public Timestamp getStartTime() {
        return startTime;
    }

    /**
     * Returns the stop time
     *
     * @return the stop time
     */
    public Timestamp getStopTime() {
        return stopTime;
    }

    /**
     * Returns the daq
     *
     * @return the daq
     */
    public int getDAQ() {
        return daq;
    }
    
    /*
     * Returns the file name
     */
    protected String getFileName(Component parent){
        // Returns the chosen absolute path without extension, which each save appends. Cancel or
        // error returns an empty string, which callers treat as "do not save".
        JFileChooser chooser = new JFileChooser();
        int returnVal = chooser.showSaveDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION)
            return chooser.getSelectedFile().getAbsolutePath();
        else
            return "";
    }
    
    @Override
    public void saveBinary(Component parent) {
        // The base class defines no output format; only subclasses implement saving.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveText(Component parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
