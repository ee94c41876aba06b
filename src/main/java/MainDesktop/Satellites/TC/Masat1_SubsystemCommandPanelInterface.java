package MainDesktop.Satellites.TC;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

/**
 * A subsystem's command panel, shown in the new telecommand dialog. Its
 * buttons give the dialog the packets of the command and close it.
 * @see Masat1_TC_NewTCDialog
 */
public interface Masat1_SubsystemCommandPanelInterface {

    /**
     * Registers the dialog the panel gives its packets to.
     * @param dialog The new telecommand dialog
     */
    public void setParentDialog(Masat1_TC_NewTCDialog dialog);

    /**
     * Sets the panel to its default state.
     */
    public void initialize();

    /**
     * Shows the parameters of a command to be edited.
     * @param packetArray The packets of the command
     */
    public void updatePacketArray(Masat1_GeneralTCTMPacket[] packetArray);
}
