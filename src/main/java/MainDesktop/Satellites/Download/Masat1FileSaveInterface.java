package MainDesktop.Satellites.Download;

import java.awt.Component;

/**
 * Saving of a downloaded MASAT-1 file; the file name is asked from the user.
 */
public interface Masat1FileSaveInterface {
    /**
     * Saves the file as it was received
     *
     * @param parent the parent of the save dialog
     */
    public void saveBinary(Component parent);

    /**
     * Saves the decoded content of the file as text
     *
     * @param parent the parent of the save dialog
     */
    public void saveText(Component parent);
}
