package MainDesktop.Satellites.Download;

/**
 * Unpacks one part of a MASAT-1 data file: the samples of one channel.
 * A part is (big-endian):
 * <pre>
 * byte 0     0x11, marks a packed part
 * byte 1-2   type: the channel, a telemetry id
 * byte 3     counter of the parts of the channel, modulo 32 (low 5 bits)
 * byte 4     size: the number of samples
 * byte 5     post: the number of low bits dropped from the samples (low 4 bits)
 * byte 6..   the samples, 2 bytes each, unsigned, shifted right by post
 * </pre>
 * The fields of the part extracted last are given by the getters.
 */
public class KZip {
    /*
     * The fields of the last part
     */
    private int type, cnt, size, post;

    /**
     * Unpacks a part
     *
     * @param part the part
     * @return the samples, or null if the part is not a packed part
     */
    public int[] extract(byte[] part) {
        // A part needs its 6 header bytes and the 0x11 marker. Otherwise null is returned and the
        // previous part's fields stay unchanged.
        if (part.length < 6 || part[0] != 0x11)
            return null;
        type = ((part[1] & 0xFF) << 8) | (part[2] & 0xFF);
        cnt = part[3] & 0x1F;
        size = part[4] & 0xFF;
        post = part[5] & 0x0F;
        // The fields are already updated when this check returns null. For example, a part with
        // size 3 needs 6 + 2*3 = 12 bytes. Bytes beyond that are ignored.
        if (part.length < 6 + 2 * size)
            return null;
        int[] samples = new int[size];
        for (int i = 0; i < size; i++)
            samples[i] = (((part[6 + 2 * i] & 0xFF) << 8) | (part[7 + 2 * i] & 0xFF)) << post;
        return samples;
    }

    /**
     * @return the channel of the last part
     */
    public int GetType() {
        return type;
    }

    /**
     * @return the counter of the last part
     */
    public int GetCnt() {
        return cnt;
    }

    /**
     * @return the number of samples of the last part
     */
    public int GetSize() {
        return size;
    }

    /**
     * @return the post value (shift) of the last part
     */
    public int GetPost() {
        return post;
    }
}
