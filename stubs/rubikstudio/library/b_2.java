// Stand-in for the rubikstudio LuckyWheel library (rubikstudio.library): the library cannot be had here.
package rubikstudio.library;

/** Told the segment number (1-based) the wheel stopped on. */
public interface b_2 {
    void a(int index);
}
