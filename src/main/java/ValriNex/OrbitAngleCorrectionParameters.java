package ValriNex;

/**
 * Egy athaladas szogkorrekcioja: kell-e "flip" (az+180, 180-el), mert a palya
 * atmegy a rotator azimut vegallasan.
 */
public class OrbitAngleCorrectionParameters
{
    /**
     * Fixed for the whole pass, so every sample is converted the same way.
     */
    private final boolean correctionNeeded;

    public OrbitAngleCorrectionParameters(boolean correctionNeeded)
    {
        this.correctionNeeded = correctionNeeded;
    }

    public boolean isCorrectionNeeded()
    {
        return correctionNeeded;
    }
}
