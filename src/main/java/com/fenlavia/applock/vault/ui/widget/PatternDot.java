package com.fenlavia.applock.vault.ui.widget;

/**
 * One cell of the 3×3 pattern grid. Cells are shared through {@link #of(int, int)}; equals and
 * hashCode compare row and column, so drawn patterns can be compared as lists.
 */
public class PatternDot {
    /**
     * The only nine instances, built once; of(row, column) throws ArrayIndexOutOfBoundsException
     * for a row or column outside 0..2.
     */
    private static final PatternDot[][] CELLS = new PatternDot[3][3];

    static {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                CELLS[row][column] = new PatternDot(row, column);
            }
        }
    }

    private final int row;
    private final int column;

    private PatternDot(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static PatternDot of(int row, int column) {
        return CELLS[row][column];
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternDot)) {
            return false;
        }
        PatternDot other = (PatternDot) o;
        return row == other.row && column == other.column;
    }

    @Override
    public int hashCode() {
        // Numbers the cells 0..8 row by row, so row 1, column 2 gives 5. LockPatternUtils writes
        // the same number for each cell it stores.
        return row * 3 + column;
    }

    @Override
    public String toString() {
        return "(row=" + row + ",column=" + column + ")";
    }
}
