// Stand-in for IndustrialCraft 2's macerator tile entity: its energy members.
package ic2.core.block.machine.tileentity;

public class TileEntityMacerator {
    public int defaultEnergyConsume = 2;

    public int getMaxSafeInput() {
        return 32;
    }
}
