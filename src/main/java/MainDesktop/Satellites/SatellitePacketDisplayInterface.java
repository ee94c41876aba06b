/*
 * Declares the callback that hands a packet, a boolean flag and pass information to a view, plus a
 * MainMDI registration hook.
 */
package MainDesktop.Satellites;

import MainDesktop.MainMDI;

import ValriNex.Prediction.PassInformation;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

public interface SatellitePacketDisplayInterface {
	
	public void displayPacket( Masat1_GeneralTCTMPacket packet, boolean rx, PassInformation passInfo );

    public void registerMainMDI( MainMDI mainMDI );

}
