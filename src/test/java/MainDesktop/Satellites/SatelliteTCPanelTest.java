/*
 * Drives the telecommand panel and its new-TC dialog through their private Swing fields, which are
 * read by reflection. Commands are composed by filling a dialog's command panel and pressing its
 * button, which adds them to the queue table's model. The packets the queue holds are then coded
 * and decoded to check their fields, and the send button's output is read from the controller's
 * private txList. Each dialog is modal, so it is opened with invokeLater and found by polling the
 * open windows, and every other step runs on the EDT.
 */
package MainDesktop.Satellites;

import MainDesktop.Satellites.Masat1.Masat1Controller;
import MainDesktop.Satellites.TC.DataLog.DAQTableModel;
import MainDesktop.Satellites.TC.Masat1_TC_NewTCDialog;
import MainDesktop.Satellites.TC.TCListTableModel;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import masat1.Masat1Codec;
import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.ADCS.ADCSFunctions;
import masat1.telemetry.packet.datafield.ADCS.Masat1_PacketDF_ADCS_PerFunc;
import masat1.telemetry.packet.datafield.OBC.Masat1_PacketDF_OBC_PerFunc;
import masat1.telemetry.packet.datafield.OBC.OBCFunctions;
import masat1.telemetry.packet.datafield.OBC.OBCStartStop;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The telecommand queue: commands composed in the new-TC dialog, their order
 * and their sending to the controller. Needs a display (xvfb-run).
 */
public class SatelliteTCPanelTest
{
    /**
     * Allows lambdas that throw checked exceptions; edt wraps those exceptions in a
     * RuntimeException.
     */
    private interface Step { void run() throws Exception; }

    /**
     * The controller and panel are created anew for each test, so every test starts with an empty
     * queue.
     */
    private final Masat1Controller controller = new Masat1Controller();
    private final SatelliteTCPanel panel = new SatelliteTCPanel();
    private JTable table;

    @Before
    public void setUp() throws Exception
    {
        controller.initialize();
        panel.initialize();
        // The controller is registered with the panel so that the send button passes the queued
        // packets to it.
        panel.registerSatelliteControllerInterface(controller);
        table = (JTable) get(panel, "tcTable");
    }

    /** A private field of a form. */
    private static Object get(Object o, String name) throws Exception
    {
        // getDeclaredField looks only in the object's own runtime class, so a field declared in a
        // superclass is not found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Runs the step on the EDT, then lets the button handler it ended finish. */
    private static void edt(Step step) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { try { step.run(); } catch (Exception e) { throw new RuntimeException(e); } });
        // The second empty task lets events queued by the step, such as a closing dialog's
        // handler, run before the test goes on.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Presses a button of the panel; returns the modal dialog it opens. */
    private Masat1_TC_NewTCDialog open(String button) throws Exception
    {
        // invokeLater is used because doClick opens a modal dialog and would block an
        // invokeAndWait until the dialog closes.
        SwingUtilities.invokeLater(((JButton) get(panel, button))::doClick);
        // Polls every 20 ms with no limit of its own; the tests' 30-second timeouts end the wait
        // if no dialog appears.
        while (true)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Masat1_TC_NewTCDialog && w.isShowing()) return (Masat1_TC_NewTCDialog) w;
            Thread.sleep(20);
        }
    }

    /** Adds a command with a button of the OBC panel that takes no parameters. */
    private void addObc(String button) throws Exception
    {
        Masat1_TC_NewTCDialog dialog = open("newButton");
        edt(() -> ((JButton) get(get(dialog, "commandPanel"), button)).doClick());
    }

    private List<Object> commands()
    {
        List<Object> commands = new ArrayList<>();
        // Column 2 holds the command name.
        for (int row = 0; row < table.getRowCount(); row++) commands.add(table.getValueAt(row, 2));
        return commands;
    }

    private static Masat1_GeneralTCTMPacket overTheAir(Masat1_GeneralTCTMPacket packet)
    {
        Masat1Codec codec = new Masat1Codec();
        // The packet is coded and decoded with the codec, so the checks below see the values that
        // survive transmission rather than the object that was built.
        return new Masat1_GeneralTCTMPacket(codec.decode(codec.code(packet.getData())), Masat1_GeneralTCTMPacket.OnlineType.NO);
    }

    @Test(timeout = 30000)
    @SuppressWarnings("unchecked")
    public void composedCommandsDecodeToWhatWasEnteredAndAreSentInQueueOrder() throws Exception
    {
        Masat1_TC_NewTCDialog obc = open("newButton");
        edt(() -> {
            // The command panel is read inside the EDT step, after the dialog has built it.
            Object p = get(obc, "commandPanel");
            ((JComboBox) get(p, "batteryHeatingStateComboBox")).setSelectedItem(OBCStartStop.STOP);
            ((JSpinner) get(p, "batteryHeatingLockTimeSpinner")).setValue(3600L);
            ((JSpinner) get(p, "batteryHeatingPWMSpinner")).setValue(40);
            ((JButton) get(p, "jButton13")).doClick();
        });
        // The ADCS subsystem is selected in its own EDT step, so the dialog has switched command
        // panels before the next step looks commandPanel up.
        Masat1_TC_NewTCDialog adcs = open("newButton");
        edt(() -> ((JComboBox) get(adcs, "subsystemComboBox")).setSelectedItem(Masat1_ApplicationProcessID.ADCS));
        edt(() -> {
            Object p = get(adcs, "commandPanel");
            String[] fields = {"GAINX", "GAINY", "GAINZ", "ADAPT", "TRX", "TRY", "TRZ", "AIMX", "AIMY", "AIMZ"};
            String[] values = {"100", "-200", "300", "7", "1", "2", "3", "400", "500", "600"};
            for (int i = 0; i < fields.length; i++) ((JTextField) get(p, fields[i] + "TextField")).setText(values[i]);
            ((JButton) get(p, "setMatrixButton")).doClick();
        });

        // Row 0 is the OBC heating command and row 1 the matrix command, in the order they were
        // added.
        TCListTableModel model = (TCListTableModel) table.getModel();
        assertEquals(2, model.getRowCount());
        assertEquals(17, model.getValueAt(0, 6));
        assertEquals(true, model.getValueAt(0, 3));
        assertEquals(true, model.getValueAt(0, 4));
        // The matrix command is held as two packets, one for each half of the register.
        Masat1_GeneralTCTMPacket[] matrix = model.getItem(1).getPacketArray();
        assertEquals(2, matrix.length);

        Masat1_PacketDF_OBC_PerFunc heating = (Masat1_PacketDF_OBC_PerFunc) overTheAir(model.getItem(0).getPacketArray()[0]).getDatafield();
        assertEquals(OBCFunctions.BATTERY_HEATING, heating.getFunctions());
        assertEquals(OBCStartStop.STOP, heating.getStartStop());
        assertEquals(3600L, heating.getBatteryHeatingLockTime());
        assertEquals(40, heating.getBatteryHeatingPWM());
        Masat1_PacketDF_ADCS_PerFunc half1 = (Masat1_PacketDF_ADCS_PerFunc) overTheAir(matrix[0]).getDatafield();
        Masat1_PacketDF_ADCS_PerFunc half2 = (Masat1_PacketDF_ADCS_PerFunc) overTheAir(matrix[1]).getDatafield();
        assertEquals(ADCSFunctions.WRITE_ADCS_MATRIX_REGISTER_1, half1.getFunctions());
        assertEquals(ADCSFunctions.WRITE_ADCS_MATRIX_REGISTER_2, half2.getFunctions());
        assertEquals(0x79, half1.getAdcsMatrixMux());   // MUX 1, UPDTG A-D
        // ByteBuffer writes big-endian by default: the three gains fill bytes 0 to 5 as shorts,
        // ADAPT is byte 6 and bytes 7 to 11 stay zero.
        assertArrayEquals(ByteBuffer.allocate(12).putShort((short) 100).putShort((short) -200).putShort((short) 300).put((byte) 7).array(),
                half1.getAdcsMatrixRegister());
        // The three TR values are single bytes 0 to 2, bytes 3 to 5 are zero, and the AIM shorts
        // fill bytes 6 to 11.
        assertArrayEquals(ByteBuffer.allocate(12).put(new byte[] {1, 2, 3, 0, 0, 0}).putShort((short) 400).putShort((short) 500).putShort((short) 600).array(),
                half2.getAdcsMatrixRegister());

        edt(() -> ((JButton) get(panel, "sendButton")).doClick());
        List<Masat1_GeneralTCTMPacket> sent = (List<Masat1_GeneralTCTMPacket>) get(controller, "txList");
        // Sending puts each queued command's packets into txList in queue order, so the two matrix
        // halves follow the OBC packet.
        assertEquals(List.of(model.getItem(0).getPacketArray()[0], matrix[0], matrix[1]), sent);
    }

    @Test(timeout = 30000)
    @SuppressWarnings("unchecked")
    public void anEditedMatrixCommandKeepsItsNegativeValue() throws Exception
    {
        Masat1_TC_NewTCDialog adcs = open("newButton");
        edt(() -> ((JComboBox) get(adcs, "subsystemComboBox")).setSelectedItem(Masat1_ApplicationProcessID.ADCS));
        edt(() -> {
            Object p = get(adcs, "commandPanel");
            ((JTextField) get(p, "AIMZTextField")).setText("-567");
            ((JButton) get(p, "setMatrixButton")).doClick();
        });
        // A row must be selected before the edit button can open its command.
        edt(() -> table.setRowSelectionInterval(0, 0));
        Masat1_TC_NewTCDialog edit = open("editButton");
        Object p = get(edit, "commandPanel");
        // The edit dialog has to reload the stored value, sign included, into its field.
        assertEquals("-567", ((JTextField) get(p, "AIMZTextField")).getText());
        edt(() -> ((JButton) get(p, "setMatrixButton")).doClick());

        Masat1_GeneralTCTMPacket half2 = overTheAir(((TCListTableModel) table.getModel()).getItem(0).getPacketArray()[1]);
        // Offset 10 is the AIMZ short, after three bytes, three zero bytes and the AIMX and AIMY
        // shorts.
        assertEquals(-567, ByteBuffer.wrap(((Masat1_PacketDF_ADCS_PerFunc) half2.getDatafield()).getAdcsMatrixRegister()).getShort(10));
    }

    @Test(timeout = 30000)
    public void theQueueKeepsItsOrderAndMovesAndDeletesTheSelectedCommand() throws Exception
    {
        // The assertion below shows these buttons add RESET_OBC, CHANGE_OBC and CHANGE_COM, in
        // that order.
        addObc("jButton8");
        addObc("jButton9");
        addObc("jButton10");
        assertEquals(List.of("RESET_OBC", "CHANGE_OBC", "CHANGE_COM"), commands());

        // Moving the last row up swaps it with the row above.
        edt(() -> { table.setRowSelectionInterval(2, 2); ((JButton) get(panel, "upButton")).doClick(); });
        assertEquals(List.of("RESET_OBC", "CHANGE_COM", "CHANGE_OBC"), commands());
        edt(() -> { table.setRowSelectionInterval(0, 0); ((JButton) get(panel, "downButton")).doClick(); });
        assertEquals(List.of("CHANGE_COM", "RESET_OBC", "CHANGE_OBC"), commands());
        // The selection follows the moved command to row 1, so the delete below removes RESET_OBC.
        assertEquals(1, table.getSelectedRow());
        edt(() -> ((JButton) get(panel, "deleteButton")).doClick());
        assertEquals(List.of("CHANGE_COM", "CHANGE_OBC"), commands());
    }

    @Test
    public void anEditedAcquisitionTimeUpdatesTheSampleCount()
    {
        // No window is opened in this test; the table model and its editor are used directly.
        DAQTableModel daq = new DAQTableModel();
        JTable daqTable = new JTable(daq);
        daq.setValueAt(false, 0, 0);   // ADCS_OUT gets its own acquisition time
        daqTable.editCellAt(0, 4);
        ((JTextField) daqTable.getEditorComponent()).setText("10");
        // stopCellEditing returns true only when the editor accepted the value and passed it to
        // the model.
        assertTrue(daqTable.getCellEditor().stopCellEditing());
        // Ten seconds at one sample every half second gives 10 / 0.5 = 20 samples.
        assertEquals(20, daq.getValueAt(0, 5));   // a sample every 0.5 s
    }
}
