// Stand-in for IndustrialCraft 2's electric items: tier, charge and transfer limit.
import java.util.List;

public class ItemElectric extends up {
    final int tier;
    final int maxCharge;
    final int transferLimit;

    public ItemElectric(int id, String key, int tier, int maxCharge, int transferLimit) {
        super(id, key);
        this.tier = tier;
        this.maxCharge = maxCharge;
        this.transferLimit = transferLimit;
        maxStackSize = 1;
    }

    public int getTier() {
        return tier;
    }

    public int getMaxCharge() {
        return maxCharge;
    }

    public int getTransferLimit() {
        return transferLimit;
    }

    @Override
    public void addInformation(ur stack, qx player, List lines, boolean advanced) {
        lines.add("Power Tier: " + tier);
    }
}
