package ValriNex.Repository;

/**
 * TLE adatbazisok csoportja (pl. "Miscellaneous Satellites").
 */
public class TLEDatabaseGroup
{
    private final String name;

    public TLEDatabaseGroup(int id, String name)
    {
        this.name = name;
    }

    /**
     * Equality is by identity, so two groups with the same name are different objects.
     */
    public String getName()
    {
        return name;
    }
}
