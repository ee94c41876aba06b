/*
 * Builds ADCS perform-function telecommands from operator input, hands them to a parent
 * Masat1_TC_NewTCDialog, and can fill its controls back in from packets built earlier. Every
 * button handler builds a TC header with the same fixed settings and adds one or two
 * Masat1_PacketDF_ADCS_PerFunc data fields. It then passes the array to the dialog through
 * setPacketArray and closes the dialog with RET_OK, so setParentDialog must run before any button
 * is pressed. Set Matrix packs a mux byte and 24 register bytes, split into two 12-byte halves.
 * updatePacketArray reads that layout back with getShort, so the byte offsets in both methods must
 * change together.
 */
package MainDesktop.Satellites.TC.SubPanels;

import MainDesktop.Satellites.TC.Masat1_SubsystemCommandPanelInterface;
import MainDesktop.Satellites.TC.Masat1_TC_NewTCDialog;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import masat1.telemetry.packet.Masat1_GeneralTCTMPacket;
import masat1.telemetry.packet.datafield.ADCS.ADCSFunctions;
import masat1.telemetry.packet.datafield.ADCS.Masat1_PacketDF_ADCS_PerFunc;
import masat1.telemetry.packet.header.Masat1_Acknowledgement;
import masat1.telemetry.packet.header.Masat1_ApplicationProcessID;
import masat1.telemetry.packet.header.Masat1_PacketType;
import masat1.telemetry.packet.header.Masat1_SequenceFlag;
import masat1.telemetry.packet.header.Masat1_ServiceSubType;
import masat1.telemetry.packet.header.Masat1_ServiceType;
import masat1.telemetry.packet.header.Masat1_TCTMPacketHeader;

/**
 * The public methods setParentDialog, initialize and updatePacketArray are the entry points for
 * outside code. Everything else runs either from the constructor or from the three button
 * listeners wired up in initComponents. Each listener ends by closing the parent dialog, so one
 * panel instance produces at most one packet array per dialog session. After that it can only be
 * refilled through updatePacketArray.
 */
public class Masat1_TC_ADCSAlgDialog extends JPanel implements Masat1_SubsystemCommandPanelInterface {
    
    /**
     * Target for every packet array the buttons produce; each handler calls setPacketArray and
     * doClose on it with no null check. It starts null, so setParentDialog has to be called before
     * the panel is shown, or the first button press throws NullPointerException.
     */
    private Masat1_TC_NewTCDialog dialog=null;
    
    /** Creates new form Masat1_TC_ADCSAlgDialog */
    public Masat1_TC_ADCSAlgDialog() {
        // initComponents must run first because it creates the radio buttons and buttonGroup1.
        // Putting the four MUX buttons into one ButtonGroup lets only one of them be selected at a
        // time, so getMatrixButtonActionPerformed sets exactly one mux value. jRadioButton1 was
        // already selected inside initComponents and remains the group's selection after these
        // adds.
        initComponents();
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.add(jRadioButton3);
        buttonGroup1.add(jRadioButton4);
    }
    
    /**
     * Stores the dialog that receives the built packets and is closed by each button handler. A
     * later call replaces the earlier dialog, and the handlers always use whichever one was set
     * last.
     */
    public void setParentDialog(Masat1_TC_NewTCDialog dialog) {
        this.dialog=dialog;
    }
    
    /**
     * Adds the four MUX radio buttons to buttonGroup1, with the same calls the constructor makes.
     * While they share the group, selecting one radio button deselects the others, which
     * updatePacketArray depends on when it marks the requested mux as selected.
     */
    public void initialize() {
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.add(jRadioButton3);
        buttonGroup1.add(jRadioButton4);
    }
    
    /**
     * Writes a decimal text field as a big-endian 16-bit value into out at offset and offset+1.
     * Text that is not a valid short becomes 0 through getValidShort, so an empty field or "40000"
     * is written as 0x00 0x00. "-2" becomes 0xFFFE and is stored as 0xFF then 0xFE. The caller
     * must leave room for two bytes; offset 0x17 in the 25-byte buffer is the last position that
     * fits.
     */
    private void putShort(String in,byte out[],int offset){
        short s=getValidShort(in,10);
        // High byte first; getShort reads in the same order, so a value written here at offset 1
        // of the buffer comes back from offset 0 of the first register half.
        out[offset]=(byte)((s>>8)&(0xff));
        out[offset+1]=(byte)(s&(0xff));
    }
    
    /**
     * Same big-endian layout for a value that is already a short, used for the PWM spinners whose
     * models hold Short objects. For example, -512 is 0xFE00 and is stored as 0xFE, 0x00, while
     * 512 is 0x0200 and is stored as 0x02, 0x00.
     */
    private void putShort(short in,byte out[],int offset){
        out[offset]=(byte)((in>>8)&(0xff));
        out[offset+1]=(byte)(in&(0xff));
    }
    
    /**
     * Reverses putShort: joins two big-endian bytes and returns the result as a signed 16-bit
     * number widened to int, so text fields show negative values properly. Bytes 0xFF, 0xFE give
     * 0xFFFE, which the final cast turns into -2. Bytes 0x01, 0x2C give 300. The method reads
     * in[offset] and in[offset+1], so the array must hold at least offset+2 bytes.
     */
    private int getShort(byte[] in,int offset){
        int retval=0;
        // The byte is promoted to int with sign extension before the shift, so 0xFF becomes
        // 0xFFFFFFFF. Masking with 0xFF00 keeps only the shifted low byte and drops the extended
        // sign bits.
        retval+=(in[offset]<<8)&0xFF00;
        // Masking the low byte with 0xff stops a negative byte such as 0xFE from adding -2 instead
        // of 254.
        retval+=(in[offset+1])&0xff;
        // Without this cast, 0xFFFE would be returned as 65534. The cast to short reinterprets bit
        // 15 as the sign, giving -2 to match what putShort wrote.
        return (short)retval;
    }
    
    /**
     * Fills the controls from a packet array built earlier, for example by
     * setMatrixButtonActionPerformed or getMatrixButtonActionPerformed. Only packetArray[0]
     * decides what happens. For write requests with mux 1 to 3, packetArray[1] must also exist and
     * hold the second register half, in the order setMatrixButtonActionPerformed stores them. Mux
     * 4 and the other cases read only the first element. An empty array throws before anything
     * changes.
     */
    public void updatePacketArray(Masat1_GeneralTCTMPacket[] packetArray) {
        // Packets with any service subtype other than PERFORM_FUNCTION leave every control
        // unchanged.
        switch(packetArray[0].getHeader().getServiceSubType()) {
            case PERFORM_FUNCTION:
                // The data field is cast to Masat1_PacketDF_ADCS_PerFunc, so a PERFORM_FUNCTION
                // packet carrying another data field type throws ClassCastException. The stored
                // function number is mapped back to an ADCSFunctions value to choose between the
                // read and write layouts. Any other function, including
                // READ_ADCS_CONTROL_REGISTER, changes nothing.
                switch(ADCSFunctions.getFunction(((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getFunctions().getNumber())) {
                    case READ_ADCS_MATRIX_REGISTER:

                        // Re-selects the radio button that getMatrixButtonActionPerformed used.
                        // The stored mux is 1 to 4 when it comes from this panel. Any other value,
                        // such as 0 or 7, falls to the default and selects MUX 1, the same choice
                        // the panel starts with.
                        int mux = ((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsGetMatrixMux();
                        switch(mux) {
                            case 2: jRadioButton2.setSelected(true); break;
                            case 3: jRadioButton3.setSelected(true); break;
                            case 4: jRadioButton4.setSelected(true); break;
                            default: jRadioButton1.setSelected(true); break;
                        }

                    break;
                    // Both write functions share one branch, so the layout is always decoded from
                    // packetArray[0] as the first half and packetArray[1] as the second. This
                    // holds even if packetArray[0] itself carries WRITE_ADCS_MATRIX_REGISTER_2.
                    case WRITE_ADCS_MATRIX_REGISTER_1:
                    case WRITE_ADCS_MATRIX_REGISTER_2:
                        // The mux byte holds the register group in bits 0 to 2 and four flags in
                        // bits 3 to 6. For example, 0x7A & 0x7 is 2, so the spinner shows the
                        // Magentic group. The spinner model only steps between 1 and 4.
                        mux = ((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsMatrixMux();
                        MUXSpinner.getModel().setValue(mux&0x7);
                        // Bits 3, 4, 5 and 6 drive UPDTGA, UPDTGB, UPDTGC and UPDTGD. These are
                        // the same bit positions setMatrixButtonActionPerformed writes with
                        // setBit, so a packet built here reproduces the checkbox states exactly.
                        UPDTGACheckBox.setSelected(Masat1_PacketDF_ADCS_PerFunc.isBitSet(mux,3));
                        UPDTGBCheckBox.setSelected(Masat1_PacketDF_ADCS_PerFunc.isBitSet(mux,4));
                        UPDTGCCheckBox.setSelected(Masat1_PacketDF_ADCS_PerFunc.isBitSet(mux,5));
                        UPDTGDCheckBox.setSelected(Masat1_PacketDF_ADCS_PerFunc.isBitSet(mux,6));

                        byte[] data;
                        // The low three bits pick which group of fields to refill. Values 1 to 4
                        // match the numbers in the panel titles "Gain (1)", "Magentic (2)",
                        // "Gyroscope (3)" and "PWM (4)". For 0, 5, 6 and 7 only the spinner and
                        // checkboxes change.
                        switch(mux&7){
                            case 0:
                            break;
                            case 1:
                            // The first half is bytes 1 to 12 of the 25-byte buffer in
                            // setMatrixButtonActionPerformed. The GAIN shorts written at buffer
                            // offsets 1, 3 and 5 are therefore read back here at offsets 0, 2 and
                            // 4.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsMatrixRegister();

                                GAINXTextField.setText(Integer.toString(getShort(data,0)));
                                GAINYTextField.setText(Integer.toString(getShort(data,2)));
                                GAINZTextField.setText(Integer.toString(getShort(data,4)));

                                // ADAPT is a single byte at buffer offset 7, which is offset 6 of
                                // the first half. It is shown unsigned, so a stored byte of -56
                                // appears as 200.
                                ADAPTTextField.setText(Integer.toString(data[6]&0xff));

                            // The second half is bytes 13 to 24 of the buffer. The TR bytes
                            // written at 0xd to 0xf sit at offsets 0 to 2 here. The AIM shorts
                            // written at 0x13, 0x15 and 0x17 sit at offsets 6, 8 and 10, after
                            // three zero bytes.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[1].getDatafield()).getAdcsMatrixRegister();

                                // TR values travel as single bytes and are shown unsigned, so only
                                // 0 to 255 survive the round trip. Entering 300 would come back as
                                // 44, because only the low eight bits were stored.
                                TRXTextField.setText(Integer.toString(data[0]&0xff));
                                TRYTextField.setText(Integer.toString(data[1]&0xff));
                                TRZTextField.setText(Integer.toString(data[2]&0xff));

                                AIMXTextField.setText(Integer.toString(getShort(data,6)));
                                AIMYTextField.setText(Integer.toString(getShort(data,8)));
                                AIMZTextField.setText(Integer.toString(getShort(data,10)));

                                break;
                            case 2:
                            // Magentic layout. In the first half, CMP X, Y and Z are at offsets 0,
                            // 2 and 4, and EQ X, Y and Z at 6, 8 and 10. These are the buffer
                            // offsets 1 to 11 used by case 2 of setMatrixButtonActionPerformed,
                            // minus one.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsMatrixRegister();

                                MagCmpXTextField.setText(Integer.toString(getShort(data,0)));
                                MagCmpYTextField.setText(Integer.toString(getShort(data,2)));
                                MagCmpZTextField.setText(Integer.toString(getShort(data,4)));

                                MagEQXTextField.setText(Integer.toString(getShort(data,6)));
                                MagEQYTextField.setText(Integer.toString(getShort(data,8)));
                                MagEQZTextField.setText(Integer.toString(getShort(data,10)));

                            // In the second half, the TCMP shorts are at offsets 0, 2 and 4 and
                            // the TEQ shorts at 6, 8 and 10. These correspond to buffer offsets
                            // 0xd to 0x17, minus 13.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[1].getDatafield()).getAdcsMatrixRegister();

                                MagCmpTempXTextField.setText(Integer.toString(getShort(data,0)));
                                MagCmpTempYTextField.setText(Integer.toString(getShort(data,2)));
                                MagCmpTempZTextField.setText(Integer.toString(getShort(data,4)));

                                MagEQTempXTextField.setText(Integer.toString(getShort(data,6)));
                                MagEQTempYTextField.setText(Integer.toString(getShort(data,8)));
                                MagEQTempZTextField.setText(Integer.toString(getShort(data,10)));

                                break;
                            case 3:
                            // Gyroscope layout, identical to the Magentic one: CMP and EQ shorts
                            // in the first half, TCMP and TEQ shorts in the second, each at
                            // offsets 0, 2, 4, 6, 8 and 10.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsMatrixRegister();

                                OmegaCmpXTextField.setText(Integer.toString(getShort(data,0)));
                                OmegaCmpYTextField.setText(Integer.toString(getShort(data,2)));
                                OmegaCmpZTextField.setText(Integer.toString(getShort(data,4)));

                                OmegaEQXTextField.setText(Integer.toString(getShort(data,6)));
                                OmegaEQYTextField.setText(Integer.toString(getShort(data,8)));
                                OmegaEQZTextField.setText(Integer.toString(getShort(data,10)));

                            // The second packet's register supplies the four
                            // temperature-compensation columns, in the same order
                            // setMatrixButtonActionPerformed wrote them.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[1].getDatafield()).getAdcsMatrixRegister();

                                OmegaCmpTempXTextField.setText(Integer.toString(getShort(data,0)));
                                OmegaCmpTempYTextField.setText(Integer.toString(getShort(data,2)));
                                OmegaCmpTempZTextField.setText(Integer.toString(getShort(data,4)));

                                OmegaEQTempXTextField.setText(Integer.toString(getShort(data,6)));
                                OmegaEQTempYTextField.setText(Integer.toString(getShort(data,8)));
                                OmegaEQTempZTextField.setText(Integer.toString(getShort(data,10)));
                                break;
                            case 4:
                            // PWM values occupy buffer offsets 1 to 4, which all fall in the first
                            // half, so this case never touches packetArray[1]. A one-element array
                            // is enough here.
                            data=((Masat1_PacketDF_ADCS_PerFunc)packetArray[0].getDatafield()).getAdcsMatrixRegister();

                                // the PWM spinners hold Short values
                                PWM1Spinner.getModel().setValue((short)getShort(data,0));
                                // The value -512 is stored as 0xFE, 0x00 and comes back through
                                // getShort as -512, which the spinner model accepts as a Short at
                                // its lower bound.
                                PWM2Spinner.getModel().setValue((short)getShort(data,2));
                            break;
                            case 5:
                            break;
                            case 6:
                            break;
                            case 7:
                            break;
                        }
                    // This break leaves only the inner function switch. Control then reaches the
                    // outer default label below, which also just breaks.
                    break;
                    default: break;
                }
            // Reached both for other service subtypes and by falling through from
            // PERFORM_FUNCTION; in both cases nothing further happens.
            default: break;
        }
    }
    
    /**
     * Parses str in the given base and returns 0 for anything Short.parseShort rejects. This
     * covers an empty string, surrounding spaces, non-digits, and values outside -32768..32767
     * such as "32768". Every caller passes base 10, matching the "(decimal)" header of the
     * register panel. A field holding a bad entry is therefore sent as 0, not reported.
     */
    private short getValidShort(String str,int base) {
        try {
            return Short.parseShort(str,base);
        } catch(NumberFormatException e) {
            return 0;
        }
    }
    
    /**
     * Integer counterpart of getValidShort: parses in the given base and returns 0 whenever
     * Integer.parseInt throws NumberFormatException.
     */
    private int getValidInteger(String str,int base) {
        try {
            return Integer.parseInt(str,base);
        } catch(NumberFormatException e) {
            return 0;
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every component is created before any is configured, because the layout groups further
        // down refer to components from several panels at once.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel109 = new javax.swing.JPanel();
        jLabel185 = new javax.swing.JLabel();
        readAdcsControlRegButton = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jPanel114 = new javax.swing.JPanel();
        jLabel190 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton4 = new javax.swing.JRadioButton();
        getMatrixButton = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel110 = new javax.swing.JPanel();
        jLabel186 = new javax.swing.JLabel();
        MUXLabel = new javax.swing.JLabel();
        MUXSpinner = new javax.swing.JSpinner();
        UPDTGACheckBox = new javax.swing.JCheckBox();
        UPDTGBCheckBox = new javax.swing.JCheckBox();
        UPDTGCCheckBox = new javax.swing.JCheckBox();
        UPDTGDCheckBox = new javax.swing.JCheckBox();
        GainPanel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        GAINXTextField = new javax.swing.JTextField();
        GAINYTextField = new javax.swing.JTextField();
        GAINZTextField = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        ADAPTTextField = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        TRXTextField = new javax.swing.JTextField();
        TRYTextField = new javax.swing.JTextField();
        TRZTextField = new javax.swing.JTextField();
        AIMXTextField = new javax.swing.JTextField();
        AIMYTextField = new javax.swing.JTextField();
        AIMZTextField = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        MagenticPanel = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        MagCmpXTextField = new javax.swing.JTextField();
        MagCmpYTextField = new javax.swing.JTextField();
        MagCmpZTextField = new javax.swing.JTextField();
        MagEQXTextField = new javax.swing.JTextField();
        MagEQYTextField = new javax.swing.JTextField();
        MagEQZTextField = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        MagCmpTempZTextField = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        MagEQTempZTextField = new javax.swing.JTextField();
        MagCmpTempXTextField = new javax.swing.JTextField();
        MagEQTempYTextField = new javax.swing.JTextField();
        MagCmpTempYTextField = new javax.swing.JTextField();
        MagEQTempXTextField = new javax.swing.JTextField();
        GyroScopePanel = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        OmegaCmpXTextField = new javax.swing.JTextField();
        OmegaCmpYTextField = new javax.swing.JTextField();
        OmegaCmpZTextField = new javax.swing.JTextField();
        OmegaEQXTextField = new javax.swing.JTextField();
        OmegaEQYTextField = new javax.swing.JTextField();
        OmegaEQZTextField = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        OmegaEQTempYTextField = new javax.swing.JTextField();
        OmegaEQTempZTextField = new javax.swing.JTextField();
        OmegaEQTempXTextField = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        OmegaCmpTempZTextField = new javax.swing.JTextField();
        OmegaCmpTempYTextField = new javax.swing.JTextField();
        OmegaCmpTempXTextField = new javax.swing.JTextField();
        OtherPanel = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        PWM1Spinner = new javax.swing.JSpinner();
        PWM2Spinner = new javax.swing.JSpinner();
        setMatrixButton = new javax.swing.JButton();

        // Equal minimum, maximum and preferred sizes fix the outer panel at 880 by 689, so
        // resizing the dialog does not stretch the form.
        jPanel1.setBackground(new java.awt.Color(225, 225, 225));
        jPanel1.setMaximumSize(new java.awt.Dimension(880, 689));
        jPanel1.setMinimumSize(new java.awt.Dimension(880, 689));
        jPanel1.setPreferredSize(new java.awt.Dimension(880, 689));
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setMaximumSize(new java.awt.Dimension(453, 130));
        jPanel2.setMinimumSize(new java.awt.Dimension(453, 130));
        // Dark title strip that uses AbsoluteLayout, with its label placed at (5, 5). The strips
        // of jPanel114, jPanel110, jPanel6, jPanel7, jPanel10 and jPanel12 below repeat the same
        // pattern.
        jPanel109.setBackground(new java.awt.Color(40, 55, 82));
        jPanel109.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel109.setMaximumSize(new java.awt.Dimension(449, 22));
        jPanel109.setMinimumSize(new java.awt.Dimension(449, 22));
        jPanel109.setPreferredSize(new java.awt.Dimension(449, 22));
        jPanel109.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel185.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel185.setForeground(new java.awt.Color(255, 255, 255));
        jLabel185.setText("Perform function");
        jLabel185.setAlignmentY(0.0F);
        jLabel185.setDoubleBuffered(true);
        jPanel109.add(jLabel185, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // The icon is loaded from the classpath. If the resource is missing, getResource returns
        // null and the ImageIcon constructor fails, so the panel cannot be built.
        readAdcsControlRegButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TormeVel/Icons/cog.png")));
        readAdcsControlRegButton.setText("Read ADCS Control Register");
        readAdcsControlRegButton.setPreferredSize(new java.awt.Dimension(80, 25));
        // Each listener only delegates to a handler method. The handler builds the packets and
        // closes the parent dialog, so this button ends the dialog session.
        readAdcsControlRegButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                readAdcsControlRegButtonActionPerformed(evt);
            }
        });

        // The title strip spans the full width of jPanel2. The read button sits 10 pixels in, at a
        // fixed width of 231 pixels, directly below the strip.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel109, GroupLayout.DEFAULT_SIZE, 856, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(readAdcsControlRegButton, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel109, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(readAdcsControlRegButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Box holding the read-matrix request: the four MUX radio buttons stacked vertically, with
        // the Get Matrix button to their right.
        jPanel9.setBackground(new java.awt.Color(255, 255, 255));
        jPanel9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel9.setMaximumSize(new java.awt.Dimension(227, 324));
        jPanel9.setMinimumSize(new java.awt.Dimension(227, 324));
        jPanel9.setPreferredSize(new java.awt.Dimension(227, 324));
        jPanel114.setBackground(new java.awt.Color(40, 55, 82));
        jPanel114.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel114.setMaximumSize(new java.awt.Dimension(564, 22));
        jPanel114.setMinimumSize(new java.awt.Dimension(564, 22));
        jPanel114.setPreferredSize(new java.awt.Dimension(564, 22));
        jPanel114.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel190.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel190.setForeground(new java.awt.Color(255, 255, 255));
        jLabel190.setText("Select ADCS MUX Group");
        jLabel190.setAlignmentY(0.0F);
        jLabel190.setDoubleBuffered(true);
        jPanel114.add(jLabel190, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // MUX 1 starts selected, so a Get Matrix press without any choice still sends mux 1.
        // updatePacketArray uses the same value as its fallback.
        jRadioButton1.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("MUX 1");

        jRadioButton2.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButton2.setText("MUX 2");

        jRadioButton3.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButton3.setText("MUX 3");

        jRadioButton4.setBackground(new java.awt.Color(255, 255, 255));
        jRadioButton4.setText("MUX 4");

        // Sends a READ_ADCS_MATRIX_REGISTER request for the selected MUX group and closes the
        // dialog.
        getMatrixButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TormeVel/Icons/cog.png")));
        getMatrixButton.setText("Get Matrix");
        getMatrixButton.setPreferredSize(new java.awt.Dimension(80, 25));
        getMatrixButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getMatrixButtonActionPerformed(evt);
            }
        });

        // The radio buttons form one column, with MUX 1 and MUX 2 in a row group that also holds
        // the Get Matrix button, 44 pixels to their right.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel114, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRadioButton4)
                    .addComponent(jRadioButton3)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jRadioButton2)
                            .addComponent(jRadioButton1))
                        .addGap(44, 44, 44)
                        .addComponent(getMatrixButton, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jPanel114, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jRadioButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRadioButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRadioButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jRadioButton4))
                    .addComponent(getMatrixButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Box for writing matrix registers. Its title says the fields are decimal, which matches
        // the base-10 parsing in getValidShort.
        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel5.setMaximumSize(new java.awt.Dimension(626, 324));
        jPanel5.setMinimumSize(new java.awt.Dimension(626, 324));
        jPanel5.setPreferredSize(new java.awt.Dimension(626, 324));
        jPanel110.setBackground(new java.awt.Color(40, 55, 82));
        jPanel110.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel110.setMaximumSize(new java.awt.Dimension(564, 22));
        jPanel110.setMinimumSize(new java.awt.Dimension(564, 22));
        jPanel110.setPreferredSize(new java.awt.Dimension(564, 22));
        jPanel110.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel186.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel186.setForeground(new java.awt.Color(255, 255, 255));
        jLabel186.setText("Set Register Values (decimal)");
        jLabel186.setAlignmentY(0.0F);
        jLabel186.setDoubleBuffered(true);
        jPanel110.add(jLabel186, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        MUXLabel.setText("MUX:");

        // The integer model limits the spinner to 1 through 4 in steps of 1.
        // setMatrixButtonActionPerformed therefore normally sees only the four filled-in cases,
        // and its cast to Integer relies on this model holding Integer values.
        MUXSpinner.setModel(new javax.swing.SpinnerNumberModel(1, 1, 4, 1));
        MUXSpinner.setMaximumSize(new java.awt.Dimension(50, 26));
        MUXSpinner.setMinimumSize(new java.awt.Dimension(50, 26));
        MUXSpinner.setPreferredSize(new java.awt.Dimension(50, 26));

        // All four flag checkboxes start selected. Their background colours repeat those of the
        // field columns: UPDTGA matches GAIN and CMP, UPDTGB matches ADAPT and EQ, UPDTGC matches
        // TR and TCMP, and UPDTGD matches AIM and TEQ.
        UPDTGACheckBox.setBackground(new java.awt.Color(204, 255, 204));
        UPDTGACheckBox.setSelected(true);
        UPDTGACheckBox.setText("UPDTGA");
        UPDTGACheckBox.setMaximumSize(new java.awt.Dimension(65, 26));
        UPDTGACheckBox.setMinimumSize(new java.awt.Dimension(65, 26));
        UPDTGACheckBox.setPreferredSize(new java.awt.Dimension(65, 26));

        UPDTGBCheckBox.setBackground(new java.awt.Color(204, 255, 255));
        UPDTGBCheckBox.setSelected(true);
        UPDTGBCheckBox.setText("UPDTGB");
        UPDTGBCheckBox.setMaximumSize(new java.awt.Dimension(65, 26));
        UPDTGBCheckBox.setMinimumSize(new java.awt.Dimension(65, 26));
        UPDTGBCheckBox.setPreferredSize(new java.awt.Dimension(65, 26));

        UPDTGCCheckBox.setBackground(new java.awt.Color(255, 204, 153));
        UPDTGCCheckBox.setSelected(true);
        UPDTGCCheckBox.setText("UPDTGC");
        UPDTGCCheckBox.setMaximumSize(new java.awt.Dimension(65, 26));
        UPDTGCCheckBox.setMinimumSize(new java.awt.Dimension(65, 26));
        UPDTGCCheckBox.setPreferredSize(new java.awt.Dimension(65, 26));

        UPDTGDCheckBox.setBackground(new java.awt.Color(255, 153, 255));
        UPDTGDCheckBox.setSelected(true);
        UPDTGDCheckBox.setText("UPDTGD");
        UPDTGDCheckBox.setMaximumSize(new java.awt.Dimension(65, 26));
        UPDTGDCheckBox.setMinimumSize(new java.awt.Dimension(65, 26));
        UPDTGDCheckBox.setPreferredSize(new java.awt.Dimension(65, 26));

        // All four register sub-panels are fixed at 210 by 153 so that they tile as a two-by-two
        // grid inside jPanel5.
        GainPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        GainPanel.setMaximumSize(new java.awt.Dimension(210, 153));
        GainPanel.setMinimumSize(new java.awt.Dimension(210, 153));
        GainPanel.setPreferredSize(new java.awt.Dimension(210, 153));
        jPanel6.setBackground(new java.awt.Color(40, 55, 82));
        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setMaximumSize(new java.awt.Dimension(206, 22));
        jPanel6.setMinimumSize(new java.awt.Dimension(206, 22));
        jPanel6.setPreferredSize(new java.awt.Dimension(206, 22));
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Gain (1)");
        jLabel7.setAlignmentY(0.0F);
        jLabel7.setDoubleBuffered(true);
        jPanel6.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // Every register text field starts at "0", so pressing Set Matrix without editing sends
        // zeros for the chosen group.
        GAINXTextField.setBackground(new java.awt.Color(204, 255, 204));
        GAINXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        GAINXTextField.setText("0");
        GAINXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        GAINXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        GAINXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        GAINYTextField.setBackground(new java.awt.Color(204, 255, 204));
        GAINYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        GAINYTextField.setText("0");
        GAINYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        GAINYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        GAINYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        GAINZTextField.setBackground(new java.awt.Color(204, 255, 204));
        GAINZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        GAINZTextField.setText("0");
        GAINZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        GAINZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        GAINZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel24.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel24.setText("GAIN");
        jLabel24.setAlignmentY(0.0F);
        jLabel24.setDoubleBuffered(true);

        // ADAPT is sent as one byte, so only the low eight bits of the parsed value reach the
        // packet.
        ADAPTTextField.setBackground(new java.awt.Color(204, 255, 255));
        ADAPTTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ADAPTTextField.setText("0");
        ADAPTTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        ADAPTTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        ADAPTTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel18.setText("ADAPT");
        jLabel18.setAlignmentY(0.0F);
        jLabel18.setDoubleBuffered(true);

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel19.setText("TR");
        jLabel19.setAlignmentY(0.0F);
        jLabel19.setDoubleBuffered(true);

        // The TR fields are each sent as one byte, at buffer offsets 0xd, 0xe and 0xf.
        TRXTextField.setBackground(new java.awt.Color(255, 204, 153));
        TRXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        TRXTextField.setText("0");
        TRXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        TRXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        TRXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        TRYTextField.setBackground(new java.awt.Color(255, 204, 153));
        TRYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        TRYTextField.setText("0");
        TRYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        TRYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        TRYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        TRZTextField.setBackground(new java.awt.Color(255, 204, 153));
        TRZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        TRZTextField.setText("0");
        TRZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        TRZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        TRZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        // The AIM fields are sent as big-endian shorts at buffer offsets 0x13, 0x15 and 0x17.
        AIMXTextField.setBackground(new java.awt.Color(255, 153, 255));
        AIMXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        AIMXTextField.setText("0");
        AIMXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        AIMXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        AIMXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        AIMYTextField.setBackground(new java.awt.Color(255, 153, 255));
        AIMYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        AIMYTextField.setText("0");
        AIMYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        AIMYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        AIMYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        AIMZTextField.setBackground(new java.awt.Color(255, 153, 255));
        AIMZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        AIMZTextField.setText("0");
        AIMZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        AIMZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        AIMZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel20.setText("AIM");
        jLabel20.setAlignmentY(0.0F);
        jLabel20.setDoubleBuffered(true);

        // The Gain panel is laid out as four columns (GAIN, ADAPT, TR and AIM) under the title
        // strip. Each column of X, Y and Z fields is stacked vertically, and ADAPT has only one
        // field, level with the X row.
        GroupLayout GainPanelLayout = new GroupLayout(GainPanel);
        GainPanel.setLayout(GainPanelLayout);
        GainPanelLayout.setHorizontalGroup(
            GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GainPanelLayout.createSequentialGroup()
                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.LEADING, GainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(GAINZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(GAINYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(GAINXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel24))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(ADAPTTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel18))
                        .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GainPanelLayout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(jLabel19)
                                .addGap(30, 30, 30)
                                .addComponent(jLabel20))
                            .addGroup(GainPanelLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(TRZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(TRYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(TRXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(AIMXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(AIMZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(AIMYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GainPanelLayout.setVerticalGroup(
            GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GainPanelLayout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel24)
                        .addComponent(jLabel18))
                    .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel19)
                        .addComponent(jLabel20)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GainPanelLayout.createSequentialGroup()
                        .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(AIMZTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(GroupLayout.Alignment.TRAILING, GainPanelLayout.createSequentialGroup()
                                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(TRXTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(AIMXTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(TRYTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(AIMYTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(TRZTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(GainPanelLayout.createSequentialGroup()
                        .addGroup(GainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(GAINXTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(ADAPTTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GAINYTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GAINZTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(57, 57, 57))))
        );
        // The Magentic panel is group 2 in the MUX switch. Its twelve fields all travel as shorts
        // and fill buffer bytes 1 to 24 completely.
        MagenticPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        MagenticPanel.setMaximumSize(new java.awt.Dimension(210, 153));
        MagenticPanel.setMinimumSize(new java.awt.Dimension(210, 153));
        MagenticPanel.setPreferredSize(new java.awt.Dimension(210, 153));
        jPanel7.setBackground(new java.awt.Color(40, 55, 82));
        jPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.setMaximumSize(new java.awt.Dimension(206, 22));
        jPanel7.setMinimumSize(new java.awt.Dimension(206, 22));
        jPanel7.setPreferredSize(new java.awt.Dimension(206, 22));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel9.setForeground(new java.awt.Color(255, 255, 255));
        jLabel9.setText("Magentic (2)");
        jLabel9.setAlignmentY(0.0F);
        jLabel9.setDoubleBuffered(true);
        jPanel7.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // The CMP fields are sent at buffer offsets 1, 3 and 5, and the EQ fields that follow at
        // 7, 9 and 11, all in the first register half.
        MagCmpXTextField.setBackground(new java.awt.Color(204, 255, 204));
        MagCmpXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpXTextField.setText("0");
        MagCmpXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagCmpYTextField.setBackground(new java.awt.Color(204, 255, 204));
        MagCmpYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpYTextField.setText("0");
        MagCmpYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagCmpZTextField.setBackground(new java.awt.Color(204, 255, 204));
        MagCmpZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpZTextField.setText("0");
        MagCmpZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagEQXTextField.setBackground(new java.awt.Color(204, 255, 255));
        MagEQXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQXTextField.setText("0");
        MagEQXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagEQYTextField.setBackground(new java.awt.Color(204, 255, 255));
        MagEQYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQYTextField.setText("0");
        MagEQYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagEQZTextField.setBackground(new java.awt.Color(204, 255, 255));
        MagEQZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQZTextField.setText("0");
        MagEQZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel8.setText("CMP");
        jLabel8.setAlignmentY(0.0F);
        jLabel8.setDoubleBuffered(true);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel10.setText("EQ");
        jLabel10.setAlignmentY(0.0F);
        jLabel10.setDoubleBuffered(true);

        MagCmpTempZTextField.setBackground(new java.awt.Color(255, 204, 153));
        MagCmpTempZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpTempZTextField.setText("0");
        MagCmpTempZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpTempZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpTempZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        // TCMP and TEQ head the temperature columns. Those fields land at buffer offsets 0xd to
        // 0x17, which all fall in the second register half.
        jLabel21.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel21.setText("TCMP");
        jLabel21.setAlignmentY(0.0F);
        jLabel21.setDoubleBuffered(true);

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel22.setText("TEQ");
        jLabel22.setAlignmentY(0.0F);
        jLabel22.setDoubleBuffered(true);

        MagEQTempZTextField.setBackground(new java.awt.Color(255, 153, 255));
        MagEQTempZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQTempZTextField.setText("0");
        MagEQTempZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQTempZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQTempZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagCmpTempXTextField.setBackground(new java.awt.Color(255, 204, 153));
        MagCmpTempXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpTempXTextField.setText("0");
        MagCmpTempXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpTempXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpTempXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagEQTempYTextField.setBackground(new java.awt.Color(255, 153, 255));
        MagEQTempYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQTempYTextField.setText("0");
        MagEQTempYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQTempYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQTempYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagCmpTempYTextField.setBackground(new java.awt.Color(255, 204, 153));
        MagCmpTempYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagCmpTempYTextField.setText("0");
        MagCmpTempYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagCmpTempYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagCmpTempYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        MagEQTempXTextField.setBackground(new java.awt.Color(255, 153, 255));
        MagEQTempXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        MagEQTempXTextField.setText("0");
        MagEQTempXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        MagEQTempXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        MagEQTempXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        // Columns are CMP, EQ, TCMP and TEQ, each holding X, Y and Z fields from top to bottom.
        // The rows are aligned on their baselines in the vertical group.
        GroupLayout MagenticPanelLayout = new GroupLayout(MagenticPanel);
        MagenticPanel.setLayout(MagenticPanelLayout);
        MagenticPanelLayout.setHorizontalGroup(
            MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MagenticPanelLayout.createSequentialGroup()
                .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(MagenticPanelLayout.createSequentialGroup()
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(jLabel8))
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(MagCmpYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(MagCmpZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(MagCmpXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(MagEQYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(MagEQXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(MagEQZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addComponent(jLabel10)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(MagCmpTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagCmpTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagCmpTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel21))
                        .addGap(9, 9, 9)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel22))
                            .addComponent(MagEQTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagEQTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagEQTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        MagenticPanelLayout.setVerticalGroup(
            MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MagenticPanelLayout.createSequentialGroup()
                .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(MagenticPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addComponent(jLabel22)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(MagEQTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(MagEQTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(MagEQTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(MagenticPanelLayout.createSequentialGroup()
                                .addComponent(MagCmpTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(MagCmpTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.LEADING, MagenticPanelLayout.createSequentialGroup()
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(jLabel10)
                            .addComponent(jLabel21))
                        .addGap(6, 6, 6)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(MagCmpXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagEQXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagCmpTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(MagCmpYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagEQYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(MagenticPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(MagCmpZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagEQZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The Gyroscope panel is group 3 in the MUX switch. Its byte layout is identical to the
        // Magentic panel's, using the Omega fields.
        GyroScopePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        GyroScopePanel.setMaximumSize(new java.awt.Dimension(210, 153));
        GyroScopePanel.setMinimumSize(new java.awt.Dimension(210, 153));
        GyroScopePanel.setPreferredSize(new java.awt.Dimension(210, 153));
        jPanel10.setBackground(new java.awt.Color(40, 55, 82));
        jPanel10.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.setMaximumSize(new java.awt.Dimension(206, 22));
        jPanel10.setMinimumSize(new java.awt.Dimension(206, 22));
        jPanel10.setPreferredSize(new java.awt.Dimension(206, 22));
        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel14.setForeground(new java.awt.Color(255, 255, 255));
        jLabel14.setText("Gyroscope (3)");
        jLabel14.setAlignmentY(0.0F);
        jLabel14.setDoubleBuffered(true);
        jPanel10.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        // The Omega CMP and EQ fields are sent at buffer offsets 1 to 11 (first half), and the
        // Omega TCMP and TEQ fields at 0xd to 0x17 (second half).
        OmegaCmpXTextField.setBackground(new java.awt.Color(204, 255, 204));
        OmegaCmpXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpXTextField.setText("0");
        OmegaCmpXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaCmpYTextField.setBackground(new java.awt.Color(204, 255, 204));
        OmegaCmpYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpYTextField.setText("0");
        OmegaCmpYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaCmpZTextField.setBackground(new java.awt.Color(204, 255, 204));
        OmegaCmpZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpZTextField.setText("0");
        OmegaCmpZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaEQXTextField.setBackground(new java.awt.Color(204, 255, 255));
        OmegaEQXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQXTextField.setText("0");
        OmegaEQXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaEQYTextField.setBackground(new java.awt.Color(204, 255, 255));
        OmegaEQYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQYTextField.setText("0");
        OmegaEQYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaEQZTextField.setBackground(new java.awt.Color(204, 255, 255));
        OmegaEQZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQZTextField.setText("0");
        OmegaEQZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel15.setText("CMP");
        jLabel15.setAlignmentY(0.0F);
        jLabel15.setDoubleBuffered(true);

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel16.setText("EQ");
        jLabel16.setAlignmentY(0.0F);
        jLabel16.setDoubleBuffered(true);

        OmegaEQTempYTextField.setBackground(new java.awt.Color(255, 153, 255));
        OmegaEQTempYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQTempYTextField.setText("0");
        OmegaEQTempYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaEQTempZTextField.setBackground(new java.awt.Color(255, 153, 255));
        OmegaEQTempZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQTempZTextField.setText("0");
        OmegaEQTempZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaEQTempXTextField.setBackground(new java.awt.Color(255, 153, 255));
        OmegaEQTempXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaEQTempXTextField.setText("0");
        OmegaEQTempXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaEQTempXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        jLabel25.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel25.setText("TEQ");
        jLabel25.setAlignmentY(0.0F);
        jLabel25.setDoubleBuffered(true);

        jLabel26.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel26.setText("TCMP");
        jLabel26.setAlignmentY(0.0F);
        jLabel26.setDoubleBuffered(true);

        OmegaCmpTempZTextField.setBackground(new java.awt.Color(255, 204, 153));
        OmegaCmpTempZTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpTempZTextField.setText("0");
        OmegaCmpTempZTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempZTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempZTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaCmpTempYTextField.setBackground(new java.awt.Color(255, 204, 153));
        OmegaCmpTempYTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpTempYTextField.setText("0");
        OmegaCmpTempYTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempYTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempYTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        OmegaCmpTempXTextField.setBackground(new java.awt.Color(255, 204, 153));
        OmegaCmpTempXTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        OmegaCmpTempXTextField.setText("0");
        OmegaCmpTempXTextField.setMaximumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempXTextField.setMinimumSize(new java.awt.Dimension(42, 26));
        OmegaCmpTempXTextField.setPreferredSize(new java.awt.Dimension(42, 26));

        // Same four-column arrangement as the Magentic panel. The TCMP and TEQ fields are paired
        // row by row, so X, Y and Z line up across all columns.
        GroupLayout GyroScopePanelLayout = new GroupLayout(GyroScopePanel);
        GyroScopePanel.setLayout(GyroScopePanelLayout);
        GyroScopePanelLayout.setHorizontalGroup(
            GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel10, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.LEADING, GyroScopePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addGap(8, 8, 8)
                                .addComponent(jLabel15))
                            .addComponent(OmegaCmpYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(OmegaCmpZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(OmegaCmpXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(OmegaEQYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(OmegaEQXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(OmegaEQZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(jLabel16)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addGap(8, 8, 8)
                                .addComponent(jLabel26, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel25))
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addComponent(OmegaCmpTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(OmegaEQTempYTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addComponent(OmegaCmpTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(OmegaEQTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                                .addComponent(OmegaCmpTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(OmegaEQTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GyroScopePanelLayout.setVerticalGroup(
            GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GyroScopePanelLayout.createSequentialGroup()
                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16)
                    .addComponent(jLabel25)
                    .addComponent(jLabel26))
                .addGap(6, 6, 6)
                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(OmegaCmpXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaCmpTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQTempXTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(OmegaCmpYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaCmpTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQTempYTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GyroScopePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(OmegaCmpZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaCmpTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OmegaEQTempZTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The PWM panel is group 4 in the MUX switch and uses only the first four bytes of the
        // register payload.
        OtherPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        OtherPanel.setMaximumSize(new java.awt.Dimension(210, 153));
        OtherPanel.setMinimumSize(new java.awt.Dimension(210, 153));
        OtherPanel.setPreferredSize(new java.awt.Dimension(210, 153));
        jPanel12.setBackground(new java.awt.Color(40, 55, 82));
        jPanel12.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel12.setMaximumSize(new java.awt.Dimension(206, 22));
        jPanel12.setMinimumSize(new java.awt.Dimension(206, 22));
        jPanel12.setPreferredSize(new java.awt.Dimension(206, 22));
        jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel17.setForeground(new java.awt.Color(255, 255, 255));
        jLabel17.setText("PWM  (4)");
        jLabel17.setAlignmentY(0.0F);
        jLabel17.setDoubleBuffered(true);
        jPanel12.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        jLabel23.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel23.setText("PWM");
        jLabel23.setAlignmentY(0.0F);
        jLabel23.setDoubleBuffered(true);

        // Every argument is a Short, so the model holds Short values between -512 and 512. This is
        // why setMatrixButtonActionPerformed casts getValue() to Short and updatePacketArray hands
        // back a Short, not an int.
        PWM1Spinner.setModel(new javax.swing.SpinnerNumberModel(Short.valueOf((short)0), Short.valueOf((short)-512), Short.valueOf((short)512), Short.valueOf((short)1)));
        PWM1Spinner.setMaximumSize(new java.awt.Dimension(100, 26));
        PWM1Spinner.setMinimumSize(new java.awt.Dimension(100, 26));
        PWM1Spinner.setPreferredSize(new java.awt.Dimension(100, 26));

        PWM2Spinner.setModel(new javax.swing.SpinnerNumberModel(Short.valueOf((short)0), Short.valueOf((short)-512), Short.valueOf((short)512), Short.valueOf((short)1)));
        PWM2Spinner.setMaximumSize(new java.awt.Dimension(100, 26));
        PWM2Spinner.setMinimumSize(new java.awt.Dimension(100, 26));
        PWM2Spinner.setPreferredSize(new java.awt.Dimension(100, 26));

        // The two PWM spinners stack under a single "PWM" label. The bottom gap of 33 pixels keeps
        // the panel level with the Gyroscope panel beside it.
        GroupLayout OtherPanelLayout = new GroupLayout(OtherPanel);
        OtherPanel.setLayout(OtherPanelLayout);
        OtherPanelLayout.setHorizontalGroup(
            OtherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(OtherPanelLayout.createSequentialGroup()
                .addGroup(OtherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(OtherPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(PWM1Spinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(OtherPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(PWM2Spinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(OtherPanelLayout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jLabel23))
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        OtherPanelLayout.setVerticalGroup(
            OtherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(OtherPanelLayout.createSequentialGroup()
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel23)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PWM1Spinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PWM2Spinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33))
        );
        // Sends the values of the group chosen in the MUX spinner as two write packets, then
        // closes the dialog.
        setMatrixButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TormeVel/Icons/cog.png")));
        setMatrixButton.setText("Set Matrix");
        setMatrixButton.setPreferredSize(new java.awt.Dimension(80, 25));
        setMatrixButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setMatrixButtonActionPerformed(evt);
            }
        });

        // The four sub-panels form two columns (Gain above Gyroscope, Magentic above PWM). To
        // their right, 18 pixels away, is a column with the MUX spinner, the four flag checkboxes
        // and the Set Matrix button.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(GainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(GyroScopePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(MagenticPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(OtherPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(setMatrixButton, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(UPDTGBCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(UPDTGACheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(MUXLabel, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(UPDTGDCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(UPDTGCCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MUXSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
            .addComponent(jPanel110, GroupLayout.DEFAULT_SIZE, 622, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel110, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(MUXSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MUXLabel))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(UPDTGACheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(UPDTGBCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(UPDTGCCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(UPDTGDCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(setMatrixButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(GainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(MagenticPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(GyroScopePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(OtherPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 11, Short.MAX_VALUE))
        );
        // jPanel5 and jPanel9 sit side by side with a shared preferred height of 355. jPanel2
        // spans the width beneath them, and a gap of at least 249 pixels fills the rest of the
        // fixed 880 by 689 area.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 1, Short.MAX_VALUE))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(249, Short.MAX_VALUE))
        );
        // The panel itself holds only jPanel1, at its preferred size in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Produces two PERFORM_FUNCTION packets that together carry one matrix write. Both carry the
     * same mux byte. The first holds buffer bytes 1 to 12 under WRITE_ADCS_MATRIX_REGISTER_1, and
     * the second holds bytes 13 to 24 under WRITE_ADCS_MATRIX_REGISTER_2. updatePacketArray
     * expects exactly this order and layout.
     */
    private void setMatrixButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Masat1_GeneralTCTMPacket[] packetArray=new Masat1_GeneralTCTMPacket[2];
        // Header
        Masat1_TCTMPacketHeader header=new Masat1_TCTMPacketHeader();
        // The header settings are identical in all three handlers: a stand-alone TC with sequence
        // counter 1, addressed to ADCS under the function management service, with both acceptance
        // and execution acknowledgement requested.
        header.setPacketType(Masat1_PacketType.TC);
        header.setSequenceCounter(1);
        header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
        header.setApid(Masat1_ApplicationProcessID.ADCS);
        header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
        header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
        header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
        header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
        //Datafield
        Masat1_PacketDF_ADCS_PerFunc df0=new Masat1_PacketDF_ADCS_PerFunc();
        Masat1_PacketDF_ADCS_PerFunc df1=new Masat1_PacketDF_ADCS_PerFunc();
        
        // Byte 0 is the mux byte and bytes 1 to 24 are the register payload, later split in two.
        // Java zero-fills a new byte array, so any position a case below does not write is sent as
        // 0.
        byte data[]=new byte[25];
        // The MUX spinner's model was built from int arguments, so getValue returns an Integer and
        // this unboxing cast matches it.
        int MUX=(Integer)(MUXSpinner.getModel().getValue());
        // Only the low three bits carry the group. For example, MUX 3 gives 0b011 here, and bits 3
        // to 6 are then set or cleared by the checkboxes.
        data[0]=(byte)(MUX&0x7);
        // Bits 3 to 6 hold UPDTGA through UPDTGD in order. updatePacketArray reads the same
        // positions with isBitSet, so any change to these indices must be made there too.
        data[0]=(byte)Masat1_PacketDF_ADCS_PerFunc.setBit(data[0],3,UPDTGACheckBox.isSelected());
        data[0]=(byte)Masat1_PacketDF_ADCS_PerFunc.setBit(data[0],4,UPDTGBCheckBox.isSelected());
        data[0]=(byte)Masat1_PacketDF_ADCS_PerFunc.setBit(data[0],5,UPDTGCCheckBox.isSelected());
        data[0]=(byte)Masat1_PacketDF_ADCS_PerFunc.setBit(data[0],6,UPDTGDCheckBox.isSelected());
        // Both halves get the mux byte before the switch runs. The zero-fill in cases 0 and 5 to 7
        // also clears data[0], but that cannot change the mux value already stored.
        df0.setAdcsMatrixMux(data[0]);
        df1.setAdcsMatrixMux(data[0]);
        
        // Cases 1 to 4 match the panel titles Gain, Magentic, Gyroscope and PWM. The spinner only
        // offers 1 to 4, and any other value sends an all-zero payload.
        switch(MUX&7){
            case 0:
                for(int i=0;i<data.length;i++)data[i]=0;
            break;
            case 1:
                // The GAIN X, Y and Z shorts take bytes 1-2, 3-4 and 5-6, which become offsets 0,
                // 2 and 4 of the first half.
                putShort(GAINXTextField.getText(),data,0x1);
                putShort(GAINYTextField.getText(),data,0x3);
                putShort(GAINZTextField.getText(),data,0x5);
                
                try{
                    // ADAPT keeps only the low byte of the parsed short. For example, 300 is
                    // stored as 44, and 200 is stored as -56, which updatePacketArray shows as 200
                    // again. Parse failures already yield 0 inside getValidShort.
                    data[7]=(byte)getValidShort(ADAPTTextField.getText(),10);
                }catch(NumberFormatException e){
                    data[7]=0;
                }
                
                // Bytes 8 to 12 stay zero, so the first half ends with five zero bytes after
                // ADAPT.
                data[0xc]=0;
                data[0xb]=0;
                data[0xa]=0;
                
                data[0x9]=0;
                data[0x8]=0;
                
                // Each TR value is narrowed to one byte at 13, 14 and 15, the first three bytes of
                // the second half. As with ADAPT, only 0 to 255 read back unchanged.
                data[0xd]=(byte)getValidShort(TRXTextField.getText(),10);
                data[0xe]=(byte)getValidShort(TRYTextField.getText(),10);
                data[0xf]=(byte)getValidShort(TRZTextField.getText(),10);
                
                // Bytes 16 to 18 stay zero. This separates the TR bytes from the AIM shorts, so
                // the AIM shorts begin at offset 6 of the second half.
                data[0x12]=0;
                data[0x11]=0;
                data[0x10]=0;
                
                // The AIM shorts fill 19-20, 21-22 and 23-24, ending exactly at the last byte of
                // the 25-byte buffer.
                putShort(AIMXTextField.getText(),data,0x13);
                putShort(AIMYTextField.getText(),data,0x15);
                putShort(AIMZTextField.getText(),data,0x17);
                
                break;
            case 2:
                // Twelve shorts fill bytes 1 to 24 with no gaps. CMP and EQ go to the first half,
                // and the two temperature groups starting at 0xd go to the second half.
                putShort(MagCmpXTextField.getText(),data,0x1);
                putShort(MagCmpYTextField.getText(),data,0x3);
                putShort(MagCmpZTextField.getText(),data,0x5);
                
                putShort(MagEQXTextField.getText(),data,0x7);
                putShort(MagEQYTextField.getText(),data,0x9);
                putShort(MagEQZTextField.getText(),data,0xb);
                
                putShort(MagCmpTempXTextField.getText(),data,0xd);
                putShort(MagCmpTempYTextField.getText(),data,0xf);
                putShort(MagCmpTempZTextField.getText(),data,0x11);
                
                putShort(MagEQTempXTextField.getText(),data,0x13);
                putShort(MagEQTempYTextField.getText(),data,0x15);
                putShort(MagEQTempZTextField.getText(),data,0x17);
            break;
            case 3:
                // Same offsets as case 2, filled from the Omega fields, which keeps the decoding
                // in updatePacketArray shared between the two layouts.
                putShort(OmegaCmpXTextField.getText(),data,0x1);
                putShort(OmegaCmpYTextField.getText(),data,0x3);
                putShort(OmegaCmpZTextField.getText(),data,0x5);
                
                putShort(OmegaEQXTextField.getText(),data,0x7);
                putShort(OmegaEQYTextField.getText(),data,0x9);
                putShort(OmegaEQZTextField.getText(),data,0xb);
                
                putShort(OmegaCmpTempXTextField.getText(),data,0xd);
                putShort(OmegaCmpTempYTextField.getText(),data,0xf);
                putShort(OmegaCmpTempZTextField.getText(),data,0x11);
                
                putShort(OmegaEQTempXTextField.getText(),data,0x13);
                putShort(OmegaEQTempYTextField.getText(),data,0x15);
                putShort(OmegaEQTempZTextField.getText(),data,0x17);
            break;
            case 4:
                // Both PWM models hold Short values, so the cast matches. The spinner limits each
                // value to -512..512 before it is packed.
                short pwm1=(Short)(PWM1Spinner.getModel().getValue());
                short pwm2=(Short)(PWM2Spinner.getModel().getValue());
                
                // PWM1 takes bytes 1-2 and PWM2 takes bytes 3-4. Everything from byte 5 on is
                // zero, so the second packet carries an all-zero register.
                putShort(pwm1,data,0x1);
                putShort(pwm2,data,0x3);
                for(int i=15;i<data.length;i++)
                    data[i]=0;
            break;
            case 5:
                for(int i=0;i<data.length;i++)data[i]=0;
            break;
            case 6:
                for(int i=0;i<data.length;i++)data[i]=0;
            break;
            case 7:
                for(int i=0;i<data.length;i++)data[i]=0;
            break;
        }
        // The first 12 payload bytes, data[1] to data[12], become the register of the first
        // packet. The buffer's byte 0 goes out only through setAdcsMatrixMux.
        byte temp[]=new byte[12];
        System.arraycopy(data,1,temp,0,temp.length);
        df0.setAdcsMatrixRegister(temp);
        // The source offset temp.length+1 is 13, so data[13] to data[24] become the register of
        // the second packet. This covers the last byte of the 25-byte buffer exactly.
        System.arraycopy(data,temp.length+1,temp,0,temp.length);
        df1.setAdcsMatrixRegister(temp);
        
        // The function code tells the receiver which half each packet holds. updatePacketArray
        // treats both codes alike and relies on array order instead.
        df0.setFunctions(ADCSFunctions.WRITE_ADCS_MATRIX_REGISTER_1);
        df1.setFunctions(ADCSFunctions.WRITE_ADCS_MATRIX_REGISTER_2);
        // A delay of zero is set on every data field built in this panel.
        df0.setExecutionDelayTime(0L);
        df1.setExecutionDelayTime(0L);
        // Register 1 goes in index 0 and register 2 in index 1, the order updatePacketArray reads
        // them in. Both packets are built on the same header object.
        packetArray[0]=new Masat1_GeneralTCTMPacket(header,df0);
        packetArray[1]=new Masat1_GeneralTCTMPacket(header,df1);
        // The dialog takes the array, and doClose with RET_OK ends the dialog session. Nothing
        // else in the panel keeps a reference to the packets.
        dialog.setPacketArray(packetArray);
        dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
    }

    /**
     * Builds a single READ_ADCS_MATRIX_REGISTER packet naming the MUX group picked with the radio
     * buttons, then closes the dialog. updatePacketArray restores the radio selection from such a
     * packet.
     */
    private void getMatrixButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Masat1_GeneralTCTMPacket[] packetArray=new Masat1_GeneralTCTMPacket[1];
        // Header
        Masat1_TCTMPacketHeader header=new Masat1_TCTMPacketHeader();
        header.setPacketType(Masat1_PacketType.TC);
        header.setSequenceCounter(1);
        header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
        header.setApid(Masat1_ApplicationProcessID.ADCS);
        header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
        header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
        header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
        header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
        //Datafield
        Masat1_PacketDF_ADCS_PerFunc datafield=new Masat1_PacketDF_ADCS_PerFunc();
        // The button group allows only one selection, and MUX 1 starts selected, so exactly one of
        // these four checks sets the mux, to a value from 1 to 4.
        if(jRadioButton1.isSelected()) datafield.setAdcsGetMatrixMux(1);
        if(jRadioButton2.isSelected()) datafield.setAdcsGetMatrixMux(2);
        if(jRadioButton3.isSelected()) datafield.setAdcsGetMatrixMux(3);
        if(jRadioButton4.isSelected()) datafield.setAdcsGetMatrixMux(4);
        // Only the read function, the mux and a zero delay are set; no register bytes go with a
        // read request.
        datafield.setFunctions(ADCSFunctions.READ_ADCS_MATRIX_REGISTER);
        datafield.setExecutionDelayTime(0L);
        packetArray[0]=new Masat1_GeneralTCTMPacket(header,datafield);
        dialog.setPacketArray(packetArray);
        dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
    }

    /**
     * Builds a single READ_ADCS_CONTROL_REGISTER packet with no mux or register data, then closes
     * the dialog. updatePacketArray does not refill any control from this function.
     */
    private void readAdcsControlRegButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Masat1_GeneralTCTMPacket[] packetArray=new Masat1_GeneralTCTMPacket[1];
        // Header
        Masat1_TCTMPacketHeader header=new Masat1_TCTMPacketHeader();
        header.setPacketType(Masat1_PacketType.TC);
        header.setSequenceCounter(1);
        header.setSequenceFlag(Masat1_SequenceFlag.STAND_ALONE);
        header.setApid(Masat1_ApplicationProcessID.ADCS);
        header.setServiceType(Masat1_ServiceType.FUNCTION_MANAGEMENT_SERVICE);
        header.setServiceSubType(Masat1_ServiceSubType.PERFORM_FUNCTION);
        header.setAcceptanceAcknowledge(Masat1_Acknowledgement.ACK_ACCEPTANCE_FLAG);
        header.setExecutionAcknowledge(Masat1_Acknowledgement.ACK_EXECUTION_FLAG);
        //Datafield
        Masat1_PacketDF_ADCS_PerFunc datafield=new Masat1_PacketDF_ADCS_PerFunc();
        // The control-register read needs no input from the form, so the button works whatever the
        // fields contain.
        datafield.setFunctions(ADCSFunctions.READ_ADCS_CONTROL_REGISTER);
        datafield.setExecutionDelayTime(0L);
        packetArray[0]=new Masat1_GeneralTCTMPacket(header,datafield);
        dialog.setPacketArray(packetArray);
        dialog.doClose(Masat1_TC_NewTCDialog.RET_OK);
    }
    
    // Variables declaration
    private javax.swing.JTextField ADAPTTextField;
    /**
     * The AIM X, Y and Z fields are written as shorts at buffer offsets 0x13, 0x15 and 0x17, and
     * read back from offsets 6, 8 and 10 of the second register half.
     */
    private javax.swing.JTextField AIMXTextField;
    private javax.swing.JTextField AIMYTextField;
    private javax.swing.JTextField AIMZTextField;
    /**
     * The GAIN X, Y and Z fields map to offsets 0, 2 and 4 of the first register half, each stored
     * as a big-endian short.
     */
    private javax.swing.JTextField GAINXTextField;
    private javax.swing.JTextField GAINYTextField;
    private javax.swing.JTextField GAINZTextField;
    private javax.swing.JPanel GainPanel;
    private javax.swing.JPanel GyroScopePanel;
    private javax.swing.JLabel MUXLabel;
    /**
     * Selects the register group (1 to 4) for Set Matrix and supplies the low three bits of the
     * mux byte. updatePacketArray sets it back from a received packet.
     */
    private javax.swing.JSpinner MUXSpinner;
    private javax.swing.JTextField MagCmpTempXTextField;
    private javax.swing.JTextField MagCmpTempYTextField;
    private javax.swing.JTextField MagCmpTempZTextField;
    private javax.swing.JTextField MagCmpXTextField;
    private javax.swing.JTextField MagCmpYTextField;
    private javax.swing.JTextField MagCmpZTextField;
    private javax.swing.JTextField MagEQTempXTextField;
    private javax.swing.JTextField MagEQTempYTextField;
    private javax.swing.JTextField MagEQTempZTextField;
    private javax.swing.JTextField MagEQXTextField;
    private javax.swing.JTextField MagEQYTextField;
    private javax.swing.JTextField MagEQZTextField;
    private javax.swing.JPanel MagenticPanel;
    private javax.swing.JTextField OmegaCmpTempXTextField;
    private javax.swing.JTextField OmegaCmpTempYTextField;
    private javax.swing.JTextField OmegaCmpTempZTextField;
    private javax.swing.JTextField OmegaCmpXTextField;
    private javax.swing.JTextField OmegaCmpYTextField;
    private javax.swing.JTextField OmegaCmpZTextField;
    private javax.swing.JTextField OmegaEQTempXTextField;
    private javax.swing.JTextField OmegaEQTempYTextField;
    private javax.swing.JTextField OmegaEQTempZTextField;
    private javax.swing.JTextField OmegaEQXTextField;
    private javax.swing.JTextField OmegaEQYTextField;
    private javax.swing.JTextField OmegaEQZTextField;
    private javax.swing.JPanel OtherPanel;
    /**
     * The PWM spinners hold Short values in -512..512 and occupy the first four bytes of the
     * register payload when the MUX value is 4.
     */
    private javax.swing.JSpinner PWM1Spinner;
    private javax.swing.JSpinner PWM2Spinner;
    /**
     * The TR fields are stored as single unsigned bytes at offsets 0 to 2 of the second register
     * half.
     */
    private javax.swing.JTextField TRXTextField;
    private javax.swing.JTextField TRYTextField;
    private javax.swing.JTextField TRZTextField;
    /**
     * The four UPDTG checkboxes set bits 3 to 6 of the mux byte in both write packets, and are
     * restored from those bits by updatePacketArray.
     */
    private javax.swing.JCheckBox UPDTGACheckBox;
    private javax.swing.JCheckBox UPDTGBCheckBox;
    private javax.swing.JCheckBox UPDTGCCheckBox;
    private javax.swing.JCheckBox UPDTGDCheckBox;
    /**
     * Groups the four MUX radio buttons so that only one stays selected; both the constructor and
     * initialize fill it.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton getMatrixButton;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel185;
    private javax.swing.JLabel jLabel186;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel190;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel109;
    private javax.swing.JPanel jPanel110;
    private javax.swing.JPanel jPanel114;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel9;
    /**
     * MUX radio buttons 1 to 4 give the group number for a read request. They are also what
     * updatePacketArray selects when it shows a previous read.
     */
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    /**
     * Button that sends a READ_ADCS_CONTROL_REGISTER request through
     * readAdcsControlRegButtonActionPerformed.
     */
    private javax.swing.JButton readAdcsControlRegButton;
    /**
     * Button that sends the two matrix-write packets through setMatrixButtonActionPerformed.
     */
    private javax.swing.JButton setMatrixButton;
    // End of variables declaration
    
}
