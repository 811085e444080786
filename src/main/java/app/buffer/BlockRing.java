/*
 * Holds a fixed array of byte rows, each built from one per-row byte budget, and expands them into
 * a scaled, vertically flipped two-dimensional byte grid. The constructor sets currentIndex to -1,
 * so currentBlock throws until a caller sets a valid index.
 */
package app.buffer;

public final class BlockRing {
    public final BlockRow[] blocks;
    public final int blockStride;
    public final int blockCount;
    public int currentIndex;

    public BlockRing(int blockCount, int budgetBytes) {
        int i = 0;
        blocks = new BlockRow[blockCount];
        int length = this.blocks.length;
        while (i < length) {
            // Each row is given the size argument 17 * (budgetBytes + 4) + 1; for a budgetBytes of
            // 10 that is 17 * 14 + 1 = 239.
            blocks[i] = new BlockRow((17 * (budgetBytes + 4)) + 1);
            i++;
        }
        // blockStride leaves out the +4 and +1 used for the row size, so a budgetBytes of 10 gives
        // 170 here against 239 above.
        blockStride = budgetBytes * 17;
        this.blockCount = blockCount;
        this.currentIndex = -1;
    }

    public BlockRow currentBlock() {
        return this.blocks[this.currentIndex];
    }

    public byte[][] expandToBytes(int scaleX, int scaleY) {
        // The grid starts with blockCount * scaleY rows of scaleX * blockStride bytes. The loop
        // below replaces every row with an array of block.bytes.length * scaleX, so the final row
        // lengths follow the blocks, not blockStride.
        byte[][] rows = new byte[(this.blockCount * scaleY)][(scaleX * this.blockStride)];
        int length = rows.length;
        for (int row = 0; row < length; row++) {
            // Integer division repeats each block scaleY times; with scaleY 2, output rows 0 and 1
            // both come from block 0.
            BlockRow block = blocks[row / scaleY];
            byte[] scaled = new byte[(block.bytes.length * scaleX)];
            for (int col = 0; col < scaled.length; col++) {
                // col / scaleX repeats each source byte scaleX times across the row; with scaleX
                // 3, columns 0 to 2 all copy byte 0.
                scaled[col] = block.bytes[col / scaleX];
            }
            // Output rows are filled from the bottom up.
            rows[length - row - 1] = scaled;
        }
        return rows;
    }
}
