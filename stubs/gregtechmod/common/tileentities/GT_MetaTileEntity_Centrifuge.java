// Stand-in for GregTech's industrial centrifuge machine: its energy limits and slots.
package gregtechmod.common.tileentities;

public class GT_MetaTileEntity_Centrifuge {
    public int maxEUInput() {
        return 128;
    }

    public int maxEUOutput() {
        return 0;
    }

    public int maxEUStore() {
        return 10000;
    }

    public int getInvSize() {
        return 6;
    }
}
