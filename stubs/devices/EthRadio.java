/*
 * Plain stand-in for the Ethernet radio (four channels, on TCP), as
 * ValriNex.Radio.TrackingEthRadioController speaks to it, each command a line:
 * "##SF<n><MHz>" tunes channel n, "##SM<n><mode>" sets its mode, "##ST<n>" and
 * "##SR<n>" key it and unkey it, and the poll "##G<n>" is answered with
 * "*<n><MHz, 9 characters><mode><S-meter, hex><PTT: 0 transmitting, 1 receiving>".
 * It keeps what it is set to; its S-meters read 0.
 *
 * Start: java -cp gndclient.jar devices.EthRadio PORT (listens on 127.0.0.1:PORT).
 */
package devices;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;

public class EthRadio extends StandInDevice
{
    private final double[] frequency = {437.345, 437.345, 437.345, 437.345}; // MHz
    private final int[] mode = new int[4];
    private final boolean[] ptt = new boolean[4];

    @Override
    protected void receive(int b) throws IOException
    {
        String cmd = collect(b, '\n');
        if (cmd == null || !cmd.startsWith("##"))
            return;
        char op = cmd.charAt(2);
        int n = cmd.charAt(op == 'G' ? 3 : 4) - '0';
        switch (op == 'G' ? "G" : cmd.substring(2, 4))
        {
            case "G":
                send(String.format(Locale.ROOT, "*%d%09.5f%d%X%d\r\n", n, frequency[n], mode[n], 0, ptt[n] ? 0 : 1));
                return;
            case "SF":
                frequency[n] = Double.parseDouble(cmd.substring(5));
                break;
            case "SM":
                mode[n] = Integer.parseInt(cmd.substring(5));
                break;
            case "ST":
            case "SR":
                ptt[n] = cmd.charAt(3) == 'T';
                break;
        }
        System.out.printf(Locale.ROOT, "Channel %d: %.5f MHz, mode %d, PTT %b%n", n, frequency[n], mode[n], ptt[n]);
    }

    public static void main(String[] args) throws IOException
    {
        new EthRadio().serveTcp(new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress()));
    }
}
