package Application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Fő feladata, hogy kezelje a Ground Station Client komponenseinek betöltését
 * és leállítását.
 */
public class ApplicationLoader implements PropertyChangeListener 
{
	/************************************************************************/
	/*                           ADATTAGOK                                  */
	/************************************************************************/
	private ApplicationLoaderFrame loaderView	= new ApplicationLoaderFrame();
	private ApplicationLoaderTask loaderModel	= new ApplicationLoaderTask();
	private JFrame mainUI;
        
	/************************************************************************/
	/*                   NYILVÁNOS METÓDUSOK                                */
	/************************************************************************/

	/**
	 * A betöltés végén megjelenítendő főablak regisztrálása.
	 * @param mainMDI Az alkalmazás főablaka.
	 */
	public void registerMainUserInterface(JFrame mainMDI)
	{
		mainUI = mainMDI;
	}

	/**
	 * Az alkalmazás komponenseinek betöltését kezeli le. A komponensek belső
	 * indítási folyamatokkal terhelt konstruktora ne legyen, csak az Application
	 * csomag indítsa a betöltést. Az applikáció betöltési folyamata: a betöltő
	 * képernyő megjelenítése, majd a komponensek betöltése háttérszálon.
	 * @param applicationComponentList Az indítandó komponensek listája.
	 */
	public void loadComponents(List<LoadableComponentInterface> applicationComponentList)
	{
		// The splash frame is set up on the event dispatch thread, but the worker is started from
		// the calling thread without waiting. Its first log messages can therefore arrive before
		// the frame is visible.
		SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run() 
					{
						loaderView.setTitle(GNDClient.PROGRAM_NAME + " - " + GNDClient.PROGRAM_VERSION);
						loaderView.setProgramName(GNDClient.PROGRAM_NAME);
						loaderView.setProgramVersion(GNDClient.PROGRAM_VERSION);
						loaderView.setProgress(0);
						loaderView.setLogMessage("Application started.");
						loaderView.setLocationRelativeTo(null);
						loaderView.setVisible(true);
					}
				}				
				);

		// Both registrations have to happen before execute(), because doInBackground reads the
		// frame and the queue built from this list.
		loaderModel.registerApplicationLoaderFrame(loaderView);
		loaderModel.registerApplicationComponentList(applicationComponentList);
		// The listener is added before execute() so the change to DONE cannot be missed. Without
		// it the splash frame would never close and the main window would never appear.
		loaderModel.addPropertyChangeListener(this);
		
		loaderModel.execute();
	}

	/**
         * The application's components' shutdown procedure.
         * @param applicationComponentList List of the LoadableComponentInterface
         * components.
         */
	public void unloadComponents(List<LoadableComponentInterface> applicationComponentList)
	{
		// mainUI must have been registered before this call, or it fails here. Components shut
		// down in list order, including any that initialize() added during loading.
		mainUI.setVisible(false);
		loaderView.setLogMessage("Shutting down...");
		loaderView.setVisible(true);

		for (LoadableComponentInterface comp : applicationComponentList)
		{
			comp.shutdown();
		}
		
		loaderView.setVisible(false);
                
		// Ends the JVM, so callers never get control back. Anything that must be saved has to be
		// saved before this method is called.
		System.exit(0);
	}

	/************************************************************************/
	/*								REAKCIÓK                                */
	/************************************************************************/

	/**
	 * A betöltő feladat állapotváltozásaira reagál: frissíti a folyamatjelzőt,
	 * a betöltés végén pedig a főablakot jeleníti meg (sikertelen betöltésnél
	 * hibaüzenettel).
	 * @param evt Az állapotváltozási esemény.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Runs on the event dispatch thread for both progress and state events.
		loaderView.setProgress(loaderModel.getProgress());

		switch(loaderModel.getState())
		{
		case DONE: 
		{
			loaderView.setVisible(false);
			// The main window is shown even when loading failed. The error dialog then appears on
			// top of it.
			mainUI.setVisible(true);
			boolean loaded = false;
			try
			{
				// At DONE, get() does not block. An exception, including cancellation, leaves
				// loaded false and shows the error dialog.
				loaded = loaderModel.get();
			}
			catch (Exception ex) {}
			if (!loaded)
			{
				JOptionPane.showMessageDialog(mainUI, "Some components could not be loaded.", "Error!", JOptionPane.ERROR_MESSAGE);
			}
		} break;

		default:
		}
	}
}
