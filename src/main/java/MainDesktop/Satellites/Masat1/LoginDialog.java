package MainDesktop.Satellites.Masat1;

import MainDesktop.Satellites.FlowRoleEnum;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Login to the Masat-1 network server for the remote roles. This client has
 * no server to log in to: the dialog tells so.
 */
public class LoginDialog extends JDialog
{
    private final FlowRoleEnum role;

    public LoginDialog(FlowRoleEnum role)
    {
        this.role = role;
        // Modal is set, but the dialog window itself is never shown; see setVisible.
        setModal(true);
    }

    @Override
    public void setVisible(boolean visible)
    {
        // Does not call the JDialog method: setVisible(true) only shows a warning box, which
        // blocks until it is dismissed, and setVisible(false) does nothing.
        if (visible)
            JOptionPane.showMessageDialog(null, "The " + role + " role needs the Masat-1 network server, which is not available.",
                    "Login", JOptionPane.WARNING_MESSAGE);
    }
}
