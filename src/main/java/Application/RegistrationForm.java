/*
 * A Swing window that asks for the user's e-mail address before startup continues. Register checks
 * the address against EMAIL_PATTERN; a bad address only shows an error and leaves the window open.
 * A good one is stored, trimmed, in PacketLogger.EmailAddress. Register with a good address, Skip
 * and the title-bar close all end in doClose, which disposes the frame and then calls
 * control.formDone(). The constructor builds the components before centering, because centering
 * needs the size that pack() gives.
 */
package Application;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import mhk.logging.PacketLogger;

/**
 * Regisztrációs ablak: bekéri a felhasználó e-mail címét. Az ablak bármilyen
 * bezárása után a RegistrationControl folytatja az indítást.
 */
public class RegistrationForm extends JFrame
{
    /************************************************************************/
    /*                           ADATTAGOK                                  */
    /************************************************************************/
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Receives formDone() from doClose on every way out of the window. The constructor stores it
     * without a check, so a null here fails only when the window closes.
     */
    private RegistrationControl control;
    private JTextField emailTextField;
    private JLabel infoLabel;
    /**
     * Stays empty until a bad address is entered. The vertical layout gives it a fixed 16 px
     * height, so the error text fits without resizing the packed, non-resizable window.
     */
    private JLabel messageLabel;
    private JButton registerButton;
    private JButton skipButton;

    /************************************************************************/
    /*                        PUBLIKUS METÓDUSOK                            */
    /************************************************************************/
    /**
     * Konstruktor.
     * @param control A regisztrációt vezérlő objektum, amelyet a bezáráskor
     * értesíteni kell.
     */
    public RegistrationForm(RegistrationControl control)
    {
        this.control = control;
        initComponents();
        // This must come after initComponents, whose pack() sets the size used to center the
        // window on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Ellenőrzi az e-mail cím formátumát.
     * @param address A vizsgálandó cím, lehet null is.
     * @return igaz, ha a cím érvényes.
     */
    public static boolean isValidEmailAddress(String address)
    {
        return address != null && EMAIL_PATTERN.matcher(address.trim()).matches();
    }

    /*********************************************************************
     *                       PRIVÁT METÓDUSOK                            *
     *********************************************************************/

    /**
     * Az ablak bezárása és a regisztráció befejezésének jelzése.
     */
    private void doClose()
    {
        // The frame is released first, and then the control continues on the same event thread
        // that triggered the close.
        dispose();
        control.formDone();
    }

    private void registerButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Trimmed here as well, because isValidEmailAddress trims only for matching and does not
        // change the stored text.
        String address = emailTextField.getText().trim();
        if (!isValidEmailAddress(address))
        {
            messageLabel.setText("Invalid e-mail address!");
            // Returning keeps the window open, so the user can correct the address or press Skip.
            return;
        }
        // Only a valid address reaches this static field. Skipping or closing the window leaves
        // its earlier value untouched.
        PacketLogger.EmailAddress = address;
        doClose();
    }

    private void skipButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Closes without storing anything, but still notifies the control.
        doClose();
    }

    /**
     * Vizuális komponensek létrehozása (konstruktor)
     */
    private void initComponents()
    {
        infoLabel = new JLabel();
        emailTextField = new JTextField();
        messageLabel = new JLabel();
        registerButton = new JButton();
        skipButton = new JButton();

        // Swing itself does nothing on the title-bar close. The windowClosing listener below
        // routes that close through doClose, so the control still gets formDone().
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Registration - " + GNDClient.PROGRAM_NAME);
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                doClose();
            }
        });

        infoLabel.setText("Please enter your e-mail address:");

        registerButton.setText("Register");
        registerButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                registerButtonActionPerformed(evt);
            }
        });
        // Pressing Enter in the text field acts as Register.
        getRootPane().setDefaultButton(registerButton);

        skipButton.setText("Skip");
        skipButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                skipButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The text field is fixed at 300 px wide. Skip and Register sit in one row, aligned to the
        // right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(infoLabel)
                    .addComponent(emailTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(messageLabel)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(skipButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(registerButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(emailTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(registerButton)
                    .addComponent(skipButton))
                .addContainerGap())
        );

        // The window takes its preferred size here, and setResizable(false) keeps it at that size.
        pack();
    }
}
