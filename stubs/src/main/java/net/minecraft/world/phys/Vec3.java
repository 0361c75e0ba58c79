// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public static final Vec3 ZERO = f_82478_;

    public final double f_82479_, f_82480_, f_82481_;
    public final double x, z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = y;
        this.f_82481_ = this.z = z;
    }

    public Vec3 m_82490_(double f) { return new Vec3(x * f, f_82480_ * f, z * f); }
    public Vec3 scale(double f) { return m_82490_(f); }
    public Vec3 m_82541_() {
        double l = Math.sqrt(m_82556_());
        return l < 1.0E-4 ? f_82478_ : new Vec3(x / l, f_82480_ / l, z / l);
    }
    public Vec3 normalize() { return m_82541_(); }
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.x, o.f_82480_, o.z); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, f_82480_ + dy, z + dz); }
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.x, -o.f_82480_, -o.z); }
    public Vec3 subtract(Vec3 o) { return m_82546_(o); }
    public Vec3 m_82537_(Vec3 o) { return new Vec3(f_82480_ * o.z - z * o.f_82480_, z * o.x - x * o.z, x * o.f_82480_ - f_82480_ * o.x); }
    public double m_82526_(Vec3 o) { return x * o.x + f_82480_ * o.f_82480_ + z * o.z; }
    public double m_82556_() { return x * x + f_82480_ * f_82480_ + z * z; }
    public double m_82554_(Vec3 o) { return Math.sqrt(m_82546_(o).m_82556_()); }
    public double m_165925_() { return x * x + z * z; }

    /**
     * Prints two decimals per axis, whereas Minecraft prints each coordinate in full.
     */
    @Override public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, f_82480_, z); }
}
