/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the data field of the Masat-1 OBC "perform function" telecommands.
 */
package masat1.telemetry.packet.datafield.OBC;

import java.nio.ByteBuffer;
import java.util.Arrays;

import masat1.telemetry.packet.datafield.Masat1_PacketDataField;

/**
 * Data field of an OBC "perform function" telecommand, big-endian:
 * <pre>
 * execution delay, s (4) | function (1) | parameters:
 *   ANTENNA_OPEN           start/stop (1) | open time, s (1) | safety code (4)
 *   BATTERY_HEATING        start/stop (1) | lock time, s (4) | PWM, % (1)
 *   CHANGE_OPERATION_MODE  new mode (1) | lock time, s (4)
 *   DISABLE_SUBSYSTEM      subsystem (1) | timeout, s (4)
 *   the others             none
 * </pre>
 */
public class Masat1_PacketDF_OBC_PerFunc extends Masat1_PacketDataField
{
    /** The code that the antenna opening must carry to be carried out. */
    private static final int ANTENNA_OPEN_CODE = 0x4F50454E;

    private OBCFunctions functions;
    private OBCStartStop startStop;
    private int antennaOpenTime;
    private int antennaOpenCode;
    private long batteryHeatingLockTime;
    private int batteryHeatingPWM;
    private OBCNewOpMode newOperationpMode;
    private long operatiomModeLockTime;
    private OBCDisableSubSystem disabledSubsystem;
    private long timeoutForSubsystemDisabling;

    public Masat1_PacketDF_OBC_PerFunc()
    {
    }

    /** Reads the data field; an unknown number gives the ERROR constant. */
    public Masat1_PacketDF_OBC_PerFunc(byte[] data)
    {
        ByteBuffer b = ByteBuffer.wrap(data);
        executionDelayTime = b.getInt() & 0xFFFFFFFFL;
        functions = OBCFunctions.getFunction(b.get() & 0xFF);
        switch (functions)
        {
            case ANTENNA_OPEN:
                startStop = OBCStartStop.getStartStop(b.get() & 0xFF);
                antennaOpenTime = b.get() & 0xFF;
                antennaOpenCode = b.getInt();
                break;
            case BATTERY_HEATING:
                startStop = OBCStartStop.getStartStop(b.get() & 0xFF);
                batteryHeatingLockTime = b.getInt() & 0xFFFFFFFFL;
                batteryHeatingPWM = b.get() & 0xFF;
                break;
            case CHANGE_OPERATION_MODE:
                newOperationpMode = OBCNewOpMode.getNewOpMode(b.get() & 0xFF);
                operatiomModeLockTime = b.getInt() & 0xFFFFFFFFL;
                break;
            case DISABLE_SUBSYSTEM:
                disabledSubsystem = OBCDisableSubSystem.getDisableSubSystem(b.get() & 0xFF);
                timeoutForSubsystemDisabling = b.getInt() & 0xFFFFFFFFL;
                break;
            default:
                break;
        }
    }

    @Override
    public byte[] getData()
    {
        ByteBuffer b = ByteBuffer.allocate(11);
        b.putInt((int) executionDelayTime).put((byte) functions.getNumber());
        switch (functions)
        {
            case ANTENNA_OPEN:
                b.put((byte) startStop.getNumber()).put((byte) antennaOpenTime).putInt(antennaOpenCode);
                break;
            case BATTERY_HEATING:
                b.put((byte) startStop.getNumber()).putInt((int) batteryHeatingLockTime).put((byte) batteryHeatingPWM);
                break;
            case CHANGE_OPERATION_MODE:
                b.put((byte) newOperationpMode.getNumber()).putInt((int) operatiomModeLockTime);
                break;
            case DISABLE_SUBSYSTEM:
                b.put((byte) disabledSubsystem.getNumber()).putInt((int) timeoutForSubsystemDisabling);
                break;
            default:
                break;
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    public OBCFunctions getFunctions()
    {
        return functions;
    }

    public void setFunctions(OBCFunctions functions)
    {
        this.functions = functions;
    }

    public OBCStartStop getStartStop()
    {
        return startStop;
    }

    public void setStartStop(OBCStartStop startStop)
    {
        this.startStop = startStop;
    }

    public int getAntennaOpenTime()
    {
        return antennaOpenTime;
    }

    public void setAntennaOpenTime(int antennaOpenTime)
    {
        this.antennaOpenTime = antennaOpenTime;
    }

    /** Puts the safety code of the antenna opening in the telecommand. */
    public void setAntennaOpenCode()
    {
        antennaOpenCode = ANTENNA_OPEN_CODE;
    }

    public long getBatteryHeatingLockTime()
    {
        return batteryHeatingLockTime;
    }

    public void setBatteryHeatingLockTime(long batteryHeatingLockTime)
    {
        this.batteryHeatingLockTime = batteryHeatingLockTime;
    }

    public int getBatteryHeatingPWM()
    {
        return batteryHeatingPWM;
    }

    public void setBatteryHeatingPWM(int batteryHeatingPWM)
    {
        this.batteryHeatingPWM = batteryHeatingPWM;
    }

    public OBCNewOpMode getNewOperationpMode()
    {
        return newOperationpMode;
    }

    public void setNewOperationpMode(OBCNewOpMode newOperationpMode)
    {
        this.newOperationpMode = newOperationpMode;
    }

    public long getOperatiomModeLockTime()
    {
        return operatiomModeLockTime;
    }

    public void setOperatiomModeLockTime(long operatiomModeLockTime)
    {
        this.operatiomModeLockTime = operatiomModeLockTime;
    }

    public OBCDisableSubSystem getDisabledSubsystem()
    {
        return disabledSubsystem;
    }

    public void setDisabledSubsystem(OBCDisableSubSystem disabledSubsystem)
    {
        this.disabledSubsystem = disabledSubsystem;
    }

    public long getTimeoutForSubsystemDisabling()
    {
        return timeoutForSubsystemDisabling;
    }

    public void setTimeoutForSubsystemDisabling(long timeoutForSubsystemDisabling)
    {
        this.timeoutForSubsystemDisabling = timeoutForSubsystemDisabling;
    }
}
