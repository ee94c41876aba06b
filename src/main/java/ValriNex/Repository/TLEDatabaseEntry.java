/*
 * Holds one TLE download source: its database id, the group it belongs to, a display name, the URL
 * to fetch, the time of its last update and whether it is enabled. The fields are final, are set
 * once by the constructor and are only read through the getters.
 */
package ValriNex.Repository;

import java.sql.Timestamp;

/**
 * Egy TLE forras (letoltesi cim) a repository-ban.
 */
public class TLEDatabaseEntry
{
    private final int id;
    private final TLEDatabaseGroup group;
    private final String name;
    private final String url;
    private final Timestamp lastUpdate;
    private final boolean enabled;

    public TLEDatabaseEntry(int id, TLEDatabaseGroup group, String name, String url, Timestamp lastUpdate, boolean enabled)
    {
        this.id = id;
        this.group = group;
        this.name = name;
        this.url = url;
        this.lastUpdate = lastUpdate;
        this.enabled = enabled;
    }

    public int getId()
    {
        return id;
    }

    public TLEDatabaseGroup getGroup()
    {
        return group;
    }

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }

    public Timestamp getLastUpdate()
    {
        return lastUpdate;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
