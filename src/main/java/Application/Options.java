/*
 * Keeps named settings in one static map from each name to an OptionType record with six typed
 * slots, and stores the whole map by Java serialization in options.dat, in the parent directory of
 * RegistrationControl's code location. Setters create the record on first use and fill only their
 * own slot, so one name can hold values of several types; getters return null when the name or
 * that slot is unset. readOptionsFile replaces the map only when the file deserializes to a
 * HashMap. saveOptionsFile overwrites the file. Both silently ignore I/O, URI and class errors,
 * leaving the in-memory map unchanged. GNDClient reads the file once at startup and saves it in
 * closeProgram.
 */
package Application;

import MainDesktop.DigitalCompass.Vector;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.util.HashMap;

/**
 * This class enables the program to save some application-specific variables
 * permanently, to the hard disk. The options are kept in a hash-map, which
 * is serialized to a file.
 */
public class Options
{
    /**
     * Container of one option; the fields that are not null are saved to the
     * disk. All the options have a name, this is the hash-map key.
     */
    private static class OptionType implements Serializable
    {
        /**
         * All six slots start null, and serialization writes whichever slots are set along with
         * the record.
         */
        public Boolean bool = null;
        public Integer integer = null;
        public Double real = null;
        public String string = null;
        public Rectangle bounds = null;
        public Vector vector = null;
    }
    
    /**
     * Shared by every static method and not synchronized; readOptionsFile may swap in a different
     * map object, and HashMap also accepts null as a name.
     */
    private static HashMap<String, OptionType> optionContainer =
            new HashMap<String, OptionType>();
    
    /* Default options file name, relative to the directory of the jar
     * containing the RegistrationControl class. */
    private static final String optionFileName = "options.dat";
    
    /* |||||||||||||||||||||||||||||||| PUBLIC METHODS ||||||||||||||||||||||||||||||||||||||| */

    /**
     * Setter.
     * @param value
     */
    public static void setStringOption(String name, String value)
    {
        // For example, setStringOption("x", "a") followed by setIntegerOption("x", 5) fills two
        // slots of the same record, and getStringOption("x") still returns "a". Passing null
        // clears the slot but leaves the record in the map.
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        option.string = value;
    }
    
    /**
     * Getter.
     * @return 
     */
    public static String getStringOption(String name)
    {
        OptionType option = optionContainer.get(name);
        // Returns null both for an unknown name and for a name whose string slot was never set, so
        // callers cannot tell the two cases apart.
        return (option != null ? option.string : null);
    }
    
    /**
     * Setter.
     * @param value
     */
    public static void setIntegerOption(String name, Integer value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        // The Integer slot can hold null, so a caller that unboxes the getter's result must handle
        // null first.
        option.integer = value;
    }
    
    /**
     * Getter.
     * @return 
     */
    public static Integer getIntegerOption(String name)
    {
        OptionType option = optionContainer.get(name);
        return (option != null ? option.integer : null);
    }
    
    /**
     * Setter.
     * @param value
     */
    public static void setDoubleOption(String name, Double value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        option.real = value;
    }
    
    /**
     * Getter.
     * @return
     */
    public static Boolean getBoolOption(String name)
    {
        OptionType option = optionContainer.get(name);
        return (option != null ? option.bool : null);
    }
    
    /**
     * Setter.
     * @param value
     */
    public static void setBoolOption(String name, Boolean value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        option.bool = value;
    }
    
    /**
     * Getter.
     * @return
     */
    public static Double getDoubleOption(String name)
    {
        OptionType option = optionContainer.get(name);
        return (option != null ? option.real : null);
    }
    
    /**
     * Setter.
     * @param value
     */
    public static void setBoundsOption(String name, Rectangle value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        // The Rectangle is stored by reference, so later changes to the caller's object also
        // change the stored option until it is saved.
        option.bounds = value;
    }
    
    /**
     * Getter.
     * @return
     */
    public static Rectangle getBoundsOption(String name)
    {
        OptionType option = optionContainer.get(name);
        return (option != null ? option.bounds : null);
    }
    
    /**
     * Setter.
     * @param value
     */
    public static void setVectorOption(String name, Vector value)
    {
        OptionType option = optionContainer.get(name);
        if (option == null)
        {
            option = new OptionType();
            optionContainer.put(name, option);
        }
        
        option.vector = value;
    }
    
    /**
     * Getter.
     * @return
     */
    public static Vector getVectorOption(String name)
    {
        OptionType option = optionContainer.get(name);
        return (option != null ? option.vector : null);
    }
    
    /**
     * Read some program settings from {@link Options#optionFileName}.
     */
    public static void readOptionsFile()
    {
        try
        {
            CodeSource codeSource = RegistrationControl.class.getProtectionDomain().getCodeSource();
            File jarFile;

            // URI.getPath decodes percent escapes, so a directory name containing spaces resolves
            // correctly. For /app/client.jar the file is /app/options.dat.
            jarFile = new File(codeSource.getLocation().toURI().getPath());
            File file = new File(jarFile.getParentFile().getPath(), optionFileName);
            // A missing file throws FileNotFoundException, an IOException caught below, so the map
            // stays empty or keeps its current contents.
            FileInputStream fileStream = new FileInputStream(file);
            try
            {
                ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                Object obj = objectStream.readObject();
                // instanceof can check only HashMap, not its type arguments; the unchecked cast
                // assumes the entries are String to OptionType, and any other entry type fails
                // only when a getter reads it.
                if (obj instanceof HashMap<?,?>)
                {
                    optionContainer = (HashMap<String, OptionType>) obj;
                }
                objectStream.close();
            }
            finally
            {
                // Runs even when deserialization throws, so the file handle is released on every
                // path through the try block.
                fileStream.close();
            }
        }
        catch (IOException ex) {}
        catch (URISyntaxException ex) {}
        catch (ClassNotFoundException ex) {}
    }
    
    /**
     * Saves settings to the disk.
     */
    public static void saveOptionsFile()
    {
        try
        {
            CodeSource codeSource = RegistrationControl.class.getProtectionDomain().getCodeSource();
            File jarFile;

            jarFile = new File(codeSource.getLocation().toURI().getPath());
            File file = new File(jarFile.getParentFile().getPath(),
                    optionFileName);
            // FileOutputStream truncates an existing file. If the directory is not writable, the
            // IOException is swallowed and nothing is saved.
            FileOutputStream fileStream = new FileOutputStream(file);
            try
            {
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                // The whole map, with every record and its slots, is written as a single object,
                // matching the single readObject in readOptionsFile.
                objectStream.writeObject(optionContainer);
                objectStream.close();
            }
            finally
            {
                fileStream.close();
            }
        }
        catch (IOException ex) {}
        catch (URISyntaxException ex) {}
    }
}
