/*
 * Captures mono 16-bit signed big-endian PCM from an input line on a background thread, converts
 * each block to floats and passes them to the registered decoder. It can also play audio through
 * an optional output line, either as raw bytes or as floats. open builds both formats, opens the
 * capture line and, when an output resource is given, the playback line, then starts the receive
 * thread. close clears the shared volatile flag, waits for that thread and releases both lines.
 * The decoder must be registered before open, because the receive thread calls it for every block
 * it reads.
 */
package ElnoZo.Audio;

import ElnoZo.SatellitePacketDecoderInterface;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import mhk.systemresources.AudioInputResource;
import mhk.systemresources.AudioOutputResource;

public class SatelliteAudioDriver {
    public static final int DEFAULT_CHANNELS = 1;
    public static final int DEFAULT_SAMPLE_SIZE_IN_BITS = 16;
    public static final boolean DEFAULT_SIGNED = true;
    public static final boolean DEFAULT_BIG_ENDIAN = true;
    
    /**
     * Size in bytes of each capture read, so one read yields up to 4096 16-bit samples.
     */
    private static final int SAMPLES_TO_READ = 8192;
    
    private SatellitePacketDecoderInterface decoder;
    private AudioFormat inputAudioFormat;
    private AudioFormat outputAudioFormat;
    private SourceDataLine sourceDataLine;
    private TargetDataLine targetDataLine;
    /**
     * Shared with the receive thread; volatile so that a false written by close ends its loop on
     * the next pass.
     */
    private volatile boolean isRunning;
    private Thread rxThread;
    /**
     * Set only after an output line exists and has been started, so drain, stop and available are
     * not called on an idle or absent line.
     */
    private volatile boolean audioOutputStarted = false;
    
    public SatelliteAudioDriver() {
    }
    
    public void registerSatellitePacketDecoder(SatellitePacketDecoderInterface decoder) {
        this.decoder = decoder;
    }
    
    /**
     * Does nothing when open was given no output resource, which leaves audioOutputStarted false.
     */
    public void startAudioOutput() {
        if (sourceDataLine != null) {
            sourceDataLine.start();
            audioOutputStarted = true;
        }
    }
    
    public void stopAudioOutput() {
        if (audioOutputStarted) {
            // drain blocks until the queued bytes have played, so stopping afterwards does not cut
            // off the tail.
            sourceDataLine.drain();
            sourceDataLine.stop();
            audioOutputStarted = false;
        }
    }
    
    public void writeAudioOutput(byte[] buffer, int len) {
        // The bytes must already be 16-bit big-endian signed samples in the output format.
        sourceDataLine.write(buffer, 0, len);
    }
    
    /** @return bytes that can be written to the output without blocking; 0 when no output line is open */
    public int availableAudioOutput() {
        return audioOutputStarted ? sourceDataLine.available() : 0;
    }
    
    /**
     * Plays the whole block synchronously: it starts the line, feeds it in chunks, then drains and
     * stops it before returning.
     */
    public void writeToAudioOutput(float[] data) {
        byte[] dataBuffer = new byte[data.length * 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(dataBuffer);
        for (int i = 0; i < data.length; i++) {
            // Scales by 32767, so 0.5 becomes 16383 and -1.0 becomes -32767; samples are expected
            // within -1..1.
            byteBuffer.putShort((short)(data[i] * Short.MAX_VALUE));
        }
        // Sets the limit to the bytes written and the position to 0, so the loop reads back
        // exactly data.length * 2 bytes.
        byteBuffer.flip();
        sourceDataLine.start();
        while (byteBuffer.remaining() > 0) {
            int maxToWrite = sourceDataLine.available();
            // The chunk is the smaller of the line's free space and the bytes left, so write does
            // not wait for room.
            if (byteBuffer.remaining() < maxToWrite) maxToWrite = byteBuffer.remaining();
            byte[] dataToPlay = new byte[maxToWrite];
            byteBuffer.get(dataToPlay, 0, dataToPlay.length);
            sourceDataLine.write(dataToPlay, 0, dataToPlay.length);
        }
        sourceDataLine.drain();
        sourceDataLine.stop();
    }
    
    /** @return false when a line could not be opened; then nothing is left open */
    public boolean open(AudioInputResource audioInputResource, AudioOutputResource audioOutputResource, float inputSampleRate, float outputSampleRate) {
        // Set before any line opens; on failure, close clears it again.
        isRunning = true;
        
        try {
            inputAudioFormat = new AudioFormat(inputSampleRate, DEFAULT_SAMPLE_SIZE_IN_BITS, DEFAULT_CHANNELS, DEFAULT_SIGNED, DEFAULT_BIG_ENDIAN);
            targetDataLine = AudioSystem.getTargetDataLine(inputAudioFormat, audioInputResource.getResource());
            targetDataLine.open(inputAudioFormat);
            
            // Cleared so that a line from an earlier call is not kept when this call has no output
            // resource.
            sourceDataLine = null;
            if (audioOutputResource != null) {
                outputAudioFormat = new AudioFormat(outputSampleRate, DEFAULT_SAMPLE_SIZE_IN_BITS, DEFAULT_CHANNELS, DEFAULT_SIGNED, DEFAULT_BIG_ENDIAN);
                sourceDataLine = AudioSystem.getSourceDataLine(outputAudioFormat, audioOutputResource.getResource());
                sourceDataLine.open(outputAudioFormat);
            }
            
            // Started only after the lines are open, since the thread reads from targetDataLine at
            // once.
            createRxThread();
            return true;
        }
        catch (LineUnavailableException ex) {
            close();
            return false;
        }
    }
    
    public void close() {
        isRunning = false;
        if (rxThread != null) {
            // Interrupts the receive thread and waits up to one second for it to leave its loop
            // before the lines it uses are closed.
            rxThread.interrupt();
            try {
                rxThread.join(1000);
            } 
            catch (InterruptedException ex) {
            }
        }
        if (targetDataLine != null) {
            targetDataLine.close();
        }
        if (sourceDataLine != null) {
            sourceDataLine.close();
        }
    }
    
    private void createRxThread() {
        rxThread = new Thread() {
            public void run() {
                // Reused for every read; bb wraps the same array, so getShort sees each new block.
                byte[] inputByteBuffer = new byte[SAMPLES_TO_READ];
                ByteBuffer bb = ByteBuffer.wrap(inputByteBuffer);
                targetDataLine.start();
                while (isRunning) {
                    //read out the raw data stream from the audio input interface/microphone device
                    int count = targetDataLine.read(inputByteBuffer, 0, SAMPLES_TO_READ);
                    //if data was read, we can then decode it as necessary
                    if (0 < count) {
                        // Two bytes per sample: a full read of 8192 bytes gives 4096 floats.
                        float[] inputSamplesBuffer = new float[count / 2];
                        //read out the samples as 16-bit values
                        for (int i = 0; i < count / 2; i++) {
                            // ByteBuffer reads big-endian by default, matching the capture format;
                            // 32767 maps to 1.0 and -32768 to about -1.00003.
                            inputSamplesBuffer[i] = (float)bb.getShort() / (float)Short.MAX_VALUE;
                        }
                        decoder.addAudioSamples(inputSamplesBuffer);
                        // Resets bb to position 0 so the next block is read from the start of the
                        // array.
                        bb.clear();
                    }
                }
                // Discards unread captured data and stops the line once close has cleared
                // isRunning.
                targetDataLine.flush();
                targetDataLine.stop();
            }
        };
        rxThread.start();
    }
    
    public AudioFormat getInputAudioFormat() {
        return inputAudioFormat;
    }

    public AudioFormat getOutputAudioFormat() {
        return outputAudioFormat;
    }
}
