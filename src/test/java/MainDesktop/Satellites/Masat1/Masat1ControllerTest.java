/*
 * Sends one housekeeping packet through the controller as sound and checks that only an intact
 * copy reaches the packet displays. The packet is built from a header and two telemetry values and
 * coded with the codec. The coded frame is modulated into audio samples and fed to the
 * controller's open demodulator twice: first unchanged, then with one bit flipped. An anonymous
 * display registered with the controller records every packet it is handed, so the list's size and
 * contents show what got through.
 */
package MainDesktop.Satellites.Masat1;

import Application.ApplicationLoaderTask;
import Application.LoadableComponentInterface;

import MainDesktop.GroundStation.GroundStationInternalFrame;
import MainDesktop.MainMDI;
import MainDesktop.Satellites.SatellitePacketDisplayInterface;

import ValriNex.Prediction.PassInformation;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;

import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.Masat1_PacketDF_Housekeeping;
import masat1.telemetry.packet.datafield.Masat1_TMDataValue;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_PacketType;
import masat1.telemetry.packet.header.Masat1_SequenceFlag;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_ServiceType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;
import mhk.audio.modem.AFSKModulator;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Receiving by sound: a modulated packet through the controller's demodulator
 * and codec to the packet displays.
 */
public class Masat1ControllerTest
{
    /** A packet as the satellite sends it: preamble, sync word, frame, lead-out. */
    private static float[] transmit(byte[] frame)
    {
        // The frame is wrapped in 8 preamble bytes, a 2-byte sync word and 2 trailing bytes that
        // stay zero as the lead-out; a 100-byte frame makes a 112-byte burst.
        byte[] air = new byte[8 + 2 + frame.length + 2];
        java.util.Arrays.fill(air, 0, 8, (byte) 0x55);
        air[8] = (byte) 0xE2;
        air[9] = 0x40;
        System.arraycopy(frame, 0, air, 10, frame.length);
        float[] signal = new AFSKModulator().modulate(air);
        // 2000 silent samples are placed on each side of the signal, so the burst starts after
        // silence and is followed by silence.
        float[] samples = new float[signal.length + 4000];
        System.arraycopy(signal, 0, samples, 2000, signal.length);
        return samples;
    }

    @Test
    public void aDemodulatedPacketReachesTheDisplaysAndACorruptedOneDoesNot() throws Exception
    {
        // The ground station frame is loaded through the application loader and the load is
        // awaited with get before the controller is given the frame.
        GroundStationInternalFrame groundStation = new GroundStationInternalFrame();
        ApplicationLoaderTask loader = new ApplicationLoaderTask();
        loader.registerApplicationComponentList(new ArrayList<LoadableComponentInterface>(List.of(groundStation)));
        loader.execute();
        loader.get();
        Masat1Controller controller = new Masat1Controller();
        controller.registerGroundStationInternalFrame(groundStation);
        controller.initialize();
        final List<Masat1_GeneralTCTMPacket> shown = new ArrayList<>();
        // The display stores each packet it receives in a local list; registerMainMDI has nothing
        // to do here.
        controller.registerSatellitePacketViewInterface(new SatellitePacketDisplayInterface()
        {
            public void displayPacket(Masat1_GeneralTCTMPacket packet, boolean rx, PassInformation passInfo) { shown.add(packet); }
            public void registerMainMDI(MainMDI mainMDI) { }
        });

        // The two channels carry values of different types, a float under 0x21 and an int under
        // 0x2B, so the checks below cover both kinds of value and their order.
        Masat1_PacketDF_Housekeeping values = new Masat1_PacketDF_Housekeeping(new Timestamp(System.currentTimeMillis()));
        values.addValue(0x21, 3.92f);
        values.addValue(0x2B, 1234);
        Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
        header.setPacketType(Masat1_PacketType.TM);
        header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
        header.setApid(Masat1_ApplicationProcessID.EPS);
        header.setServiceType(Masat1_ServiceType.HOUSEKEEPING_SERVICE);
        header.setServiceSubType(Masat1_ServiceSubType.HOUSEKEEPING_REPORT);
        byte[] frame = new Masat1Codec().code(new Masat1_GeneralTCTMPacket(header, values).getData());

        // The demodulator reads 16-bit signed big-endian mono audio at the modulator's own sample
        // rate, so the generated samples need no resampling.
        controller.openAudioDemodulator(new AudioFormat(AFSKModulator.SAMPLE_RATE, 16, 1, true, true));
        controller.feedAudioDemodulator(transmit(frame));
        // Flipping one bit in byte 20 of the coded frame corrupts the second copy, which the
        // decoder must reject; the first copy was already modulated from the unchanged frame.
        frame[20] ^= 0x08;
        controller.feedAudioDemodulator(transmit(frame));
        controller.closeAudioDemodulator();

        // Exactly one packet shown means the intact copy got through and the corrupted one was
        // dropped.
        assertEquals(1, shown.size());
        assertEquals(Masat1_ApplicationProcessID.EPS, shown.get(0).getHeader().getApid());
        List<Masat1_TMDataValue> received = shown.get(0).getDatafield().getDataList();
        assertEquals(0x21, received.get(0).getId());
        // The float must come back with a delta of zero, so it has to survive coding and
        // modulation bit for bit.
        assertEquals(3.92f, (Float) received.get(0).getValue(), 0.0f);
        assertEquals(1234, received.get(1).getValue());
    }
}
