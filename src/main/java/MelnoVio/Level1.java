package MelnoVio;

/**
 * Level tables are 13 rows by 312 columns of tile codes: 0 empty, 1 coin, 2 power item, 3 hurdle.
 * Rows 0 and 12 lie behind the banners; a level is complete when column 298 reaches the left edge.
 * Each level is written as blocks {first row, last row, first column, last column, code}.
 */
public class Level1 {

    public static int[] maxRow = {13};
    public static int max = 0;
    public static int[][] tiles = fill(new int[][]{
        {1, 1, 50, 50, 3}, {8, 11, 50, 50, 3}, {5, 5, 45, 47, 1}, {1, 2, 128, 128, 3},
        {9, 11, 128, 128, 3}, {6, 6, 123, 125, 1}, {1, 3, 206, 206, 3}, {10, 11, 206, 206, 3},
        {7, 7, 200, 200, 2}, {1, 3, 284, 284, 3}, {10, 11, 284, 284, 3}, {7, 7, 279, 281, 1}
    });

    static int[][] fill(int[][] blocks) {
        int[][] tiles = new int[13][312];
        for (int b = 0; b < blocks.length; b++) {
            for (int j = blocks[b][0]; j <= blocks[b][1]; j++) {
                for (int i = blocks[b][2]; i <= blocks[b][3]; i++) {
                    tiles[j][i] = blocks[b][4];
                }
            }
        }
        return tiles;
    }
}
