// Stand-in for Minecraft's OptionalDispenseItemBehavior.
package net.minecraft.core.dispenser;

public abstract class OptionalDispenseItemBehavior extends DispenseItemBehavior {

    private boolean success = true;

    public boolean m_123570_() { return success; }

    public void m_123573_(boolean success) { this.success = success; }
}
