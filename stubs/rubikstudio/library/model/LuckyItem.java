// Stand-in for the rubikstudio LuckyWheel library (rubikstudio.library): the library cannot be had here.
package rubikstudio.library.model;

/** One prize segment of the wheel: its label (topText) and its icon drawable id (icon). */
public class LuckyItem {
    public String topText;
    public int icon;
}
