package MainDesktop.Satellites.Download;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * Stores the decoded data of one channel together with its statistics.
 */
public class Masat1DataFileChannel {
    /*
     * The parsed data
     */
    private LinkedList<Masat1DataFileItem> data;
    /*
     * Frequency table of the post values, e.g. statPost.get(16) contains
     * how many times the post value 16 was received.
     */
    private TreeMap<Integer, Integer>  statPost;
    /*
     * Contains information of the size, how many times we had that specific size.
     * For example statLen.get(1) contains how many times we had size 1.
     */
    private TreeMap<Integer, Integer> statLen;
    /*
     * Used to detect how many missing packets we got in the current channel
     */
    private int lostPacket;
    /*
     * The current serial number
     */
    private int serial;
    /*
     * The current channel
     */
    private int channel;

    /*
     * The number of received packets
     */
    private int receivedPacket;
    /*
     * The number of received data
     */
    private int receivedData;
    /*
     * The number of lost data
     */
    private int lostData;
    /*
     * Used for iterating over the data
     */
    private Iterator<Masat1DataFileItem> index;
    
    /**
     * Returns the most frequent length
     * 
     * @return the most frequent length
     */
    private int getMaxLenFrequency(){
        // Scans only sizes 0..169. Ties keep the smallest size, because only a strictly larger
        // count replaces it. Returns 0 when no size in range was counted. Example: counts {8:1,
        // 10:3, 12:3} give 10.
        int max = 0;
        int len = 0;
        for(int i = 0; i < 170; i++){
            if (statLen.containsKey(i) && statLen.get(i) > max){
                max = statLen.get(i);
                len = i;
            }
        }
        return len;
    }
    
    /**
     * Constructor
     * 
     * @param ch the channel
     */
    public Masat1DataFileChannel(int ch){
        channel = ch;
        lostPacket = receivedPacket = receivedData = lostData = 0;
        // Starting at -1 makes the first expected counter 0, so a first packet with counter 5
        // records packets 0 to 4 as lost.
        serial = -1;
        data = new LinkedList<>();
        statPost = new TreeMap<>();
        statLen = new TreeMap<>();
        index = null;
    }
    
    /**
     * Adds a packet to the channel
     * 
     * @param d the array that represents the data
     * @param zip the kzip
     * @return true if the data was added successfully otherwise false
     */
    public boolean add(int[] d, KZip zip){
        int counter = zip.GetCnt();
        int size = zip.GetSize();
        int post = zip.GetPost();
        // The check comes before any statistic changes, so a refused packet leaves the channel
        // untouched.
        if (size > d.length)
            return false;
        /*
         * Mark the length in the frequency table
         */
        if (!statLen.containsKey(size))
            statLen.put(size, 1);
        else
            statLen.put(size, statLen.get(size) + 1);
        /*
         * Mark the post information in the frequency table
         */
        if (!statPost.containsKey(post))
            statPost.put(post, 1);
        else
            statPost.put(post, statPost.get(post) + 1);
        /*
         * Add the data
         */
        receivedPacket++;
        receivedData += size;
        // serial only takes values 0..31, so gap detection ends only for a counter in that range.
        // A gap of 32 or more packets looks like a shorter one.
        serial = (serial + 1) % 32;
        while (serial != counter){
            lostPacket++;
            // Each lost packet is estimated with the most frequent size so far, this packet
            // included. It gets one placeholder item carrying that length, not one item per lost
            // value. Example: counter 6 after counter 3 records 2 lost packets.
            lostData += getMaxLenFrequency();
            /*
             * No valid data is present, missing is set
             */
            data.addLast(new Masat1DataFileItem(true, getMaxLenFrequency()));
            serial = (serial + 1) % 32;
        }
        for(int j = 0; j < size; j++){
            data.addLast(new Masat1DataFileItem(false, d[j]));
        }
        return true;
    }
    
    /**
     * Gets the number of the lost packet in the current channel
     * 
     * @return the number of the lost packet
     */
    public int getLostPacket(){
        return lostPacket;
    }
    
    /**
     * Returns true if the data still contains more elements
     * 
     * @return true if the data still contains more elements otherwise false
     */
    public boolean hasNext(){
        // The iterator is made on the first call and never reset, so the data can be walked only
        // once. Adding data after that makes the next getNext throw
        // ConcurrentModificationException.
        if (index == null)
            index = data.iterator();
        return index.hasNext();
    }
    
    /**
     * Returns the next element
     * 
     * @return the next element
     */
    public Masat1DataFileItem getNext(){
        // hasNext must be called first, since it creates the iterator.
        return index.next();
    }
    
    /**
     * Gets the channel number
     * 
     * @return the channel number
     */
    public int getChannel(){
        return channel;
    }
    
    /**
     * Gets the number of received packet
     * 
     * @return  the number of received packet
     */
    public int getReceivedPacket(){
        return receivedPacket;
    }

    /**
     * Gets the number of received data
     * 
     * @return the number of received data
     */
    public int getReceivedData(){
        return receivedData;
    }
    
    /**
     * Gets the number of lost data
     * 
     * @return the number of lost data
     */
    public int getLostData(){
        return lostData;
    }
    
    /**
     * Gets how many times a post value was received
     * 
     * @param num the post value we are looking for
     * @return the number of times the post value was received
     */
    public int getPostStat(int num){
        if (statPost.containsKey(num))
            return statPost.get(num);
        return 0;
    }

    /**
     * Gets the received sizes
     * 
     * @param num the size we are looking for
     * @return the number of received size
     */
    public int getSizeStat(int num){
        if (statLen.containsKey(num))
            return statLen.get(num);
        return 0;
    }    
}
