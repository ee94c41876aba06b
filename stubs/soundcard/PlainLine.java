/*
 * Plain stand-in for a sound card, which this machine does not have: what its
 * mixer and its lines share. They have no controls and tell no listener.
 */
package soundcard;

import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;

/**
 * A line of the stand-in sound card with no controls and no listeners.
 */
abstract class PlainLine implements Line
{
    @Override
    public Control[] getControls()
    {
        return new Control[0];
    }

    @Override
    public boolean isControlSupported(Control.Type control)
    {
        return false;
    }

    @Override
    public Control getControl(Control.Type control)
    {
        throw new IllegalArgumentException("no controls");
    }

    /** No listener is told of the line's events. */
    @Override
    public void addLineListener(LineListener listener)
    {
    }

    /**
     * A Java Sound line sends its listeners open, close, start and stop events; this stub keeps no
     * listeners, so removing one does nothing.
     */
    @Override
    public void removeLineListener(LineListener listener)
    {
    }
}
