/*
 * Holds one acquisition group's settings (global and selected flags, chosen RPM, acquisition time,
 * sample count and rate) with its sampling parameters, and packs the RPM and sample count into an
 * OBC group configuration on request. Setters only store values; the sample count is computed and
 * written in from outside.
 */
package MainDesktop.Satellites.TC.DataLog;

import masat1.telemetry.packet.datafield.OBC.OBCGroupConfig;

public class DAQGroup {

    private boolean global;
    private boolean selected;
    private String groupName;
    private boolean rpmEditable;
    private long acqTime;
    private int samples;
    private DAQRpm rpm;
    private double fs;
    private OBCGroupConfig groupConfig;
    private DAQGroupParameters parameters;


    public DAQGroup(int groupId, String groupName, boolean rpmEditable, DAQSamplingGroup gp, double fs) {
        // At construction the config carries only the group id; RPM and sample count are copied in
        // later by getGroupConfig.
        this.groupConfig = new OBCGroupConfig(0, groupId, 0);
        this.parameters = new DAQGroupParameters(gp);
        this.groupName = groupName;
        this.rpmEditable = rpmEditable;
        this.acqTime = 0;
        this.selected = false;
        this.global = true;
        // Defaults to the first RPM option, so the parameters' RPM list must not be empty.
        this.rpm = parameters.getRpmValues().get(0);
        this.samples = 0;  
        this.fs = fs;
    }

    public long getAcqTime() {
        return acqTime;
    }

    public void setAcqTime(long time) {
        acqTime = time;
    }

    public void setGlobal(boolean b) {
        global = b;
    }

    public boolean isGlobal() {
        return global;
    }

    /**
     * Copies the current RPM id and sample count into the same config object on each call, so
     * callers get that one instance brought up to date rather than a new one.
     */
    public OBCGroupConfig getGroupConfig() {
        groupConfig.setRpm(rpm.getRpmId());
        groupConfig.setSamples(samples);
        return groupConfig;
    }

    public String getGroupName() {
        return groupName;
    }

    public DAQGroupParameters getParameters() {
        return parameters;
    }

    public boolean isRpmEditable() {
        return rpmEditable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public DAQRpm getRpm() {
        return rpm;
    }

    public void setRpm(DAQRpm rpm) {
        this.rpm = rpm;
    }

    public int getSamples() {
        return samples;
    }

    public void setSamples(int s) {
        this.samples = s;
    }

    public double getFs() {
        return fs;
    }

    public void setFs(double fs) {
        this.fs = fs;
    }
}
