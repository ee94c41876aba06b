package MainDesktop.Satellites.TC.DataLog;

/**
 * Sampling groups of the OBC data acquisition: the groups sharing one
 * sampling clock, and so one list of sample times.
 * @see DAQGroupParameters
 */
public enum DAQSamplingGroup {
    /** ADCS outputs */
    T_ADCSOUT,
    /** other (egyéb): temperatures on the boards and the battery */
    T_TEGYEB,
    /** the 100 Hz channels */
    T_100HZ,
    /** bus voltage */
    T_UBUS,
    /** ADCS inputs */
    T_ADCSIN,
    /** heating (fűtés) current */
    T_IFUTES,
    /** second reference voltage */
    T_REF2,
    /** side (oldal) temperatures */
    T_TOLDAL
}
