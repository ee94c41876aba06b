/*
 * Builds a small window that reports a radio number and a frequency that the Ethernet radio
 * controller did not accept. The user can ask that controller to sync the same radio to the same
 * frequency again, or just close the window. The constructor only lays out and centres the frame;
 * showing it is left to the caller.
 */
package ValriNex.Radio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Warns that the Ethernet radio did not take a frequency or mode, and offers
 * to synchronize it again.
 */
public class RadioErrorForm extends JFrame
{
    public RadioErrorForm(final TrackingEthRadioController controller, final int radioNumber, final double freq)
    {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton syncButton = new JButton("Sync");
        JButton closeButton = new JButton("Close");
        // %.5f prints the MHz value to five decimals, that is to 10 Hz, so 437.41234 shows in
        // full.
        JLabel messageLabel = new JLabel(String.format("Radio %d did not take the frequency %.5f MHz or the mode.",
                radioNumber, freq));

        setTitle("Radio error");
        // Closing from the title bar disposes the frame, the same as the dispose() that both
        // buttons call.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        messageLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        syncButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // The radio number and frequency captured by the constructor are passed back
                // unchanged. The window is disposed only after sync returns on the event thread.
                controller.sync(radioNumber, freq);
                dispose();
            }
        });
        closeButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });

        buttonPanel.add(syncButton);
        buttonPanel.add(closeButton);
        getContentPane().add(messageLabel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the frame to the label and the button row first, so that centring on the
        // screen uses the final size.
        pack();
        setLocationRelativeTo(null);
    }
}
