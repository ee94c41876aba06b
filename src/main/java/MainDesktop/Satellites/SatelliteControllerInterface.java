/*
 * Declares the controller contract: opening and closing serial, Ethernet and audio links, each in
 * a FlowRoleEnum role; queueing or clearing packets to transmit; registering a packet display and
 * an audio observer; and reading or setting the audio sample rate, frequency band and baud rate.
 */
package MainDesktop.Satellites;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;

import mhk.systemresources.AudioInputResource;
import mhk.systemresources.AudioOutputResource;
import mhk.systemresources.Resource;

public interface SatelliteControllerInterface {

	public boolean openSerial(FlowRoleEnum role, ElnoZoEnum connection, Resource resource, int baudrate, int databits, int stopbit, int parity);

	public void closeSerial();

	public boolean openEthernet(FlowRoleEnum role, String host, int port);

	public void closeEthernet();

	public boolean openAudio(FlowRoleEnum role, AudioInputResource rxResource, AudioOutputResource txResource, float rxVolume, float txVolume, ModulationTypeEnum modulationType);	

	public void closeAudio();	

	public void addTxPacket(Masat1_GeneralTCTMPacket packet);

	public void clearTxCue();

	public void registerSatellitePacketViewInterface(SatellitePacketDisplayInterface displayInterface);

	public void registerAudioObserver( AudioObserverInterface observerInterface);

	public int getSampleRate();

	public int getLowFrequency();

	public int getHighFrequency();

	public void setBaud(int baudrate);

}
