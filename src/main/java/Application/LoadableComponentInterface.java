package Application;

import java.util.List;

/**
 * Interface for classes that are loaded one-by-one.
 * <i>Used in the Application package.</i>
 */
public interface LoadableComponentInterface 
{
	/** A komponens neve a betöltési visszajelzéshez. */
	public String getLoadingComponentsName();
	/**
	 * A komponens inicializálása, vagyis az <i>igazi</i> indítása.
	 * @return Az ezután betöltendő további komponensek listája, vagy null.
	 */
	public List<LoadableComponentInterface> initialize();
	/**
	 * Shutting down.
	 */
	public void shutdown();
}
