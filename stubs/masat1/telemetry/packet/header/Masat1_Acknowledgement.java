/*
 * Stand-in for the maker's masat1 packet codec library, which cannot be had:
 * the acknowledgement flags of the Masat-1 telecommand header.
 */
package masat1.telemetry.packet.header;

/**
 * Acknowledgement asked for a telecommand: a report of its acceptance, of its
 * execution, or none.
 */
public enum Masat1_Acknowledgement
{
    NO_ACK, ACK_ACCEPTANCE_FLAG, ACK_EXECUTION_FLAG
}
