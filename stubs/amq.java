// Stand-in for Minecraft 1.4.7's Block (obfuscated amq) with Forge's createTileEntity: p is the
// block array; a block makes the tile entity class given for a metadata.
public class amq {
    public static final amq[] p = new amq[4096];
    private final Class<?>[] tiles;

    public amq(int id, Class<?>... tiles) {
        this.tiles = tiles;
        p[id] = this;
    }

    public Object createTileEntity(yc world, int metadata) throws Exception {
        return metadata < tiles.length && tiles[metadata] != null ? tiles[metadata].newInstance() : null;
    }
}
