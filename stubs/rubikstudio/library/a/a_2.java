// Stand-in for the rubikstudio LuckyWheel library (rubikstudio.library): the library cannot be had here.
package rubikstudio.library.a;

/** One prize segment of the wheel: its label (a) and its icon drawable id (b). */
public class a_2 {
    public String a;
    public int b;
}
