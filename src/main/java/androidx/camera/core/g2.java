/*
 * One object backs three unrelated roles over the same four fields, and the constructor used
 * decides which role applies. As a RecyclerView prefetch registry, d is a flat int array of
 * (position, distance) pairs and c counts the pairs. The a and b fields are the scroll deltas
 * passed to collectAdjacentPrefetchPositions. b clears and refills the registry, a appends to it,
 * and e searches it. Built from a row and column count, d holds row objects that d renders into a
 * scaled byte grid. Built from a state model, f steps through input bytes, keeping the current
 * state in a.
 */
package androidx.camera.core;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class g2 implements androidx.recyclerview.widget.m1 {
    public int b;
    public Object d;
    public int c;
    public int a;

    /**
     * Empties the registry by setting the count to zero and filling the old slots with -1, then
     * asks the layout manager for either initial or adjacent positions, which arrive through a.
     * Nothing is collected when there is no adapter or layout manager, or when item prefetch is
     * disabled.
     */
    public final void b(RecyclerView recyclerView, boolean initialPrefetch) {
        this.c = 0;
        int[] positions = (int[]) this.d;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        androidx.recyclerview.widget.o1 layoutManager = recyclerView.m;
        if (recyclerView.l != null && layoutManager != null && layoutManager.isItemPrefetchEnabled()) {
            if (initialPrefetch) {
                if (!recyclerView.d.g()) {
                    layoutManager.collectInitialPrefetchPositions(recyclerView.l.getItemCount(), this);
                }
            } else if (!recyclerView.V()) {
                layoutManager.collectAdjacentPrefetchPositions(this.a, this.b, recyclerView.S0, this);
            }
            int count = this.c;
            // The layout manager's h is only ever raised here. For example, with h at 2,
            // collecting 3 pairs sets h to 3, records the initial flag and calls m on the
            // recycler's b_2, while collecting 2 or fewer changes nothing.
            if (count > layoutManager.h) {
                layoutManager.h = count;
                layoutManager.i_2 = initialPrefetch;
                recyclerView.b_2.m();
            }
        }
    }

    /**
     * Checks only the even slots of the first c pairs, so a distance value never counts as a
     * match. If no pair was ever added, the result is false.
     */
    public final boolean e(int position) {
        if (((int[]) this.d) != null) {
            int end = this.c * 2;
            for (int slot = 0; slot < end; slot += 2) {
                if (((int[]) this.d)[slot] == position) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Both arguments must be non-negative. Slot index c*2 is where the new pair starts.
     */
    public final void a(int position, int distance) {
        if (position < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (distance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        // Entries are stored as (position, distance) pairs.
        int slot = this.c * 2;
        int[] current = (int[]) this.d;
        if (current == null) {
            // The first allocation holds two pairs.
            int[] created = new int[4];
            this.d = created;
            Arrays.fill(created, -1);
        } else if (slot >= current.length) {
            int[] old = (int[]) this.d;
            int[] grown = new int[slot * 2];
            this.d = grown;
            System.arraycopy(old, 0, grown, 0, old.length);
        }
        int[] pairs = (int[]) this.d;
        pairs[slot] = position;
        pairs[slot + 1] = distance;
        this.c++;
    }

    /**
     * a must first be set to a valid row index, because the grid constructor leaves it at -1.
     */
    public final com.datadog.android.core.internal.persistence.file.batch.e c() {
        return ((com.datadog.android.core.internal.persistence.file.batch.e[]) this.d)[this.a];
    }

    /**
     * The output is b*yScale rows by c*xScale columns. Each scaled row then replaces its slot, and
     * its length follows the source row's c length, not c*xScale.
     */
    public final byte[][] d(int xScale, int yScale) {
        int rows = this.b;
        byte[][] grid = (byte[][]) Array.newInstance((Class<?>) Byte.TYPE, rows * yScale, this.c * xScale);
        int height = this.b * yScale;
        // Rows are written bottom-up, each cell repeated xScale times.
        for (int y = 0; y < height; y++) {
            com.datadog.android.core.internal.persistence.file.batch.e row = ((com.datadog.android.core.internal.persistence.file.batch.e[]) this.d)[y / yScale];
            int width = row.c.length * xScale;
            byte[] scaled = new byte[width];
            for (int x = 0; x < width; x++) {
                scaled[x] = row.c[x / xScale];
            }
            // With b=2 and yScale=3, height is 6, and y=0..2 (source row 0) fill grid rows 5, 4
            // and 3, so source row 0 ends up at the bottom.
            grid[height - y - 1] = scaled;
        }
        return grid;
    }

    /**
     * Returns the next state and stores it in a. c counts the bytes seen since the machine was
     * last in state 0.
     */
    public final int f(byte input) {
        int state = this.a;
        com.velderel.universalchardet.prober.statemachine.l model = (com.velderel.universalchardet.prober.statemachine.l) ((com.velderel.universalchardet.prober.statemachine.l) this.d);
        int unsigned = input & 0xff;
        // The tables pack eight 4-bit entries per element.
        int charClass = (model.a_3.a[unsigned >> 3] >> ((unsigned & 7) << 2)) & 15;
        // From state 0 the byte counter restarts, and b takes model.d's entry for this byte's
        // class.
        if (state == 0) {
            this.c = 0;
            this.b = model.d[charClass];
        }
        com.velderel.universalchardet.prober.statemachine.j stateTable = model.c;
        // States are rows of width model.b in the packed state table, so state 2 with width 5 and
        // class 3 reads cell 13.
        int cell = (state * model.b) + charClass;
        int next = (stateTable.a[cell >> 3] >> ((cell & 7) << 2)) & 15;
        this.a = next;
        this.c++;
        return next;
    }

    /**
     * For example, columnCount 2 builds each row with 103 and sets the width c to 34.
     */
    public g2(int rowCount, int columnCount) {
        this.d = new com.datadog.android.core.internal.persistence.file.batch.e[rowCount];
        for (int row = 0; row < ((com.datadog.android.core.internal.persistence.file.batch.e[]) this.d).length; row++) {
            ((com.datadog.android.core.internal.persistence.file.batch.e[]) this.d)[row] = new com.datadog.android.core.internal.persistence.file.batch.e(((columnCount + 4) * 17) + 1);
        }
        this.c = columnCount * 17;
        this.b = rowCount;
        this.a = -1;
    }

    public g2(com.velderel.universalchardet.prober.statemachine.l model) {
        this.d = model;
        // The machine starts in state 0, so the first f call resets the counters.
        this.a = 0;
    }

    public g2(com.github.barteksc.pdfviewer.e view) {
        // Only d is set. None of the methods here cast d to the view type.
        this.d = view;
    }

    /**
     * d stays null until the first a call allocates the pair array.
     */
    public g2() {
    }
}
