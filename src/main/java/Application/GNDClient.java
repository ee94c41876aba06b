package Application;

import SeldeRia.CurrentTime;

import CyviMex.IOResourceManager;

import MainDesktop.MainMDI;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import mhk.audio.modem.AFSKDemodulator;

/**
 * A "Ground Station Client" program fő osztálya, a program belépési pontja.
 */
public class GNDClient
{
	/************************************************************************/
	/*                           ADATTAGOK                                  */
	/************************************************************************/
	private static ApplicationLoader appLoader;
	private static List<LoadableComponentInterface> appComponents;

        /* Release flag, passed on to the AFSKDemodulator. */
        public static final boolean PRIVATE_RELEASE = false;
	public static boolean LEVI_FILE	= false;
	/** A program neve.	 */
	public final static String PROGRAM_NAME		= "Ground Station Client";
	/** Az aktuális verzió. */
	public final static String PROGRAM_VERSION	= "2013. 09. 18.";
	/** Az alkalmazás főablaka.	 */
	private static MainMDI mainMDI;
	//				modul referenciák:		   //
	private static CurrentTime			currentTimeModul;
        private static IOResourceManager            ioResourceManager;
         
	/************************************************************************/
	/*                        PUBLIKUS METÓDUSOK                            */
	/************************************************************************/
	/**
         * GND Client entry point. Reads the options, checks the registration
         * (showing the registration form if needed), then loads the
         * components.
         * @param args command line arguments (not used).
         */
	public static void main(String[] args)
	{
            // Must come before any Swing component is created, including the splash frame that
            // ApplicationLoader builds in its field initializer. Components created earlier keep
            // the old look.
            setLookAndFeel();
            // Set before any component is created or loaded, so the demodulator sees this value
            // from the start.
            AFSKDemodulator.PRIVATE_RELEASE = PRIVATE_RELEASE;
                
            /* Read options file. */
            Options.readOptionsFile();

            appLoader		= new ApplicationLoader();
            // List order is both load order and shutdown order: CurrentTime, IOResourceManager,
            // then MainMDI.
            appComponents	= new ArrayList<LoadableComponentInterface>();

            currentTimeModul = new CurrentTime();
            appComponents.add(currentTimeModul);
                
            /* Initialize IOResourceManager. */
            ioResourceManager = new IOResourceManager();
            appComponents.add(ioResourceManager);


            mainMDI = new MainMDI();
            mainMDI.setTitle(PROGRAM_NAME + " - " + PROGRAM_VERSION);
                
            // The main window gets the resource manager before any component is initialized.
            mainMDI.registerResourceManager(ioResourceManager);

            currentTimeModul.registerSeldeRia(mainMDI);
            appComponents.add(mainMDI);

            appLoader.registerMainUserInterface(mainMDI);

            // Without force, this blocks the main thread until the registration form is finished,
            // if no registration file exists. Loading starts only afterwards.
            RegistrationControl r = new RegistrationControl();
            r.checkRegistration(false, mainMDI);		

            appLoader.loadComponents(appComponents);
	}
	
	/**
	 * Program leállítása: a beállítások mentése, majd a komponensek
	 * leállítása és kilépés.
	 */
	public static void closeProgram()
	{
            // Options are saved first, because unloadComponents ends with System.exit and returns
            // nowhere.
            Options.saveOptionsFile();
		appLoader.unloadComponents(appComponents);
	}
        
        /**
         * Sets the Nimbus Look and Feel if installed, otherwise the system one.
         */
        private static void setLookAndFeel()
        {
            // Stays true when Nimbus is not installed, and the system look and feel is used. Any
            // exception below leaves the current look and feel in place.
            boolean useDefault = true;
            
            try
            {
                for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
                {
                    if ("Nimbus".equals(info.getName()))
                    {
                        UIManager.setLookAndFeel(info.getClassName());
                        // The font goes into the defaults of the look and feel just set, so only
                        // Nimbus uses Arial 11.
                        UIManager.getLookAndFeelDefaults()
                                .put("defaultFont", new Font("Arial", Font.PLAIN, 11));

                        useDefault = false;
                        break;
                    }
                }

                if (useDefault)
                {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }
            }
            catch (ClassNotFoundException ex) { }
            catch (InstantiationException ex) { }
            catch (IllegalAccessException ex) { }
            catch (UnsupportedLookAndFeelException ex) { }
        }
}
