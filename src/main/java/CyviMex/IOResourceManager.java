/*
 * Discovers the machine's local I/O resources when initialize runs: audio mixers that can capture,
 * audio mixers that can play back, network interfaces that are up and not virtual, and serial port
 * names. Each kind goes into its own category list, and audio and network resources are also filed
 * in a map under consecutive IDs from a static counter shared by all instances. initialize must
 * run before any getter or shutdown, because it creates the lists, the map and the NioClient;
 * until then they are null. IOResourceTreeModel reads the four category lists as the children of
 * this manager. The manager also keeps the radio controllers registered with it.
 */
package CyviMex;

import Application.LoadableComponentInterface;

import Networking.NioClient;

import ValriNex.Radio.TrackingRadioControllerInterface;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import jssc.SerialPortList;

import mhk.systemresources.AudioInputResource;
import mhk.systemresources.AudioOutputResource;
import mhk.systemresources.ComPortResource;
import mhk.systemresources.EthernetResource;
import mhk.systemresources.Resource;

public class IOResourceManager implements LoadableComponentInterface{

    private static int localID = 0; // Incremented for each audio or network resource found.

    /**
     * Holds only audio and network resources, each under the ID it took from localID; serial ports
     * never enter this map.
     */
    private Map<Integer, Resource>          localResources;
    private List<IOResourceDisplayInterface> displayList;

    private List<ComPortResource>           localSerialPorts;
    private List<EthernetResource>          localEthernetPorts;
    private List<AudioInputResource>        localSoundInputPorts;
    private List<AudioOutputResource>       localSoundOutputPorts;

    /**
     * These defaults fix the probe format at 16-bit, mono, signed, big-endian; the enumerators
     * replace the sample rate with each entry of sampleRates.
     */
    private static final float                DEFAULT_SAMPLE_RATE = 44100.0f;
    private static final int                  DEFAULT_SAMPLE_SIZE_IN_BITS = 16;
    private static final int                  DEFAULT_CHANNELS = 1;
    private static final boolean              DEFAULT_SIGNED = true;
    private static final boolean              DEFAULT_BIG_ENDIAN = true;
    /**
     * Every mixer is tested at each of these rates, and a mixer is kept only if at least one rate
     * passes.
     */
    private static final float[]              sampleRates = new float[]{ 43750.0f, 32000.0f, 44100.0f, 48000.0f, 56000.0f, 88000.0f, 96000.0f, 172000.0f, 192000.0f };

    private NioClient nioClient;

    /**
     * Created at declaration, so controllers can register before initialize; shutdown does not
     * clear this list.
     */
    private List<TrackingRadioControllerInterface> radioControllerList = new ArrayList<>();

    /* A resource category, a node of the resource tree: equal only to itself, so empty categories stay apart. */
    private static class ResourceCategory<T> extends ArrayList<T> {
        private final String name;
        ResourceCategory(String name) { this.name = name; }
        /**
         * DefaultTreeCellRenderer labels a node with its toString, so this name is the text the
         * tree shows for the category.
         */
        @Override public String toString(){ return name; }
        @Override public boolean equals(Object o){ return this == o; }
        @Override public int hashCode(){ return System.identityHashCode(this); }
    }

    @Override
    public String getLoadingComponentsName() {
        return "Local Resources Discovered.";
    }

    @Override
    public List<LoadableComponentInterface> initialize() {
        // Stays empty: the manager brings up no further loadable components.
        List<LoadableComponentInterface> list = new ArrayList<>();


        this.displayList = new ArrayList<>();
        localResources        = new HashMap<>();
        // The getters hand out these same list objects, and the tree model compares against them
        // by identity.
        localSerialPorts      = new ResourceCategory<>("Serial (COM) Ports");
        localEthernetPorts    = new ResourceCategory<>("Network Interfaces");
        localSoundInputPorts  = new ResourceCategory<>("Audio Recording Devices");
        localSoundOutputPorts = new ResourceCategory<>("Audio Playback Devices");
        nioClient             = new NioClient();

        // IDs are handed out in this order: capture devices first, then playback devices, then
        // network interfaces. Serial ports come last and use no IDs.
        EnumerateAudioInputs();
        EnumerateAudioOutputs();
        EnumerateEthernetPorts();
        EnumerateSerialPorts();

        return list;
    }

    /**
     * Empties the lists but keeps the same objects, so a tree built on them now shows empty
     * categories. localID is not reset, so a later initialize continues the numbering.
     */
    @Override
    public void shutdown(){
        localResources.clear();
        localSerialPorts.clear();
        localEthernetPorts.clear();
        localSoundInputPorts.clear();
        localSoundOutputPorts.clear();
    }

    @Override
    public String toString(){
        return "Resource Manager";
    }

    /**
     * Returns the live list rather than a copy, so later additions or clears show through every
     * holder.
     */
    public List<AudioInputResource> getAudioInputList() {
        return localSoundInputPorts;
    }

    public List<AudioOutputResource> getAudioOutputList() {
        return localSoundOutputPorts;
    }

    public List<EthernetResource> getEthernetList() {
        return localEthernetPorts;
    }

    public List<ComPortResource> getSerielPortList() {
        return localSerialPorts;
    }

    /**
     * Builds a resource for each mixer and probes it for TargetDataLine (capture) support at each
     * rate. For example, a mixer that passes only 44100 and 48000 is kept with those two rates
     * under the current localID. A playback-only mixer passes no rate and is dropped, and because
     * localID only advances when a mixer is kept, the next mixer reuses the unspent ID.
     */
    private void EnumerateAudioInputs() {

        AudioFormat af = new AudioFormat(DEFAULT_SAMPLE_RATE, DEFAULT_SAMPLE_SIZE_IN_BITS, DEFAULT_CHANNELS, DEFAULT_SIGNED, DEFAULT_BIG_ENDIAN);

        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        for( Mixer.Info mixer : mixerInfo ) {

            AudioInputResource air = new AudioInputResource(localID, mixer);

            for (float sr : sampleRates) {
                AudioFormat AF = new AudioFormat(sr, af.getSampleSizeInBits(), af.getChannels(), true, af.isBigEndian());
                DataLine.Info lineInfo = new DataLine.Info(TargetDataLine.class, AF);

                // getMixer is called again for every rate; isLineSupported only checks the format
                // and does not open the line.
                if (AudioSystem.getMixer(mixer).isLineSupported( lineInfo))
                    air.addSampleRate(sr);


            }

            if(!air.getSampleRateList().isEmpty()){
                localSoundInputPorts.add(air);
                localResources.put(localID++, air);
            }
        }

    }

    /**
     * Same probe as EnumerateAudioInputs but for SourceDataLine (playback). A mixer that passes
     * both probes appears in both lists under two different IDs.
     */
    private void EnumerateAudioOutputs(){


        AudioFormat af = new AudioFormat(DEFAULT_SAMPLE_RATE, DEFAULT_SAMPLE_SIZE_IN_BITS, DEFAULT_CHANNELS, DEFAULT_SIGNED, DEFAULT_BIG_ENDIAN);

        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        for( Mixer.Info mixer : mixerInfo ) {

            AudioOutputResource aor = new AudioOutputResource(localID, mixer);

            for (float sr : sampleRates) {
                AudioFormat AF = new AudioFormat(sr, af.getSampleSizeInBits(), af.getChannels(), true, af.isBigEndian());
                DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, AF);

                if (AudioSystem.getMixer( mixer).isLineSupported( lineInfo))
                    aor.addSampleRate(sr);

            }

            if(!aor.getSampleRateList().isEmpty()){
                localSoundOutputPorts.add(aor);
                localResources.put(localID++, aor);
            }


        }

    }

    /**
     * A SocketException ends the scan silently, and any interfaces already added stay in the
     * lists.
     */
    private void EnumerateEthernetPorts(){

        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();

            for (NetworkInterface netint : Collections.list(nets))
                if( netint.isUp() && !netint.isVirtual() ) {
                    EthernetResource res = new EthernetResource(localID, netint);
                    localEthernetPorts.add(res);
                    localResources.put(localID++, res);
                }
        } catch (SocketException ex) { }
    }

    /**
     * Public so the serial list can be refreshed later. Clearing the list first stops repeated
     * calls from adding duplicates, and clearing it in place keeps the object the tree already
     * holds. Every serial resource gets ID 0 and leaves localID and the map untouched.
     */
    public void EnumerateSerialPorts() {

        String[] portNames = SerialPortList.getPortNames();
        localSerialPorts.clear();
        for(int i = 0; i < portNames.length; i++) {
            ComPortResource res = new ComPortResource(0, portNames[i]);
            localSerialPorts.add(res);
        }
    }

    public void printLocalList(){

        Collection<Resource> values = localResources.values();
        Iterator<Resource> itr = values.iterator();

        while(itr.hasNext()){
            Resource next = itr.next();
        }
    }

    /**
     * Null until initialize has run.
     */
    public NioClient getNioClient() {
        return nioClient;
    }

    /**
     * Duplicates are not checked, so registering the same controller twice stores it twice.
     */
    public void registerRadioController(TrackingRadioControllerInterface radioController){
        radioControllerList.add(radioController);
    }

    public List<TrackingRadioControllerInterface> getRadioController() {
        return radioControllerList;
    }
}
