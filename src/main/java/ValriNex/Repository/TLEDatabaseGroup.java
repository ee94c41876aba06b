package ValriNex.Repository;

/**
 * TLE adatbazisok csoportja (pl. "Miscellaneous Satellites").
 */
public class TLEDatabaseGroup
{
    private final int id;
    private final String name;

    public TLEDatabaseGroup(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
