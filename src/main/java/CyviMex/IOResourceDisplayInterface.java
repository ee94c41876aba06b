/*
 * Contract for a view that is handed an IOResourceManager to show.
 */
package CyviMex;

public interface IOResourceDisplayInterface {

    void registerResourceManager(IOResourceManager resourceManager);
}
