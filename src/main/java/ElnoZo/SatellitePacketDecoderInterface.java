/*
 * Receives UART bytes, audio sample blocks and Ethernet packets for decoding.
 */
package ElnoZo;

import java.util.List;

public interface SatellitePacketDecoderInterface {
    public void addUartByte(List<Integer> data);
    public void addAudioSamples(float[] data);
    public void addEthernetPacket(Object packet);
}
