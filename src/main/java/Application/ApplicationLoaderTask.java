package Application;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingWorker;

/**
 * "Komponensek betöltése saját szálban,
 * amely a felhasználói felületet nem terheli"
 * <br/>
 * An SwingWorker dedicated to load the Components making up the parts of GND Client. <br/>
 */
public class ApplicationLoaderTask extends SwingWorker<Boolean, String> {

    /************************************************************************/
    /*                             FIELDS
    /************************************************************************/
        /** The view displaying the loading progress. */
        private ApplicationLoaderFrame loaderView;
    /************************************************************************/
      /** Every component of the application, including those returned by
       *  initialize() during loading. */
      private List<LoadableComponentInterface> applicationComponentList;
    /************************************************************************/
    /**  Components still waiting to be loaded; components returned by
    *    initialize() are put at its front. */
    private List<LoadableComponentInterface> temporaryComponentList;
    /************************************************************************/
    
    /**
    * The list of the components that should be initialized.
    * Note that the LoadableComponentInterface's shutdown() method will be
    * invoked on each component when the program is shutting down.
    * @param applicationComponentList List of the components that have to be
    * loaded.
    */
    public void registerApplicationComponentList(List<LoadableComponentInterface> applicationComponentList)
    {
       // Kept by reference, not copied. Components added during loading also appear in the
       // caller's list, so unloadComponents shuts them down as well.
       this.applicationComponentList = applicationComponentList;
       
       // A separate queue, so removing loaded entries does not touch the caller's list.
       temporaryComponentList = new LinkedList<LoadableComponentInterface>();
       temporaryComponentList.addAll(applicationComponentList);
    }
    
    /**
    * "GND Client" loaderView object.
    * @param loaderView An object providing a progress view for the loading.
    */
    public void registerApplicationLoaderFrame(ApplicationLoaderFrame loaderView)
    {
       this.loaderView = loaderView;
    }
      
    @Override
    protected Boolean doInBackground() throws Exception 
    {
        setProgress(0);
        try
        {
            // Depth first: the children returned by initialize() are loaded before the remaining
            // siblings. Example: queue [A, B], A returns [C, D], load order A, C, D, B.
            while (temporaryComponentList.size() > 0)
            {
            	LoadableComponentInterface loadableComponent = temporaryComponentList.remove(0);
            	String componentName = loadableComponent.getLoadingComponentsName();
            	List<LoadableComponentInterface> newInitList = loadableComponent.initialize();
            	if ((newInitList != null) && !newInitList.isEmpty())
            	{
            		// Inserted at index 0, keeping their own order ahead of the rest of the queue.
            		temporaryComponentList.addAll(0, newInitList);
            		
            		/*
            		 * Ez a sor biztosítja, hogy a shutdown() metódus meghívódjon az
            		 * újonnan felvett komponenseknek is.
            		 */
            		applicationComponentList.addAll(newInitList);
            	}
            	
                // Published after initialize(), so the log names the component that has just
                // finished loading.
                publish(componentName);
                
                // Cancellation is checked only between components. A running initialize() is never
                // interrupted.
                if (isCancelled()) 
                {
                    break;
                }
            }
        }   
        catch(Exception e)
        {           
        	// Any exception stops loading and skips the rest of the queue. The result false makes
        	// ApplicationLoader show its error dialog.
        	System.out.println(e.toString());
        	for ( StackTraceElement element : e.getStackTrace() ) {
        		System.out.println(element.getFileName() + " " + element.getLineNumber());
        	}
            System.out.println("Init: " + e.getMessage());
            return false;
        }
        return true;
    }
    
     @Override 
    protected void process (List<String> messages)
    {
        // Messages arrive in batches on the event dispatch thread. Each call replaces the label
        // text, so only the last one stays visible.
        if (loaderView != null)
        {
            for (String msg : messages)
            {
                loaderView.setLogMessage(msg);
            }
        }
    }

     /**
      * Completion is handled by ApplicationLoader through the state change event, not here.
      */
     @Override
    public void done()
    {
    }
}
