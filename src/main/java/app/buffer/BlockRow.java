package app.buffer;

/**
 * One row of a BlockRing: a module per byte, BlockRing sizes it.
 */
public final class BlockRow {
    public final byte[] bytes;

    public BlockRow(int width) {
        this.bytes = new byte[width];
    }
}
