package Application;

import MainDesktop.MainMDI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.security.CodeSource;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import mhk.logging.PacketLogger;

/**
 * A regisztrációs ablak megjelenítését és a felhasználó azonosítását végző
 * osztály. Ha a felhasználó már regisztrált, akkor a regisztrációs fájlból
 * beolvassa az e-mail címet, ha nem, akkor megjeleníti a regisztrációs
 * ablakot.
 */
public class RegistrationControl
{
    /************************************************************************/
    /********************************** DATA ********************************/
    /************************************************************************/
    /** A regisztrációs fájl neve. */
    private static String RegistrationFileName = "registration.txt";
    /** A jar fájlt tartalmazó könyvtár. */
    private String jarDir;
    // regisztrációs ablak
    private RegistrationForm form;
    // a regisztráció befejezésére várakozáshoz
    private CountDownLatch latch = new CountDownLatch(1);
    // főablak
    private MainMDI mdi;
    
	/************************************************************************/
    /********************************* CODE *********************************/
    /************************************************************************/
    
    /**
     * Beolvassa a regisztrációs fájlból az e-mail címet. Ha a fájl nem
     * létezik, vagy a regisztráció kényszerített, megjeleníti a regisztrációs
     * ablakot; nem kényszerített esetben megvárja annak befejezését.
     * @param force Ha igaz, mindenképp megjelenik a regisztrációs ablak.
     * @param mainMDI Az alkalmazás főablaka.
     */
    public void checkRegistration(boolean force, MainMDI mainMDI)
    {
		try
		{
	        // jarDir is resolved the same way as in Options, so both files sit in the same
	        // directory.
	        CodeSource codeSource = RegistrationControl.class.getProtectionDomain().getCodeSource();
	        File jarFile;

			jarFile = new File(codeSource.getLocation().toURI().getPath());
	        jarDir = jarFile.getParentFile().getPath();
        
	        // Stored before the force check, so formDone() can also reach the main window on the
	        // forced path.
	        mdi = mainMDI;
        
			// Forcing reuses the missing-file path: the form is shown, but the method returns
			// without waiting.
			if (force)
				throw new FileNotFoundException();
        
			File fl = new File(jarDir, RegistrationFileName);
			FileInputStream fstream = new FileInputStream(fl);
			DataInputStream in = new DataInputStream(fstream);
    		BufferedReader br = new BufferedReader(new InputStreamReader(in));
    		String strLine;
    		try
    		{
    			// Only the first line is read.
    			strLine = br.readLine();
    		}
    		finally
    		{
    			in.close();
    		}
                
                /* Set PacketLogger email address provided. */
    		if (RegistrationForm.isValidEmailAddress(strLine))
    		{
                    // Otherwise EmailAddress keeps its previous value.
                    PacketLogger.EmailAddress = strLine;
    		}
                   
            if (mdi != null)
            {
                mdi.setNetworkConnected(false, "");
            }
                
        }
        catch (FileNotFoundException exFNF)
        {			    			
    		// The form receives this instance so it can call formDone() when it is finished.
    		form = new RegistrationForm(this);
    		form.setVisible(true);
    		try
    		{
    			// This blocks the calling thread until formDone() counts down. If called on the
    			// event dispatch thread without force, the form's events could never run.
    			if (!force)
    				latch.await();
    		}
    		catch (InterruptedException ie) {}
        }
        catch (Exception ex) {
        }
    }

    /* |||||||||||||||||||||||||| EVENT HANDLING METHODS |||||||||||||||||||||||||||||||||||||| */
    
    /**
     * Called when the registration form is finished: writes the e-mail
     * address (or "none") to the registration file and releases the waiting
     * {@link #checkRegistration(boolean, MainMDI)}.
     */
    public void formDone()
    {
    	try
        {     
            File fl = new File(jarDir, RegistrationFileName);
            fl.createNewFile();
        	
            // Overwrites the file with a single line: the address, or "none" when no address is
            // set.
            FileWriter fstream = new FileWriter(fl);
        	BufferedWriter out = new BufferedWriter(fstream);
        	
        	try
        	{
                out.write(PacketLogger.EmailAddress == null ? "none" : PacketLogger.EmailAddress);
        	}
        	finally
        	{
        		out.close();
        	}

                if (mdi != null)
                {
                    mdi.setNetworkConnected(false, "");
                }
        }
        catch (Exception exgc)
        {
            // The dialog has no parent, because the main window may not be visible yet.
            JOptionPane.showMessageDialog(null, "The registration could not be saved: " + exgc.getMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
        }
        
        // Runs even when saving failed, so checkRegistration never stays blocked. The latch counts
        // only once, so later calls have no effect.
        latch.countDown();
    }    
}
