/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the data field of the Masat-1 ADCS "perform function" telecommands.
 */
package masat1.telemetry.packet.datafield.ADCS;

import java.nio.ByteBuffer;
import java.util.Arrays;

import masat1.telemetry.packet.datafield.Masat1_PacketDataField;

/**
 * Data field of an ADCS "perform function" telecommand, big-endian:
 * <pre>
 * execution delay, s (4) | function (1) | parameters:
 *   READ_ADCS_MATRIX_REGISTER           matrix 1-4 (1)
 *   WRITE_ADCS_MATRIX_REGISTER_1 and _2 mux (1: bits 0-2 matrix, bits 3-6 UPDTG A-D) | half of the register (12)
 *   READ_ADCS_CONTROL_REGISTER          none
 * </pre>
 */
public class Masat1_PacketDF_ADCS_PerFunc extends Masat1_PacketDataField
{
    /** Bytes of half a matrix register, one telecommand's worth. */
    private static final int REGISTER_LENGTH = 12;

    private ADCSFunctions functions;
    private int adcsGetMatrixMux;
    private int adcsMatrixMux;
    private byte[] adcsMatrixRegister = new byte[REGISTER_LENGTH];

    public Masat1_PacketDF_ADCS_PerFunc()
    {
    }

    /** Reads the data field; an unknown function gives ERROR. */
    public Masat1_PacketDF_ADCS_PerFunc(byte[] data)
    {
        ByteBuffer b = ByteBuffer.wrap(data);
        executionDelayTime = b.getInt() & 0xFFFFFFFFL;
        functions = ADCSFunctions.getFunction(b.get() & 0xFF);
        switch (functions)
        {
            case READ_ADCS_MATRIX_REGISTER:
                adcsGetMatrixMux = b.get() & 0xFF;
                break;
            case WRITE_ADCS_MATRIX_REGISTER_1:
            case WRITE_ADCS_MATRIX_REGISTER_2:
                adcsMatrixMux = b.get() & 0xFF;
                b.get(adcsMatrixRegister);
                break;
            default:
                break;
        }
    }

    @Override
    public byte[] getData()
    {
        ByteBuffer b = ByteBuffer.allocate(6 + REGISTER_LENGTH);
        b.putInt((int) executionDelayTime).put((byte) functions.getNumber());
        switch (functions)
        {
            case READ_ADCS_MATRIX_REGISTER:
                b.put((byte) adcsGetMatrixMux);
                break;
            case WRITE_ADCS_MATRIX_REGISTER_1:
            case WRITE_ADCS_MATRIX_REGISTER_2:
                b.put((byte) adcsMatrixMux).put(adcsMatrixRegister);
                break;
            default:
                break;
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    /** @return the value with the given bit set or cleared */
    public static int setBit(int value, int bit, boolean on)
    {
        return on ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static boolean isBitSet(int value, int bit)
    {
        return (value & (1 << bit)) != 0;
    }

    public ADCSFunctions getFunctions()
    {
        return functions;
    }

    public void setFunctions(ADCSFunctions functions)
    {
        this.functions = functions;
    }

    /** @return the matrix (1-4) a read asks for */
    public int getAdcsGetMatrixMux()
    {
        return adcsGetMatrixMux;
    }

    public void setAdcsGetMatrixMux(int adcsGetMatrixMux)
    {
        this.adcsGetMatrixMux = adcsGetMatrixMux;
    }

    /** @return the mux of a write: bits 0-2 the matrix, bits 3-6 the UPDTG A-D flags */
    public int getAdcsMatrixMux()
    {
        return adcsMatrixMux;
    }

    public void setAdcsMatrixMux(int adcsMatrixMux)
    {
        this.adcsMatrixMux = adcsMatrixMux & 0xFF;
    }

    public byte[] getAdcsMatrixRegister()
    {
        return adcsMatrixRegister;
    }

    /** Keeps a copy of the 12 bytes: the caller may reuse its array. */
    public void setAdcsMatrixRegister(byte[] adcsMatrixRegister)
    {
        this.adcsMatrixRegister = adcsMatrixRegister.clone();
    }
}
