package MainDesktop.Satellites.TC.DataLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The sample rate settings a sampling group offers. The first one is the
 * default. Groups whose rate cannot be edited have only one. The dividers are
 * this program's choice: the OBC's own list is not known here.
 */
public class DAQGroupParameters {

    private final List<DAQRpm> rpmValues = new ArrayList<DAQRpm>();

    public DAQGroupParameters(DAQSamplingGroup group) {
        switch (group) {
            case T_ADCSOUT:
                // The first argument is the base clock in Hz and the rest are dividers. Example: 2
                // Hz with divider 4 gives 2 s between samples.
                addRpmValues(2, 1, 2, 4, 10, 20);
                break;
            case T_ADCSIN:
                addRpmValues(10, 1, 2, 5, 10, 50, 100);
                break;
            case T_100HZ:
                addRpmValues(100, 1, 2, 5, 10, 20, 50, 100, 1000);
                break;
            case T_UBUS:
            case T_IFUTES:
                addRpmValues(100, 100);
                break;
            case T_TEGYEB:
            case T_TOLDAL:
                addRpmValues(100, 1000);
                break;
            case T_REF2:
                addRpmValues(100, 6000);
                break;
        }
    }

    /**
     * @param fs The frequency of the group's base clock [Hz]
     * @param dividers The dividers offered
     */
    private void addRpmValues(double fs, int... dividers) {
        for (int divider : dividers) {
            // Sample time is divider / fs, for example 1000 / 100 Hz = 10 s.
            rpmValues.add(new DAQRpm(divider, divider / fs));
        }
    }

    public List<DAQRpm> getRpmValues() {
        return rpmValues;
    }
}
