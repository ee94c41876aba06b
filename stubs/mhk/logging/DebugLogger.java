/*
 * Stand-in for the maker's mhk.logging library, which cannot be had:
 * the debug logger of the Ground Station Client.
 */
package mhk.logging;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Appends debug lines to text files, each after the time of writing.
 */
public class DebugLogger
{
    /** Appends "yyyy-MM-dd HH:mm:ss.SSS;line" to the file. */
    public static synchronized void log(String fileName, String line)
    {
        try (Writer out = new FileWriter(fileName, true))
        {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + ";" + line + "\r\n");
        }
        catch (IOException ex)
        {
            Logger.getLogger(DebugLogger.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
