/*
 * Builds and holds a lookup table of telemetry field definitions for the Masat1 satellite, keyed
 * by an integer id. Each entry is a Masat1_TMData that carries its id, a display name and a
 * printf-style format pattern, and optionally a unit label and a trailing pair of numbers.
 * initialize fills the table, getTMData reads entries by id, and setDataValue stores incoming
 * values into existing entries. Both readers depend on initialize having run first, because before
 * that the table is empty.
 */
package MainDesktop.Satellites.TM;

import Application.LoadableComponentInterface;

import java.util.List;
import java.util.TreeMap;

/**
 * Implements LoadableComponentInterface so it can be driven through the initialize,
 * getLoadingComponentsName and shutdown lifecycle calls; all state lives in the single map below.
 */
public class Masat1_TMDataContainer implements LoadableComponentInterface{
    /**
     * Sorted map from telemetry id to its definition, so entries stay in ascending id order
     * whatever order they were added in. Every method in the class reads or writes this one map,
     * and the map owns the Masat1_TMData instances that getTMData hands out.
     */
    private TreeMap<Integer, Masat1_TMData> tmDataList = new TreeMap<Integer, Masat1_TMData>();

    /**
     * Registers every known telemetry id with one put per entry. Each put uses the same id as both
     * the map key and the first constructor argument, and the two must stay equal when an entry is
     * added or edited. TreeMap.put replaces an existing key silently, so a repeated key would drop
     * the earlier definition without any error. Calling initialize a second time also replaces
     * every entry with a fresh object, which discards any values stored earlier through
     * setDataValue.
     */
    @Override
    public List<LoadableComponentInterface> initialize() {
        
        // Ids 0x20 to 0x2C form the first block. The ids have gaps (0x27 and 0x28 are never
        // registered), so lookups for those ids return null.
        tmDataList.put (0x20, new Masat1_TMData (0x20, "HK1 Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        tmDataList.put (0x21, new Masat1_TMData (0x21, "Battery Voltage", "%04.2f", "[V]", 3.3, 4.1));
        tmDataList.put (0x22, new Masat1_TMData (0x22, "EPS1 Board Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x23, new Masat1_TMData (0x23, "Battery 7R Curr.", "%4.0f", "[mA]", 0, 1500));
        tmDataList.put (0x24, new Masat1_TMData (0x24, "Battery Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x25, new Masat1_TMData (0x25, "Battery Chg. Curr.", "%4.0f", "[mA]", 0, 1000));
        tmDataList.put (0x26, new Masat1_TMData (0x26, "MAB Current", "%4.0f", "[mA]", 0, 6));
        // Entries built with only an id, a name and a pattern take the shortest of the constructor
        // shapes used here, with no unit label and no trailing numbers.
        tmDataList.put (0x29, new Masat1_TMData (0x29, "HK1 Ch. Status", "0x%02X"));
        tmDataList.put (0x2A, new Masat1_TMData (0x2A, "HK1 Status", "0x%02X"));
        // Counter-style entries use the integer pattern "%d", unlike the floating patterns used by
        // the measured quantities above.
        tmDataList.put (0x2B, new Masat1_TMData (0x2B, "HK1 Timer Cntr.", "%d"));
        tmDataList.put (0x2C, new Masat1_TMData (0x2C, "HK1 Coulomb Int.", "%d"));
        
        // Second block, ids 0x40 to 0x55. It follows the same layout as the first: measured values
        // with unit and numbers first, then the hex and integer entries.
        tmDataList.put (0x40, new Masat1_TMData (0x40, "HK2 Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        tmDataList.put (0x41, new Masat1_TMData (0x41, "3V3-A", "%04.2f", "[V]", 0, 4));
        tmDataList.put (0x42, new Masat1_TMData (0x42, "3V3-B", "%04.2f", "[V]", 0, 4));
        tmDataList.put (0x43, new Masat1_TMData (0x43, "LSW Curr. ADCS", "%4.0f", "[mA]", 0, 400));
        tmDataList.put (0x44, new Masat1_TMData (0x44, "LSW Curr. HK", "%4.0f", "[mA]", 0, 100));
        tmDataList.put (0x45, new Masat1_TMData (0x45, "Vbus Reg.", "%04.2f", "[V]", 0, 4));
        tmDataList.put (0x46, new Masat1_TMData (0x46, "Vbus Unreg.", "%04.2f", "[V]", 0, 5));
        tmDataList.put (0x47, new Masat1_TMData (0x47, "LSW Curr. OBC2", "%4.0f", "[mA]", 0, 50));
        tmDataList.put (0x48, new Masat1_TMData (0x48, "LSW Curr. OBC1", "%4.0f", "[mA]", 0, 50));
        tmDataList.put (0x49, new Masat1_TMData (0x49, "LSW Curr. COM1", "%4.0f", "[mA]", 0, 300));
        tmDataList.put (0x4A, new Masat1_TMData (0x4A, "LSW Curr. COM2", "%4.0f", "[mA]", 0, 300));
        tmDataList.put (0x4B, new Masat1_TMData (0x4B, "EPS2 Board Temp.", "%+3.0f", "[°C]", -40, 80));
        // This hex pattern is four digits wide, while the first block's "Ch. Status" uses two, the
        // third block's uses six and the ADCS one uses eight. In printf-style syntax, "0x%04X"
        // renders 0x1A as "0x001A".
        tmDataList.put (0x4E, new Masat1_TMData (0x4E, "HK2 Ch. Status", "0x%04X"));
        tmDataList.put (0x4F, new Masat1_TMData (0x4F, "HK2 Status", "0x%02X"));
        tmDataList.put (0x50, new Masat1_TMData (0x50, "HK2 Timer Cntr.", "%d"));
        tmDataList.put (0x51, new Masat1_TMData (0x51, "HK2 Coulomb Int.", "%d"));
        tmDataList.put (0x52, new Masat1_TMData (0x52, "Minimum LSW Current COM", "%4.0f", "[mA]", 0, 300));
        tmDataList.put (0x53, new Masat1_TMData (0x53, "Average LSW Current COM", "%4.0f", "[mA]", 0, 300));
        tmDataList.put (0x54, new Masat1_TMData (0x54, "Maximum LSW Current COM", "%4.0f", "[mA]", 0, 300));
        // The name "Active COM" appears again at key 0x132. Lookups go by key only, so entries
        // with the same name do not collide, but a display keyed by name would not be able to tell
        // them apart.
        tmDataList.put (0x55, new Masat1_TMData (0x55, "Active COM", "%s"));
        
        // Third block, ids 0x60 to 0x79, with entries that are not in id order by name. Placement
        // in the map depends only on the key, so the listing order here does not matter.
        tmDataList.put (0x60, new Masat1_TMData (0x60, "SA Y+ MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x61, new Masat1_TMData (0x61, "SA Y+ Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x62, new Masat1_TMData (0x62, "SA X+ MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x63, new Masat1_TMData (0x63, "SA X- MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x64, new Masat1_TMData (0x64, "SA X- Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x65, new Masat1_TMData (0x65, "SA X- Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x66, new Masat1_TMData (0x66, "SA Z+ MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x67, new Masat1_TMData (0x67, "SA Y+ Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x68, new Masat1_TMData (0x68, "SA Z+ Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x69, new Masat1_TMData (0x69, "HK3 Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        tmDataList.put (0x6A, new Masat1_TMData (0x6A, "EPS3 Board Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x6B, new Masat1_TMData (0x6B, "SA Z+ Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x6C, new Masat1_TMData (0x6C, "SA Z- Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x6D, new Masat1_TMData (0x6D, "SA Z- Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x6E, new Masat1_TMData (0x6E, "SA Z- MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x6F, new Masat1_TMData (0x6F, "SA Y- Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x70, new Masat1_TMData (0x70, "SA Y- Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x71, new Masat1_TMData (0x71, "SA Y- MPPT", "%4.0f", "[mA]", 0, 600));
        tmDataList.put (0x72, new Masat1_TMData (0x72, "SA X+ Voltage", "%04.2f", "[V]", 3, 6));
        tmDataList.put (0x73, new Masat1_TMData (0x73, "SA X+ Temp.", "%+3.0f", "[°C]", -40, 80));
        // Like the other "Ch. Status" entries, this entry carries a hex pattern and neither a unit
        // nor the numeric pair.
        tmDataList.put (0x76, new Masat1_TMData (0x76, "HK3 Ch. Status", "0x%06X"));
        tmDataList.put (0x77, new Masat1_TMData (0x77, "HK3 Status", "0x%02X"));
        tmDataList.put (0x78, new Masat1_TMData (0x78, "HK3 Timer Cntr.", "%d"));
        tmDataList.put (0x79, new Masat1_TMData (0x79, "HK3 Coulomb Int.", "%d"));
        
        // ADCS block, ids 0x80 to 0xA6, with 0xA0 and 0xA1 left unregistered.
        tmDataList.put (0x80, new Masat1_TMData (0x80, "ADCS Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        tmDataList.put (0x81, new Masat1_TMData (0x81, "Bridge 1 Voltage", "%04.2f", "[V]", 0, 4));
        tmDataList.put (0x82, new Masat1_TMData (0x82, "Bridge 2 Voltage", "%04.2f", "[V]", 0, 4));
        tmDataList.put (0x83, new Masat1_TMData (0x83, "Bridge 1 Current", "%4.0f", "[mA]", 0, 150));
        tmDataList.put (0x84, new Masat1_TMData (0x84, "Bridge 2 Current", "%4.0f", "[mA]", 0, 150));
        // Signed, zero-padded patterns such as "%+06.2f" always print a sign. In printf-style
        // syntax, 3.5 renders as "+03.50", six characters in total.
        tmDataList.put (0x85, new Masat1_TMData (0x85, "Gyro Z Axis", "%+06.2f", "[digit]", 0, 12000));
        tmDataList.put (0x86, new Masat1_TMData (0x86, "Gyro Z Axis (4.5)", "%+06.2f", "[mRad/s]", 0, 12000));
        tmDataList.put (0x87, new Masat1_TMData (0x87, "ADCS Board Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x88, new Masat1_TMData (0x88, "CAM Current", "%4.0f", "[mA]", 0, 100));
        tmDataList.put (0x89, new Masat1_TMData (0x89, "Gyro X Axis", "%+06.2f", "[digit]", 0, 12000));
        tmDataList.put (0x8A, new Masat1_TMData (0x8A, "Gyro X Axis (4.5)", "%+06.2f", "[mRad/s]", 0, 12000));
        tmDataList.put (0x8B, new Masat1_TMData (0x8B, "Gyro Y Axis", "%+06.2f", "[digit]", 0, 12000));
        tmDataList.put (0x8C, new Masat1_TMData (0x8C, "Gyro Y Axis (4.5)", "%+06.2f", "[mRad/s]", 0, 12000));
        tmDataList.put (0x8D, new Masat1_TMData (0x8D, "Acceleartion X Axis", "%+06.2f", "[digit]", 0, 2));
        tmDataList.put (0x8E, new Masat1_TMData (0x8E, "Acceleartion Y Axis", "%+06.2f", "[digit]", 0, 2));
        tmDataList.put (0x8F, new Masat1_TMData (0x8F, "Acceleartion Z Axis", "%+06.2f", "[digit]", 0, 2));
        tmDataList.put (0x90, new Masat1_TMData (0x90, "Magnetic Field X", "%+05.0f", "[10nT]", 0, 20000));
        tmDataList.put (0x91, new Masat1_TMData (0x91, "Magnetic Field Y", "%+05.0f", "[10nT]", 0, 20000));
        tmDataList.put (0x92, new Masat1_TMData (0x92, "Magnetic Field Z", "%+05.0f", "[10nT]", 0, 20000));
        tmDataList.put (0x93, new Masat1_TMData (0x93, "Compass Temp.", "%+3.0f", "[°C]", -40, 80));
        // From here to 0x9F, entries carry only a name and "%d", with no unit or numbers.
        tmDataList.put (0x94, new Masat1_TMData (0x94, "OMEGAX", "%d"));
        tmDataList.put (0x95, new Masat1_TMData (0x95, "OMEGAY", "%d"));
        tmDataList.put (0x96, new Masat1_TMData (0x96, "OMEGAZ", "%d"));
        tmDataList.put (0x97, new Masat1_TMData (0x97, "MAGNX", "%d"));
        tmDataList.put (0x98, new Masat1_TMData (0x98, "MAGNY", "%d"));
        tmDataList.put (0x99, new Masat1_TMData (0x99, "MAGNZ", "%d"));
        tmDataList.put (0x9A, new Masat1_TMData (0x9A, "OMAX", "%d"));
        tmDataList.put (0x9B, new Masat1_TMData (0x9B, "PWM0", "%d"));
        tmDataList.put (0x9C, new Masat1_TMData (0x9C, "PWM1", "%d"));
        tmDataList.put (0x9D, new Masat1_TMData (0x9D, "TRREQX", "%d"));
        tmDataList.put (0x9E, new Masat1_TMData (0x9E, "TRREQY", "%d"));
        tmDataList.put (0x9F, new Masat1_TMData (0x9F, "TRREQZ", "%d"));
        // Eight hex digits is the widest status pattern in the table. In printf-style syntax, 0xFF
        // renders as "0x000000FF".
        tmDataList.put (0xA2, new Masat1_TMData (0xA2, "ADCS Ch. Status", "0x%08X"));
        tmDataList.put (0xA3, new Masat1_TMData (0xA3, "ADCS Status", "0x%02X"));
        tmDataList.put (0xA4, new Masat1_TMData (0xA4, "ADCS Timer Cntr.", "%d"));
        tmDataList.put (0xA5, new Masat1_TMData (0xA5, "CAM Status", "0x%02X"));
        tmDataList.put (0xA6, new Masat1_TMData (0xA6, "ADCS Coulomb Int.", "%d"));
        
        
        // SUN block, ids 0xC0 to 0xCB, with 0xC7 and 0xC8 left unregistered.
        tmDataList.put (0xC0, new Masat1_TMData (0xC0, "SUN Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        // This is a different constructor shape: the id, name and pattern are followed directly by
        // the two numbers, with no unit string. These sensor entries therefore have no unit label.
        tmDataList.put (0xC1, new Masat1_TMData (0xC1, "Sun Sensor Z+", "%.2f", 0, 1710));
        tmDataList.put (0xC2, new Masat1_TMData (0xC2, "Sun Sensor Y+", "%.2f", 0, 1710));
        tmDataList.put (0xC3, new Masat1_TMData (0xC3, "Sun Sensor X+", "%.2f", 0, 1710));
        tmDataList.put (0xC4, new Masat1_TMData (0xC4, "Sun Sensor X-", "%.2f", 0, 1710));
        tmDataList.put (0xC5, new Masat1_TMData (0xC5, "Sun Sensor Y-", "%.2f", 0, 1710));
        tmDataList.put (0xC6, new Masat1_TMData (0xC6, "Sun Sensor Z-", "%.2f", 0, 1710));
        tmDataList.put (0xC9, new Masat1_TMData (0xC9, "SUN Ch. Status", "0x%02X"));
        tmDataList.put (0xCA, new Masat1_TMData (0xCA, "SUN Status", "0x%02X"));
        tmDataList.put (0xCB, new Masat1_TMData (0xCB, "SUN Timer Cntr.", "%d"));
        
        // Ids from 0x100 upward use "%s" for several entries, so their stored values are rendered
        // as text rather than as numbers.
        tmDataList.put (0x100, new Masat1_TMData (0x100, "On-board time", "%s"));
        tmDataList.put (0x101, new Masat1_TMData (0x101, "Time Code", "%s"));
        tmDataList.put (0x102, new Masat1_TMData (0x102, "Timer Cntr.", "%d"));
        tmDataList.put (0x103, new Masat1_TMData (0x103, "Osc. Status", "%s"));
        tmDataList.put (0x104, new Masat1_TMData (0x104, "Reporting", "%s"));
        tmDataList.put (0x110, new Masat1_TMData (0x110, "Beacon", "%s"));
        
        // Packet counters and COM readings, ids 0x120 to 0x123.
        tmDataList.put (0x120, new Masat1_TMData (0x120, "Telemetry Packet Cntr.", "%d"));
        tmDataList.put (0x121, new Masat1_TMData (0x121, "Telecommand Packet Cntr.", "%d"));
        // "%+2.0f" always shows a sign and no decimals. In printf-style syntax, -95.6 renders as
        // "-96", which is wider than the minimum width of 2.
        tmDataList.put (0x122, new Masat1_TMData (0x122, "RSSI Level", "%+2.0f", "[dBm]", -140, 30));
        tmDataList.put (0x123, new Masat1_TMData (0x123, "COM Board Temp.", "%+3.0f", "[°C]", -40, 80));
        
        // Ids 0x130 to 0x16B are a contiguous run with no gaps. Most of its flag-like entries use
        // "%s", and the counters use "%d".
        tmDataList.put (0x130, new Masat1_TMData (0x130, "OBC Timer Cntr.", "%d"));
        tmDataList.put (0x131, new Masat1_TMData (0x131, "Active OBC", "%s"));
        tmDataList.put (0x132, new Masat1_TMData (0x132, "Active COM", "%s"));
        tmDataList.put (0x133, new Masat1_TMData (0x133, "Debug Mode", "%s"));
        tmDataList.put (0x134, new Masat1_TMData (0x134, "COM Power State ", "%s"));
        tmDataList.put (0x135, new Masat1_TMData (0x135, "ADCS Power State ", "%s"));
        tmDataList.put (0x136, new Masat1_TMData (0x136, "HK Power State ", "%s"));
        tmDataList.put (0x137, new Masat1_TMData (0x137, "COM Overcurrent State ", "%s"));
        tmDataList.put (0x138, new Masat1_TMData (0x138, "ADCS Overcurrent State ", "%s"));
        tmDataList.put (0x139, new Masat1_TMData (0x139, "HK Overcurrent State ", "%s"));
        tmDataList.put (0x13A, new Masat1_TMData (0x13A, "Power On Reset", "%s"));
        tmDataList.put (0x13B, new Masat1_TMData (0x13B, "Brown Out Reset", "%s"));
        tmDataList.put (0x13C, new Masat1_TMData (0x13C, "Watchdog Timeout Reset", "%s"));
        tmDataList.put (0x13D, new Masat1_TMData (0x13D, "Software Reset", "%s"));
        tmDataList.put (0x13E, new Masat1_TMData (0x13E, "External Reset", "%s"));
        tmDataList.put (0x13F, new Masat1_TMData (0x13F, "Illegal Opcode Reset", "%s"));
        tmDataList.put (0x140, new Masat1_TMData (0x140, "Trap Conflict Reset", "%s"));
        tmDataList.put (0x141, new Masat1_TMData (0x141, "Closed Ant. Start", "%s"));
        tmDataList.put (0x142, new Masat1_TMData (0x142, "Heater Enabled", "%s"));
        tmDataList.put (0x143, new Masat1_TMData (0x143, "Battery Status (OBC)", "%s"));
        tmDataList.put (0x144, new Masat1_TMData (0x144, "Antenna Deployer", "%s"));
        tmDataList.put (0x145, new Masat1_TMData (0x145, "Op. Mode Locked", "%s"));
        tmDataList.put (0x146, new Masat1_TMData (0x146, "CAM Power State", "%s"));
        tmDataList.put (0x147, new Masat1_TMData (0x147, "ADCS Connection Lost", "%s"));
        tmDataList.put (0x148, new Masat1_TMData (0x148, "HK1 Connection Lost", "%s"));
        tmDataList.put (0x149, new Masat1_TMData (0x149, "HK2 Connection Lost", "%s"));
        tmDataList.put (0x14A, new Masat1_TMData (0x14A, "HK3 Connection Lost", "%s"));
        tmDataList.put (0x14B, new Masat1_TMData (0x14B, "Acquiring Data", "%s"));
        
        // Another four-digit hex entry. It has no unit and no numbers, like the status entries.
        tmDataList.put (0x14C, new Masat1_TMData (0x14C, "Program Memory Chk.", "0x%04X"));
        tmDataList.put (0x14D, new Masat1_TMData (0x14D, "Boot Attempts Cntr.", "%d"));
        tmDataList.put (0x14E, new Masat1_TMData (0x14E, "Next Op. Mode", "%s"));
        tmDataList.put (0x14F, new Masat1_TMData (0x14F, "Current Op. Mode", "%s"));
        tmDataList.put (0x150, new Masat1_TMData (0x150, "LP/HP Cntr.", "%s"));
        tmDataList.put (0x151, new Masat1_TMData (0x151, "LP/HP Setting", "%s"));
        // This is the only entry that pairs the integer pattern "%d" with a unit label and the
        // numeric pair. Every other entry with the numeric pair uses a floating pattern.
        tmDataList.put (0x152, new Masat1_TMData (0x152, "Heater PWM", "%d", "[%]", 0, 100));
        tmDataList.put (0x153, new Masat1_TMData (0x153, "OBC uC. Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x154, new Masat1_TMData (0x154, "OBC Board Temp.", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x155, new Masat1_TMData (0x155, "Vbus Unreg. (OBC)", "%04.2f", "[V]", 0, 5));
        tmDataList.put (0x156, new Masat1_TMData (0x156, "Battery Voltage (OBC)", "%04.2f", "[V]", 3.3, 4.1));
        tmDataList.put (0x157, new Masat1_TMData (0x157, "Battery Temp. (OBC)", "%+3.0f", "[°C]", -40, 80));
        tmDataList.put (0x158, new Masat1_TMData (0x158, "Antenna Sense", "%s"));
        tmDataList.put (0x159, new Masat1_TMData (0x159, "OBC Vref / 2", "%04.2f", "[V]", 1.0, 1.5));
        // This is a further constructor shape: a unit label with no numeric pair. Ids 0x15A to
        // 0x15D reuse the names of 0x147 to 0x14A but are separate keys with a "%d" pattern and a
        // seconds unit.
        tmDataList.put (0x15A, new Masat1_TMData (0x15A, "ADCS Connection Lost", "%d", "[sec.]"));
        tmDataList.put (0x15B, new Masat1_TMData (0x15B, "HK1 Connection Lost", "%d", "[sec.]"));
        tmDataList.put (0x15C, new Masat1_TMData (0x15C, "HK2 Connection Lost", "%d", "[sec.]"));
        tmDataList.put (0x15D, new Masat1_TMData (0x15D, "HK3 Connection Lost", "%d", "[sec.]"));
        tmDataList.put (0x15E, new Masat1_TMData (0x15E, "COM1 Overcurrent Cntr.", "%d"));
        tmDataList.put (0x15F, new Masat1_TMData (0x15F, "COM2 Overcurrent Cntr.", "%d"));
        tmDataList.put (0x160, new Masat1_TMData (0x160, "ADCS Overcurrent Cntr.", "%d"));
        tmDataList.put (0x161, new Masat1_TMData (0x161, "HK Overcurrent Cntr.", "%d"));
        tmDataList.put (0x162, new Masat1_TMData (0x162, "TCTM Buffer Ovf. Cntr.", "%d"));
        tmDataList.put (0x163, new Masat1_TMData (0x163, "TC Integrity Error Cntr.", "%d"));
        tmDataList.put (0x164, new Masat1_TMData (0x164, "TIME Get/Set Error Cntr.", "%d"));
        tmDataList.put (0x165, new Masat1_TMData (0x165, "SPI FLASH/RTC Error Cntr.", "%d"));
        tmDataList.put (0x166, new Masat1_TMData (0x166, "SPI COM Error Cntr.", "%d"));
        tmDataList.put (0x167, new Masat1_TMData (0x167, "I2C1 Error Cntr.", "%d"));
        tmDataList.put (0x168, new Masat1_TMData (0x168, "I2C2 Error Cntr.", "%d"));
        tmDataList.put (0x169, new Masat1_TMData (0x169, "UART AP Error Cntr.", "%d"));
        tmDataList.put (0x16A, new Masat1_TMData (0x16A, "UART CAM Error Cntr.", "%d"));
        tmDataList.put (0x16B, new Masat1_TMData (0x16B, "FILE SF/DR Error Cntr.", "%d"));

        // Ids 0x1F4 to 0x217 are another contiguous run of bare "%d" entries with no unit or
        // numbers.
        tmDataList.put (0x1F4, new Masat1_TMData (0x1F4, "GAIN X", "%d"));
        tmDataList.put (0x1F5, new Masat1_TMData (0x1F5, "GAIN Y", "%d"));
        tmDataList.put (0x1F6, new Masat1_TMData (0x1F6, "GAIN Z", "%d"));
        tmDataList.put (0x1F7, new Masat1_TMData (0x1F7, "ADAPT", "%d"));
        tmDataList.put (0x1F8, new Masat1_TMData (0x1F8, "TR X", "%d"));
        tmDataList.put (0x1F9, new Masat1_TMData (0x1F9, "TR Y", "%d"));
        tmDataList.put (0x1FA, new Masat1_TMData (0x1FA, "TR Z", "%d"));
        tmDataList.put (0x1FB, new Masat1_TMData (0x1FB, "AIM X", "%d"));
        tmDataList.put (0x1FC, new Masat1_TMData (0x1FC, "AIM Y", "%d"));
        tmDataList.put (0x1FD, new Masat1_TMData (0x1FD, "AIM Z", "%d"));
        tmDataList.put (0x1FE, new Masat1_TMData (0x1FE, "Mag Cmp X", "%d"));
        tmDataList.put (0x1FF, new Masat1_TMData (0x1FF, "Mag Cmp Y", "%d"));
        tmDataList.put (0x200, new Masat1_TMData (0x200, "Mag Cmp Z", "%d"));
        tmDataList.put (0x201, new Masat1_TMData (0x201, "Mag EQ X", "%d"));
        tmDataList.put (0x202, new Masat1_TMData (0x202, "Mag EQ Y", "%d"));
        tmDataList.put (0x203, new Masat1_TMData (0x203, "Mag EQ Z", "%d"));
        tmDataList.put (0x204, new Masat1_TMData (0x204, "Mag Cmp Temp X", "%d"));
        tmDataList.put (0x205, new Masat1_TMData (0x205, "Mag Cmp Temp Y", "%d"));
        tmDataList.put (0x206, new Masat1_TMData (0x206, "Mag Cmp Temp Z", "%d"));
        tmDataList.put (0x207, new Masat1_TMData (0x207, "Mag EQ Temp X", "%d"));
        tmDataList.put (0x208, new Masat1_TMData (0x208, "Mag EQ Temp Y", "%d"));
        tmDataList.put (0x209, new Masat1_TMData (0x209, "Mag EQ Temp Z", "%d"));
        tmDataList.put (0x20A, new Masat1_TMData (0x20A, "Omega Cmp X", "%d"));
        tmDataList.put (0x20B, new Masat1_TMData (0x20B, "Omega Cmp Y", "%d"));
        tmDataList.put (0x20C, new Masat1_TMData (0x20C, "Omega Cmp Z", "%d"));
        tmDataList.put (0x20D, new Masat1_TMData (0x20D, "Omega EQ X", "%d"));
        tmDataList.put (0x20E, new Masat1_TMData (0x20E, "Omega EQ Y", "%d"));
        tmDataList.put (0x20F, new Masat1_TMData (0x20F, "Omega EQ Z", "%d"));
        tmDataList.put (0x210, new Masat1_TMData (0x210, "Omega Cmp Temp X", "%d"));
        tmDataList.put (0x211, new Masat1_TMData (0x211, "Omega Cmp Temp Y", "%d"));
        tmDataList.put (0x212, new Masat1_TMData (0x212, "Omega Cmp Temp Z", "%d"));
        tmDataList.put (0x213, new Masat1_TMData (0x213, "Omega EQ Temp X", "%d"));
        tmDataList.put (0x214, new Masat1_TMData (0x214, "Omega EQ Temp Y", "%d"));
        tmDataList.put (0x215, new Masat1_TMData (0x215, "Omega EQ Temp Z", "%d"));
        tmDataList.put (0x216, new Masat1_TMData (0x216, "PWM 1", "%d"));
        tmDataList.put (0x217, new Masat1_TMData (0x217, "PWM 2", "%d"));

        // Key 0x3E7 stands far outside every other block and repeats the name and settings of
        // 0x87. Both keys stay in the map as distinct entries.
        tmDataList.put (0x3E7, new Masat1_TMData (0x3E7, "ADCS Board Temp.", "%+3.0f", "[°C]", -40, 80));
        
        // The return value is null, not an empty list, so this component reports no further
        // components from initialize.
        return null;
    }
    
    /**
     * Looks up one definition by id and returns the same object held in the map. Changes made to
     * that object are therefore visible through later lookups.
     */
    public Masat1_TMData getTMData(int id)
    {
        // The int is autoboxed to Integer for the TreeMap lookup. Any id that was never
        // registered, or any id at all before initialize runs, yields null, so callers must check
        // the result before use.
        return this.tmDataList.get(id);
    }
    
    /**
     * Stores a value into the definition registered under id, passing the value straight to that
     * entry's own setDataValue.
     */
    public void setDataValue(int id, Object dataValue)
    {
        // Unknown ids are ignored silently. For example, setDataValue(0x27, v) does nothing,
        // because 0x27 is never registered, and no exception or return value signals this. Before
        // initialize, every call falls into this case.
        if (tmDataList.get(id) != null)
        {
                // The map is looked up a second time here instead of reusing the first result. The
                // entry is found through the key in the same way both times.
                tmDataList.get(id).setDataValue(dataValue);
        }
    }

    /**
     * Supplies the text the loading mechanism reports for this component.
     */
    @Override
    public String getLoadingComponentsName() {
        // Returns a fixed message rather than anything derived from the map, so it reads the same
        // whether or not initialize has run.
        return "Masat1 data types created.";
    }

    /**
     * Does nothing: the map and every entry in it are left as they are. Values set earlier
     * therefore stay readable through getTMData after shutdown.
     */
    @Override
    public void shutdown() {
        
    }
}
