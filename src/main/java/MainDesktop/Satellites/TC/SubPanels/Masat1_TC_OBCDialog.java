/*
 * Lets an operator build one OBC "perform function" telecommand and hands it to the parent
 * new-telecommand dialog. Each action button reads the controls of its own section. It fills a TC
 * header with fixed function-management values and a datafield for one function, then wraps the
 * packet in a one-element array. That array goes to the parent through setPacketArray, and the
 * parent is closed with RET_OK. The five functions without parameters share createPerfFuncPacket,
 * while antenna open, battery heating, operation mode and subsystem disabling build the same
 * header inline and add their own fields. initialize fills the combo boxes with enum constants and
 * updatePacketArray copies an existing packet back into the controls, so setParentDialog and
 * initialize must both run before any button press or update.
 */
package MainDesktop.Satellites.TC.SubPanels;

import MainDesktop.Satellites.TC.Masat1_SubsystemCommandPanelInterface;
import MainDesktop.Satellites.TC.Masat1_TC_NewTCDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.OBC.Masat1_PacketDF_OBC_PerFunc;
import masat1.telemetry.packet.datafield.OBC.OBCDisableSubSystem;
import masat1.telemetry.packet.datafield.OBC.OBCFunctions;
import masat1.telemetry.packet.datafield.OBC.OBCNewOpMode;
import masat1.telemetry.packet.datafield.OBC.OBCStartStop;
import masat1.telemetry.packet.header.Masat1_Acknowledgement;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_PacketType;
import masat1.telemetry.packet.header.Masat1_SequenceFlag;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_ServiceType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Command definition panel for the MASAT 1 OBC subsystem
 */
public class Masat1_TC_OBCDialog extends JPanel implements Masat1_SubsystemCommandPanelInterface {
  
  /**
   * Parent dialog that receives the finished packet array and is closed by every button handler;
   * it stays null until setParentDialog is called, so a button press before that throws
   * NullPointerException at the setPacketArray call.
   */
  private Masat1_TC_NewTCDialog dialog = null;
  
  private ButtonGroup buttonGroup;
  /**
   * jButton8 to jButton12 form the top row of functions without parameters, jButton7, 13, 14 and
   * 15 are the Perform buttons of the antenna, battery heating, operation mode and subsystem
   * sections, and jButton17 belongs to the password section.
   */
  private JButton jButton10;
  private JButton jButton11;
  private JButton jButton12;
  private JButton jButton13;
  private JButton jButton14;
  private JButton jButton15;
  private JButton jButton17;
  private JButton jButton7;
  private JButton jButton8;
  private JButton jButton9;
  /**
   * The four combo boxes start with the String models set in initComponents and are refilled with
   * enum constants by initialize; the handlers and updatePacketArray cast their items to
   * OBCStartStop, OBCNewOpMode or OBCDisableSubSystem, so any String left in them causes a
   * ClassCastException.
   */
  private JComboBox antennaStateComboBox;
  private JComboBox batteryHeatingStateComboBox;
  private JComboBox disableSubsystemComboBox;
  private JComboBox opModeStateComboBox;
  /**
   * Captions, section titles and unit labels; they are set once in initComponents and never read
   * back.
   */
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel188;
  private JLabel jLabel189;
  private JLabel jLabel19;
  private JLabel jLabel190;
  private JLabel jLabel191;
  private JLabel jLabel192;
  private JLabel jLabel195;
  private JLabel jLabel20;
  private JLabel jLabel21;
  private JLabel jLabel22;
  private JLabel jLabel23;
  private JLabel jLabel24;
  private JLabel jLabel25;
  private JLabel jLabel26;
  private JLabel jLabel27;
  private JLabel jLabel29;
  private JLabel jLabel30;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  /**
   * jPanel1 is the grey background holding every section; jPanel7 to jPanel11 and jPanel14 are the
   * white section boxes, and jPanel112 to jPanel119 are the dark title bars inside them.
   */
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel112;
  private JPanel jPanel113;
  private JPanel jPanel114;
  private JPanel jPanel115;
  private JPanel jPanel116;
  private JPanel jPanel119;
  private JPanel jPanel14;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  private JPasswordField jPasswordField1;
  private JPasswordField jPasswordField2;
  /**
   * The antenna timeout and PWM spinners use int models, and the lock-time and timeout spinners
   * use Long models; the handlers cast getValue to Integer or Long to match, so a change to a
   * model's number type must be mirrored in the matching cast.
   */
  private JSpinner antennaTimeoutSpinner;
  private JSpinner batteryHeatingLockTimeSpinner;
  private JSpinner batteryHeatingPWMSpinner;
  private JSpinner disableSubsystemTimeoutSpinner;
  private JSpinner opModeTimeoutSpinner;
  
  /**
   * Creates new form Masat1_TC_OBCDialog
   */
  public Masat1_TC_OBCDialog() {
    // Only builds and lays out the components; the combo boxes still hold the generated strings
    // until initialize replaces them.
    initComponents();
  }
  
  /**
   * Builds a complete TC for a function that needs no parameters, such as RESET_OBC, and is used
   * by the five top-row handlers; the four parameterised handlers repeat the same header values
   * inline, so a header change has to be made in all five places.
   */
  private Masat1_GeneralTCTMPacket createPerfFuncPacket(OBCFunctions obcf) {
    // create the TC packet
    Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
    // The packet type, sequence values and service fields together mark this as a stand-alone
    // function-management "perform function" telecommand.
    header.setPacketType(Masat1_PacketType.TC);
    header.setSequenceCounter(1);  // fixed for TC packets
    header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);  // fixed
    // The APID addresses the packet to the OBC application process, matching the OBC datafield
    // class used below.
    header.setApid(Masat1_ApplicationProcessID.OBC);
    header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
    header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
    // Both acceptance and execution acknowledgement flags are requested for every packet this
    // panel produces.
    header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
    // Only the function code and execution delay are set on this datafield; every other field
    // keeps whatever the datafield constructor put there.
    Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
    datafield.setFunctions(obcf);
    // Every packet built in this panel carries an execution delay of zero.
    datafield.setExecutionDelayTime(0L);
    return new Masat1_GeneralTCTMPacket(header, datafield);
  }
  
  @Override
  public void setParentDialog(Masat1_TC_NewTCDialog dialog) {
    // Stores the parent reference used by all the action handlers; it must be called before any
    // button press.
    this.dialog = dialog;
  }
  
  /**
   * Initializes the panel to it's default state
   */
  @Override
  public void initialize() {
    // Antenna open:
    antennaStateComboBox.removeAllItems();
    // removeAllItems runs first so that the generated strings are dropped and repeated calls do
    // not add duplicates; constants are then added in declaration order with ERROR skipped, and
    // after the first addItem on an emptied DefaultComboBoxModel the first added constant becomes
    // the selection.
    for (OBCStartStop ss : OBCStartStop.values())
      if (ss != OBCStartStop.ERROR) antennaStateComboBox.addItem(ss);
    
    // Battery heating:
    batteryHeatingStateComboBox.removeAllItems();
    // Same filling as for the antenna state, so both start/stop combo boxes list identical
    // constants in identical order.
    for (OBCStartStop ss : OBCStartStop.values())
      if (ss != OBCStartStop.ERROR) batteryHeatingStateComboBox.addItem(ss);
    
    // Operation mode:
    opModeStateComboBox.removeAllItems();
    // Fills the operation-mode combo box with every OBCNewOpMode constant except ERROR, which
    // replaces the generated "Start"/"Stop" strings.
    for (OBCNewOpMode om : OBCNewOpMode.values())
      if (om != OBCNewOpMode.ERROR) opModeStateComboBox.addItem(om);
    
    // Disable subsystem:
    disableSubsystemComboBox.removeAllItems();
    // Fills the subsystem combo box with every OBCDisableSubSystem constant except ERROR, which
    // replaces the generated "ADCS"/"OBC" strings.
    for (OBCDisableSubSystem ss : OBCDisableSubSystem.values())
      if (ss != OBCDisableSubSystem.ERROR) disableSubsystemComboBox.addItem(ss);
  }
  
  /**
   * Updates the panel to the given packet
   * @param packetArray The packet array
   */
  @Override
  public void updatePacketArray(Masat1_GeneralTCTMPacket[] packetArray) {
    // which function?
    switch (OBCFunctions.getFunction((((Masat1_PacketDF_OBC_PerFunc)packetArray[0].getDatafield()).getFunctions()).getNumber())) {
      // The switch looks only at packetArray[0]: an empty array throws
      // ArrayIndexOutOfBoundsException and a datafield of another class throws ClassCastException.
      // getFunction maps the stored function's number back to its constant, and each case then
      // restores that function's controls. The combo boxes must already hold enum constants from
      // initialize, or the casts in the search loops fail.
      case ANTENNA_OPEN:  // set data
        Masat1_PacketDF_OBC_PerFunc antennaDatafield = (Masat1_PacketDF_OBC_PerFunc)packetArray[0].getDatafield();
        int antennaStateCount = antennaStateComboBox.getItemCount();
        // Items are matched by getNumber rather than by identity. For example, if the stored
        // state's number equals that of the second listed constant, index 1 is selected; when
        // nothing matches, the loop ends without a break and the previous selection stays.
        for (int i = 0; i < antennaStateCount; i++)
          if (antennaDatafield.getStartStop().getNumber() == ((OBCStartStop)antennaStateComboBox.getItemAt(i)).getNumber()) {
            antennaStateComboBox.setSelectedIndex(i);
            break;
          }
        // The stored antenna open time is written straight into the 0 to 255 int spinner.
        antennaTimeoutSpinner.setValue(antennaDatafield.getAntennaOpenTime());
        break;
      // No controls are restored for this function.
      case CHANGE_PWD:  // set data
        break;
      case BATTERY_HEATING:  // set data
        Masat1_PacketDF_OBC_PerFunc heatingDatafield = (Masat1_PacketDF_OBC_PerFunc)packetArray[0].getDatafield();
        // Same number-based search as the antenna case, run over the battery heating state combo
        // box.
        int heatingStateCount = batteryHeatingStateComboBox.getItemCount();
        for (int i = 0; i < heatingStateCount; i++)
          if (heatingDatafield.getStartStop().getNumber() == ((OBCStartStop)batteryHeatingStateComboBox.getItemAt(i)).getNumber()) {
            batteryHeatingStateComboBox.setSelectedIndex(i);
            break;
          }
        // Lock time goes into the Long spinner and PWM into the 0 to 100 int spinner, mirroring
        // the two setters used in jButton13ActionPerformed.
        batteryHeatingLockTimeSpinner.setValue(heatingDatafield.getBatteryHeatingLockTime());
        batteryHeatingPWMSpinner.setValue(heatingDatafield.getBatteryHeatingPWM());
        break;
      case CHANGE_OPERATION_MODE:  // set data
        Masat1_PacketDF_OBC_PerFunc opModeDatafield = (Masat1_PacketDF_OBC_PerFunc)packetArray[0].getDatafield();
        // Searches the operation-mode combo box by number, in the same way as the start/stop
        // searches above.
        int opModeCount = opModeStateComboBox.getItemCount();
        for (int i = 0; i < opModeCount; i++)
          if (opModeDatafield.getNewOperationpMode().getNumber() == ((OBCNewOpMode)opModeStateComboBox.getItemAt(i)).getNumber()) {
            opModeStateComboBox.setSelectedIndex(i);
            break;
          }
        // The stored lock time refills the Long spinner that jButton14ActionPerformed reads.
        opModeTimeoutSpinner.setValue(opModeDatafield.getOperatiomModeLockTime());
        break;
      case DISABLE_SUBSYSTEM:  // set data
        Masat1_PacketDF_OBC_PerFunc subsystemDatafield = (Masat1_PacketDF_OBC_PerFunc)packetArray[0].getDatafield();
        // Searches the subsystem combo box by number; a subsystem whose number matches no listed
        // constant leaves the selection unchanged.
        int subsystemCount = disableSubsystemComboBox.getItemCount();
        for (int i = 0; i < subsystemCount; i++)
          if (subsystemDatafield.getDisabledSubsystem().getNumber() == ((OBCDisableSubSystem)disableSubsystemComboBox.getItemAt(i)).getNumber()) {
            disableSubsystemComboBox.setSelectedIndex(i);
            break;
          }
        // The stored disabling timeout refills the Long spinner that jButton15ActionPerformed
        // reads.
        disableSubsystemTimeoutSpinner.setValue(subsystemDatafield.getTimeoutForSubsystemDisabling());
        break;
      // Any other function, such as the top-row functions without parameters, has nothing to
      // restore, so the controls are left as they are.
      default:
        break;
    }
  }
  
  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the FormEditor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    
    // All components are created first, then each section is configured and given its GroupLayout,
    // and finally jPanel1 and this panel are laid out; the layouts refer to the components, so
    // creation must come before them.
    buttonGroup = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel7 = new JPanel();
    jPanel112 = new JPanel();
    jLabel188 = new JLabel();
    jButton8 = new JButton();
    jButton9 = new JButton();
    jButton10 = new JButton();
    jButton11 = new JButton();
    jButton12 = new JButton();
    jPanel8 = new JPanel();
    jPanel113 = new JPanel();
    jLabel189 = new JLabel();
    jLabel23 = new JLabel();
    antennaStateComboBox = new JComboBox<>();
    jLabel24 = new JLabel();
    antennaTimeoutSpinner = new JSpinner();
    jLabel8 = new JLabel();
    jButton7 = new JButton();
    jPanel9 = new JPanel();
    jPanel114 = new JPanel();
    jLabel190 = new JLabel();
    jLabel25 = new JLabel();
    batteryHeatingStateComboBox = new JComboBox<>();
    jLabel26 = new JLabel();
    batteryHeatingLockTimeSpinner = new JSpinner();
    jLabel27 = new JLabel();
    batteryHeatingPWMSpinner = new JSpinner();
    jLabel10 = new JLabel();
    jLabel9 = new JLabel();
    jButton13 = new JButton();
    jPanel10 = new JPanel();
    jPanel115 = new JPanel();
    jLabel191 = new JLabel();
    jLabel19 = new JLabel();
    opModeStateComboBox = new JComboBox<>();
    jLabel20 = new JLabel();
    opModeTimeoutSpinner = new JSpinner();
    jLabel7 = new JLabel();
    jButton14 = new JButton();
    jPanel11 = new JPanel();
    jPanel116 = new JPanel();
    jLabel192 = new JLabel();
    jLabel21 = new JLabel();
    jLabel22 = new JLabel();
    disableSubsystemComboBox = new JComboBox<>();
    disableSubsystemTimeoutSpinner = new JSpinner();
    jLabel11 = new JLabel();
    jButton15 = new JButton();
    jPanel14 = new JPanel();
    jPanel119 = new JPanel();
    jLabel195 = new JLabel();
    jLabel29 = new JLabel();
    jLabel30 = new JLabel();
    jPasswordField1 = new JPasswordField();
    jPasswordField2 = new JPasswordField();
    jButton17 = new JButton();
    
    // The outer background panel is fixed at 880 by 675 through equal minimum and maximum sizes.
    jPanel1.setBackground(new Color(225, 225, 225));
    jPanel1.setMaximumSize(new Dimension(880, 675));
    jPanel1.setMinimumSize(new Dimension(880, 675));
    
    // Top section holding the five function buttons without parameters, fixed at 860 by 68.
    jPanel7.setBackground(new Color(255, 255, 255));
    jPanel7.setBorder(BorderFactory.createEtchedBorder());
    jPanel7.setMaximumSize(new Dimension(860, 68));
    jPanel7.setMinimumSize(new Dimension(860, 68));
    jPanel7.setPreferredSize(new Dimension(860, 68));
    
    // The title bar uses AbsoluteLayout so that its caption can be pinned at offset 5,5; every
    // section title bar below follows the same pattern.
    jPanel112.setBackground(new Color(40, 55, 82));
    jPanel112.setBorder(BorderFactory.createEtchedBorder());
    jPanel112.setMaximumSize(new Dimension(322, 22));
    jPanel112.setMinimumSize(new Dimension(322, 22));
    jPanel112.setPreferredSize(new Dimension(322, 22));
    jPanel112.setLayout(new AbsoluteLayout());
    
    jLabel188.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel188.setForeground(new Color(255, 255, 255));
    jLabel188.setText("Perform Function");
    jLabel188.setAlignmentY(0.0F);
    jLabel188.setDoubleBuffered(true);
    jPanel112.add(jLabel188, new AbsoluteConstraints(5, 5, -1, -1));
    
    // Icons are loaded from the classpath with getResource; if a resource is missing the URL is
    // null and the ImageIcon constructor throws, so the panel cannot be constructed.
    jButton8.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/arrow_refresh.png"))); // NOI18N
    jButton8.setText("Reset OBC");
    jButton8.setMaximumSize(new Dimension(115, 26));
    jButton8.setMinimumSize(new Dimension(115, 26));
    jButton8.setPreferredSize(new Dimension(115, 26));
    // Each listener only forwards to its private handler method, which builds the packet and
    // closes the parent dialog.
    jButton8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton8ActionPerformed(evt);
      }
    });
    
    jButton9.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/arrow_switch.png"))); // NOI18N
    jButton9.setText("Change OBC");
    jButton9.setMaximumSize(new Dimension(115, 26));
    jButton9.setMinimumSize(new Dimension(115, 26));
    jButton9.setPreferredSize(new Dimension(115, 26));
    jButton9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton9ActionPerformed(evt);
      }
    });
    
    jButton10.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/arrow_switch.png"))); // NOI18N
    jButton10.setText("Change COM");
    jButton10.setMaximumSize(new Dimension(115, 26));
    jButton10.setMinimumSize(new Dimension(115, 26));
    jButton10.setPreferredSize(new Dimension(115, 26));
    jButton10.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton10ActionPerformed(evt);
      }
    });
    
    jButton11.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/script_delete.png"))); // NOI18N
    jButton11.setText("Clear delayed cmds");
    jButton11.setMaximumSize(new Dimension(145, 26));
    jButton11.setMinimumSize(new Dimension(145, 26));
    jButton11.setPreferredSize(new Dimension(145, 26));
    jButton11.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton11ActionPerformed(evt);
      }
    });
    
    jButton12.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/script_delete.png"))); // NOI18N
    jButton12.setText("Clear status file");
    jButton12.setMaximumSize(new Dimension(127, 26));
    jButton12.setMinimumSize(new Dimension(127, 26));
    jButton12.setPreferredSize(new Dimension(127, 26));
    jButton12.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton12ActionPerformed(evt);
      }
    });
    
    // Reset, Change OBC and Change COM sit in one run with 18 pixel gaps, then a fixed 114 pixel
    // gap separates them from the two clear buttons; the title bar spans the full width above
    // them.
    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
        jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jButton8, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
        .addGap(18, 18, 18)
        .addComponent(jButton9, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
        .addGap(18, 18, 18)
        .addComponent(jButton10, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
        .addGap(114, 114, 114)
        .addComponent(jButton12, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
        .addGap(18, 18, 18)
        .addComponent(jButton11, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
        .addContainerGap())
        .addComponent(jPanel112, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    // Vertically, the title bar comes first and both button groups share a baseline row beneath
    // it, followed by a bottom gap of at least 5 pixels.
    jPanel7Layout.setVerticalGroup(
        jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel7Layout.createSequentialGroup()
        .addComponent(jPanel112, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jButton10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jButton11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jButton12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(5, Short.MAX_VALUE))
        );
    
    // Antenna section; at 446 pixels wide it shares its row with the password section in jPanel1's
    // layout.
    jPanel8.setBackground(new Color(255, 255, 255));
    jPanel8.setBorder(BorderFactory.createEtchedBorder());
    jPanel8.setMaximumSize(new Dimension(446, 68));
    jPanel8.setMinimumSize(new Dimension(446, 68));
    
    jPanel113.setBackground(new Color(40, 55, 82));
    jPanel113.setBorder(BorderFactory.createEtchedBorder());
    jPanel113.setMaximumSize(new Dimension(564, 22));
    jPanel113.setMinimumSize(new Dimension(564, 22));
    jPanel113.setPreferredSize(new Dimension(564, 22));
    jPanel113.setLayout(new AbsoluteLayout());
    
    jLabel189.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel189.setForeground(new Color(255, 255, 255));
    jLabel189.setText("Antenna open");
    jLabel189.setAlignmentY(0.0F);
    jLabel189.setDoubleBuffered(true);
    jPanel113.add(jLabel189, new AbsoluteConstraints(5, 5, -1, -1));
    
    jLabel23.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel23.setText("State:");
    
    // These generated strings are only placeholders; initialize swaps them for OBCStartStop
    // constants before the handler casts the selection.
    antennaStateComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Start", "Stop" }));
    antennaStateComboBox.setMaximumSize(new Dimension(60, 26));
    antennaStateComboBox.setMinimumSize(new Dimension(60, 26));
    antennaStateComboBox.setPreferredSize(new Dimension(60, 26));
    
    jLabel24.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel24.setText("Timeout:");
    
    // Int model from 0 to 255 in steps of 1, so getValue returns an Integer, as the cast in
    // jButton7ActionPerformed expects; 255 is the largest unsigned 8-bit value.
    antennaTimeoutSpinner.setModel(new SpinnerNumberModel(0, 0, 255, 1));
    antennaTimeoutSpinner.setMaximumSize(new Dimension(120, 26));
    antennaTimeoutSpinner.setMinimumSize(new Dimension(120, 26));
    antennaTimeoutSpinner.setPreferredSize(new Dimension(120, 26));
    
    jLabel8.setText("[s]");
    
    // Perform button of the antenna section; its handler builds the antenna-open packet from the
    // state and timeout controls.
    jButton7.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/transmit.png"))); // NOI18N
    jButton7.setText("Perform");
    jButton7.setMaximumSize(new Dimension(91, 26));
    jButton7.setMinimumSize(new Dimension(91, 26));
    jButton7.setPreferredSize(new Dimension(91, 26));
    jButton7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton7ActionPerformed(evt);
      }
    });
    
    // Controls run left to right as state, timeout with its seconds unit, then Perform, all on one
    // baseline under the title bar.
    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8.setLayout(jPanel8Layout);
    jPanel8Layout.setHorizontalGroup(
        jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel8Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel23)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(antennaStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel24)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(antennaTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel8)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
        .addComponent(jPanel113, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
    jPanel8Layout.setVerticalGroup(
        jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel8Layout.createSequentialGroup()
        .addComponent(jPanel113, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel23)
        .addComponent(antennaStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel24)
        .addComponent(antennaTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel8)
        .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    
    // Battery heating section, full width at 860 by 68.
    jPanel9.setBackground(new Color(255, 255, 255));
    jPanel9.setBorder(BorderFactory.createEtchedBorder());
    jPanel9.setMaximumSize(new Dimension(860, 68));
    jPanel9.setMinimumSize(new Dimension(860, 68));
    jPanel9.setPreferredSize(new Dimension(860, 68));
    
    jPanel114.setBackground(new Color(40, 55, 82));
    jPanel114.setBorder(BorderFactory.createEtchedBorder());
    jPanel114.setMaximumSize(new Dimension(564, 22));
    jPanel114.setMinimumSize(new Dimension(564, 22));
    jPanel114.setPreferredSize(new Dimension(564, 22));
    jPanel114.setLayout(new AbsoluteLayout());
    
    jLabel190.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel190.setForeground(new Color(255, 255, 255));
    jLabel190.setText("Battery heating");
    jLabel190.setAlignmentY(0.0F);
    jLabel190.setDoubleBuffered(true);
    jPanel114.add(jLabel190, new AbsoluteConstraints(5, 5, -1, -1));
    
    jLabel25.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel25.setText("State:");
    
    // Placeholder strings, later replaced by OBCStartStop constants in initialize.
    batteryHeatingStateComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Start", "Stop" }));
    batteryHeatingStateComboBox.setMaximumSize(new Dimension(60, 26));
    batteryHeatingStateComboBox.setMinimumSize(new Dimension(60, 26));
    batteryHeatingStateComboBox.setPreferredSize(new Dimension(60, 26));
    
    jLabel26.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel26.setText("Lock Time:");
    
    // Long model from 0 to 4294967295, the largest unsigned 32-bit value; that bound exceeds int,
    // which is why Long is used and why jButton13ActionPerformed casts to Long.
    batteryHeatingLockTimeSpinner.setModel(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(4294967295L), Long.valueOf(1L)));
    batteryHeatingLockTimeSpinner.setMaximumSize(new Dimension(120, 26));
    batteryHeatingLockTimeSpinner.setMinimumSize(new Dimension(120, 26));
    batteryHeatingLockTimeSpinner.setPreferredSize(new Dimension(120, 26));
    
    jLabel27.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel27.setText("PWM:");
    
    // Int model from 0 to 100, shown with a percent unit; getValue returns Integer, matching the
    // cast used for the PWM setter.
    batteryHeatingPWMSpinner.setModel(new SpinnerNumberModel(0, 0, 100, 1));
    batteryHeatingPWMSpinner.setMaximumSize(new Dimension(120, 26));
    batteryHeatingPWMSpinner.setMinimumSize(new Dimension(120, 26));
    batteryHeatingPWMSpinner.setPreferredSize(new Dimension(120, 26));
    
    jLabel10.setText("[%]");
    
    jLabel9.setText("[s]");
    
    // Perform button of the battery section; its handler reads the state, lock time and PWM
    // controls.
    jButton13.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/lightning.png"))); // NOI18N
    jButton13.setText("Perform");
    jButton13.setMaximumSize(new Dimension(91, 26));
    jButton13.setMinimumSize(new Dimension(91, 26));
    jButton13.setPreferredSize(new Dimension(91, 26));
    jButton13.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton13ActionPerformed(evt);
      }
    });
    
    GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
    jPanel9.setLayout(jPanel9Layout);
    // The preferred gap of 220 before Perform keeps the button on the right edge while the state,
    // lock time and PWM controls stay packed on the left.
    jPanel9Layout.setHorizontalGroup(
        jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel9Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel25)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(batteryHeatingStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel26)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(batteryHeatingLockTimeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel9)
        .addGap(18, 18, 18)
        .addComponent(jLabel27)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(batteryHeatingPWMSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel10)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 220, Short.MAX_VALUE)
        .addComponent(jButton13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
        .addComponent(jPanel114, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    // Every control of the battery section shares one baseline row, with a bottom gap of at least
    // 10 pixels.
    jPanel9Layout.setVerticalGroup(
        jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel9Layout.createSequentialGroup()
        .addComponent(jPanel114, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel25)
        .addComponent(jLabel9)
        .addComponent(jLabel27)
        .addComponent(batteryHeatingPWMSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel10)
        .addComponent(jLabel26)
        .addComponent(batteryHeatingLockTimeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(batteryHeatingStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jButton13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(10, Short.MAX_VALUE))
        );
    
    // Operation mode section, full width at 860 by 68.
    jPanel10.setBackground(new Color(255, 255, 255));
    jPanel10.setBorder(BorderFactory.createEtchedBorder());
    jPanel10.setMaximumSize(new Dimension(860, 68));
    jPanel10.setMinimumSize(new Dimension(860, 68));
    jPanel10.setPreferredSize(new Dimension(860, 68));
    
    jPanel115.setBackground(new Color(40, 55, 82));
    jPanel115.setBorder(BorderFactory.createEtchedBorder());
    jPanel115.setMaximumSize(new Dimension(564, 22));
    jPanel115.setMinimumSize(new Dimension(564, 22));
    jPanel115.setPreferredSize(new Dimension(564, 22));
    jPanel115.setLayout(new AbsoluteLayout());
    
    jLabel191.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel191.setForeground(new Color(255, 255, 255));
    jLabel191.setText("Change operation mode");
    jLabel191.setAlignmentY(0.0F);
    jLabel191.setDoubleBuffered(true);
    jPanel115.add(jLabel191, new AbsoluteConstraints(5, 5, -1, -1));
    
    jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel19.setText("New mode:");
    
    // The "Start"/"Stop" strings here are placeholders that initialize replaces with OBCNewOpMode
    // constants.
    opModeStateComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Start", "Stop" }));
    opModeStateComboBox.setMaximumSize(new Dimension(100, 26));
    opModeStateComboBox.setMinimumSize(new Dimension(100, 26));
    opModeStateComboBox.setPreferredSize(new Dimension(100, 26));
    
    jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel20.setText("Operation Mode Lock Time:");
    
    // Long model with the same unsigned 32-bit upper bound as the battery lock time;
    // jButton14ActionPerformed casts its value to Long.
    opModeTimeoutSpinner.setModel(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(4294967295L), Long.valueOf(1L)));
    opModeTimeoutSpinner.setMaximumSize(new Dimension(120, 26));
    opModeTimeoutSpinner.setMinimumSize(new Dimension(120, 26));
    opModeTimeoutSpinner.setPreferredSize(new Dimension(120, 26));
    
    jLabel7.setText("[s]");
    
    // Perform button of the operation mode section; its handler reads the new mode and lock time.
    jButton14.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/arrow_switch.png"))); // NOI18N
    jButton14.setText("Perform");
    jButton14.setMaximumSize(new Dimension(91, 26));
    jButton14.setMinimumSize(new Dimension(91, 26));
    jButton14.setPreferredSize(new Dimension(91, 26));
    jButton14.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton14ActionPerformed(evt);
      }
    });
    
    GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
    jPanel10.setLayout(jPanel10Layout);
    // A preferred gap of 262 pushes Perform to the right edge, as in the battery section.
    jPanel10Layout.setHorizontalGroup(
        jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel10Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel19)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(opModeStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel20)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(opModeTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel7)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 262, Short.MAX_VALUE)
        .addComponent(jButton14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
        .addComponent(jPanel115, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    jPanel10Layout.setVerticalGroup(
        jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel10Layout.createSequentialGroup()
        .addComponent(jPanel115, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel19)
        .addComponent(opModeStateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel20)
        .addComponent(opModeTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel7)
        .addComponent(jButton14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(10, Short.MAX_VALUE))
        );
    
    // Subsystem disabling section, full width at 860 by 68.
    jPanel11.setBackground(new Color(255, 255, 255));
    jPanel11.setBorder(BorderFactory.createEtchedBorder());
    jPanel11.setMaximumSize(new Dimension(860, 68));
    jPanel11.setMinimumSize(new Dimension(860, 68));
    jPanel11.setPreferredSize(new Dimension(860, 68));
    
    jPanel116.setBackground(new Color(40, 55, 82));
    jPanel116.setBorder(BorderFactory.createEtchedBorder());
    jPanel116.setMaximumSize(new Dimension(564, 22));
    jPanel116.setMinimumSize(new Dimension(564, 22));
    jPanel116.setPreferredSize(new Dimension(564, 22));
    jPanel116.setLayout(new AbsoluteLayout());
    
    jLabel192.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel192.setForeground(new Color(255, 255, 255));
    jLabel192.setText("Disable subsystem");
    jLabel192.setAlignmentY(0.0F);
    jLabel192.setDoubleBuffered(true);
    jPanel116.add(jLabel192, new AbsoluteConstraints(5, 5, -1, -1));
    
    jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel21.setText("Subsystem:");
    
    jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel22.setText("Timeout:");
    
    // Placeholder strings, replaced by OBCDisableSubSystem constants in initialize.
    disableSubsystemComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "ADCS", "OBC" }));
    disableSubsystemComboBox.setMaximumSize(new Dimension(60, 26));
    disableSubsystemComboBox.setMinimumSize(new Dimension(60, 26));
    disableSubsystemComboBox.setPreferredSize(new Dimension(60, 26));
    
    // Long model from 0 to 4294967295, read with a Long cast in jButton15ActionPerformed.
    disableSubsystemTimeoutSpinner.setModel(new SpinnerNumberModel(Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(4294967295L), Long.valueOf(1L)));
    disableSubsystemTimeoutSpinner.setMaximumSize(new Dimension(120, 26));
    disableSubsystemTimeoutSpinner.setMinimumSize(new Dimension(120, 26));
    disableSubsystemTimeoutSpinner.setPreferredSize(new Dimension(120, 26));
    
    jLabel11.setText("[s]");
    
    // Perform button of the subsystem section; its handler reads the chosen subsystem and timeout.
    jButton15.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/cancel.png"))); // NOI18N
    jButton15.setText("Perform");
    jButton15.setMaximumSize(new Dimension(91, 26));
    jButton15.setMinimumSize(new Dimension(91, 26));
    jButton15.setPreferredSize(new Dimension(91, 26));
    jButton15.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton15ActionPerformed(evt);
      }
    });
    
    GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
    jPanel11.setLayout(jPanel11Layout);
    // A flexible gap before Perform lets the button hug the right edge; the title bar's preferred
    // width of 856 fills the 860-pixel box less its border.
    jPanel11Layout.setHorizontalGroup(
        jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel11Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel21)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(disableSubsystemComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel22)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(disableSubsystemTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel11)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jButton15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
        .addComponent(jPanel116, GroupLayout.DEFAULT_SIZE, 856, Short.MAX_VALUE)
        );
    jPanel11Layout.setVerticalGroup(
        jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel11Layout.createSequentialGroup()
        .addComponent(jPanel116, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel21)
        .addComponent(disableSubsystemComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel22)
        .addComponent(disableSubsystemTimeoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel11)
        .addComponent(jButton15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(10, Short.MAX_VALUE))
        );
    
    // Password section, 409 pixels wide, placed to the right of the antenna section.
    jPanel14.setBackground(new Color(255, 255, 255));
    jPanel14.setBorder(BorderFactory.createEtchedBorder());
    jPanel14.setMaximumSize(new Dimension(409, 68));
    jPanel14.setMinimumSize(new Dimension(409, 68));
    
    jPanel119.setBackground(new Color(40, 55, 82));
    jPanel119.setBorder(BorderFactory.createEtchedBorder());
    jPanel119.setMaximumSize(new Dimension(564, 22));
    jPanel119.setMinimumSize(new Dimension(564, 22));
    jPanel119.setPreferredSize(new Dimension(564, 22));
    jPanel119.setLayout(new AbsoluteLayout());
    
    jLabel195.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel195.setForeground(new Color(255, 255, 255));
    jLabel195.setText("Change Password");
    jLabel195.setAlignmentY(0.0F);
    jLabel195.setDoubleBuffered(true);
    jPanel119.add(jLabel195, new AbsoluteConstraints(5, 5, -1, -1));
    
    jLabel29.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel29.setText("PWD 2");
    
    jLabel30.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
    jLabel30.setText("PWD 1");
    
    jPasswordField1.setText("0xAABBCCDD");
    jPasswordField1.setPreferredSize(new Dimension(76, 26));
    
    jPasswordField2.setText("0xDDEEAA99");
    jPasswordField2.setPreferredSize(new Dimension(76, 26));
    
    // The Change button is created disabled.
    jButton17.setIcon(new ImageIcon(getClass().getResource("/TormeVel/Icons/lock.png"))); // NOI18N
    jButton17.setText("Change");
    jButton17.setEnabled(false);
    jButton17.setMaximumSize(new Dimension(91, 26));
    jButton17.setMinimumSize(new Dimension(91, 26));
    jButton17.setPreferredSize(new Dimension(91, 26));
    
    GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
    jPanel14.setLayout(jPanel14Layout);
    // Labels and password fields run left to right with 18 pixel gaps, and a flexible gap of at
    // least 18 keeps the Change button at the right.
    jPanel14Layout.setHorizontalGroup(
        jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel14Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel30)
        .addGap(18, 18, 18)
        .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel29)
        .addGap(18, 18, 18)
        .addComponent(jPasswordField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
        .addComponent(jButton17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
        .addComponent(jPanel119, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
    jPanel14Layout.setVerticalGroup(
        jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel14Layout.createSequentialGroup()
        .addComponent(jPanel119, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel14Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jButton17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPasswordField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    
    // The antenna and password sections share the first row, and the battery, operation mode,
    // subsystem and top-row sections align on the left edge, with a 31 pixel right margin.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addComponent(jPanel8, 0, 445, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(31, 31, 31))
        );
    // Vertically, the top row comes first, then the antenna and password row, then the battery,
    // operation mode and subsystem sections, with a bottom gap of at least 300 pixels.
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(300, Short.MAX_VALUE))
        );
    
    // This panel's own layout stretches jPanel1 to fill it in both directions.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
  }// </editor-fold>//GEN-END:initComponents
  
  /**
   * The same three steps appear in every handler: build a one-element array, give it to the
   * parent, then close with RET_OK; setPacketArray comes before doClose so that the parent already
   * holds the packet when it closes.
   */
  private void jButton8ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton8ActionPerformed
    // Reset OBC
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    packetArray[0] = createPerfFuncPacket(OBCFunctions.RESET_OBC);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton8ActionPerformed
  
  /**
   * Sends the CHANGE_OBC function through the shared helper, so the packet carries only the
   * function code and a zero delay.
   */
  private void jButton9ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton9ActionPerformed
    // Change OBC
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    packetArray[0] = createPerfFuncPacket(OBCFunctions.CHANGE_OBC);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton9ActionPerformed
  
  /**
   * Sends the CHANGE_COM function in the same way, with no parameters taken from the controls.
   */
  private void jButton10ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton10ActionPerformed
    // Change COM
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    packetArray[0] = createPerfFuncPacket(OBCFunctions.CHANGE_COM);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton10ActionPerformed
  
  /**
   * Sends CLEAR_STATUS_FILE through the shared helper, then closes the parent with RET_OK.
   */
  private void jButton12ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton12ActionPerformed
    // Clear status file
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    packetArray[0] = createPerfFuncPacket(OBCFunctions.CLEAR_STATUS_FILE);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton12ActionPerformed
  
  /**
   * Sends CLEAR_DELAYED_CMDS through the shared helper, then closes the parent with RET_OK.
   */
  private void jButton11ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton11ActionPerformed
    // Clear delayed commands
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    packetArray[0] = createPerfFuncPacket(OBCFunctions.CLEAR_DELAYED_CMDS);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton11ActionPerformed
  
  /**
   * Repeats the helper's header values inline because this datafield needs extra fields that
   * createPerfFuncPacket does not set.
   */
  private void jButton7ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton7ActionPerformed
    // Antenna open
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    // create the TC packet
    Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
    header.setPacketType(Masat1_PacketType.TC);
    header.setSequenceCounter(1);  // fixed for TC packets
    header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);  // fixed
    header.setApid(Masat1_ApplicationProcessID.OBC);
    header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
    header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
    header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
    Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
    datafield.setFunctions(OBCFunctions.ANTENNA_OPEN);
    // The cast to OBCStartStop only works after initialize has replaced the placeholder strings;
    // otherwise it throws ClassCastException.
    datafield.setStartStop((OBCStartStop)antennaStateComboBox.getSelectedItem());
    // The Integer cast matches the spinner's int model; changing that model to Long would make
    // this cast fail.
    datafield.setAntennaOpenTime((Integer)antennaTimeoutSpinner.getValue());
    // setAntennaOpenCode takes no argument, and only this handler calls it.
    datafield.setAntennaOpenCode();
    datafield.setExecutionDelayTime(0L);
    packetArray[0] = new Masat1_GeneralTCTMPacket(header, datafield);
    // The parent receives the packet first and is then closed with RET_OK, the same order as in
    // the other handlers.
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton7ActionPerformed
  
  /**
   * Builds the battery heating packet with the same header values as createPerfFuncPacket, then
   * adds the state, lock time and PWM.
   */
  private void jButton13ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton13ActionPerformed
    // Battery heating
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
    header.setPacketType(Masat1_PacketType.TC);
    header.setSequenceCounter(1);
    header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
    header.setApid(Masat1_ApplicationProcessID.OBC);
    header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
    header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
    header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
    Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
    datafield.setFunctions(OBCFunctions.BATTERY_HEATING);
    // Needs initialize to have run so that the selected item is an OBCStartStop constant.
    datafield.setStartStop((OBCStartStop)batteryHeatingStateComboBox.getSelectedItem());
    // The lock-time spinner has a Long model and the PWM spinner an int model, so the two values
    // are cast to Long and Integer respectively.
    datafield.setBatteryHeatingLockTime((Long)batteryHeatingLockTimeSpinner.getValue());
    datafield.setBatteryHeatingPWM((Integer)batteryHeatingPWMSpinner.getValue());
    datafield.setExecutionDelayTime(0L);
    packetArray[0] = new Masat1_GeneralTCTMPacket(header, datafield);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton13ActionPerformed
  
  /**
   * Builds the operation mode packet with the shared header values, then sets the new mode and its
   * lock time.
   */
  private void jButton14ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton14ActionPerformed
    // Change operation mode
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
    header.setPacketType(Masat1_PacketType.TC);
    header.setSequenceCounter(1);
    header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
    header.setApid(Masat1_ApplicationProcessID.OBC);
    header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
    header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
    header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
    Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
    datafield.setFunctions(OBCFunctions.CHANGE_OPERATION_MODE);
    // The selected item must be an OBCNewOpMode constant placed there by initialize; a leftover
    // placeholder string throws ClassCastException.
    datafield.setNewOperationpMode((OBCNewOpMode)opModeStateComboBox.getSelectedItem());
    // Long cast matching the spinner's Long model with its upper bound of 4294967295.
    datafield.setOperatiomModeLockTime((Long)opModeTimeoutSpinner.getValue());
    datafield.setExecutionDelayTime(0L);
    packetArray[0] = new Masat1_GeneralTCTMPacket(header, datafield);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton14ActionPerformed
  
  /**
   * Builds the subsystem disabling packet with the shared header values, then sets the chosen
   * subsystem and its timeout.
   */
  private void jButton15ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton15ActionPerformed
    // Disable Subsystem
    Masat1_GeneralTCTMPacket[] packetArray = new Masat1_GeneralTCTMPacket[1];
    Masat1_TCTMPacketHeader header = new Masat1_TCTMPacketHeader();
    header.setPacketType(Masat1_PacketType.TC);
    header.setSequenceCounter(1);
    header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
    header.setApid(Masat1_ApplicationProcessID.OBC);
    header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
    header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
    header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
    header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
    Masat1_PacketDF_OBC_PerFunc datafield = new Masat1_PacketDF_OBC_PerFunc();
    datafield.setFunctions(OBCFunctions.DISABLE_SUBSYSTEM);
    // The selected item must be an OBCDisableSubSystem constant from initialize; the generated
    // "ADCS"/"OBC" strings would fail this cast.
    datafield.setDisabledSubsystem((OBCDisableSubSystem)disableSubsystemComboBox.getSelectedItem());
    // Long cast matching the spinner's Long model; the value ranges from 0 to 4294967295.
    datafield.setTimeoutForSubsystemDisabling((Long)disableSubsystemTimeoutSpinner.getValue());
    datafield.setExecutionDelayTime(0L);
    packetArray[0] = new Masat1_GeneralTCTMPacket(header, datafield);
    dialog.setPacketArray(packetArray);
    dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
  }// GEN-LAST:event_jButton15ActionPerformed
  
}
