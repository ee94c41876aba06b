package MainDesktop.DigitalCompass;

import java.io.Serializable;

/**
 * Háromdimenziós vektor (gyorsulásmérő, magnetométer és iránytű számításokhoz).
 * Serializable, mert az Options elmenti.
 */
public class Vector implements Serializable
{
    private double x;
    private double y;
    private double z;

    public Vector()
    {
        this(0.0, 0.0, 0.0);
    }

    public Vector(double x, double y, double z)
    {
        setVector(x, y, z);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setX(double x) { this.x = x; }
    public void setY(double y) { this.y = y; }
    public void setZ(double z) { this.z = z; }

    /**
     * Final because the constructor calls it. An override could otherwise run before a subclass is
     * initialised.
     */
    public final void setVector(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setVector(Vector v)
    {
        setVector(v.x, v.y, v.z);
    }

    /**
     * Komponensenkénti minimum.
     * @return igaz, ha valamelyik komponens változott.
     */
    public boolean setMin(Vector v)
    {
        // Compared against the old components, before they are overwritten.
        boolean changed = v.x < x || v.y < y || v.z < z;
        setVector(Math.min(x, v.x), Math.min(y, v.y), Math.min(z, v.z));
        return changed;
    }

    /**
     * Komponensenkénti maximum.
     * @return igaz, ha valamelyik komponens változott.
     */
    public boolean setMax(Vector v)
    {
        boolean changed = v.x > x || v.y > y || v.z > z;
        setVector(Math.max(x, v.x), Math.max(y, v.y), Math.max(z, v.z));
        return changed;
    }

    /** Egységnyi hosszúra állítja a vektort. */
    public void normalize()
    {
        double length = Math.sqrt(dot(this, this));
        // A zero vector is left as it is instead of being divided by zero.
        if (length > 0.0)
            setVector(x / length, y / length, z / length);
    }

    /** Skaláris szorzat. */
    public static double dot(Vector a, Vector b)
    {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /** Vektoriális szorzat: out = a x b. */
    public static void cross(Vector a, Vector b, Vector out)
    {
        // All three components are computed before out is written, so out may be the same object
        // as a or b.
        out.setVector(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}
